/*
 * Drives the third splash and exit screens against the test server. Unlike the second splash
 * tests, no broadcast is needed for the first load, since both screens call setNetworkdetail from
 * onCreate. The tests cover the online list, the offline saved reply, each screen's result code,
 * and a reload when the network changes.
 */
package live.video.call.chat.callvoicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.video.call.chat.callvoicechanger.splashexit.activity.ExitActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.ThirdSplashActivity;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdSplashAndExitTest extends AppTest {

    private static RecyclerView apps(Activity activity) {
        return activity.findViewById(R.id.recycler_all_apps);
    }

    private static String firstName(Activity activity) {
        return ((TextView) apps(activity).getChildAt(0).findViewById(R.id.txt_explore_app_name)).getText().toString();
    }

    @Test
    public void thirdSplashShowsTheSplashAppsAndBackGivesResult101() throws Exception {
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        // Six splash apps are expected in the grid, and the same reply is kept in
        // Globals.splashAppList.
        await(() -> apps(activity).getChildCount() == 6);
        assertEquals("Voice Pitch Lab", firstName(activity));
        assertEquals(6, Globals.splashAppList.size());

        activity.onBackPressed();
        // onBackPressed sets 101 before finishing, so the result is present while the activity
        // closes.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thirdSplashOfflineShowsTheSavedReply() throws Exception {
        goOffline();
        // Offline, the screen reads only the saved "splash_json" reply, so saving it before launch
        // is what fills the grid.
        Globals.setPrefString(context, "splash_json", reply("live_video_apps_splash"));
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        await(() -> apps(activity).getChildCount() == 6);
    }

    @Test
    public void exitScreenShowsTheExitAppsAndExitGivesResultOk() throws Exception {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        await(() -> apps(activity).getChildCount() == 3);
        // The first app of the exit reply must come first in the grid.
        assertEquals("Night Radio", firstName(activity));

        activity.findViewById(R.id.ad_exit_yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkChangeLoadsTheOpenScreenAgain() throws Exception {
        goOffline();
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Offline with nothing saved, setRecyclerView is never called, so no adapter is set.
        assertNull(apps(activity).getAdapter());

        // The reply is saved after launch, so only the broadcast below makes the open screen read
        // it.
        Globals.setPrefString(context, "exit_json", reply("live_video_apps_exit"));
        connectivityChanged();
        await(() -> apps(activity).getChildCount() == 3);
    }
}
