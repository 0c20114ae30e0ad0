/*
 * Looks up a membership report by member number for the configuration chosen earlier and lists it.
 * onCreate reads the "clicked_member" index and loads the configuration list. It builds the
 * toolbar and views before initLanguage and setUi fill each label from the language map. Tapping
 * the search button checks the network and the input, then findMemberReport sends an asynchronous
 * Retrofit request while a progress dialog shows. setUIData binds the report to the RecyclerView
 * or clears it, and myAlert reports any failure.
 */
package com.brivevia.membershipdemo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.ReportAdapter;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.Report;
import com.brivevia.membershipdemo.pojo.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportActivity extends AppCompatActivity {
    public static final String TAG = ReportActivity.class.getSimpleName();
    int clickedMember;
    List<Configuration> configList;
    private Toolbar toolbar;
    private TextView tb_title;
    private LinearLayoutManager mLinearLayoutManager;
    private ReportAdapter reportAdapter;
    private RecyclerView reportRecyclerView;
    private EditText report_member_id;
    private Button btn_go;
    private ProgressDialog dialog;
    /**
     * Localised strings filled by setUi; they stay null until it runs, and the later ones also
     * stay null if an earlier lookup throws.
     */
    private String language,alert,invalid,ok;
    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;
    private Map<String, JSONObject> languageMap;
    private Context mContext;
    private String please_wait,membership_number,please_enter,no_internet_found;
    View topStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mContext = this;
        clickedMember = MuseumDemoPreference.getInstance(this).getInt("clicked_member", -1);
        // -1 means no card type was saved; the screen then stays empty, because the rest of setup
        // indexes configList with this value.
        if (clickedMember == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        configList = MemberParser.parsConfig(this);
        // Order matters: setUi writes into tb_title, btn_go, dialog and report_member_id, which
        // these two calls create first.
        setToolbarLayout();
        findViews();
        initLanguage();
        setUi(language);
    }

    private void initLanguage() {
        // The language is resolved from the context together with the selected configuration's
        // mid, and the full language map is loaded once for setUi and the adapter.
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        Log.d(TAG, configList.get(clickedMember).getMid()+configList.get(clickedMember).getName()+" : "+ language);
    }

    private void setUi(String language) {
        // Utility.getTitle turns the language into the key used inside each entry's JSON object,
        // so each label is languageMap.get(name).getString(titleKey).
        String titleKey = Utility.getTitle(language);
        try {
            tb_title.setText(languageMap.get("report").getString(titleKey));
            btn_go.setText(languageMap.get("search").getString(titleKey));
            please_wait = languageMap.get("please_wait").getString(titleKey) + "...";
            // findViews built the dialog before this text was read.
            dialog.setMessage(please_wait);
            membership_number = languageMap.get("membership_number").getString(titleKey);
            please_enter = languageMap.get("please_enter").getString(titleKey);
            no_internet_found = languageMap.get("no_internet_connection_found").getString(titleKey);
            alert = languageMap.get("alert").getString(titleKey);
            invalid = languageMap.get("invalid").getString(titleKey);
            ok = languageMap.get("ok").getString(titleKey);
            report_member_id.setHint(membership_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setToolbarLayout() {
        toolbar = findViewById(R.id.my_toolbar);
        tb_title = findViewById(R.id.tb_title);
        // The title text takes the selected configuration's colour code.
        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        upArrow.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void findViews() {
        dialog = Utility.showProgressDialog(mContext, please_wait);

        report_member_id = findViewById(R.id.report_member_id);
        // A "Numeric" keyboard setting (case ignored) gives a number pad; any other value gives
        // text input in all caps.
        if (configList.get(clickedMember).getKeybord().equalsIgnoreCase("Numeric")) {
            report_member_id.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            report_member_id.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        topStrip = findViewById(R.id.topStrip);
        topStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        btn_go = findViewById(R.id.btn_go);
        Utility.changeDrawableColor(this, btn_go, configList.get(clickedMember).getColorCode());
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(ReportActivity.this);
                // The network is checked before the input, so an offline tap only shows the
                // no-connection text. The ID is trimmed, so input of spaces alone counts as empty.
                if (Utility.isNetworkAvailable(mContext)) {
                    String memberId = report_member_id.getText().toString().trim();
                    if (memberId.isEmpty()) {
                        Toast.makeText(ReportActivity.this, please_enter + " " + membership_number, Toast.LENGTH_LONG).show();
                    } else {
                        findMemberReport(memberId);
                    }
                } else {
                    Utility.showToast(mContext, no_internet_found);
                }
            }
        });

        reportRecyclerView = (RecyclerView) findViewById(R.id.report_view);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        reportRecyclerView.setLayoutManager(mLinearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        reportRecyclerView.setHasFixedSize(true);
    }

    private void findMemberReport(String memberId) {
        // The dialog stays up until one of the callbacks below dismisses it.
        dialog.show();
        Call<Response> call = Utility.callRetrofit().getMemberReport(Utility.getHeaderData(),memberId,configList.get(clickedMember).getMid());
        // enqueue runs the call off the main thread; on Android, Retrofit delivers these callbacks
        // on the main thread, so they can update views.
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                dialog.dismiss();
                try {
                    // Success means the string "true". Any other value, or any exception such as a
                    // null body on an error response, clears the list and shows the invalid-number
                    // alert.
                    if (response.body().getSuccess().equals("true")){
                        setUIData(response.body().getResult().getReport());
                    }else {
                        setUIData(null);
                        myAlert();
                    }
                } catch (Exception e) {
                    setUIData(null);
                    myAlert();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Network and conversion failures get the same handling as an invalid number.
                dialog.dismiss();
                setUIData(null);
                myAlert();
            }
        });
    }

    private void setUIData(Report report) {
        // A new ReportAdapter is built for each result; null removes the previous report, so old
        // rows do not stay on screen after a failed search.
        if (report != null) {
            reportAdapter = new ReportAdapter(mContext, report,language,languageMap);
            reportRecyclerView.setAdapter(reportAdapter);
        } else {
            reportRecyclerView.setAdapter(null);
        }
    }

    private void myAlert() {
        // The message joins the localised words, for example the invalid text, a space, then the
        // membership-number text.
        new AlertDialog.Builder(this)
                .setTitle(alert)
                .setMessage(invalid + " " + membership_number)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping applies only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
