/*
 * Robolectric tests of TodayAppsActivity, which shows a list of apps in a GridView. The online
 * test waits for the grid to fill, then checks three things: tapping an item starts an activity
 * whose data is that item's app URL, the same tap shows a toast once no activity can handle it,
 * and back finishes the screen. The offline test reads the list from a saved splash_json
 * preference and checks that the grid gets an adapter only when the saved reply's status flags are
 * true.
 */
package live.video.call.chat.callvoicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.GridView;

import java.io.File;

import live.video.call.chat.callvoicechanger.splashexit.activity.TodayAppsActivity;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodayAppsActivityTest extends AppTest {

    private static GridView grid(TodayAppsActivity activity) {
        return activity.findViewById(R.id.rvApplist);
    }

    @Test
    public void onlineShowsTheReplyAndOpensATappedApp() throws Exception {
        TodayAppsActivity activity = Robolectric.buildActivity(TodayAppsActivity.class).setup().get();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Mr. Stark").isDirectory());

        await(() -> grid(activity).getCount() == 6);
        AppList tapped = (AppList) grid(activity).getItemAtPosition(2);
        grid(activity).performItemClick(null, 2, 2);
        assertEquals(tapped.getAppUrl(), shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that no installed activity resolves cannot be
        // started, so the same tap takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid(activity).performItemClick(null, 2, 2);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsOnlyASavedReplyWithStatusTrue() throws Exception {
        goOffline();
        // Every "true" in the reply becomes "false", including the status.
        Globals.setPrefString(context, "splash_json", reply("live_video_apps_splash").replace("true", "false"));
        assertNull(grid(Robolectric.buildActivity(TodayAppsActivity.class).setup().get()).getAdapter());

        Globals.setPrefString(context, "splash_json", reply("live_video_apps_splash"));
        assertEquals(6, grid(Robolectric.buildActivity(TodayAppsActivity.class).setup().get()).getCount());
    }
}
