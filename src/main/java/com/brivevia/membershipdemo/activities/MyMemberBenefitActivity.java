/*
 * Shows the membership benefits of the member chosen on an earlier screen, first from rows cached
 * in the local database and then from a fresh network response. onCreate reads the selected index
 * from preferences, loads the label strings, builds the toolbar, finds the local membership ID,
 * and draws the cached benefits through setDataInUI. It then calls getMyMemberBenefitRetrofitAPI,
 * whose callback stores the new rows and redraws the screen. The order of setup calls matters:
 * setUi writes into tb_title, which setToolbarLayout looks up, and setUIElements builds the dialog
 * from the pleaseWait text that setUi sets. The callback saves one reciprocal flag per result
 * index in preferences, and setDataInUI reads those flags back by the same index.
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

import butterknife.ButterKnife;

import com.brivevia.membershipdemo.R;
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
import com.brivevia.membershipdemo.pojo.Reciprocal;
import com.brivevia.membershipdemo.pojo.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyMemberBenefitActivity extends AppCompatActivity {
    public static final String TAG = MyMemberBenefitActivity.class.getSimpleName();
    View topStrip;
    /**
     * Index into configList, read from the "clicked_member" preference; -1 means no selection was
     * stored.
     */
    int clickedMember;
    List<Configuration> configList;
    LinearLayout linearLayout;
    private ScrollView sv_container;
    private Context mContext;
    private ProgressDialog dialog;
    /**
     * Stays true until cached benefits are drawn. It decides whether the network call shows the
     * dialog and whether the callback calls deleteMemberBenefits before inserting rows.
     */
    private boolean progressVisible = true;
    /**
     * Set in onCreate to the first non-null membership ID among the local member rows. If every
     * row's ID is null, the loop leaves it null.
     */
    private String memberID = "";
    private String organisationID = "";

    /**
     * Localized labels filled by setUi. If a lookup there throws, the labels after that point stay
     * null.
     */
    private String pleaseWait, somethingWentWrong, membership_type;
    private Toolbar toolbar;
    private TextView tb_title;
    // for language
    private String language;
    private Map<String, JSONObject> languageMap;
    /**
     * Prefix for per-result preference keys; result index 2 uses the key "isReciprocal2".
     */
    private static String IS_RECIPROCAL = "isReciprocal";
    MuseumDemoPreference preferences;
    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_benefit);
        ButterKnife.bind(this);
        mContext = this;
        preferences = MuseumDemoPreference.getInstance(this);
        // Without a stored selection the activity stops here, after only the layout and binding,
        // so no toolbar, data or network call is set up.
        if ((clickedMember = preferences.getInt("clicked_member", -1)) == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        configList = MemberParser.parsConfig(this);

        // These run in this order because each later step uses views or labels that an earlier one
        // sets.
        initLanguage();
        setToolbarLayout();
        setUi(language);
        setUIElements();
        // Organisation ID for the selected config entry, used both by the database query and by
        // the network request.
        organisationID = configList.get(clickedMember).getMid();
        MemberList res = setData();
        // With no local member rows there is no membership ID, so nothing is drawn and no request
        // is made.
        if (res.size() > 0) {

            for (int i = 0; i < res.size(); i++) {
                memberID = res.get(i).getMembershipID();
                if (memberID != null)
                    break;
            }

            // Cached benefits are keyed by both memberID and organisationID, so both must be set
            // before this call.
            List<Result> results = getMembershipDetails();
            Log.d("results", results.size() + "");
            // Once cached rows are drawn, the refresh runs without the dialog and the callback
            // takes the delete-then-insert path.
            if (results.size() > 0) {
                setDataInUI(results);
                progressVisible = false;
            }

            getMyMemberBenefitRetrofitAPI(memberID, progressVisible);
        }
    }

    private void initLanguage() {
        // The language is chosen per organisation, so different config entries can show different
        // languages.
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " + language);
    }

    private void setUi(String language) {
        // The key picks which field of each language JSON entry to read.
        String key = Utility.getTitle(language);

        try {
            //set title
            tb_title.setText(languageMap.get("my_membership_benefits").getString(key));

            //setlabels
            pleaseWait = languageMap.get("please_wait").getString(key) + "...";
            somethingWentWrong = languageMap.get("something_went_wrong").getString(key);
            membership_type = languageMap.get("membership_type").getString(key);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void setUIElements() {
        sv_container = findViewById(R.id.sv_container);
        topStrip = findViewById(R.id.topStrip);
        topStrip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        // The dialog is kept in a field so the network call can show it and its callback can
        // dismiss it.
        dialog = Utility.showProgressDialog(mContext, pleaseWait);
    }

    private void setToolbarLayout() {

        toolbar = findViewById(R.id.my_toolbar); // get the reference of Toolbar
        tb_title = findViewById(R.id.tb_title);

        // The config colour code must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        Drawable drawable = getResources().getDrawable(R.drawable.back_button);
        drawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);


        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));

        // The toolbar back icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    /**
     * Reads every member-detail row with the argument 0, maps each row to MemberInfo through
     * CBO.FillCollection, and returns them wrapped in a MemberList.
     */
    private MemberList setData() {
        List<MemberInfo> memberData = CBO.FillCollection(DataProvider.getInstance(mContext)
                .getMemberDetails(DBController.createInstance(mContext, false), 0), MemberInfo.class);

        MemberList data = new MemberList();
        data.addAll(memberData);

        return data;
    }

    /**
     * Maps the cached benefit rows for the current member and organisation into Result objects; an
     * empty list means nothing is cached yet.
     */
    private List<Result> getMembershipDetails() {
        List<Result> results = CBO.FillCollection(DataProvider.getInstance(mContext)
                .getMembershipBenefits(DBController.createInstance(mContext, false), memberID, organisationID), Result.class);

        Log.d("data.size", results.size() + "");
        return results;
    }

    /**
     * When progress is true nothing was cached: the dialog is shown and the response rows are
     * inserted. When it is false, deleteMemberBenefits is called once with the first result before
     * the rows are inserted. In both cases the screen is then redrawn from the response.
     */
    private void getMyMemberBenefitRetrofitAPI(final String mem_id, final boolean progress) {

        if (progress) {
            dialog.show();
        }
        Call<Model> call = Utility.callRetrofit().myMemberBenifitCall(Utility.getHeaderData(), mem_id, organisationID, Utility.getLanguage(language));
        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                // The dialog is dismissed on every response, including non-200 ones, before the
                // body is checked.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only HTTP 200 is handled; any other code leaves the current screen and database
                // unchanged.
                if (response.code() == 200) {
                    List<Result> results = response.body().getResult();
                    // Without a result list there is nothing to store or show.
                    if (results == null) {
                        return;
                    }
                    // Saves one flag per index. For example, three results where only the second
                    // has reciprocals save isReciprocal0=false, isReciprocal1=true and
                    // isReciprocal2=false. Flags for higher indexes from a longer earlier list
                    // remain, but setDataInUI only reads indexes below the list size.
                    if (results != null && results.size() > 0) {
                        for (int i = 0; i < results.size(); i++) {
                            List<Reciprocal> reciprocalList = results.get(i).getReciprocals();
                            if (reciprocalList != null && reciprocalList.size() > 0) {
                                preferences.saveBoolean(IS_RECIPROCAL + i, true);
                            } else {
                                preferences.saveBoolean(IS_RECIPROCAL + i, false);
                            }
                        }
                    }


                    // Each row is tagged with the member ID and organisation key before insertion,
                    // so a later getMembershipDetails query can find it.
                    if (progress) {
                        for (Result benefits : results) {
                            benefits.setMyMembershipID(mem_id);
                            benefits.setOrganisationKey(configList.get(clickedMember).getMid());
                            boolean val = DataProvider.getInstance(mContext).insertMemberBenefits(DBController
                                    .createInstance(mContext, true), benefits);
                            Log.d("value", val + "");

                        }

                    } else {

                        // The first result, carrying the member and organisation keys, is passed
                        // to deleteMemberBenefits once, before any new row is inserted.
                        if (results != null && results.size() > 0) {
                            Result result = results.get(0);
                            result.setMyMembershipID(mem_id);
                            result.setOrganisationKey(configList.get(clickedMember).getMid());

                            DataProvider.getInstance(mContext).deleteMemberBenefits(DBController
                                    .createInstance(mContext, true), result);
                        }


                        for (Result benefits : results) {
                            benefits.setMyMembershipID(mem_id);
                            benefits.setOrganisationKey(configList.get(clickedMember).getMid());
                            boolean val = DataProvider.getInstance(mContext).insertMemberBenefits(DBController
                                    .createInstance(mContext, true), benefits);
                            Log.d("value", val + "");

                        }

                    }

                    // Redraws from the network list rather than re-reading the database, so the
                    // insert results logged above do not affect what is shown.
                    if (results != null && results.size() > 0) {
                        setDataInUI(results);
                    }
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                // On failure only the dialog is closed; any cached content already drawn stays on
                // screen.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * For each result, appends a heading with the level type and price, then the benefits HTML,
     * then the upsell text and other benefits when other benefits is non-empty.
     */
    private void setDataInWebview(List<Result> results) {

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < results.size(); i++) {

            builder.append("<h4>" + "Membership Type: " + results.get(i).getMembershipleveltype() + " " + results.get(i).getPrice() + "</h4>");
            builder.append(results.get(i).getBenefits());

            if (results.get(i).getOtherBenefits() != null && !results.get(i).getOtherBenefits().isEmpty()) {
                builder.append(results.get(i).getUpselltext());
                builder.append(results.get(i).getOtherBenefits());
            }


        }
    }

    /**
     * Rebuilds the whole benefit list each time it is called. It runs from onCreate with cached
     * rows and again from the network callback.
     */
    private void setDataInUI(final List<Result> results) {

        // A ScrollView holds only one direct child, so the old layout must be removed before the
        // new one is added, or addView throws IllegalStateException.
        if (linearLayout != null) {
            sv_container.removeAllViews();
        }
        linearLayout = new LinearLayout(this);
        linearLayout.setPadding(10, 10, 10, 10);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        // Each result adds, in order: a title row with an optional reciprocal icon, a benefits web
        // view, an optional upsell and other-benefits block, and a closing separator.
        for (int i = 0; i < results.size(); i++) {

            TextView tv = new TextView(mContext); //Your Textview Instance with constructor
            String memberShipType = results.get(i).getMembershipleveltype();
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size_large));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            // Given the label "Membership Type", the level "Family" and the price "120", the title
            // reads "Membership Type : Family 120".
            tv.setText(membership_type + " : " + memberShipType + " " + results.get(i).getPrice());
            // ALIGN_PARENT_END places the icon at the trailing edge of the title row, over the
            // same line as the text.
            RelativeLayout.LayoutParams lChild = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lChild.addRule(RelativeLayout.ALIGN_PARENT_END);
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.reciprocal_con);
            imageView.setLayoutParams(lChild);
            imageView.setClickable(true);
            imageView.setVisibility(View.GONE);
            imageView.setColorFilter(Color.BLACK);


            // The loop index is copied to a final variable so the click listener looks up the
            // reciprocals of its own result.
            final int pos = i;

            // The icon shows, with its click handler, only when the flag for this index was saved
            // as true.
            if (preferences.getBoolean(IS_RECIPROCAL + i, false)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(MyMemberBenefitActivity.this, ReciprocalActivity.class);
                        // The reciprocal list of the result at this index is sent to
                        // ReciprocalActivity as the "reciprocal" extra.
                        ArrayList<Reciprocal> list = (ArrayList<Reciprocal>) results.get(pos).getReciprocals();
                        intent.putExtra("reciprocal", list);
                        startActivity(intent);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }

            RelativeLayout rl = new RelativeLayout(this);
            rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            rl.addView(tv);
            rl.addView(imageView);
            linearLayout.addView(rl);


            final TextView textView2 = new TextView(mContext); //Your Textview Instance with constructor

            textView2.setText(Html.fromHtml(results.get(i).getBenefits()));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));
            textView2.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            // These params are shared by every benefits and upsell web view in the loop, giving
            // each a 10dp top and bottom margin.
            LinearLayout.LayoutParams layoutParamsWB =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParamsWB.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 10), 0, (int) Utility.convertDPtoPixel(mContext, 10));
            textView2.setLayoutParams(layoutParamsWB);
            Linkify.addLinks(textView2, Linkify.ALL);


            textView2.setLinkTextColor(ContextCompat.getColor(mContext, R.color.link_color));

            WebView webView = new WebView(mContext);
            webView.setLayoutParams(layoutParamsWB);
            webView.loadDataWithBaseURL("", results.get(i).getBenefits(), "text/html", "UTF-8", "");
            linearLayout.addView(webView);
            setWebviewProperties(webView);


            // Runs only when other benefits has text, and adds an upsell web view, a separator and
            // an other-benefits web view.
            if (results.get(i).getOtherBenefits() != null && !results.get(i).getOtherBenefits().isEmpty()) {


                TextView textView2_upsell, textView2_otherBenefitStr;
                View line;

                textView2_upsell = new TextView(mContext); //Your Textview Instance with constructor
                // A null upsell becomes an empty string, so trim and loadDataWithBaseURL always
                // receive a non-null value.
                String upsellText = results.get(i).getUpselltext() == null ? "" : results.get(i).getUpselltext().trim();
                textView2_upsell.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                textView2_upsell.setText(Html.fromHtml(upsellText));
                textView2_upsell.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));

                line = new View(mContext);
                // The separator height is 4 raw pixels, not dp, so its thickness varies with
                // screen density; only the margins are converted from dp.
                LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 4);
                layoutParamsLine.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 5), 0, (int) Utility.convertDPtoPixel(mContext, 5));
                line.setLayoutParams(layoutParamsLine);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));

                WebView webViewUS = new WebView(mContext);
                webViewUS.setLayoutParams(layoutParamsWB);
                webViewUS.loadDataWithBaseURL("", upsellText, "text/html", "UTF-8", "");
                linearLayout.addView(webViewUS);
                linearLayout.addView(line);
                setWebviewProperties(webViewUS);

                textView2_otherBenefitStr = new TextView(mContext); //Your Textview Instance with constructor
                textView2_otherBenefitStr.setText(Html.fromHtml(results.get(i).getOtherBenefits()));
                textView2_otherBenefitStr.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));
                textView2_otherBenefitStr.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                Linkify.addLinks(textView2_otherBenefitStr, Linkify.ALL);
                textView2_otherBenefitStr.setLinkTextColor(ContextCompat.getColor(mContext, R.color.link_color));

                WebView webViewOT = new WebView(mContext);

                webViewOT.loadDataWithBaseURL("", results.get(i).getOtherBenefits(), "text/html", "UTF-8", "");
                linearLayout.addView(webViewOT);
                setWebviewProperties(webViewOT);


            }

            // This block and the one above cannot both run: the first needs non-empty other
            // benefits, and this one needs other benefits to be exactly empty. When other benefits
            // is null, neither runs, even if upsell text exists.
            if (results.get(i).getUpselltext() != null && !results.get(i).getUpselltext().isEmpty()) {

                if (results.get(i).getOtherBenefits() != null && results.get(i).getOtherBenefits().isEmpty()) {

                    String upsellText = results.get(i).getUpselltext().trim();
                    TextView textView2_upsell, textView2_otherBenefitStr;
                    textView2_upsell = new TextView(mContext);
                    textView2_upsell.setTextColor(ContextCompat.getColor(mContext, R.color.black));

                    // collects the first phone number (ddd-ddd-dddd) found in the upsell text
                    String regex = "\\d{3}-\\d{3}-\\d{4}";
                    Pattern p = Pattern.compile(regex);
                    // The match runs on the text that Html.fromHtml returns, so HTML tags around a
                    // number do not stop it matching. Only the first hit is kept; "Call
                    // 212-555-0100 or 212-555-0199" yields just "212-555-0100".
                    Matcher m = p.matcher(Html.fromHtml(upsellText));

                    List<String> list = new ArrayList<String>();


                    if (m.find()) {
                        list.add(m.group(0));
                    }

                    textView2_upsell.setText(Html.fromHtml(upsellText));

                    textView2_upsell.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));

                    View view = new View(mContext);
                    LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 4);
                    layoutParamsLine.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 5), 0, (int) Utility.convertDPtoPixel(mContext, 5));
                    view.setLayoutParams(layoutParamsLine);
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));

                    WebView webViewUS = new WebView(mContext);
                    webViewUS.setLayoutParams(layoutParamsWB);
                    webViewUS.loadDataWithBaseURL("", upsellText, "text/html", "UTF-8", "");
                    linearLayout.addView(webViewUS);
                    linearLayout.addView(view);
                    setWebviewProperties(webViewUS);


                    textView2_otherBenefitStr = new TextView(mContext); //Your Textview Instance with constructor
                    textView2_otherBenefitStr.setText(Html.fromHtml(results.get(i).getOtherBenefits()));
                    textView2_otherBenefitStr.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.benefit_title_text_size));
                    textView2_otherBenefitStr.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    Linkify.addLinks(textView2_otherBenefitStr, Linkify.ALL);
                    textView2_otherBenefitStr.setLinkTextColor(ContextCompat.getColor(mContext, R.color.link_color));

                    WebView webViewOT = new WebView(mContext);
                    webViewOT.loadDataWithBaseURL("", results.get(i).getOtherBenefits(), "text/html", "UTF-8", "");
                    linearLayout.addView(webViewOT);
                    setWebviewProperties(webViewOT);


                }
            }

            // separator line after each membership entry
            View lineLast = new View(mContext);
            LinearLayout.LayoutParams layoutParamsLineLast = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 4);
            layoutParamsLineLast.setMargins(0, (int) Utility.convertDPtoPixel(mContext, 5), 0, (int) Utility.convertDPtoPixel(mContext, 5));
            lineLast.setLayoutParams(layoutParamsLineLast);
            lineLast.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
            linearLayout.addView(lineLast);
        }
        // The new layout becomes the scroll view's single child once all entries are added.
        sv_container.addView(linearLayout);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping is applied only below Android 10; from Android 10 on, the base
        // context is passed on unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }


    /**
     * Gives each benefit web view the same settings: high render priority, no cache, JavaScript
     * enabled, and in-app link handling.
     */
    private void setWebviewProperties(WebView webViewOT) {

        webViewOT.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware layers are used from KitKat on, and software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewOT.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewOT.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //software layer type will be used
        }
        webViewOT.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewOT.getSettings().setJavaScriptEnabled(true);

        // Returning true stops the web view from following the link itself. Every tapped link
        // instead opens MyWebViewActivity with the URL under LINK_URL.
        webViewOT.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open links in the in-app web view activity
                Intent intent = new Intent(MyMemberBenefitActivity.this, MyWebViewActivity.class);
                intent.putExtra(MyWebViewActivity.LINK_URL, url);
                startActivity(intent);
                return true;
            }
        });
    }

}
