/*
 * Reads the chosen institution from the "clicked_member" preference and labels the toolbar, the
 * two fields and the button in that institution's current language. On Search it checks both
 * fields and the network, then hands the query to MemberTask against the searchMembers endpoint.
 * The static current field links the visible instance to BroadcastFind. onCreate sets it only once
 * a valid institution is found, and onDestroy clears it only if it still points at this instance.
 */
package com.brivevia.membershipdemo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.backgroundtask.MemberTask;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Searches the chosen institution's members by id (the kind the institution's search_type names)
 * and last name; MemberTask opens VerifyMembership with what was found, or the renew screen when
 * started with the "Expired" extra. Closed by BroadcastFind once the cards are saved.
 */
public class FindMembershipCard extends AppCompatActivity {

    /**
     * The live instance that BroadcastFind finishes, or null when none is open; being static, it
     * outlives the activity unless onDestroy clears it.
     */
    private static FindMembershipCard current;

    private EditText etMembershipId;
    private EditText etLastName;
    private Configuration configuration;
    private String language;
    private Map<String, JSONObject> languageMap;

    /**
     * Closes the open search screen; when no instance is live, the broadcast is ignored.
     */
    public static class BroadcastFind extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (current != null) {
                current.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_membership_card);
        // -1 means no institution was chosen, so the screen reports an error and closes before any
        // field is set or current is assigned.
        int clickedMember = MuseumDemoPreference.getInstance(this).getInt("clicked_member", -1);
        if (clickedMember == -1) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        current = this;
        // The preference holds an index into the parsed configuration list.
        configuration = MemberParser.parsConfig(this).get(clickedMember);
        language = Utility.getCurrentLanguage(this, configuration.getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(Color.parseColor(configuration.getColorCode()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tb_title)).setText(Utility.getLabel(languageMap, language, "find_my_membership_cards", "Find my membership card"));

        etMembershipId = findViewById(R.id.et_membershipid);
        etLastName = findViewById(R.id.et_lastname);
        etMembershipId.setHint(Utility.getLabel(languageMap, language, searchLabelKey(), "Membership ID"));
        etLastName.setHint(Utility.getLabel(languageMap, language, "last_name", "Last name"));
        // Only the keyboard value "Numeric", in any case, limits input to digits; every other
        // value keeps the layout's input type.
        if ("Numeric".equalsIgnoreCase(configuration.getKeybord())) {
            etMembershipId.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        Button find = findViewById(R.id.bt_find);
        find.setText(Utility.getLabel(languageMap, language, "search", "Search"));
        Utility.changeDrawableColor(this, find, configuration.getColorCode());
        find.setOnClickListener(view -> search());
    }

    /**
     * Maps the search type to a label key: "2" gives constituent_id, "3" gives number, and
     * anything else, null included, gives membership_id.
     */
    private String searchLabelKey() {
        String searchType = configuration.getSearchType();
        if ("2".equals(searchType)) {
            return "constituent_id";
        } else if ("3".equals(searchType)) {
            return "number";
        }
        return "membership_id";
    }

    private void search() {
        String id = etMembershipId.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        // Both fields are required after trimming; the toast names the first empty one by its
        // hint, e.g. an empty id under the default label reads "Please enter Membership ID".
        if (id.isEmpty() || lastName.isEmpty()) {
            Utility.showToast(this, Utility.getLabel(languageMap, language, "please_enter", "Please enter") + " " + (id.isEmpty() ? etMembershipId.getHint() : etLastName.getHint()));
            return;
        }
        if (!Utility.isNetworkAvailable(this)) {
            Utility.showToast(this, getString(R.string.msg_no_internet));
            return;
        }
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("mId", id);
        map.put("lName", lastName);
        // A missing search type is sent as "1", matching the membership_id label chosen for it.
        map.put("searchType", configuration.getSearchType() == null ? "1" : configuration.getSearchType());
        map.put("organisation_key", configuration.getMid());
        map.put("udID", Utility.getDeviceToken(this));
        map.put("deviceType", "2");
        map.put("deviceName", Utility.getDeviceName());
        map.put("uniqueDeviceID", Utility.getDeviceId(this));
        map.put("short_code", language);
        // The extra is null unless the caller set it, as the renew flow in MembersBenifitsActivity
        // does.
        new MemberTask(this, map, getIntent().getStringExtra(MembershipOptions.SEARCH_MODE_EXPIRED), language, languageMap)
                .execute(Constants.BASE_URL + "api/v2/MembershipDetail/searchMembers");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older instance destroyed after a newer one was created must not clear the newer
        // reference.
        if (current == this) {
            current = null;
        }
    }
}
