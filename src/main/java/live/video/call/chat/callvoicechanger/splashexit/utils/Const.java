/*
 * Builds the app's folder paths under external storage once, at class load. It creates the app and
 * temp folders on demand when storage is mounted, and otherwise tells the user with a toast.
 */
package live.video.call.chat.callvoicechanger.splashexit.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class Const {
    public static final String APP_NAME = "Mr. Stark";
    public static final String AppPATH = Environment.getExternalStorageDirectory() + File.separator + APP_NAME
            + File.separator;

    public static final String TEMPPath = AppPATH + "temp" + File.separator;

    public static void initFiles(Context context) {
        if (new Const().isExitsSdcard()) {
            File file = new File(AppPATH);
            if (!file.exists()) {
                file.mkdir();
            }
            // Made after the app folder because mkdir creates only the last path level.
            file = new File(TEMPPath);
            if (!file.exists()) {
                file.mkdir();
            }
        } else {
            Toast.makeText(context, "ad_no SD Card", Toast.LENGTH_LONG)
                    .show();
        }
    }

    public boolean isExitsSdcard() {
        String status = Environment.getExternalStorageState();
        // Any state other than mounted, such as read-only, counts as no card.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
