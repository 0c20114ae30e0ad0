/*
 * Shows the reciprocal organizations for one member configuration, chosen by an index saved under
 * "clicked_member", in a RecyclerView driven by UrlRecyAdapter. onCreate loads the stored members
 * from the database, parses the configuration list, resolves the language and binds the views, in
 * that order, because each step reads what the one before it set. It then picks a data source: the
 * cached JSON for a caller card, a list passed in the intent, or the cache alone, with a network
 * refresh where the branch calls for one. A successful getReciprocalCall response replaces the
 * adapter and rewrites the per-mid cache that getSavedData and getSavedReciprocalData read. setUi
 * runs last, filling the localized labels and then rebuilding the adapter from the cache so that
 * it carries those labels.
 */
package com.brivevia.membershipdemo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.CardAdapter;
import com.brivevia.membershipdemo.adapter.UrlRecyAdapter;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.Model;
import com.brivevia.membershipdemo.pojo.MyReciprocalResponse;
import com.brivevia.membershipdemo.pojo.Reciprocal;
import com.brivevia.membershipdemo.pojo.ReciprocalResult;
import com.brivevia.membershipdemo.pojo.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReciprocalActivity extends AppCompatActivity {
    private static final String TAG = ReciprocalActivity.class.getSimpleName();
    private List<Reciprocal> reciprocalList;
    private RecyclerView rcv_urlList;
    private TextView tvNoReciprocal;
    private View tvTopStrip;
    private List<Reciprocal> list;
    String callerCard;
    /**
     * Starts true and is cleared by getSavedData once a non-empty cached list is shown, so the
     * refresh that follows in the last onCreate branch runs without a visible dialog.
     */
    private boolean progressVisible = true;
    private Toolbar toolbar;
    private TextView toolbar_title;
    /**
     * Used both as the intent extra key and as the prefix of the preference key, which is this
     * string followed by the configuration mid.
     */
    public static final String RECIPROCAL_SAVED_DATA = "reciprocal";
    private int colorInt;
    private List<Configuration> configList;
    private SharedPreferences.Editor editor;
    private SharedPreferences langPreferences;
    private String NoReciprocalMembership;
    private String NoOtherReciprocalsAvailable;
    private String myMembershipReciprocal, otherReciprocal;
    private String toast_access_external_storage, pleaseWait;
    private String something_went_wrong, noCardInVault;
    private String language;
    private String mid;
    /**
     * Index into configList read from preferences, where -1 means no member was chosen; every
     * later configList lookup depends on it being in range.
     */
    int clickedMember;
    private MemberList memberList;
    /**
     * Level id sent to the reciprocal endpoint and handed to every adapter. It starts as "0" and
     * is replaced by the caller card, or else by the first stored member's level id when the
     * request is built.
     */
    private String memberId;
    private Context mContext;
    private TextView tb_title;
    private Map<String, JSONObject> languageMap;
    private MuseumDemoPreference preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_reciprocal);
        mContext = this;
         preferences = MuseumDemoPreference.getInstance(this);
        // The -1 default marks a missing selection, and onCreate then returns after the toast, so
        // only the inflated layout is shown and no data is loaded.
        clickedMember = preferences.getInt("clicked_member", -1);

        if(clickedMember == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        memberId = "0";
        memberList = setData();

        configList = MemberParser.parsConfig(this);
        // Color.parseColor throws IllegalArgumentException if the configured code is not a
        // recognizable color string such as "#RRGGBB".
        colorInt = Color.parseColor(configList.get(clickedMember).getColorCode());
        mid = configList.get(clickedMember).getMid();

        // initLanguage and findViews both index configList with clickedMember, so they must come
        // after the list is parsed.
        initLanguage();
        findViews();


        // A caller card, when present, takes priority as the level id and selects the cache-first
        // branch below.
        callerCard = getIntent().getStringExtra(CardAdapter.CALLER_CARD);
        if (callerCard != null){
            memberId = callerCard;
        }

        // Unchecked cast of the serializable extra; it is null when the extra was not supplied.
        list = (List<Reciprocal>) getIntent().getSerializableExtra(RECIPROCAL_SAVED_DATA);

        // With a caller card, any cached list is shown at once, and a refresh is requested
        // whenever the network is up, whether or not the cache was empty. progressVisible is still
        // true here, so the dialog appears even over cached data.
        if (callerCard != null) {
            List<Reciprocal> reciprocalList = getSavedReciprocalData();
            if (reciprocalList != null && reciprocalList.size() > 0) {
                Log.d("results", "" + reciprocalList.size());
                rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, reciprocalList,
                        myMembershipReciprocal, otherReciprocal,
                        NoReciprocalMembership, NoOtherReciprocalsAvailable,
                        noCardInVault, memberId));
                tvNoReciprocal.setVisibility(View.GONE);
                if (Utility.isNetworkAvailable(mContext)) {
                    getReciprocalCall(configList.get(clickedMember).getMid(),
                            progressVisible, language);
                }
            } else {
                if (Utility.isNetworkAvailable(mContext)) {
                    getReciprocalCall(configList.get(clickedMember).getMid(),
                            progressVisible, language);
                }
            }
        } else if (list != null && list.size() > 0) {
            rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, list,
                    myMembershipReciprocal, otherReciprocal,
                    NoReciprocalMembership, NoOtherReciprocalsAvailable,
                    noCardInVault, memberId));
            tvNoReciprocal.setVisibility(View.GONE);
        } else {
            // With neither a caller card nor a passed list, the cache is shown first, and a
            // non-empty cache turns the refresh dialog off.
            getSavedData();
            if (Utility.isNetworkAvailable(mContext)) {
                getReciprocalCall(configList.get(clickedMember).getMid(),
                        progressVisible, language);
            }
        }
        // Runs after every branch so that the labels exist before the cached list is rebound.
        setUi(language);
    }

    /**
     * Reads member rows through DataProvider with argument 0, maps them to MemberInfo via
     * CBO.FillCollection, and wraps them in a MemberList that getReciprocalCall reads for the
     * first member's level id.
     */
    private MemberList setData() {
        DBController controller = DBController.createInstance(mContext, false);
        List<MemberInfo> memberInfoList = CBO.FillCollection(
                DataProvider.getInstance(mContext).getMemberDetails(controller, 0), MemberInfo.class);

        MemberList tempMember = new MemberList();
        tempMember.addAll(memberInfoList);
        return tempMember;
    }

    /**
     * The language is resolved per configuration mid, and languageMap maps each label key to a
     * JSONObject holding that label in each language.
     */
    private void initLanguage() {
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        Log.d(TAG, configList.get(clickedMember).getMid()+configList.get(clickedMember).getName()  + " : " + language);
    }

    private void setUi(String language) {

        // titleKey selects the field inside each label's JSONObject, so every label below is
        // looked up in the current language.
        String titleKey = Utility.getTitle(language);
        // If any entry lacks titleKey, getString throws a JSONException, which is caught here;
        // that label and all the ones after it in this block then keep their previous values.
        try {
            tb_title.setText(languageMap.get("reciprocals").getString(titleKey));
            tvNoReciprocal.setText(languageMap.get("no_reciprocals_as_yet").getString(titleKey));
            toast_access_external_storage = languageMap.get("storage_access_message").getString(titleKey) + ".";
            pleaseWait = languageMap.get("please_wait").getString(titleKey) + "...";
            something_went_wrong = languageMap.get("something_went_wrong").getString(titleKey);
            myMembershipReciprocal = languageMap.get("my_membership_reciprocal").getString(titleKey);
            otherReciprocal = languageMap.get("other_reciprocal").getString(titleKey);
            NoReciprocalMembership = languageMap.get("No_reciprocal_membership").getString(titleKey);
            NoOtherReciprocalsAvailable = languageMap.get("No_other_reciprocals_available").getString(titleKey);
            noCardInVault = languageMap.get("No_card_in_vault").getString(titleKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rebuilds the adapter from the cache now that the label fields are set.
        getSavedData();
    }

    /**
     * Tints the title, the back icon and the top strip with the configuration's color, routes the
     * navigation icon to the back action, and gives the list a vertical layout with divider lines.
     */
    private void findViews() {
        toolbar = findViewById(R.id.my_toolbar);
        tb_title = findViewById(R.id.tb_title);
        tb_title.setSelected(true);
        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        Drawable backButton = getResources().getDrawable(R.drawable.back_button);
        backButton.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(backButton);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTopStrip = findViewById(R.id.tvTopStrip);
        tvNoReciprocal = findViewById(R.id.tvNoReciprocal);
        tvTopStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        rcv_urlList = findViewById(R.id.rcv_urlList);
        rcv_urlList.setLayoutManager(mLayoutManager);
        rcv_urlList.addItemDecoration(new DividerItemDecoration(
                rcv_urlList.getContext(), DividerItemDecoration.VERTICAL));

    }

    /**
     * Reads the JSON cached under "reciprocal" plus mid. The TypeToken lets Gson build a generic
     * ArrayList of Reciprocal. A missing or empty cache leaves the "no reciprocals" text visible
     * and progressVisible unchanged.
     */
    private void getSavedData() {
        String savedData = preferences.getString(RECIPROCAL_SAVED_DATA + mid, null);
        if (savedData != null) {
            Type type = new TypeToken<ArrayList<Reciprocal>>() {
            }.getType();
            List<Reciprocal> tempList = new Gson().fromJson(savedData, type);
            if (tempList != null && tempList.size() > 0) {
                tvNoReciprocal.setVisibility(View.GONE);
                rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, tempList,
                        myMembershipReciprocal, otherReciprocal,
                        NoReciprocalMembership, NoOtherReciprocalsAvailable,
                        noCardInVault, memberId));
                progressVisible = false;

            }
        }
    }

    private void getReciprocalCall(String mid, boolean showProgress, String language) {
        // The dialog is always created but only shown when showProgress is true. Both callbacks
        // dismiss it only if it is showing.
        final ProgressDialog dialog = Utility.showProgressDialog(mContext, pleaseWait);
        if (showProgress) {
            dialog.show();
        }
        // When any member is stored, this overrides memberId, unless it was taken from the caller
        // card.
        if (callerCard == null && memberList.size() > 0) {
            memberId = memberList.get(0).getMembershiplevelID().trim();
        }
        // The call is asynchronous, and Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch the views directly.
        Utility.callRetrofit3().getReciprocalByMembershiplevel(
                memberId, mid).enqueue(new Callback<ReciprocalResult>() {
            @Override
            public void onResponse(Call<ReciprocalResult> call, Response<ReciprocalResult> response) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only a body whose success flag is true is used. A successful body with a null
                // organization list changes nothing and shows no toast.
                if (response.body() != null && response.body().getSuccess()) {
                    List<Reciprocal> reciprocalList = response.body().getOrgReciprocals();
                    if (reciprocalList != null) {
                        String reciprocalResponse = new Gson().toJson(response.body()
                                .getOrgReciprocals());
                        // Uses the activity's mid field, which the parameter of the same name
                        // hides, so the cache key matches the one that getSavedData and
                        // getSavedReciprocalData read.
                        preferences.saveString(RECIPROCAL_SAVED_DATA + ReciprocalActivity.this.mid, reciprocalResponse);
                        tvNoReciprocal.setVisibility(View.GONE);
                        rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, reciprocalList,
                                myMembershipReciprocal, otherReciprocal,
                                NoReciprocalMembership, NoOtherReciprocalsAvailable,
                                noCardInVault, memberId));
                    }
                } else {
                    // Covers both a false success flag and a null body, which Retrofit returns for
                    // non-2xx responses.
                    Utility.showToast(mContext, something_went_wrong);
                }
            }

            @Override
            public void onFailure(Call<ReciprocalResult> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showToast(mContext, something_went_wrong);
            }
        });


    }

    /**
     * Below Android Q the context is wrapped by Calligraphy so its font handling applies; on Q and
     * above the base context is used unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(newBase);
    }

    /**
     * Fetches all benefits for the configuration mid and caches the whole result list under the
     * fixed key "AllBenefits". It then shows the reciprocals of the first result whose level id
     * matches callerCard.
     */
    private void getAllBenefitRetrofitAPI(boolean progressVisible) {
        final ProgressDialog dialog = Utility.showProgressDialog(mContext, pleaseWait);
        if (progressVisible) {
            dialog.show();
        }
        Utility.callRetrofit().getAllBenefitsCall(Utility.getHeaderData(),
                configList.get(clickedMember).getMid(), Utility.getLanguage(language)).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only HTTP 200 is handled; any other code just leaves the current list as it is.
                if (response.code() == 200) {

                    List<Result> resultList = response.body().getResult();
                    if (resultList != null && resultList.size() > 0) {
                        String resultResponse = new Gson().toJson(resultList);
                        preferences.saveString("AllBenefits", resultResponse);
                        for (Result result : resultList) {
                            String levelId = result.getMembershiplevelID().trim();
                            // The match is made after trimming and ignores case, so a level id of
                            // " 12 " matches a caller card of "12". With a null callerCard,
                            // equalsIgnoreCase returns false, so nothing is shown.
                            if (levelId.equalsIgnoreCase(callerCard)) {
                                tvNoReciprocal.setVisibility(View.GONE);
                                rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, result.getReciprocals(),
                                        myMembershipReciprocal, otherReciprocal,
                                        NoReciprocalMembership, NoOtherReciprocalsAvailable,
                                        noCardInVault, memberId));

                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns the benefits cached under "AllBenefits" as a fixed-size list from Arrays.asList, or
     * null if nothing has been saved yet.
     */
    private List<Result> getMembershipDetails() {
        Gson gson = new Gson();
        String json = preferences.getString("AllBenefits", null);
        if (json != null) {
           return Arrays.asList(gson.fromJson(json, Result[].class));
        }
       return null;
    }

    /**
     * Fetches the reciprocals for one membership level and configuration, shows them, and caches
     * them under a key that includes the caller card.
     */
    private void getReciprocalByLevelId(String levelId, String mid, boolean showProgress) {
        final ProgressDialog dialog = Utility.showProgressDialog(mContext, "Please wait...");
        if (showProgress) {
            dialog.show();
        }
        Utility.callRetrofit3().getReciprocalByLevel(levelId, mid).enqueue(new Callback<MyReciprocalResponse>() {
            @Override
            public void onResponse(Call<MyReciprocalResponse> call,
                                   Response<MyReciprocalResponse> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                MyReciprocalResponse reciprocalResponse = response.body();
                if (reciprocalResponse == null) return;
                String success = reciprocalResponse.getSuccess();
                // The success value is a string compared without regard to case, so "true" and
                // "TRUE" both count as success.
                if (success.equalsIgnoreCase("true")) {
                    rcv_urlList.setAdapter(new UrlRecyAdapter(mContext, response.body().getOrgReciprocals(),
                            myMembershipReciprocal, otherReciprocal,
                            NoReciprocalMembership, NoOtherReciprocalsAvailable,
                            noCardInVault, memberId));
                    String reciprocalByLevel = new Gson().toJson(response.body().getOrgReciprocals());
                    // The key is "reciprocalByLevelID" plus mid plus callerCard, the same string
                    // that getSavedReciprocalByLevelId builds when reading it back.
                    preferences.saveString("reciprocalByLevelID" + ReciprocalActivity.this.mid + callerCard,
                            reciprocalByLevel);
                    // An empty list is still set on the adapter, but the "no reciprocals" text
                    // then stays visible.
                    if (response.body().getOrgReciprocals().size() > 0) {
                        tvNoReciprocal.setVisibility(View.GONE);
                    }
                } else {
                    preferences.saveString("reciprocalByLevelID" + ReciprocalActivity.this.mid, null);
                    Utility.showToast(mContext, "Unable to connect");
                }
            }

            @Override
            public void onFailure(Call<MyReciprocalResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showToast(mContext, "Unable to connect");
            }
        });
    }

    /**
     * String concatenation turns a null callerCard into "null", so for mid "5" the lookup key
     * becomes "reciprocalByLevelID5null". The method returns null when that key holds nothing.
     */
    private List<Reciprocal> getSavedReciprocalByLevelId() {
        Gson gson = new Gson();
        String json = preferences.getString("reciprocalByLevelID" + mid+ callerCard, null);
        if (json != null) {
            return Arrays.asList(gson.fromJson(json, Reciprocal[].class));
        }
        return null;
    }

    /**
     * Reads the same cache key as getSavedData but returns the list to the caller instead of
     * binding it, so onCreate can decide what to show.
     */
    private List<Reciprocal> getSavedReciprocalData() {
        Gson gson = new Gson();
        String json = preferences.getString(RECIPROCAL_SAVED_DATA + mid, null);
        if (json != null) {
            return Arrays.asList(gson.fromJson(json, Reciprocal[].class));
        }
        return null;
    }

}
