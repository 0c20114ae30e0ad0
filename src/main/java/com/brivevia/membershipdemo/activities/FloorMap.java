/*
 * Shows the floor-plan images of the member whose index was saved as clicked_member, reading
 * cached plans from the local database first and then refreshing them from the server when a
 * network is available. onCreate resolves the member and language, shows any stored plans through
 * setData, and starts getFloorMap, whose JSON result goes to downloadFloor. downloadFloor caches
 * the images, rewrites the database rows and calls setData again. progressVisible is shared state:
 * it stays true only while no stored plan is shown, and it decides whether the refresh shows a
 * progress bar and whether stored rows are deleted first. files lines up index for index with the
 * adapter rows so that onItemClick can pick the tapped plan.
 */
package com.brivevia.membershipdemo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.FloorAdapter;
import com.brivevia.membershipdemo.backgroundtask.CacheImg;
import com.brivevia.membershipdemo.backgroundtask.MyAsyncTask;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.FloorPlan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FloorMap extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SubsamplingScaleImageView.OnImageEventListener {
    /**
     * Set to this activity in onCreate and used for database, network and toast calls.
     */
    private Context context;

    private FloorAdapter adapter;

    private ListView list;
    private SubsamplingScaleImageView image;

    private ProgressBar progressBar;
    /**
     * Passed to MyAsyncTask and read in downloadFloor; set to false once cached plans are on
     * screen.
     */
    private boolean progressVisible = true;

    public static final String TAG = FloorMap.class.getSimpleName();
    private ViewAnimator animator;
    /**
     * Opened in onCreate and closed in onImageLoaded when the first plan image finishes loading.
     */
    private ProgressDialog pd;

    private TextView toolbar_title;

    private String language;

    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;

    private Typeface faceheader;

    /**
     * Localised texts filled by setUi; each stays null if its lookup, or an earlier one, fails.
     */
    private String pleaseWait, no_floor_plan_yet, no_internet_found, toast_access_external_storage;
    private Map<String,JSONObject> languageMap;
    List<Configuration> configList;
    /**
     * Index into configList; -1 when the preference is missing.
     */
    int clickedMember;
    TextView tvTapToZoom, tvNoFloorPlan, tvTopStrip;
    /**
     * Entry i is the image file of adapter row i; downloadFloor replaces the whole list.
     */
    List<File> files;
    /**
     * mid of the selected member; keys the database query, the request URL and the row delete.
     */
    private String memberID;

    /**
     * Reads the stored plans and shows them, then starts a server refresh when online. If no
     * member was saved, it shows a toast and returns before the views are styled or any data is
     * loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_floorplan);

        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.toolbar_title));
        faceheader = Utility.setFaceTypeHeader(context);

        list = (ListView) findViewById(R.id.list_floor);
        tvTapToZoom = (TextView) findViewById(R.id.tvTapToZoom);
        tvNoFloorPlan = (TextView) findViewById(R.id.tv_no_floor_plan);
        image = (SubsamplingScaleImageView) findViewById(R.id.img_floor);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        animator = (ViewAnimator) findViewById(R.id.animator);

        clickedMember = MuseumDemoPreference.getInstance(FloorMap.this).getInt("clicked_member",-1);
        if(clickedMember == -1){
            Toast.makeText(FloorMap.this,getResources().getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show();
            return;
        }

        // configList must be parsed before initLanguage and every later
        // configList.get(clickedMember) call.
        configList = MemberParser.parsConfig(FloorMap.this);
        memberID = configList.get(clickedMember).getMid();
        initLanguage();
        // For a language such as "fr" the key is "title_fr", and with no language it is plain
        // "title"; this key opens the wait dialog before setUi has run.
        String titleKey = !language.equalsIgnoreCase("")?"title"+"_"+language:"title";
        try {
            // A missing translation throws JSONException and leaves pd null, which onImageLoaded
            // checks for.
            pd = Utility.showProgressDialog(FloorMap.this,languageMap.get("please_wait").getString(titleKey)+"...");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

        Drawable myback = getResources().getDrawable(R.drawable.back_button);
        myback.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(myback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTopStrip = (TextView)findViewById(R.id.tvTopStrip);
        tvTopStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        tvTapToZoom.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        // Must run before no_floor_plan_yet and no_internet_found are used below.
        setUi(language);

        List<FloorPlan> results = getFloorMapFromDatabase();
        Log.d("results",""+results.size());

        // The "no plan" text starts out visible and is hidden only when stored plans exist.
        tvNoFloorPlan.setVisibility(View.VISIBLE);
        tvNoFloorPlan.setText(no_floor_plan_yet);

        if (results.size() > 0) {

            tvTapToZoom.setVisibility(View.VISIBLE);

            files = new ArrayList<>();
            for (FloorPlan floorPlan : results) {
                // files.get(i) must match results.get(i), because onItemClick uses the list
                // position to pick the file.
                files.add(new File(floorPlan.getImagesdcardpath()));
            }

            setData(results,files);


            // Stored plans are now shown, so the refresh runs without a progress bar and replaces
            // the stored rows instead of adding to them.
            progressVisible = false;
            tvNoFloorPlan.setVisibility(View.GONE);
        } else {
            tvNoFloorPlan.setVisibility(View.VISIBLE);
            tvNoFloorPlan.setText(no_floor_plan_yet);
        }

        // Offline, only the stored plans (if any) stay on screen.
        if (Utility.isNetworkAvailable(context)) {
            getFloorMap();
        } else {
            Utility.showToast(context, no_internet_found);
        }

    }

    /**
     * Needs configList and clickedMember to be set already.
     */
    private void initLanguage(){
        language = Utility.getCurrentLanguage(FloorMap.this, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(FloorMap.this);
        Log.d(TAG,configList.get(clickedMember).getMid()+configList.get(clickedMember).getName()+" : "+language);
    }

    /**
     * Looks up each text under the key from Utility.getTitle; the first missing key stops the
     * block, so the fields after it stay null.
     */
    private void setUi(String language){
        String titleKey = Utility.getTitle(language);
        try {
            tvTapToZoom.setText(languageMap.get("tap_to_zoom").getString(titleKey));
            toolbar_title.setText(languageMap.get("floor_map").getString(titleKey));
            toast_access_external_storage = languageMap.get("storage_access_message").getString(titleKey)+".";
            pleaseWait = languageMap.get("please_wait").getString(titleKey)+"...";
            no_floor_plan_yet = languageMap.get("no_floor_plan").getString(titleKey);
            no_internet_found = languageMap.get("no_internet_connection_found").getString(titleKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the list to results and shows the first plan, or a placeholder when its file is
     * missing; any exception is dropped and leaves the view as it was.
     */
    private void setData(List<FloorPlan> results,List<File> files){
        try {
            adapter = new FloorAdapter(getApplicationContext(), R.layout.floor_inflate, results);
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);

            // With an empty list the progress bar keeps its state and the image is not changed.
            if (results != null && results.size() != 0) {
                progressBar.setVisibility(View.GONE);
                if (files.get(0).exists()) {
                    image.setImage(ImageSource.uri(files.get(0).getAbsolutePath()));
                    // The listener is attached only here, so only a file image reaches
                    // onImageLoaded.
                    image.setOnImageEventListener(this);
                } else {
                    image.setImage(ImageSource.resource(R.drawable.no_image2));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * i is the tapped row, so files must be aligned with the adapter's list; a missing file leaves
     * the current image in place.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (files.get(i).exists()) {
            image.setImage(ImageSource.uri(files.get(i).getAbsolutePath()));
            image.setOnImageEventListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the plan list for memberID in the current language. For mid 12 the request is
     * BASE_URL + "api/Config/getFloorPlan?mid=12&short_code=" followed by the code from
     * Utility.getLanguage.
     */
    private void getFloorMap() {
        try {
            new MyAsyncTask(FloorMap.this,progressVisible) {
                @Override
                public void onTaskFinish(String result) {
                    try {
                        List<FloorPlan> results = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        // The response must hold an "imagepath" string and a "Result" array; any
                        // parse failure is caught, and the stored plans stay on screen.
                        String imageBasePath = jsonObject.getString("imagepath");
                        JSONArray array = jsonObject.getJSONArray("Result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Each array element is turned back into JSON text and paired with the
                            // shared image base path.
                            results.add(new FloorPlan(object.toString(), imageBasePath));
                        }

                        if (results.size() > 0) {
                            tvTapToZoom.setVisibility(View.VISIBLE);
                            tvNoFloorPlan.setVisibility(View.GONE);
                        } else {
                            tvNoFloorPlan.setVisibility(View.VISIBLE);
                            tvNoFloorPlan.setText(no_floor_plan_yet);
                        }

                        // Called even for an empty list, where it only hides the progress bar.
                        downloadFloor(results);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute(Constants.BASE_URL + "api/Config/getFloorPlan?mid=[mid]".replace("[mid]",memberID) + "&short_code=" + Utility.getLanguage(language));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the image of each plan and writes the plans with their local paths to the
     * database. Nothing is downloaded or deleted when results is empty, so any stored rows are
     * kept.
     */
    private void downloadFloor(final List<FloorPlan> results) {
        // The bar is shown only when no stored plan is on screen and there is something to fetch.
        if (progressVisible && results.size() > 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // links follows the order of results, and file.get(i) below is paired with results.get(i)
        // on that basis.
        List<String> links = new ArrayList<>();
        for (FloorPlan floorPlan : results)
            links.add(floorPlan.getImagePath());

        if (links.size() > 0) {
            new CacheImg(FloorMap.this, links) {
                @Override
                public void onTaskFinished(List<File> file) {
                    try {
                        // Nothing cached yet: store the plans; otherwise replace the stored ones
                        if (progressVisible) {
                            // Row taps now open the downloaded files.
                            files = file;
                            for (int i = 0; i < results.size(); i++) {
                                results.get(i).setImagesdcardpath(file.get(i).getAbsolutePath());
                                Log.d("floormap", "" + DataProvider.getInstance(context).insertFloorImage(DBController
                                        .createInstance(context, true), results.get(i)));
                            }
                        } else {
                            // Row taps read the files of the plans now shown.
                            files = file;
                            // Removing every stored row of the member before inserting keeps a
                            // repeated refresh from duplicating plans.
                            DataProvider.getInstance(context).deleteFloorMap(
                                    DBController.createInstance(context, true), memberID);
                            for (int i = 0; i < results.size(); i++) {
                                results.get(i).setImagesdcardpath(file.get(i).getAbsolutePath());
                                Log.d("floormap", "" + DataProvider.getInstance(context).insertFloorImage(DBController.createInstance
                                        (context, true), results.get(i)));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebinds only when the download produced files, even if the database step
                    // above failed.
                    if (file != null && file.size() > 0) {
                        setData(results,file);
                    }
                }
            }.execute();
        }
    }

    /**
     * Closes the wait dialog once a plan image has loaded; later loads find it already closed.
     */
    @Override
    public void onImageLoaded() {
        if (pd != null && pd.isShowing())
            pd.dismiss();

    }

    /**
     * This and the following image callbacks do nothing; load errors do not close the wait dialog.
     */
    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }

    @Override
    public void onReady() {

    }

    /**
     * For request code 1, a grant fetches the plans again and a denial shows the storage message;
     * an empty result, as when the request is cancelled, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0)
            return;
        switch (requestCode) {
            case 1: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getFloorMap();

                } else {
                    Toast.makeText(FloorMap.this, toast_access_external_storage, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Builds a FloorPlan from each stored row of memberID, reading columns by name. Returns an
     * empty list when the cursor is null or has no rows, and closes the cursor in both cases.
     */
    private List<FloorPlan> getFloorMapFromDatabase() {
        Cursor cursor = DataProvider.getInstance(context).getFloorImage(
                DBController.createInstance(context, true),memberID);
        List<FloorPlan> data = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // The first row must be selected before the do-while reads it; the loop ends when
            // moveToNext returns false.
            cursor.moveToFirst();
            do {
                FloorPlan detail = new FloorPlan();
                detail.setId(cursor.getString(cursor.getColumnIndex("id")));
                detail.setImage_name(cursor.getString(cursor.getColumnIndex("image_name")));
                detail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                detail.setImage_size(cursor.getString(cursor.getColumnIndex("image_size")));
                detail.setImage_type(cursor.getString(cursor.getColumnIndex("image_type")));
                detail.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
                detail.setUpdated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
                detail.setImagesdcardpath(cursor.getString(cursor.getColumnIndex("imagesdcardpath")));
                detail.setImageBasePath(cursor.getString(cursor.getColumnIndex("imageBasePath")));
                Log.d("str", cursor.getString(1));
                data.add(detail);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        Log.d("data.size", data.size() + "");
        return data;
    }

    /**
     * Clicks on this listener are ignored.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Font wrapping is applied only below Android 10 (API 29); from then on the plain context is
     * used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
        else {
            super.attachBaseContext(newBase);
        }
    }
}
