/*
 * Forwards each received broadcast to the setNetworkdetail method of the activity it was built
 * with, when that activity is one of four known screens. The intent's contents are never read.
 */
package live.video.call.chat.callvoicechanger.splashexit.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import live.video.call.chat.callvoicechanger.splashexit.activity.ExitActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.SecondSplashActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.ThirdSplashActivity;
import live.video.call.chat.callvoicechanger.splashexit.activity.TodayAppsActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    /**
     * Held from construction. This context, not the one passed to onReceive, decides which screen
     * is refreshed.
     */
    Context context;

    public NetworkChangeReceiver(Context context1) {
        context = context1;
    }

    @Override
    public void onReceive(Context context1, Intent intent) {

        // The four types are checked in order. A context of any other type makes the broadcast a
        // no-op.
        if (context instanceof SecondSplashActivity) {
            ((SecondSplashActivity) context).setNetworkdetail();

        } else if (context instanceof ExitActivity) {
            ((ExitActivity) context).setNetworkdetail();

        } else if (context instanceof ThirdSplashActivity) {
            ((ThirdSplashActivity) context).setNetworkdetail();

        } else if (context instanceof TodayAppsActivity) {
            ((TodayAppsActivity) context).setNetworkdetail();

        }
    }
}
