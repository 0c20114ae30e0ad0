/*
 * Loads a list of institution configurations, shows them in a grid that switches between one and
 * two columns, and lets the user sort them by name, favorite flag or distance, search them, or
 * open the membership screen for one entry. callRetroResponse first shows any configuration JSON
 * cached in preferences under "Configuration_data_json". getConfigRetrofitCall then fetches fresh
 * data, saves it under the same key, reparses it and refreshes the adapter, click listeners,
 * localized strings and favorites list. The shared configurationList backs the grid and is sorted
 * in place, so every sort ends with notifyDataSetChanged. Location sorting runs through a bottom
 * sheet callback (isAllow), a permission request with code 0 and onRequestPermissionsResult, while
 * onResume handles version checks, pull-to-refresh and retries after an error.
 */
package com.brivevia.membershipdemo.activities;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.CustomGrid;
import com.brivevia.membershipdemo.adapter.FabItemsHomePageRecycler;
import com.brivevia.membershipdemo.adapter.MainAdapter;
import com.brivevia.membershipdemo.backgroundtask.FCMMessageReceiverService;
import com.brivevia.membershipdemo.bottomsheet.BottomSheetFragment;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.AppUpdateManager;
import com.brivevia.membershipdemo.methods.GPSTracker;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.VersionControl;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, BottomSheetFragment.PermissionInterface, FabItemsHomePageRecycler.OnClickItem {
    /**
     * Tag values kept on ivList to record the current layout: TAG_GRID means the two-column grid
     * is showing and a tap switches to one column. The tag is also passed to the search screen as
     * the "grid" extra.
     */
    public static final String TAG_GRID = "grid";
    public static final String TAG_LIST = "list";

    private RecyclerView fabItemsRecyclerView;
    ListView list;
    GridView grid;
    CustomGrid adapterGrid;
    MainAdapter adapter;
    TextView toolbar_title,tvTitle,tvtitle_labelother;
    ImageView ivList, imgBtnOcean, imgBtnNCMuseum;
    int clickedMember;

    /**
     * Only assigned when a load is started with showDialog true; both network callbacks dismiss it
     * if it is still showing.
     */
    ProgressDialog dialog = null;

    Toolbar toolbar;
    /**
     * Set by each MemberParser.parsConfig call and sorted in place by the sort methods; the grid
     * click listener looks items up in it by position.
     */
    List<Configuration> configurationList;
    FloatingActionMenu menu;
    FloatingActionButton search_fab, fab1, fab2, fab3;
    ImageView search_icon;
    private SwipeRefreshLayout swipeToRefresh;
    MuseumDemoPreference preferences;
    /**
     * isActionMenuOpened follows the FAB menu toggle, isSorted is set after distances are
     * computed, and isPermissionDeny becomes true when the user refuses the runtime location
     * request.
     */
    boolean isActionMenuOpened, isSorted, isPermissionDeny;
    private BottomSheetDialogFragment bottomSheetDialogFragment;
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout bottom_sheet,gridlayout;
    private LinearLayout mainerrorlayout;
    private TextView errorMessage;
    private Button tryagainandsettings;
    private String language = "";
    /**
     * Maps a text key such as "app_title" to a JSON object holding that text per language; it
     * stays null until initLanguage succeeds.
     */
    private Map<String, JSONObject> languageMap;
    /**
     * True only when the device is offline and no cached data exists. It turns the error button
     * into a shortcut to system settings and makes onResume retry the load once the network
     * returns.
     */
    private boolean isNetworkOrServerError = false;
    /**
     * Blocks overlapping configuration requests: set before the call is enqueued and cleared in
     * both onResponse and onFailure.
     */
    private boolean isDataLoading;
    /**
     * Localized texts filled by setUi and passed to the location bottom sheet; they stay null if
     * the language data lacks the key.
     */
    private String locationMessageText, no_internet, toast_access_location, coming_soon;
    private String appTitle, denyMessage, allowMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Registers the notification channel that FCMMessageReceiverService posts to, before
        // anything else runs.
        createNotificationChannel();
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        tvtitle_labelother    = findViewById(R.id.tvtitle_labelother);
        tvTitle    = findViewById(R.id.tvTitle);
        ivList = findViewById(R.id.ivList);
        search_icon = findViewById(R.id.search_icon);
        search_icon.setVisibility(View.VISIBLE);
        list = findViewById(R.id.listView);
        grid = findViewById(R.id.gridview);
        gridlayout=findViewById(R.id.gridlayout);
        mainerrorlayout = (LinearLayout) findViewById(R.id.mainerrorlayout);
        mainerrorlayout.setVisibility(View.GONE);
        errorMessage = (TextView) findViewById(R.id.error_message);
        tryagainandsettings = (Button) findViewById(R.id.try_again);
        tryagainandsettings.setOnClickListener(this);
        ivList.setVisibility(View.VISIBLE);
        // The initial tag matches the two-column adapter (mode 1) that callRetroResponse builds,
        // so the first tap switches to one column.
        ivList.setTag(TAG_GRID);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        fabItemsRecyclerView = findViewById(R.id.fabitems_recyclerview);
        // Must run before callRetroResponse, which attaches click listeners to fab1, fab2, fab3
        // and search_fab and would get null views otherwise.
        setFabButtons();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // preferences must be set before callRetroResponse, which reads the cached configuration
        // from it.
        preferences = MuseumDemoPreference.getInstance(this);
        callRetroResponse();
        // Round-trips a fixed string through Utility.myEncrypt and Utility.myDecrypt and logs both
        // results.
        String encrypted = Utility.myEncrypt("alex morgan");
        Log.i("Encrypt", encrypted);

        String decrypt = Utility.myDecrypt(encrypted);

        Log.i("Encrypt", decrypt);

        // When Utility.getDeviceToken reports "not_found", a token is requested asynchronously and
        // saved under "device_token".
        if (Utility.getDeviceToken(MainActivity.this).equals("not_found")) {
            getFCMTokenIfNull();
        }
        // Makes the grid container as tall as the screen in pixels; on a 1920-pixel-high display
        // it becomes 1920 pixels tall, with width wrapping its content.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        ViewGroup.LayoutParams lp = gridlayout.getLayoutParams();
        lp.height = height;
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        gridlayout.setLayoutParams(lp);

    }


    /**
     * Only IndexOutOfBoundsException is caught; in that case languageMap keeps whatever value it
     * had before, possibly null.
     */
    private void initLanguage() {
        try {
            languageMap = MyLanguage.getInstance().getMyLanguage(MainActivity.this);
        } catch (IndexOutOfBoundsException e) {
            Log.d("MainActivity", "initLanguage: "+e.getMessage());
        }
    }

    /**
     * method to set language
     */
    private void setUi(String language) {
        // The parameter is replaced by Utility.getTitle's result, which is the key read inside
        // each language JSON object. getString throws JSONException when that key is absent, and
        // the catch then skips every later lookup, so the remaining texts keep their old values.
        language = Utility.getTitle(language);
        try {
            if (languageMap != null) {
                // Each entry is null-checked first, so the following requireNonNull call cannot
                // throw here.
                if (languageMap.get("location_permission_message")!=null){
                    locationMessageText = Objects.requireNonNull(languageMap.get("location_permission_message")).getString(language);
                }
                if (languageMap.get("app_title")!=null){
                    appTitle = Objects.requireNonNull(languageMap.get("app_title")).getString(language);
                }
                if (languageMap.get("allow_message")!=null){
                    allowMessage = Objects.requireNonNull(languageMap.get("allow_message")).getString(language);
                }
                if (languageMap.get("deny_message")!=null){
                    denyMessage = Objects.requireNonNull(languageMap.get("deny_message")).getString(language);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is registered with the activity, so Play Services removes it when the activity
     * stops. Only success is handled; if no token arrives, nothing is saved and the next onCreate
     * asks again.
     */
    private void getFCMTokenIfNull() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Log.i("FCM Token", "received");
                        MuseumDemoPreference.getInstance(MainActivity.this).saveString("device_token", newToken);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Built up front but used only by the two image-button cases.
        Intent i = new Intent(MainActivity.this, MembershipOptions.class);
        switch (view.getId()) {
            case R.id.imgBtnNCMuseum:
                startActivity(i);
                break;
            case R.id.imgBtnOcean:
                startActivity(i);
                break;

            case R.id.ivList:
                changeView();
                break;
            // When isNetworkOrServerError is true (offline, no cache) the button reads "Setting"
            // and opens system settings. Otherwise it reloads with a dialog and shows again the
            // list, menu and search icon that the non-200 path hides.
            case R.id.try_again:
                if (isNetworkOrServerError) {
                    openSettingPageOrTryAgain();
                } else {
                    getConfigRetrofitCall(true);
                    swipeToRefresh.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.VISIBLE);
                    search_icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.search_fab:
                openSearchActivity();
                menu.close(false);
                break;
            case R.id.search_icon:
                openSearchActivity();
                break;
            case R.id.fab1:
                mSortAtoZ();
                menu.close(false);
                break;
            case R.id.fab2:
                // Below Android M there is no runtime permission step, so the GPS provider is
                // checked here first. The location sort below runs whether or not the user turns
                // GPS on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    enableGPS();
                }
                // Starts the location-permission flow, which ends in distance sorting when the
                // permission is granted.
                requestStoragePermission(false);
                menu.close(false);
                break;
            case R.id.fab3:
                mSortFavorite();
                menu.close(false);
                break;
        }
    }

    //open a setting page after click on try again button
    private void openSettingPageOrTryAgain() {
        // Always opens the system settings screen; the retry branch is decided in onClick.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //open the search page with the parsed configurations
    private void openSearchActivity() {
        Intent intent = new Intent(this, SearchMainActivity.class);
        // The list is wrapped in a new ArrayList to satisfy putParcelableArrayListExtra; it comes
        // from MemberParser.parsConfig, not from the in-memory configurationList.
        intent.putParcelableArrayListExtra("data", new ArrayList<>(MemberParser.parsConfig(this)));
        // Passes the current layout tag so the search screen can match grid or list.
        intent.putExtra("grid", (String) ivList.getTag());
        startActivity(intent);
    }

    private void changeView() {
        // Relies on the tag set in onCreate; the cast fails if the tag were not a String. Each
        // toggle builds a new adapter over the same configurationList, so the current sort order
        // carries over.
        if (((String) ivList.getTag()).equalsIgnoreCase(TAG_GRID)) {
            ivList.setImageResource(R.drawable.grid_view);
            ivList.setTag(TAG_LIST);

            grid.setNumColumns(1);
            // Mode 0 pairs with one column and mode 1 with two.
            adapterGrid = new CustomGrid(MainActivity.this, configurationList, 0);
            grid.setAdapter(adapterGrid);
        } else {
            ivList.setImageResource(R.drawable.list_view);
            ivList.setTag(TAG_GRID);

            grid.setNumColumns(2);
            adapterGrid = new CustomGrid(MainActivity.this, configurationList, 1);
            grid.setAdapter(adapterGrid);
        }
    }

    /**
     * Shows cached data first when available, then refreshes from the server. Offline, it shows
     * the cache or, when there is none, an error panel that links to settings.
     */
    private void callRetroResponse() {

        if (Utility.isNetworkAvailable(MainActivity.this)) {
            mainerrorlayout.setVisibility(View.GONE);
            isNetworkOrServerError = false;
            String Configuration_data = preferences.getString("Configuration_data_json", null);

            boolean shouldCallApi = false;
            // A stored string of 10 characters or fewer counts as no cache; for example "{}"
            // (length 2) sets shouldCallApi, so the fetch shows a blocking dialog.
            if (Configuration_data != null && Configuration_data.length() > 10) {
                configurationList = MemberParser.parsConfig(MainActivity.this);
                // Reuses the existing adapter when there is one and only swaps its data.
                if (adapterGrid == null) {
                    adapterGrid = new CustomGrid(MainActivity.this, configurationList, 1);
                    grid.setAdapter(adapterGrid);
                } else {
                    adapterGrid.setData(configurationList);
                }

                // Listeners are attached only after configurationList is set, so sort, search and
                // layout buttons do nothing before data exists.
                ivList.setOnClickListener(this);
                fab1.setOnClickListener(this);
                fab2.setOnClickListener(this);
                fab3.setOnClickListener(this);
                search_fab.setOnClickListener(this);
                search_icon.setOnClickListener(this);
                initLanguage();
                setUi(language);
                setAdapterFabItems(MemberParser.parsConfig(MainActivity.this));
            } else {
                shouldCallApi = true;
            }
            // Runs even when the cache was shown, refreshing the data in the background without a
            // dialog.
            getConfigRetrofitCall(shouldCallApi);
        } else {
            mainerrorlayout.setVisibility(View.GONE);
            isNetworkOrServerError = false;
            String Configuration_data = preferences.getString("Configuration_data_json", null);

            if (Configuration_data != null && Configuration_data.length() > 10) {
                configurationList = MemberParser.parsConfig(MainActivity.this);
                adapterGrid = new CustomGrid(MainActivity.this, configurationList,1);
                grid.setAdapter(adapterGrid);

                ivList.setOnClickListener(this);
                fab1.setOnClickListener(this);
                fab2.setOnClickListener(this);
                fab3.setOnClickListener(this);
                search_fab.setOnClickListener(this);
                search_icon.setOnClickListener(this);

                // The offline path starts the location flow right away; the online path waits
                // until onResponse does it.
                requestStoragePermission(isPermissionDeny);
                initLanguage();
                setUi(language);
                setAdapterFabItems(MemberParser.parsConfig(MainActivity.this));
            } else {

                // The "Setting" label pairs with isNetworkOrServerError = true, so try_again opens
                // settings instead of retrying.
                mainerrorlayout.setVisibility(View.VISIBLE);
                isNetworkOrServerError = true;
                tryagainandsettings.setText("Setting");
            }

            // Shown in both offline branches, with or without cached data.
            Toast.makeText(MainActivity.this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }

        // Attached on every call regardless of branch; the tapped position is looked up in
        // configurationList.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The item's index is saved under "clicked_member" before the membership
                    // screen opens.
                    MuseumDemoPreference.getInstance(MainActivity.this).saveInt("clicked_member",configurationList.get(position).getItemIndex());
                    Intent intent = new Intent(MainActivity.this, MembershipOptions.class);
                    // An entry whose status is "0" shows a "Coming Soon" toast instead of opening.
                    // Any exception (bad position, null status) ends the click with no action.
                    if (!configurationList.get(position).getMuseumStatus().equalsIgnoreCase("0")) {
                        startActivity(intent);
                    }else {
                        Toast.makeText(MainActivity.this, "Coming Soon...", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns at once while a request is in flight, so a second trigger (swipe, retry, onResume)
     * is ignored rather than queued.
     */
    private void getConfigRetrofitCall(boolean showDialog) {
        if (isDataLoading) {
            return;
        }
        isDataLoading = true;
        if (showDialog) {
            // Non-cancelable, so the user waits for the response; both callbacks dismiss it.
            dialog = Utility.showProgressDialog(MainActivity.this, getString(R.string.loading_institute));
            dialog.setCancelable(false);
            dialog.show();
        }
        // The configuration request is keyed by the device id from Utility.getDeviceId.
        Call<ResponseBody> call = Utility.callRetrofit3().getconfiguration(Utility.getDeviceId(MainActivity.this));
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                isDataLoading = false;
                swipeToRefresh.setRefreshing(false);
                // Only HTTP 200 counts as success; any other code goes to the error panel.
                if (response.code() == 200) {
                    String serverResponse = "";
                    try {
                        // If reading the body fails, serverResponse stays "". If only the JSON
                        // parse fails, it keeps the raw body. Either way the value is still saved
                        // below.
                        serverResponse = response.body().string();
                        // Only the "Response" child object is kept and stored.
                        serverResponse = new JSONObject(serverResponse).getJSONObject("Response").toString();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("respo", serverResponse);
                    // This stored string is what later cache checks in callRetroResponse test for
                    // a length above 10.
                    preferences.saveString("Configuration_data_json", serverResponse);
                    configurationList = MemberParser.parsConfig(MainActivity.this);
                    mainerrorlayout.setVisibility(View.GONE);
                    if (adapterGrid == null) {
                        adapterGrid = new CustomGrid(MainActivity.this, configurationList, 1);
                        grid.setAdapter(adapterGrid);
                    } else {
                        adapterGrid.setData(configurationList);
                    }

                    ivList.setOnClickListener(MainActivity.this);
                    fab1.setOnClickListener(MainActivity.this);
                    fab2.setOnClickListener(MainActivity.this);
                    fab3.setOnClickListener(MainActivity.this);
                    search_fab.setOnClickListener(MainActivity.this);
                    search_icon.setOnClickListener(MainActivity.this);
                    try {
                        // Showing the bottom sheet commits a fragment transaction, which throws
                        // IllegalStateException if the activity state is already saved; the catch
                        // lets the rest of the update run.
                        requestStoragePermission(isPermissionDeny);
                    } catch (IllegalStateException e) {
                        Log.d("exception", "onResponse: ");
                    }
                    initLanguage();
                    setUi(language);

                    setAdapterFabItems(MemberParser.parsConfig(MainActivity.this));
                } else {
                    // The error body is expected to be JSON with a "Message" field; if it can't be
                    // read or parsed, errorMessage keeps its previous text.
                    try {
                        String s = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(s);
                        MainActivity.this.errorMessage.setText(jsonObject.getString("Message"));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                    // isNetworkOrServerError stays false here, so try_again performs a new request
                    // rather than opening settings.
                    mainerrorlayout.setVisibility(View.VISIBLE);
                    tryagainandsettings.setText("Try Again");
                    isNetworkOrServerError = false;
                    // Hides the list, menu and search icon; the try_again branch in onClick makes
                    // them visible again.
                    swipeToRefresh.setVisibility(View.GONE);
                    menu.setVisibility(View.GONE);
                    search_icon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the non-200 path, a transport failure leaves the list, menu and search
                // icon visible under the error panel.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                isDataLoading = false;
                swipeToRefresh.setRefreshing(false);
                mainerrorlayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Unable to connect. Please wait for some time and try again.");
                tryagainandsettings.setText("Try Again");
                isNetworkOrServerError = false;
            }
        });
    }

    /**
     * On Android M and later there are three cases. If the permission is missing and the user has
     * not declined via the sheet, the bottom sheet is shown. If it is granted, entries are sorted
     * by distance. If it is missing after a decline, only a toast appears. Older versions grant
     * permissions at install and sort directly.
     */
    public void requestStoragePermission(boolean isDeny) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // "isAllowLocationPermission" is set to true by isAllow when the user declines in the
            // sheet, so a true value suppresses the sheet.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && !preferences.getBoolean("isAllowLocationPermission", false)) {
                // Reloads the localized texts so the sheet receives current values; any key
                // missing from the language data reaches the sheet as null.
                initLanguage();
                setUi(language);
                bottomSheetDialogFragment = new BottomSheetFragment(this, locationMessageText, denyMessage, allowMessage, appTitle);
                bottomSheetDialogFragment.show(getSupportFragmentManager(),
                        "Bottom Sheet Dialog Fragment");
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                sortByLocation();
                mSortLoc();
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.please_allow_membership_app_to_access_location), Toast.LENGTH_LONG).show();
            }
        } else {
            // Sorts by distance directly on versions before Android M.
            sortByLocation();
            mSortLoc();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array comes back when the request is interrupted; returning avoids
        // reading grantResults[0].
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            // Code 0 matches the request made in isAllow.
            case 0:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sortByLocation();
                    mSortLoc();
                } else {
                    isPermissionDeny = true;
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.please_allow_membership_app_to_access_location), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Writes each entry's distance from GPSTracker's current position into the entry. A coordinate
     * that fails Double.parseDouble stops the loop at that entry, leaving later entries with their
     * previous distance. isSorted is set even then.
     */
    private void sortByLocation() {
        try {
            GPSTracker gpsTracker = new GPSTracker(MainActivity.this);

            for (int i = 0; i < configurationList.size(); i++) {
                // Latitude and longitude are stored as strings on each entry and parsed on every
                // sort.
                double distance = distance(gpsTracker.getLatitude(), gpsTracker.getLongitude(), Double.parseDouble(configurationList.get(i).getLat()), Double.parseDouble(configurationList.get(i).getLng()));
                configurationList.get(i).setLocation(distance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isSorted = true;
    }

    private void mSortLoc() {
        for (Configuration m : configurationList) {

            Log.d("test", "mSortLoc: " + m.getLocation());
            Log.d("test", "mSortLoc: " + m.getName());
            Log.d("test", "mSortLoc: " + m.getLat() + " long" + m.getLng());
        }

        try {
            // Ascending by distance, so the nearest comes first; entries at 3.2 and 10.5 end up in
            // that order.
            Collections.sort(configurationList, new Comparator<Configuration>() {
                @Override
                public int compare(Configuration o1, Configuration o2) {
                    if (o1.getLocation() == o2.getLocation()) {
                        return 0;
                    } else if (o1.getLocation() < o2.getLocation())
                        return -1;
                    else
                        return 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the grid, whose adapter reads the reordered configurationList.
        adapterGrid.notifyDataSetChanged();
    }

    private void mSortAtoZ() {
        Collections.sort(configurationList, new Comparator<Configuration>() {
            @Override
            public int compare(Configuration o1, Configuration o2) {

                // Names that differ only in case compare equal. Otherwise compareTo is
                // case-sensitive, so uppercase sorts before lowercase: "Zoo" comes before
                // "aquarium" because 'Z' (90) is less than 'a' (97).
                if (o1.getName().equalsIgnoreCase(o2.getName())) {
                    return 0;
                }

                return o1.getName().compareTo(o2.getName());
            }
        });

        adapterGrid.notifyDataSetChanged();
    }

    private void mSortFavorite() {
        Collections.sort(configurationList, new Comparator<Configuration>() {
            @Override
            public int compare(Configuration o1, Configuration o2) {
                // The arguments are swapped so true sorts before false. Collections.sort is
                // stable, so after an A–Z sort the favorites stay alphabetical among themselves.
                return Boolean.compare(o2.isFavorite(), o1.isFavorite());
            }
        });

        adapterGrid.notifyDataSetChanged();
    }

    /**
     * Spherical law of cosines: the central angle, converted to degrees, times 60 gives nautical
     * miles. Times 1.1515 gives statute miles, and times 0.8684 turns that back into nautical
     * miles. For one degree of longitude on the equator: acos(cos 1°) = 1°, then 60, then 69.09,
     * then about 60.0.
     */
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 0.8684;

        return (dist);
    }

    /**
     * Example: 180 degrees gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * This function converts radians to degrees
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    private void setFabButtons() {
        // Sort by name FAB Button
        fab1 = findViewById(R.id.fab1);
        // Sort by distance FAB Button
        fab2 = findViewById(R.id.fab2);
        // Sort by favorite FAB Button
        fab3 = findViewById(R.id.fab3);
        // Search FAB Button
        search_fab = findViewById(R.id.search_fab);

        // FAB main Menu
        menu = (FloatingActionMenu) findViewById(R.id.menu);
        // A touch outside the open menu closes it.
        menu.setClosedOnTouchOutside(true);
        // The built-in icon rotation is off; the toggle listener swaps the icon instead, a cross
        // while open and the filter icon while closed.
        menu.setIconAnimated(false);
        menu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    menu.getMenuIconView().setImageResource(R.drawable.cross_icon);
                    isActionMenuOpened = true;
                } else {
                    menu.getMenuIconView().setImageResource(R.drawable.filter_icon);
                    isActionMenuOpened = false;
                }
            }
        });
    }

    // Turn on GPS
    private void enableGPS() {
        // Called only below Android M from the distance-sort button; the dialog appears only when
        // the GPS provider is off.
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so the user must pick Yes, which opens location settings, or No, which
        // just closes the dialog.
        builder.setMessage("Your GPS seems to be disabled, please enable it to sort?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Failures such as getPackageInfo not finding the package are caught, so resuming
        // continues.
        try {
            callRetroVersionConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A static flag on VerifyMembership: when set, it is cleared and this activity restarts
        // itself so onCreate reloads everything.
        if (VerifyMembership.isSavedRecently) {
            VerifyMembership.isSavedRecently = false;
            startActivity(new Intent(MainActivity.this, MainActivity.class));
            finish();
        }
        // Pull-to-refresh loads without the progress dialog because the refresh spinner is already
        // showing; offline, the spinner is stopped and a toast shown.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(true);
                if (Utility.isNetworkAvailable(MainActivity.this)) {
                    getConfigRetrofitCall(false);
                } else {
                    swipeToRefresh.setRefreshing(false);
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Retries only the offline-without-cache case. onFailure and non-200 responses leave
        // isNetworkOrServerError false and are not retried here.
        if (Utility.isNetworkAvailable(MainActivity.this)) {
            if (isNetworkOrServerError) {
                mainerrorlayout.setVisibility(View.GONE);
                getConfigRetrofitCall(true);
                isNetworkOrServerError = false;
            }
        }
    }

    private void downloadImage(List<Configuration> list) {
        // A null list does nothing; a failure partway stops preloading the remaining logos.
        if (list == null) return;
        try {
            for (int i = 0; i < list.size(); i++) {
                // Joins the image path and logo with "/": "base/img" and "a.png" give
                // "base/img/a.png". The image is loaded only into ImageLoader's cache, with no
                // listener.
                String url = list.get(i).getImagePath() + "/" + list.get(i).getLogo();
                ImageLoader.getInstance().loadImage(url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy font wrapper is applied only below Android 10 (Q); from Q on, the plain
        // context is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }

    }


    private void callRetroVersionConfig() throws Exception {
        // Offline, nothing happens.
        if (Utility.isNetworkAvailable(this)) {
            boolean isLastDateEmpty = true;
            String lastInsertDate = preferences.getString(AppUpdateManager.LAST_UPDATE_ALERT_DATE, null);
            if (lastInsertDate != null) {
                isLastDateEmpty = false;
            }
            // Once a last-alert date is stored, the request is skipped until Utility.is24hInterval
            // reports that date as old; with no stored date the request always goes out.
            if (!isLastDateEmpty) {
                boolean isOldDate = Utility.is24hInterval(lastInsertDate);
                if (!isOldDate) {
                    return;
                }
            }
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = pInfo.versionCode;
            // Sends the installed versionCode as a string together with the fixed value "2".
            Call<VersionControl> call = Utility.callRetrofit3().getVersionConfig(String.valueOf(version), "2");
            call.enqueue(new Callback<VersionControl>() {
                @Override
                public void onResponse(Call<VersionControl> call, Response<VersionControl> response) {
                    if (response.code() == 200) {
                        try {
                            VersionControl versionControl = response.body();
                            // A false success flag ends handling with no prompt.
                            if (!versionControl.getSucess()) {
                                return;
                            }
                            VersionControl.VersionControlEntity control = versionControl.getVersionControl();
                            // Only a value of 0 leads to the version check; any other value skips
                            // it. A non-numeric version string throws NumberFormatException, which
                            // the catch below absorbs.
                            if (control.getHavingVersionControl() == 0) {
                                boolean isForceUpdate = control.getIsForceUpdate();
                                int version = Integer.valueOf(control.getVersion());
                                String description = control.getDescription();
                                AppUpdateManager.checkAppVersion(MainActivity.this, version, description, isForceUpdate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<VersionControl> call, Throwable t) {
                    Log.d("fail", "onFailure: " + t.getMessage());
                }
            });
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Uses the same channel id as FCMMessageReceiverService, so that service's
            // notifications land in this channel.
            NotificationChannel channel = new NotificationChannel(FCMMessageReceiverService.CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void isAllow(boolean isAllow) {
        // Callback from BottomSheetFragment. Allow requests the permission with code 0 when it is
        // missing, or sorts at once when it is granted. Deny stores a flag that makes
        // requestStoragePermission skip the sheet and only show a toast next time.
        if (isAllow) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            } else {
                sortByLocation();
                mSortLoc();
            }
        } else {
            preferences.saveBoolean("isAllowLocationPermission", true);
        }

    }

    /**
     * this method is used to set the adapter if there is any favourite selected in the list
     */

    public void setAdapterFabItems(List<Configuration> listConfig) {
        // An entry counts as a favorite when preferences holds true under its name, for example a
        // boolean stored under "City Zoo".
        List<Configuration> favoriteList = new ArrayList<>();
        for (Configuration config : listConfig) {
            if (preferences.getBoolean(config.getName(), false)) {
                favoriteList.add(config);
            }
        }
        String title = Utility.getTitle(language);
        // With favorites the header shows "my_memberships" and the "other_institutions" label
        // appears. Without them the header shows "choose_institution" and the label is hidden. The
        // recycler is visible in both cases.
        if (favoriteList!=null&&favoriteList.size()>0) {
            fabItemsRecyclerView.setVisibility(View.VISIBLE);
            tvtitle_labelother.setVisibility(View.VISIBLE);
            try {
                if (languageMap.get("my_memberships")!=null){
                    tvTitle.setText(Objects.requireNonNull(languageMap.get("my_memberships")).getString(title));
                }
                if (languageMap.get("other_institutions")!=null){
                    tvtitle_labelother.setText(Objects.requireNonNull(languageMap.get("other_institutions")).getString(title));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fabItemsRecyclerView.setVisibility(View.VISIBLE);
            tvtitle_labelother.setVisibility(View.GONE);
            try {
                if (languageMap.get("choose_institution")!=null){
                    tvTitle.setText(Objects.requireNonNull(languageMap.get("choose_institution")).getString(title));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built on every load, so the favorites strip always reflects the current
        // preference flags.
        FabItemsHomePageRecycler fabItemsHomePageRecycler = new FabItemsHomePageRecycler(MainActivity.this, favoriteList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);

        // attaches a RecyclerView to its own snap execution while flinging.
        SnapHelper snapHelper = new PagerSnapHelper();
        //Attach to Recycler view by setting null to FlingListener.
        fabItemsRecyclerView.setOnFlingListener(null);
        // This method runs on every load, and attachToRecyclerView throws IllegalStateException
        // when a fling listener is already set, so the listener must be cleared before each new
        // PagerSnapHelper attaches.
        snapHelper.attachToRecyclerView(fabItemsRecyclerView);

        fabItemsRecyclerView.setLayoutManager(linearLayoutManager);
        fabItemsRecyclerView.setAdapter(fabItemsHomePageRecycler);

        // Taps on favorite items come back through itemClick.
        fabItemsHomePageRecycler.setOnClickItem(this);
    }

    @Override
    public void itemClick(Configuration configuration) {
        // Same handling as the grid click: saves the index under "clicked_member", opens the
        // membership screen unless the status is "0", and ignores any exception.
        try {
            MuseumDemoPreference.getInstance(MainActivity.this).saveInt("clicked_member", configuration.getItemIndex());
            Intent intent = new Intent(MainActivity.this, MembershipOptions.class);
            if (!configuration.getMuseumStatus().equalsIgnoreCase("0")) {
                startActivity(intent);
            } else {
                Toast.makeText(MainActivity.this, "Coming Soon...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
