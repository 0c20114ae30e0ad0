/*
 * Shows the frequently asked questions of the member picked earlier, as an expandable list where
 * each question opens onto its answer. onCreate reads the picked member's index from preferences
 * and uses its config entry for the member id and the colour that tints the toolbar and top strip.
 * It then sets the translated labels and shows any FAQ list cached under "faq" plus the member id.
 * If the network is up, it fetches fresh FAQs with Retrofit; a successful response replaces the
 * list on screen and is written back to the same cache key. Whether the fetch shows a progress
 * dialog and error toasts depends on whether the cache already filled the list.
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
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.ExpListAdapter;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.FAQResponse;
import com.brivevia.membershipdemo.pojo.Faqs;
import com.brivevia.membershipdemo.pojo.HeaderInfo;
import com.brivevia.membershipdemo.pojo.QuestionsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FAQsActivity extends AppCompatActivity {

    List<Faqs> faqsList;
    /**
     * Prefix of the cache key, joined with the member id; for mid "12" the key is "faq12", so each
     * member has its own cache.
     */
    public static final String FAQ_SAVED_DATA = "faq";
    ExpListAdapter adapter;
    List<QuestionsInfo> questionsInfoList;
    List<HeaderInfo> headerInfoList;
    Drawable plus_icon, minus_icon;
    List<Configuration> configList;
    private Context mContext;
    /**
     * Starts true and is set false by getSavedData when the cache yields at least one entry, so
     * the refresh that follows runs without a dialog or toasts.
     */
    private boolean progressVisible = true;
    MuseumDemoPreference preferences;
    ExpandableListView expandableListView;
    private TextView toolbar_title;
    TextView tvTopStrip, tvNoReciprocal;
    /**
     * Index into configList, read from preferences; -1 is the default when nothing was stored.
     */
    int clickedMember;
    String mid;
    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Maps a label key such as "faqs" to a JSON object whose fields hold that label in each
     * language.
     */
    private Map<String, JSONObject> languageMap;
    private String language, pleaseWait, somethingWentWrong;
    private ProgressDialog dialog;

    public static final String TAG = FAQsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        mContext = this;

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        preferences =  MuseumDemoPreference.getInstance(this);
        // With no stored member the rest of setup is skipped: no config, labels or data are loaded
        // after the toast.
        clickedMember = preferences.getInt("clicked_member",-1);
        if (clickedMember == -1)
        {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        // The stored index selects this member's config entry; its mid keys both the request and
        // the cache.
        configList = MemberParser.parsConfig(this);
        mid = configList.get(clickedMember).getMid();

        // Needs configList and clickedMember to be set, since the language is resolved per member.
        initLanguage();

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_title));
        toolbar_title = findViewById(R.id.toolbar_title);
        // The member's colour string tints the title, back icon and top strip; Color.parseColor
        // throws IllegalArgumentException for a string it cannot read as a colour.
        toolbar_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        Drawable mDrawable = getResources().getDrawable(R.drawable.back_button);
        mDrawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        myToolbar.setNavigationIcon(mDrawable);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTopStrip = findViewById(R.id.tvTopStrip);
        tvNoReciprocal = findViewById(R.id.tvNoReciprocal);

        tvTopStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

        // Filled only by getData's response; the cached list is shown from its own list in
        // getSavedData.
        headerInfoList = new ArrayList<HeaderInfo>();

        changeGrpIndicatorColor();
        // Runs before getData, so cached entries fill the list at once and decide whether the
        // refresh shows progress.
        // The labels come first: the progress dialog of getData shows the "please wait" text.
        setUi(language);

        getSavedData();

        // Offline, only the cached list, or the "no FAQs" text, stays on screen.
        if (Utility.isNetworkAvailable(this))
        {
            getData(progressVisible, language);
        }

    }

    private void initLanguage()
    {
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);

        Log.d(TAG , configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " +language);
    }

    /**
     * Each label object is read at the field named by the code from Utility.getTitle; if a field
     * is missing, JSONException skips the remaining lines, so pleaseWait or somethingWentWrong can
     * stay null.
     */
    private void setUi(String language) {

        String code = Utility.getTitle(language);
        try {
            toolbar_title.setText(languageMap.get("faqs").getString(code));
            tvNoReciprocal.setText( languageMap.get("no_faqs_as_yet").getString(code));
            pleaseWait =  languageMap.get("please_wait").getString(code) + "...";
            somethingWentWrong =  languageMap.get("something_went_wrong").getString(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The callback reads this parameter, fixed at the call, rather than the field; so a silent
     * refresh neither shows nor dismisses a dialog and shows no error toast.
     */
    private void getData(boolean progressVisible, String language)
    {

        if (progressVisible)
        {
            dialog = Utility.showProgressDialog(this, pleaseWait);
            dialog.show();
        }

        // The stored language is converted by Utility.getLanguage before it is sent with the
        // member id.
        String lang = Utility.getLanguage(language);
        // The request runs in the background, and Retrofit on Android delivers both callbacks on
        // the main thread, so they can touch views.
        Utility.callRetrofit2().getFAQs(mid, lang).enqueue(new Callback<FAQResponse>() {
            @Override
            public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {

                if (progressVisible)
                {
                    dialog.dismiss();
                }
                // An error response has no body
                faqsList = response.body() != null ? response.body().getFaqs() : null;

                // Whatever is already on screen, cached or the "no FAQs" text, stays when no list
                // arrives.
                if (faqsList == null)
                {
                    if (progressVisible)
                        Toast.makeText(FAQsActivity.this, somethingWentWrong, Toast.LENGTH_LONG).show();
                    return;
                }
                // For an empty list the clear and the hiding are skipped, the loop adds nothing,
                // and the empty list is still saved and set on a new adapter.
                if (faqsList.size() > 0)
                {
                    headerInfoList.clear();
                    tvNoReciprocal.setVisibility(View.GONE);
                }

                // Each FAQ becomes one group: the question as header and a single child with id 1
                // holding the answer; three FAQs give three groups of one child each.
                for (int i=0;i<faqsList.size();i++)
                {
                    QuestionsInfo questionsInfo = new QuestionsInfo(1, faqsList.get(i).getAnswer());
                    questionsInfoList = new ArrayList<QuestionsInfo>();
                    questionsInfoList.add(questionsInfo);
                    HeaderInfo headerInfo = new HeaderInfo(faqsList.get(i).getQuestion(), questionsInfoList);
                    headerInfoList.add(headerInfo);
                }
                // Stored as JSON of the HeaderInfo list, the same shape getSavedData reads back
                // with its TypeToken.
                Gson gson = new Gson();
                String faqsReceived = gson.toJson(headerInfoList);
                preferences.saveString(FAQ_SAVED_DATA.concat(mid), faqsReceived);
                adapter = new ExpListAdapter(FAQsActivity.this, headerInfoList, expandableListView);
                expandableListView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<FAQResponse> call, Throwable t) {
                // On a silent refresh a failure changes nothing, and the cached list remains.
                if (progressVisible)
                {
                    dialog.dismiss();
                    Toast.makeText(FAQsActivity.this,somethingWentWrong, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Both icons are tinted black and kept in fields; the list's built-in group indicator is
     * removed.
     */
    private void changeGrpIndicatorColor() {

        plus_icon = getResources().getDrawable(R.drawable.plus_icon);
        minus_icon = getResources().getDrawable(R.drawable.plus_icon);

        plus_icon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        minus_icon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        expandableListView.setGroupIndicator(null);

    }

    private void getSavedData()
    {
        // A null default means no cache yet, so progressVisible stays true and the first fetch
        // shows its dialog.
        String faqsSaved = preferences.getString(FAQ_SAVED_DATA.concat(mid), null);
        if (faqsSaved == null)
            return;
        // The TypeToken keeps the element type HeaderInfo, which a plain class literal would lose
        // through erasure.
        Type type = new TypeToken<ArrayList<HeaderInfo>>(){}.getType();
        Gson gson = new Gson();
        List<HeaderInfo> data = gson.fromJson(faqsSaved, type);
        // An empty cached list counts as no cache: the dialog will still show and the "no FAQs"
        // text stays.
        if (data == null || data.size() <= 0)
            return;
        adapter = new ExpListAdapter(FAQsActivity.this, data, expandableListView);
        expandableListView.setAdapter(adapter);

        progressVisible = false;
        tvNoReciprocal.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Below Android 10 the context is wrapped by Calligraphy so its font handling applies to
        // inflated views; from Android 10 on the plain context is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
        else
        {
            super.attachBaseContext(newBase);
        }
    }
}
