package live.video.call.chat.callvoicechanger.splashexit.parser;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an app list from the server on a background thread and hands it to the activity on the
 * UI thread: null when the request fails or the reply is not a list with status true.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appLists, boolean isExit);
    }

    /**
     * isExit picks the preference that a good reply is saved under: "exit_json" or "splash_json".
     */
    public void SelectAllApps(final Activity activity, final String path, final boolean isExit) {
        new AsyncTask<Void, Void, ArrayList<AppList>>() {
            @Override
            protected ArrayList<AppList> doInBackground(Void... params) {
                String reply = fetch(path);
                ArrayList<AppList> appLists = ReadAppList(reply);
                if (appLists != null) {
                    Globals.setPrefString(activity, isExit ? "exit_json" : "splash_json", reply);
                }
                return appLists;
            }

            @Override
            protected void onPostExecute(ArrayList<AppList> appLists) {
                ((AppListListener) activity).OnAppListReceived(appLists, isExit);
            }
        }.execute();
    }

    /**
     * The body of Globals.strURLBase + path, or null when the request fails.
     */
    static String fetch(String path) {
        try {
            return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(Globals.strURLBase + path))
                    .getEntity(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The "data" of a reply with status true, after taking its non-empty links into Globals; null
     * for any other reply, a saved one too.
     */
    public ArrayList<AppList> ReadAppList(String reply) {
        try {
            JSONObject jObject = new JSONObject(reply);
            if (!jObject.getBoolean("status")) {
                return null;
            }
            if (!TextUtils.isEmpty(jObject.optString("ac_link"))) {
                Globals.accountLink = jObject.optString("ac_link");
            }
            if (!TextUtils.isEmpty(jObject.optString("privacy_link"))) {
                Globals.privacyPolicy = jObject.optString("privacy_link");
            }
            return SetAppListPropertiesFromJSONArray(jObject.getJSONArray("data"));
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) throws JSONException {
        ArrayList<AppList> appLists = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            appLists.add(new AppList(app.optString("app_name"), app.optString("app_image"), app.optString("app_url")));
        }
        return appLists;
    }
}
