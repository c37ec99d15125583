package live.video.call.chat.callvoicechanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AppLinkServer;

/**
 * Starts the app as Android would, against the replacement server on localhost:8080 (the app's
 * own setting), and prints the screen that shows and the apps in its list. Run by the README's
 * start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AppLinkServer server = new AppLinkServer(8080);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The system's part: Android sends this to a newly registered receiver of network changes.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView apps = activity.findViewById(R.id.recycler_all_apps);
        for (int i = 0; i < 500 && apps.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView name = apps.getChildAt(i).findViewById(R.id.txt_explore_app_name);
            System.out.println("  " + name.getText());
        }
        server.stop();
    }
}
