/*
 * Shows the splash apps in a three-column grid and sends result 101 back on Back. onCreate calls
 * setNetworkdetail, which shows the kept Globals.splashAppList and requests a fresh copy when
 * online, or reads the saved "splash_json" reply when offline. The parser answers on the UI thread
 * through OnAppListReceived. setRecyclerView creates the adapter on the first list and refills
 * that same adapter for later lists. The network-change receiver exists only while the screen is
 * resumed.
 */
package live.video.call.chat.callvoicechanger.splashexit.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.adapter.AppListAdapterThirdSplash;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;
import live.video.call.chat.callvoicechanger.splashexit.parser.AppListJSONParser;
import live.video.call.chat.callvoicechanger.splashexit.receiver.NetworkChangeReceiver;

/**
 * Full-screen grid of the splash apps, opened by start on the second splash. Back ends it with
 * result 101, which the second splash turns into the exit screen.
 */
public class ThirdSplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    /**
     * A new receiver is made on every resume and dropped on pause, which keeps registration and
     * unregistration balanced.
     */
    BroadcastReceiver mNetworkBroadcastReceiver;
    AppListJSONParser objAppListJSONParser;
    private AppListAdapterThirdSplash objAppListAdapter;
    private RecyclerView rvApplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after setContentView, so this must stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third);
        objAppListJSONParser = new AppListJSONParser();
        rvApplist = findViewById(R.id.recycler_all_apps);
        rvApplist.setLayoutManager(new GridLayoutManager(this, 3));

        // This is called after rvApplist and the parser exist, since both are used on either
        // branch.
        setNetworkdetail();
    }

    /**
     * The grid may be filled twice per fetch, first from the kept list and then from the reply.
     * Only the first call creates an adapter.
     */
    private void setRecyclerView(ArrayList<AppList> lstAppLists) {
        // The adapter gets a copy, as resetAppList clears the adapter's own list before refilling it.
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapterThirdSplash(this, new ArrayList<>(lstAppLists));
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(lstAppLists);
        }
    }

    /**
     * Online, the kept splash list is shown at once and a fresh one is requested. Offline, the saved
     * splash reply is shown when it holds any apps.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // While the kept list is empty, nothing is shown until the reply comes.
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
            }
            // Passing false as isExit makes a good reply be saved under "splash_json", the key
            // that the offline branch reads below.
            objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_splash/", false);
        } else {
            // When the saved reply is missing or is not a status-true list, ReadAppList returns
            // null and the grid is left untouched.
            ArrayList<AppList> savedList = objAppListJSONParser.ReadAppList(Globals.getPrefString(this, "splash_json"));
            if (savedList != null && savedList.size() > 0) {
                setRecyclerView(savedList);
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppLists, boolean isExit) {
        // A null list, from a failed request, replaces the kept list with an empty one, so the
        // grid is shown empty.
        Globals.splashAppList = objAppLists != null ? objAppLists : new ArrayList<>();
        setRecyclerView(Globals.splashAppList);
    }

    @Override
    public void onBackPressed() {
        // setResult must come before finish for the caller to receive 101. super is not called, so
        // this replaces the default Back handling.
        setResult(101);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }
}
