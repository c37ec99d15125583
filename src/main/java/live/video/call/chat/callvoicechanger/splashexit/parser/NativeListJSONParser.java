/*
 * Loads the native-ads list the same way the app lists are loaded. It sends a GET through
 * AppListJSONParser.fetch and parses the reply on an AsyncTask worker. The result is handed to the
 * calling activity on the UI thread. Unlike the app lists, a good reply is neither saved to
 * preferences nor read for links.
 */
package live.video.call.chat.callvoicechanger.splashexit.parser;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.splashexit.pubAd.PubAdsList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the native-ads list from the server on a background thread and hands it to the activity
 * on the UI thread: null when the request fails or the reply has no status true.
 */
public class NativeListJSONParser {

    public interface NativeAdsListListener {
        void OnPubNativeAdsListReceived(ArrayList<PubAdsList> pubNativeAdsList);
    }

    public void SelectAdsAllApps(final Activity activity, final String path) {
        new AsyncTask<Void, Void, ArrayList<PubAdsList>>() {
            @Override
            protected ArrayList<PubAdsList> doInBackground(Void... params) {
                try {
                    // A failed fetch or a malformed reply throws here or further down and falls to
                    // the catch, which gives null.
                    JSONObject jObject = new JSONObject(AppListJSONParser.fetch(path));
                    if (!jObject.getBoolean("status")) {
                        return null;
                    }
                    JSONArray data = jObject.getJSONArray("data");
                    ArrayList<PubAdsList> adsLists = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject app = data.getJSONObject(i);
                        // optString gives an empty string for a missing field, so an entry with
                        // missing fields is still added.
                        adsLists.add(new PubAdsList(app.optString("app_name"), app.optString("app_image"), app.optString("app_url")));
                    }
                    return adsLists;
                } catch (Exception e) {
                    return null;
                }
            }

            // The activity passed in must implement NativeAdsListListener, or this cast throws on
            // the UI thread.
            @Override
            protected void onPostExecute(ArrayList<PubAdsList> adsLists) {
                ((NativeAdsListListener) activity).OnPubNativeAdsListReceived(adsLists);
            }
        }.execute();
    }
}
