/*
 * Shows the exit apps in a three-column grid and ends with RESULT_OK when the exit button is
 * tapped. onCreate builds the view and then calls setNetworkdetail. Online, that shows the list
 * kept in Globals and asks AppListJSONParser for a fresh one, whose answer comes back through
 * OnAppListReceived on the UI thread. Offline, it shows the reply saved under "exit_json" instead.
 * Every list goes through setRecyclerView, which builds the adapter once and refills it
 * afterwards, and a network-change receiver is registered only between onResume and onPause.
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
import live.video.call.chat.callvoicechanger.splashexit.adapter.AppListAdapterExit;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;
import live.video.call.chat.callvoicechanger.splashexit.parser.AppListJSONParser;
import live.video.call.chat.callvoicechanger.splashexit.receiver.NetworkChangeReceiver;

/**
 * Full-screen list of the exit apps, the last screen. Exit ends it with RESULT_OK, which closes the
 * app.
 */
public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    /**
     * A new receiver is made in each onResume and unregistered in onPause, so each registration is
     * paired with exactly one unregistration.
     */
    BroadcastReceiver mNetworkBroadcastReceiver;
    AppListJSONParser objAppListJSONParser;
    private AppListAdapterExit objAppListAdapter;
    private RecyclerView rvApplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, as Android throws when a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);
        objAppListJSONParser = new AppListJSONParser();
        rvApplist = findViewById(R.id.recycler_all_apps);
        rvApplist.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.ad_exit_yes).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });

        // This runs last because setRecyclerView needs rvApplist and the parser created above.
        setNetworkdetail();
    }

    /**
     * On a fresh fetch this can run twice, first with the kept list and then with the parser's
     * reply; the adapter built on the first call is reused for the whole life of the screen.
     */
    private void setRecyclerView(ArrayList<AppList> lstAppLists) {
        // The adapter gets a copy, as resetAppList clears the adapter's own list before refilling it.
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapterExit(this, new ArrayList<>(lstAppLists));
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(lstAppLists);
        }
    }

    /**
     * Online, the kept exit list is shown at once and a fresh one is requested. Offline, the saved
     * exit reply is shown when it holds any apps.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // An empty kept list is not shown, so the grid has no adapter until the reply arrives.
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            }
            // Passing isExit as true makes the parser save a good reply under "exit_json", the
            // same preference the offline branch reads.
            objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_exit/", true);
        } else {
            // ReadAppList gives null when nothing usable is saved. As a side effect, it copies the
            // reply's non-empty account and privacy links into Globals.
            ArrayList<AppList> savedList = objAppListJSONParser.ReadAppList(Globals.getPrefString(this, "exit_json"));
            if (savedList != null && savedList.size() > 0) {
                setRecyclerView(savedList);
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppLists, boolean isExit) {
        // A failed request arrives as null and becomes an empty kept list, which is then shown as
        // an empty grid. isExit is not read here, because this screen only ever requests the exit
        // list.
        Globals.exitAppList = objAppLists != null ? objAppLists : new ArrayList<>();
        setRecyclerView(Globals.exitAppList);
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
