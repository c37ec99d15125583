/*
 * Holds, as statics, the state that the splash and exit screens share: the server base address and
 * paths built from it, the kept splash and exit lists, and the links read from the last good
 * reply. It also provides helpers for the network check, default shared preferences and folders on
 * external storage. The statics last as long as the process, so a list fetched on one screen is
 * shown at once by the next.
 */
package live.video.call.chat.callvoicechanger.splashexit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

/**
 * Shared lists, server addresses and preference helpers of the splash and exit screens.
 */
public class Globals {
    public static final String APP_ID = "live.video.call.chat.callvoicechanger";
    /**
     * The server's address, a setting: it points at this machine unless changed.
     */
    public static String strURLBase = "http://localhost:8080";
    /**
     * This is built once from strURLBase when the class loads. Changing strURLBase later leaves it
     * on the old base unless it is reassigned as well.
     */
    public static String strURLToken = strURLBase + "/app_link/add_token/";
    public static final String pubBannerNative = "/app_link/live_video_pub_native/";

    /**
     * The activities replace these lists with each reply rather than editing them in place.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static String accountLink;
    public static String privacyPolicy;

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo gives null, which is read as
        // offline.
        return info != null && info.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        // A key that was never saved reads as the default passed here.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A key that was never saved reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Makes the folder of that name under external storage when it is not there yet.
     */
    public static void createDirIfNotExists(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
    }
}
