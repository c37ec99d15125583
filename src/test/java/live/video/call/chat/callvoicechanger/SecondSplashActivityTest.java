/*
 * Drives SecondSplashActivity through Robolectric against the server that AppTest starts for each
 * test. It covers folder creation under storage permissions, the lists loaded online and offline,
 * taps on apps and buttons, the chain to the third splash and exit screens, and posting the device
 * token. Loading is triggered by connectivityChanged, which sends the network-change broadcast.
 * await then idles the main looper until the expected state appears.
 */
package live.video.call.chat.callvoicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import live.video.call.chat.callvoicechanger.splashexit.activity.ExitActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.SecondSplashActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.ThirdSplashActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.TodayAppsActivity;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.pubAd.PubNative;
import live.video.call.chat.callvoicechanger.splashexit.token.SendAppToken;
import live.video.call.chat.callvoicechanger.splashexit.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest extends AppTest {

    private SecondSplashActivity launch() {
        // setup takes the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
    }

    private static RecyclerView apps(SecondSplashActivity activity) {
        return activity.findViewById(R.id.recycler_all_apps);
    }

    @Test
    public void foldersAreMadeOnlyWithStoragePermissionsAndMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SecondSplashActivity activity = launch();
        // Without the permissions granted, launch requests them with request code 1 and makes no
        // folder.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(new File(Const.AppPATH).exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A second launch, with both storage permissions granted, makes the temp folder.
        launch();
        assertTrue(new File(Const.TEMPPath).isDirectory());

        new File(Const.TEMPPath).delete();
        new File(Const.AppPATH).delete();
        // new int[3] holds three zeros, and each equals PackageManager.PERMISSION_GRANTED, so the
        // callback sees all three permissions granted and makes the deleted folders again.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new int[3]);
        assertTrue(new File(Const.TEMPPath).isDirectory());

        // With storage unmounted, launching is expected to show the no-card toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        launch();
        assertEquals("ad_no SD Card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineShowsSplashAppsAndKeepsTheOtherLists() throws Exception {
        SecondSplashActivity activity = launch();
        connectivityChanged();
        // A single broadcast loads all three lists: six splash apps shown, plus three exit apps
        // and two native ads kept.
        await(() -> apps(activity).getChildCount() == 6 && Globals.exitAppList.size() == 3
                && PubNative.pubNativeAdsList.size() == 2);
        TextView name = apps(activity).getChildAt(0).findViewById(R.id.txt_explore_app_name);
        assertEquals("Voice Pitch Lab", name.getText().toString());
        // Good replies are saved word for word under their own preference keys.
        assertEquals(reply("live_video_apps_splash"), Globals.getPrefString(activity, "splash_json"));
        assertEquals(reply("live_video_apps_exit"), Globals.getPrefString(activity, "exit_json"));
        assertEquals("market://dev?id=made.up.apps", Globals.accountLink);
    }

    @Test
    public void offlineShowsTheSavedReplyAndKeepsTheListOnABadOne() throws Exception {
        goOffline();
        Globals.setPrefString(context, "splash_json", reply("live_video_apps_splash"));
        SecondSplashActivity activity = launch();
        connectivityChanged();
        await(() -> apps(activity).getChildCount() == 6);

        // A cut-off reply must leave both the grid and the kept list at six apps.
        Globals.setPrefString(context, "splash_json", "{\"status\": true, \"data\": [");
        connectivityChanged();
        await(() -> apps(activity).getChildCount() == 6);
        assertEquals(6, Globals.splashAppList.size());

        // A well-formed reply with an empty data list empties both the grid and the kept list.
        Globals.setPrefString(context, "splash_json", "{\"status\": true, \"data\": []}");
        connectivityChanged();
        await(() -> apps(activity).getAdapter().getItemCount() == 0);
        assertTrue(Globals.splashAppList.isEmpty());
    }

    @Test
    public void tappingAnAppOpensItsStoreUrlOrTellsThatNothingCan() throws Exception {
        SecondSplashActivity activity = launch();
        connectivityChanged();
        await(() -> apps(activity).getChildCount() == 6);
        apps(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=made.up.apps.robotecho", intent.getDataString());

        // checkActivities(true) makes startActivity fail when no activity resolves the intent, and
        // the screen is expected to report this with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        apps(activity).getChildAt(1).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensTodaysAppsAndRateOpensTheStorePage() {
        SecondSplashActivity activity = launch();
        activity.findViewById(R.id.ad_sec_more).performClick();
        assertEquals(TodayAppsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ad_sec_rate).performClick();
        assertEquals("market://details?id=live.video.call.chat.callvoicechanger",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void startOpensTheThirdSplashAndItsResultTheExitScreen() {
        SecondSplashActivity activity = launch();
        // Back on this screen must not finish it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ad_sec_start).performClick();
        ShadowActivity.IntentForResult third = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1020, third.requestCode);
        assertEquals(ThirdSplashActivity.class.getName(), third.intent.getComponent().getClassName());

        // Result 101 from the third splash must open the exit screen with request code 1023 and
        // finish this screen.
        shadowOf(activity).receiveResult(third.intent, 101, null);
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1023, exit.requestCode);
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTokenIsPostedUntilTheServerTakesIt() throws Exception {
        // An unknown path makes the server refuse the token, so the "token" flag stays false.
        Globals.strURLToken = Globals.strURLBase + "/app_link/unknown/";
        SecondSplashActivity refused = launch();
        connectivityChanged();
        // The test waits for the exit list before reading the flag.
        await(() -> Globals.exitAppList.size() == 3);
        assertFalse(Globals.getPrefBoolean(refused, "token"));

        Globals.strURLToken = Globals.strURLBase + "/app_link/add_token/";
        // The next launch posts the token again and sets the flag. The server records the app id
        // first and the token value second.
        launch();
        await(() -> Globals.getPrefBoolean(refused, "token"));
        assertEquals(Globals.APP_ID, server.tokens.get(0)[0]);
        assertEquals("Mr. Stark", server.tokens.get(0)[1]);

        Globals.exitAppList.clear();
        // With the flag set, a further launch posts nothing, so the server still holds one token.
        launch();
        connectivityChanged();
        await(() -> Globals.exitAppList.size() == 3);
        assertEquals(1, server.tokens.size());

        // SendAppToken posts when it is run directly, even with the flag already set.
        new SendAppToken(refused).execute("device-token-1");
        await(() -> server.tokens.size() == 2);
        assertEquals("device-token-1", server.tokens.get(1)[1]);
    }
}
