/*
 * Displays a shuffled grid of promoted apps, and tapping a cell opens that app's URL through an
 * ACTION_VIEW intent. When Globals.CheckNet reports a connection, onCreate first shows any list
 * already held in Globals.splashAppList and then asks AppListJSONParser for a fresh one. The
 * parser calls back OnAppListReceived, which stores the result in Globals and redraws the grid.
 * Without a connection, the grid is rebuilt from JSON saved in preferences under "splash_json". A
 * NetworkChangeReceiver is registered in onResume and unregistered in onPause, so those two calls
 * must stay paired.
 */
package live.video.call.chat.callvoicechanger.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.adapter.AppListAdapterToday;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;
import live.video.call.chat.callvoicechanger.splashexit.parser.AppListJSONParser;
import live.video.call.chat.callvoicechanger.splashexit.receiver.NetworkChangeReceiver;
import live.video.call.chat.callvoicechanger.splashexit.view.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayAppsActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    ArrayList<AppList> appList;
    /**
     * Replaced by a new NetworkChangeReceiver on every onResume; onPause unregisters that same
     * instance, so it must not be reassigned in between.
     */
    BroadcastReceiver mNetworkBroadcastReceiver;
    AppListJSONParser objAppListJSONParser;
    private AppListAdapterToday objAppListAdapter;
    private MyGridView rvApplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_today_apps);
        objAppListJSONParser = new AppListJSONParser();
        bindView();

        setNetworkdetail();
    }


    private void bindView() {
        appList = new ArrayList<>();
        rvApplist = findViewById(R.id.rvApplist);
    }

    /**
     * Shuffles the given list in place before handing it to the adapter, so when it is
     * Globals.splashAppList the shared list's order changes too. Each call builds a new adapter
     * rather than updating the old one.
     */
    private void setRecyclerView(final ArrayList<AppList> lstAppLists) {
        Collections.shuffle(lstAppLists);
        rvApplist.setVisibility(View.VISIBLE);
        objAppListAdapter = new AppListAdapterToday(TodayAppsActivity.this, lstAppLists);

        rvApplist.setAdapter(objAppListAdapter);
        // Position i indexes the same shuffled list the adapter displays, so the tapped cell and
        // the opened URL match. If no installed app handles the URL, a toast is shown instead.
        rvApplist.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                String url = lstAppLists.get(i).getAppUrl();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(TodayAppsActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // The cached list is shown at once and replaced when the response arrives, so the grid
            // can be set twice.
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
            }
            requestAppList();
        } else {
            showMoreApps();
        }
    }

    private void requestAppList() {
        // The false flag makes OnAppListReceived treat the response as the splash list and redraw
        // the grid.
        this.objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_splash/", false);
    }

    private void requestAppListExit() {
        // The true flag routes the response into Globals.exitAppList without touching the grid.
        this.objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_exit/", true);
    }

    private void showMoreApps() {
        // getBoolean and getJSONArray throw JSONException when "status" or "data" is missing or of
        // the wrong type. That exception is caught below, and the grid stays as it was.
        String savedJson = Globals.getPrefString(this, "splash_json");

        if (!TextUtils.isEmpty(savedJson)) {
            try {
                JSONObject jObject = new JSONObject(savedJson);
                if (jObject.getBoolean("status")) {
                    // Globals links are overwritten only by non-empty values, so an absent key
                    // keeps whatever was set before.
                    if (jObject.optString("ac_link") != null && !TextUtils.isEmpty(jObject.optString("ac_link"))) {
                        Globals.accountLink = jObject.optString("ac_link");//accountLink
                    }

                    if (jObject.optString("privacy_link") != null && !TextUtils.isEmpty(jObject.optString("privacy_link"))) {
                        Globals.privacyPolicy = jObject.optString("privacy_link");//privacyPolicy
                    }

                    JSONArray jSONArray = jObject.getJSONArray("data");
                    if (jSONArray.length() != 0) {
                        setRecyclerView(objAppListJSONParser.SetAppListPropertiesFromJSONArray(jSONArray));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void gotoStore(String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException marketFinderException) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppLists, boolean isExit) {
        if (!isExit) {
            if (objAppLists != null && objAppLists.size() > 0) {
                Globals.splashAppList = objAppLists;
                setRecyclerView(objAppLists);

            } else {
                Globals.splashAppList = new ArrayList<>();
                setRecyclerView(Globals.splashAppList);
            }
        } else if (objAppLists != null && objAppLists.size() > 0) {
            Globals.exitAppList = objAppLists;
        } else {
            Globals.exitAppList = new ArrayList<>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes sure the directory named after the app exists each time the screen resumes.
        this.initDate();

        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        this.registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.mNetworkBroadcastReceiver);
    }

    private void initDate() {
        Globals.createDirIfNotExists(getResources().getString(R.string.app_name));
    }
}
