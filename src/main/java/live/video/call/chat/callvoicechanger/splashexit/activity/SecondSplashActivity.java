/*
 * Runs a splash screen that shows a three-column grid of listed apps, asks for storage and audio
 * permissions and preloads an AdMob interstitial. onCreate builds the ad, the two JSON parsers and
 * the views, and sends the app token once. When setNetworkdetail runs, it either requests the
 * remote lists or falls back to the JSON cached under "splash_json". Results come back through
 * OnAppListReceived and OnPubNativeAdsListReceived, which write static lists in Globals and
 * PubNative that other screens share. The start button opens ThirdSplashActivity, and
 * onActivityResult then moves on to ExitActivity or closes this screen.
 */
package live.video.call.chat.callvoicechanger.splashexit.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.adapter.AppListAdapterSecSplash;
import live.video.call.chat.callvoicechanger.splashexit.global.Globals;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;
import live.video.call.chat.callvoicechanger.splashexit.parser.AppListJSONParser;
import live.video.call.chat.callvoicechanger.splashexit.parser.NativeListJSONParser;
import live.video.call.chat.callvoicechanger.splashexit.pubAd.PubAdsList;
import live.video.call.chat.callvoicechanger.splashexit.pubAd.PubNative;
import live.video.call.chat.callvoicechanger.splashexit.receiver.NetworkChangeReceiver;
import live.video.call.chat.callvoicechanger.splashexit.token.SendAppToken;
import live.video.call.chat.callvoicechanger.splashexit.utils.Const;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondSplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener
        , View.OnClickListener, NativeListJSONParser.NativeAdsListListener {
    /**
     * Rebuilt on every onResume and unregistered in onPause, so it only listens while the screen
     * is in the foreground.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    private AppListJSONParser objAppListJSONParser;
    private NativeListJSONParser nativeListJSONParser;

    private GridLayoutManager gridLayoutManager;

    private RecyclerView rvApplist;

    private AppListAdapterSecSplash objAppListAdapterSecSplash;

    RelativeLayout ad_sec_start;
    private LinearLayout ad_sec_more, ad_sec_rate;

    /**
     * Created in onCreate before the first load. The close listener loads a fresh ad after each
     * one is shown.
     */
    private InterstitialAd mBaseInterstitialAd;


    @Override
    public void OnPubNativeAdsListReceived(ArrayList<PubAdsList> pubNativeAdsList) {
        // A null or empty result becomes an empty list, so PubNative.pubNativeAdsList is not left
        // null once this callback has run.
        if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
            PubNative.pubNativeAdsList = pubNativeAdsList;
        } else {
            PubNative.pubNativeAdsList = new ArrayList<PubAdsList>();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the content view
        // is set afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second);
        // The ad must be created before loadAdmobInterstitial, whose null check would otherwise
        // skip the first load.
        initAdmobInterstitial();
        loadAdmobInterstitial();
        objAppListJSONParser = new AppListJSONParser();
        nativeListJSONParser = new NativeListJSONParser();
        // bindView uses findViewById, so it has to come after setContentView has inflated the
        // layout.
        bindView();
        // The token request is skipped once the "token" preference reads true.
        if (!Globals.getPrefBoolean(this, "token")) {
            new SendAppToken(this).execute(getString(R.string.app_name));
        }

        // The layout manager is kept here and attached only on the first setRecyclerView call.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL,
                false);

        // Files are set up here when both storage permissions are already granted. Otherwise the
        // request below runs and onRequestPermissionsResult sets them up once they are granted.
        if (!checkPermission()) {
            // checkPermission only looks at the two storage permissions, so a denied RECORD_AUDIO
            // does not stop initDate from running.
            requestPermission();
        } else {
            initDate();
        }
    }

    private void bindView() {
        rvApplist = findViewById(R.id.recycler_all_apps);
        rvApplist.setFocusable(false);
        ad_sec_rate = findViewById(R.id.ad_sec_rate);
        ad_sec_rate.setOnClickListener(this);
        ad_sec_start = findViewById(R.id.ad_sec_start);
        ad_sec_start.setOnClickListener(this);
        ad_sec_more = findViewById(R.id.ad_sec_more);
        ad_sec_more.setOnClickListener(this);
    }

    private void requestPermission() {
        // Request code 1 is the value onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        }, 1);
    }

    public boolean checkPermission() {
        int file_write_result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int file_read_result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        return file_write_result == PackageManager.PERMISSION_GRANTED
                && file_read_result == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This reads the current grant state rather than grantResults. A denial leaves the files
        // uninitialised until a later grant.
        if (requestCode == 1 && checkPermission()) {
            initDate();
        }
    }

    public void initDate() {
        Const.initFiles(this);
    }

    private void setRecyclerView(ArrayList<AppList> arr_lst_app) {

        rvApplist.setVisibility(View.VISIBLE);
        // The first call creates the adapter and attaches the layout manager and adapter. Later
        // calls reuse the adapter through resetAppList, so the grid is not rebuilt.
        if (objAppListAdapterSecSplash == null) {
            objAppListAdapterSecSplash = new AppListAdapterSecSplash(this, arr_lst_app);
            rvApplist.setLayoutManager(gridLayoutManager);
            rvApplist.setAdapter(objAppListAdapterSecSplash);
        } else {
            objAppListAdapterSecSplash.resetAppList(arr_lst_app);
        }
    }


    public void setNetworkdetail() {
        // When online, the splash list is requested on every call. Entries already in
        // Globals.splashAppList are shown at once and replaced when OnAppListReceived delivers the
        // response. The exit list is fetched only while it is empty. When offline, showMoreApps
        // fills the grid from the cached JSON.
        if (Globals.CheckNet(this)) {
            requestAppList(false);
            requestNative();
            if (Globals.splashAppList.size() <= 0) {
                requestAppList(false);
            } else {
                setRecyclerView(Globals.splashAppList);
            }
            if (Globals.exitAppList.size() <= 0) {
                requestAppList(true);
            }
        } else {
            showMoreApps();
        }
    }

    private void requestNative() {
        nativeListJSONParser.SelectAdsAllApps(this, Globals.pubBannerNative);
    }

    private void requestAppList(boolean isExit) {

        // Each list has its own endpoint path. isExit is passed to the parser so the callback can
        // tell which list arrived.
        if (isExit) {
            objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_exit/", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(this, "/app_link/live_video_apps_splash/", isExit);
        }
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1023 with RESULT_OK comes back from ExitActivity and closes this screen. Code 1020
        // with result 101 comes from ThirdSplashActivity and opens ExitActivity before finishing.
        if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 1020 && resultCode == 101) {
            startActivityForResult(new Intent(this, ExitActivity.class), 1023);
            finish();
        }
    }


    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppLists, boolean isExit) {
        // A null list becomes empty. Only the splash list refreshes the grid; the exit list is
        // just stored in Globals.
        if (isExit) {
            if (objAppLists != null) {
                Globals.exitAppList = objAppLists;
            } else {
                Globals.exitAppList = new ArrayList<>();
            }
        } else {
            if (objAppLists != null) {
                Globals.splashAppList = objAppLists;
            } else {
                Globals.splashAppList = new ArrayList<>();
            }
            setRecyclerView(Globals.splashAppList);
        }
    }

    private void showMoreApps() {
        // An empty or missing cache leaves the grid untouched.
        String jsonDataSplash = Globals.getPrefString(this, "splash_json");
        if (!TextUtils.isEmpty(jsonDataSplash)) {
            try {
                JSONObject jObj = new JSONObject(jsonDataSplash);

                // The links are overwritten only when the cached values are non-empty, so earlier
                // values in Globals survive blank fields.
                if (jObj.optString("ac_link") != null && !TextUtils.isEmpty(jObj.optString("ac_link"))) {
                    Globals.accountLink = jObj.optString("ac_link");
                }
                if (jObj.optString("privacy_link") != null && !TextUtils.isEmpty(jObj.optString("privacy_link"))) {
                    Globals.privacyPolicy = jObj.optString("privacy_link");
                }
                // getJSONArray throws when "data" is absent. The catch then leaves the grid
                // unchanged, although the links above may already have been updated.
                JSONArray json = jObj.getJSONArray("data");
                // For example, a "data" array of 4 entries is parsed into 4 AppList items and
                // shown. An empty array clears Globals.splashAppList and shows an empty grid.
                if (json.length() != 0) {
                    ArrayList<AppList> appLists = objAppListJSONParser.SetAppListPropertiesFromJSONArray(json);
                    Globals.splashAppList = appLists;
                    setRecyclerView(appLists);
                } else {
                    Globals.splashAppList = new ArrayList<>();
                    setRecyclerView(Globals.splashAppList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_sec_more:
                startActivity(new Intent(this, TodayAppsActivity.class));
                break;
            case R.id.ad_sec_rate:
                String shareBody = "market://details?id=" + getPackageName();
                gotoStore(shareBody);
                break;
            case R.id.ad_sec_start:
                // The next screen is started with code 1020 before the interstitial is shown. If
                // no ad has loaded, only the navigation happens.
                startActivityForResult(new Intent(this, ThirdSplashActivity.class), 1020);
                showAdmobIntrestitial();
                break;
        }
    }


    public void gotoStore(String baseURL) {
        Uri uri = Uri.parse(baseURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // An ActivityNotFoundException means no installed app handles the market URI, so a toast
        // is shown instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void initAdmobInterstitial() {
        mBaseInterstitialAd = new InterstitialAd(this);
        mBaseInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        // Reloading in onAdClosed keeps a fresh ad ready for the next start tap. A failed load
        // only logs its error code, and no retry is made here.
        mBaseInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("hik", "AdMob i:" + i);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    public void loadAdmobInterstitial() {
        if (mBaseInterstitialAd != null) {
            mBaseInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAdmobIntrestitial() {
        // show is only called on a loaded ad. An unloaded ad is skipped silently and not queued
        // for later.
        if (mBaseInterstitialAd != null && mBaseInterstitialAd.isLoaded()) {
            mBaseInterstitialAd.show();
        }
    }

}
