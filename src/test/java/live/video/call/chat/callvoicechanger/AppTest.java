package live.video.call.chat.callvoicechanger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.pubAd.PubNative;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.AppLinkServer;

/**
 * Runs the replacement server for each test, points the app at it and empties the lists that the
 * app keeps between screens.
 */
public abstract class AppTest {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected AppLinkServer server;

    @Before
    public void startServer() throws IOException {
        server = new AppLinkServer(0);
        Globals.strURLBase = server.baseUrl();
        Globals.strURLToken = Globals.strURLBase + "/app_link/add_token/";
        Globals.splashAppList = new ArrayList<>();
        Globals.exitAppList = new ArrayList<>();
        PubNative.pubNativeAdsList = new ArrayList<>();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Plays the system's part: the broadcast that Android sends to a receiver of network changes. */
    protected void connectivityChanged() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The reply that the server gives for a list, to save as the app does. */
    protected static String reply(String list) throws IOException {
        return Files.readString(Paths.get("stubs", "data", list + ".json"));
    }
}
