/*
 * Shows all membership benefits of the organisation chosen earlier, which is found through the
 * "clicked_member" index into the parsed configuration list. onCreate first draws whatever
 * getMembershipDetails returns, which prefers the JSON cached in preferences over database rows.
 * If the device is online, it then calls getAllBenefitRetrofitAPI to fetch fresh results. The
 * callback stores the response both as cached JSON and as database rows, and redraws through
 * setDataInUI only when nothing was shown before. setDataInUI builds one block of views per
 * result, and setWebviewProperties sends link taps in those WebViews to MyWebViewActivity.
 */
package com.brivevia.membershipdemo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.Model;
import com.brivevia.membershipdemo.pojo.Reciprocal;
import com.brivevia.membershipdemo.pojo.Result;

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

public class SeeAllBenifitActivity extends AppCompatActivity {

    //region Variable
    public static final String TAG = SeeAllBenifitActivity.class.getSimpleName();

    LinearLayout linearLayout;
    private ScrollView sv_container;
    /**
     * True until onCreate draws stored results; it then decides both whether the loading dialog
     * appears and whether the network callback redraws the screen.
     */
    private boolean progressVisible = true;
    private Toolbar toolbar;
    private TextView tb_title;
    /**
     * Index into configList, read from the "clicked_member" preference; -1 means none was stored.
     */
    int clickedMember;
    @BindView(R.id.myWebview)
    WebView myWebview;
    /**
     * Member filter passed to the database query in getMembershipDetails.
     */
    private String memberID = "all";
    /**
     * Set in onCreate from the chosen configuration's mid; it is the API parameter and also the
     * suffix of the "AllBenefits" preference key.
     */
    private String organisationID = "";
    /**
     * Localised strings filled by setUi; each one stays null if a lookup before it throws.
     */
    private String pleaseWait, somethingWentWrong, membership_type, msg_no_internet;
    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;
    private String language;
    private Context mContext;
    private ProgressDialog dialog;
    View topStrip;
    MuseumDemoPreference preferences;
    List<Configuration> configList;
    /**
     * Translation table from MyLanguage: each key maps to a JSON object holding one string per
     * language code.
     */
    private Map<String, JSONObject> languageMap;

    // endregion

    //region Activity LifeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_benifit);
        ButterKnife.bind(this);
        mContext = SeeAllBenifitActivity.this;

        preferences = MuseumDemoPreference.getInstance(SeeAllBenifitActivity.this);
        clickedMember = preferences.getInt("clicked_member", -1);
        // Without a stored selection there is no configuration to read, so the screen stays empty
        // apart from the toast.
        if (clickedMember == -1) {
            Toast.makeText(SeeAllBenifitActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        configList = MemberParser.parsConfig(SeeAllBenifitActivity.this);
        // Order matters here: setToolbarLayout finds tb_title, initLanguage fills languageMap,
        // setUi then uses both, and findViews builds the dialog from the pleaseWait text that
        // setUi set.
        setToolbarLayout();
        initLanguage();
        setUi(language);
        findViews();
        myWebview.setVisibility(View.GONE);

        //region Api call for get Benefits
        organisationID = configList.get(clickedMember).getMid();
        // organisationID must be set before this lookup because it selects both the database rows
        // and the cached JSON.
        List<Result> benefitResults = getMembershipDetails();
        Log.d("results", "" + benefitResults.size());
        // Once stored data is on screen, progressVisible becomes false, so the refresh runs
        // without a dialog and does not redraw; on a first visit the size is 0, the dialog shows
        // and the callback draws the list.
        if (benefitResults.size() > 0) {
            setDataInUI(benefitResults);
            progressVisible = false;
        }

        // Offline, the screen keeps any stored results and only a toast appears.
        if (Utility.isNetworkAvailable(mContext)) {
            getAllBenefitRetrofitAPI(progressVisible);
        } else {
            Utility.showToast(mContext, msg_no_internet);
        }
        //endregion
    }


    private void initLanguage() {
        // The language is looked up per organisation mid, so different organisations can show
        // different languages.
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " + language);

    }

    private void setUi(String language) {
        // langCode selects the entry inside each translation object; the same code is used for
        // every key below.
        String langCode = Utility.getTitle(language);
        try {
            tb_title.setText(languageMap.get("membership_benefits").getString(langCode));
            pleaseWait = languageMap.get("please_wait").getString(langCode) + "...";
            somethingWentWrong = languageMap.get("something_went_wrong").getString(langCode);
            membership_type = languageMap.get("membership_type").getString(langCode);
            msg_no_internet = languageMap.get("no_internet_connection_found").getString(langCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void findViews() {
        sv_container = (ScrollView) findViewById(R.id.sv_container);
        topStrip = findViewById(R.id.topStrip);
        topStrip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        // The dialog is created here but shown only by getAllBenefitRetrofitAPI, and only when
        // progressVisible is true.
        dialog = Utility.showProgressDialog(mContext, pleaseWait);
    }

    //region <---  ToolBar Functionality  --->
    private void setToolbarLayout() {
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        tb_title = (TextView) findViewById(R.id.tb_title);
        // Title colour comes from the organisation's colour code; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        Drawable drawable = getResources().getDrawable(R.drawable.back_button);
        drawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        // The toolbar arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    //endregion


    //region Get all Benefit API Interface
    private void getAllBenefitRetrofitAPI(final boolean progressVisible) {

        // The parameter hides the field; the callback below reads this captured copy, which is the
        // field's value at call time.
        if (progressVisible) {
            // display progress
            dialog.show();
        }

        // The request carries the shared header data, the organisation id and the API form of the
        // current language; enqueue runs it in the background and Retrofit delivers the callbacks
        // on the main thread.
        Call<Model> call = Utility.callRetrofit().getAllBenefitsCall(Utility.getHeaderData(), organisationID, Utility.getLanguage(language));
        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                // hide progress
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                //Response API call success
                if (response.code() == 200) {
                    // Reached only for HTTP 200; any other status just closes the dialog and
                    // leaves the screen as it was.
                    List<Result> benefitResults = response.body().getResult();
                    // Without a result list there is nothing to store or show.
                    if (benefitResults == null) {
                        return;
                    }
                    // The whole list is cached as JSON under "AllBenefits" plus the organisation
                    // id, which getMembershipDetails reads ahead of the database.
                    String json = new Gson().toJson(benefitResults);
                    preferences.saveString("AllBenefits" + organisationID, json);

                    // When nothing was stored before, rows are only inserted; otherwise
                    // deleteMemberBenefits runs first, before the new rows go in.
                    if (progressVisible)
                    {
                        for (Result benefitResult : benefitResults) {
                            // Each row is tagged with the organisation mid before insertion.
                            benefitResult.setOrganisationKey(configList.get(clickedMember).getMid());
                            boolean inserted = DataProvider.getInstance(mContext).insertMemberBenefits(DBController.createInstance(mContext, true), benefitResult);
                            Log.d("value", "" + inserted);
                        }
                    } else {
                        if (benefitResults != null && benefitResults.size() > 0) {
                            // The first result, tagged with the organisation mid, is the one
                            // handed to deleteMemberBenefits to identify what to remove.
                            Result result = benefitResults.get(0);
                            result.setOrganisationKey(configList.get(clickedMember).getMid());
                            DataProvider.getInstance(mContext).deleteMemberBenefits(DBController.createInstance(mContext, true), result);
                        }

                        for (Result benefitResult : benefitResults) {
                            benefitResult.setOrganisationKey(configList.get(clickedMember).getMid());
                            boolean inserted = DataProvider.getInstance(mContext).insertMemberBenefits(DBController.createInstance(mContext, true), benefitResult);
                            Log.d("value", "" + inserted);
                        }
                    }

                    // set data

                    if (benefitResults != null && benefitResults.size() > 0) {
                        // Re-reads through getMembershipDetails, which now returns the freshly
                        // cached JSON, and draws it only on a first load; a screen already showing
                        // stored data keeps its views.
                        List<Result> results = getMembershipDetails();
                        if (results.size() > 0) {
                            if (progressVisible) {
                                setDataInUI(results);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                // error
                if (dialog != null && dialog.isShowing()) {
                    // On a network failure the screen keeps whatever was drawn from storage.
                    dialog.dismiss();
                }
            }
        });
    }
    //endregion

    //region Intialize Webview and set HTML data for Benefits
    private class MyJavaScriptChromeClient extends WebChromeClient {
        /**
         * Any JavaScript alert opens ReciprocalActivity with no extras; returning true tells the
         * WebView the alert was handled, so no dialog appears.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Intent i = new Intent(SeeAllBenifitActivity.this, ReciprocalActivity.class);
            startActivity(i);
            return true;
        }
    }

    /**
     * Builds one html document per result and loads it into the bound myWebview. Each pass reloads
     * everything appended so far, so the last load holds every entry, each in its own html and
     * body tags. The image's onclick alert reaches MyJavaScriptChromeClient.
     */
    private void setDataInWebview(List<Result> detailsList) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int position = 0; position < detailsList.size(); position++) {

            stringBuilder.append("<html>\n" +
                    "\n" +
                    "<body >\n");

            stringBuilder.append("<p>Membership Type: " + detailsList.get(position).getMembershipleveltype() + " " + detailsList.get(position).getPrice() + "</p>");

            stringBuilder.append("<div onclick=\"alert('hello')\"> <img src=\"file:///android_asset/reciprocal_con.png\"></div>");

            stringBuilder.append(detailsList.get(position).getBenefits());
            // The upsell text and the other benefits are appended only when the other benefits are
            // non-empty.
            if (!(detailsList.get(position).getOtherBenefits() == null || detailsList.get(position).getOtherBenefits().isEmpty())) {
                stringBuilder.append(detailsList.get(position).getUpselltext());
                stringBuilder.append(detailsList.get(position).getOtherBenefits());
            }

            myWebview.getSettings().setJavaScriptEnabled(true);
            stringBuilder.append(("</body>\n" +
                    "</html>"));

            myWebview.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
            myWebview.setWebChromeClient(new MyJavaScriptChromeClient());
        }
    }
    //endregion

    // region Set Benefits Data in LinerLayout
    private void setDataInUI(final List<Result> detailsList) {

        // A previous render left its layout inside the scroll view, and a ScrollView accepts only
        // one direct child, so the old layout is removed before the new one is built and added.
        if (linearLayout != null) {
            sv_container.removeAllViews();
        }
        linearLayout = new LinearLayout(SeeAllBenifitActivity.this);
        linearLayout.setPadding(10, 5, 5, 10);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // For each result, the children are added in this order: header row, benefits WebView,
        // then optionally the upsell WebView, a line and the other benefits WebView, and finally a
        // divider line.
        for (int position = 0; position < detailsList.size(); position++) {

            //region Membership Type Text View
            TextView memberShipType = new TextView(mContext);
            String type = detailsList.get(position).getMembershipleveltype();
            memberShipType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            memberShipType.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size_large));
            memberShipType.setTypeface(Typeface.DEFAULT_BOLD);
            // Example: with membership_type "Membership Type", type "Gold" and price "50", the
            // header reads "Membership Type : Gold 50".
            memberShipType.setText(membership_type + " : " + type + " " + detailsList.get(position).getPrice());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // These params go to the icon, pinning it to the end side of the row while the type
            // text stays at the start.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            memberShipType.setPadding(0, 0, (int) Utility.convertDPtoPixel(mContext, 20), 0);
            //endregion

            //region Image View Reciprocal and Container

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.reciprocal_con);
            imageView.setLayoutParams(layoutParams);
            imageView.setClickable(true);
            imageView.setVisibility(View.GONE);
            imageView.setColorFilter(Color.BLACK);
            // The icon shows, with its click handler, only when the entry has at least one
            // reciprocal. Otherwise it stays hidden.
            final List<Reciprocal> reciprocalEdit = detailsList.get(position).getReciprocals();
            if (reciprocalEdit != null && reciprocalEdit.size() > 0) {
                imageView.setVisibility(View.VISIBLE);
                // The listener needs a final copy of the loop index to pick this entry's
                // reciprocals when it is clicked.
                final int pos = position;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(SeeAllBenifitActivity.this, ReciprocalActivity.class);
                        // ReciprocalActivity receives the entry's reciprocals as an ArrayList
                        // under the "reciprocal" extra.
                        i.putExtra("reciprocal", (ArrayList<Reciprocal>) detailsList.get(pos).getReciprocals());
                        startActivity(i);
                    }
                });

            } else {
                imageView.setVisibility(View.GONE);
            }

            RelativeLayout relativeLayout = new RelativeLayout(this);
            // The full-width row lets the end-aligned icon reach the far edge.
            RelativeLayout.LayoutParams llParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(llParam);

            relativeLayout.addView(memberShipType);
            relativeLayout.addView(imageView);
            linearLayout.addView(relativeLayout);
            //endregion

            //region Benefits Title

            TextView benefits = new TextView(mContext);
            String benefitValue = detailsList.get(position).getBenefits();
            benefits.setText(Html.fromHtml(benefitValue));
            benefits.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));
            benefits.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            Linkify.addLinks(benefits, Linkify.ALL);
            benefits.setLinkTextColor(ContextCompat.getColor(mContext, R.color.link_color));
            // This one params object is shared by the benefits, upsell and other benefits
            // WebViews, giving each 10 dp top and bottom margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 10), 0, (int) Utility.convertDPtoPixel(mContext, 10));
            benefits.setLayoutParams(params);


            WebView myWebView = new WebView(mContext);
            myWebView.setLayoutParams(params);
            // Benefits HTML is shown in a WebView. Links inside it are sent through
            // setWebviewProperties.
            myWebView.loadDataWithBaseURL("", detailsList.get(position).getBenefits(), "text/html", "UTF-8", "");
            linearLayout.addView(myWebView);
            //endregion
            setWebviewProperties(myWebView);

            //region Up sell title
            if (!(detailsList.get(position).getOtherBenefits() == null || detailsList.get(position).getOtherBenefits().isEmpty())) {
                TextView upsell = new TextView(mContext);
                String upsellValue = detailsList.get(position).getUpselltext();
                upsell.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                upsell.setText(Html.fromHtml(upsellValue == null ? "" : upsellValue));
                upsell.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));


                View upsellLine = new View(mContext);
                // Separates the upsell WebView from the other benefits; like the closing divider,
                // its height is 4 raw pixels, not dp.
                LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4);
                parameters.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 5), 0, (int) Utility.convertDPtoPixel(mContext, 5));
                upsellLine.setLayoutParams(parameters);
                upsellLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));

                WebView myWebUpsell = new WebView(mContext);
                myWebUpsell.setLayoutParams(params);
                myWebUpsell.loadDataWithBaseURL("", upsellValue, "text/html", "UTF-8", "");
                linearLayout.addView(myWebUpsell);

                setWebviewProperties(myWebUpsell);

                linearLayout.addView(upsellLine);

                TextView otherBenefitsTv = new TextView(mContext);
                otherBenefitsTv.setText(detailsList.get(position).getOtherBenefits());
                otherBenefitsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));
                otherBenefitsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                Linkify.addLinks(otherBenefitsTv, Linkify.ALL);
                otherBenefitsTv.setLinkTextColor(ContextCompat.getColor(mContext, R.color.link_color));

                WebView myWebOther = new WebView(mContext);
                myWebOther.setLayoutParams(params);
                myWebOther.loadDataWithBaseURL("", detailsList.get(position).getOtherBenefits(), "text/html", "UTF-8", "");
                linearLayout.addView(myWebOther);
                setWebviewProperties(myWebOther);
            }

            //endregion

            //region Line View
            View line = new View(mContext);
            LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4);
            parameter.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 5), 0, (int) Utility.convertDPtoPixel(mContext, 5));
            line.setLayoutParams(parameter);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));

            linearLayout.addView(line);

        }
        // Attached only after every block is built, into the scroll view emptied above.
        sv_container.addView(linearLayout);
    }
    //endregion

    //region DB opertion to fetch Benefit Results
    private List<Result> getMembershipDetails() {
        // Database rows are always read first, even when cached JSON then replaces them.
        ArrayList<Result> data = CBO.FillCollection(DataProvider.getInstance(mContext).getMembershipBenefits(DBController.createInstance(mContext, false),
                memberID, organisationID), Result.class);
        Log.d("data.size", "" + data.size());
        Gson gson = new Gson();
        // cached API response takes precedence over the database rows
        String json = preferences.getString("AllBenefits" + organisationID, null);
        if (json != null) {
            Result[] resultsArray = gson.fromJson(json, Result[].class);
            // A response without a result list was cached as "null".
            if (resultsArray == null) {
                return data;
            }
            // Arrays.asList gives a fixed-size list backed by the parsed array.
            List<Result> results = Arrays.asList(resultsArray);
            return results;
        } else {
            // With no cache yet, the database rows are returned, which may be an empty list.
            return data;
        }
    }
    //endregion

    //region LifeCycle Method
    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping applies only below Android 10 (API 29); from then on the
        // context is used unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }
    //endregion


    //region Webview inialize Method
    private void setWebviewProperties(WebView myWebview) {
        myWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware layers from KitKat (API 19) on, software layers below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            myWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            myWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Resources are never taken from the WebView cache.
        myWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebview.getSettings().setJavaScriptEnabled(true);


        // Every navigation, including taps on links in the benefit HTML, opens MyWebViewActivity
        // with the URL under LINK_URL; returning true keeps this WebView on its own content.
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent i = new Intent(SeeAllBenifitActivity.this, MyWebViewActivity.class);
                i.putExtra(MyWebViewActivity.LINK_URL, url);
                startActivity(i);
                return true;
            }
        });
    }
    //endregion

}
