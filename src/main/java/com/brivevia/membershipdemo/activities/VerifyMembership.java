/*
 * Reads the chosen institution from "clicked_member", then either reports that nothing was found,
 * with an OK button that only closes, or lists each card found with a Save button. Saving replaces
 * the stored member and spouse rows with the found ones and sets preferences keyed by the
 * institution's name and id. It also raises isSavedRecently and starts MemberShipActivity. The
 * static current lets BroadcastVerify finish the visible instance, and onDestroy clears it only
 * when it still points here.
 */
package com.brivevia.membershipdemo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shows the cards a search found ("MemberData"); saving them stores the cards of the chosen
 * institution, marks it as one of "My memberships" and opens the card screen. Closed by
 * BroadcastVerify once the card screen is up.
 */
public class VerifyMembership extends AppCompatActivity {

    /** Set when cards were saved, so that the home screen reloads once. */
    public static boolean isSavedRecently;

    /**
     * The instance BroadcastVerify finishes; it is set only after a valid institution is loaded.
     */
    private static VerifyMembership current;

    private Configuration configuration;
    private String language;
    private Map<String, JSONObject> languageMap;

    public static class BroadcastVerify extends BroadcastReceiver {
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
        setContentView(R.layout.activity_verify_membership);
        // -1 means no institution was chosen; the screen closes with an error before current is
        // set.
        int clickedMember = MuseumDemoPreference.getInstance(this).getInt("clicked_member", -1);
        if (clickedMember == -1) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        current = this;
        configuration = MemberParser.parsConfig(this).get(clickedMember);
        language = Utility.getCurrentLanguage(this, configuration.getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(Color.parseColor(configuration.getColorCode()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tb_title)).setText(configuration.getName());

        TextView members = findViewById(R.id.tv_members);
        Button save = findViewById(R.id.bt_save);
        Utility.changeDrawableColor(this, save, configuration.getColorCode());
        // A null list and an empty list take the same path: a not-found message and a button that
        // only closes.
        final MemberList memberList = (MemberList) getIntent().getSerializableExtra("MemberData");
        if (memberList == null || memberList.isEmpty()) {
            members.setText(Utility.getLabel(languageMap, language, "no_membership_found", "No membership found. Please check the details you entered."));
            save.setText(Utility.getLabel(languageMap, language, "ok", "OK"));
            save.setOnClickListener(view -> finish());
            return;
        }
        // Each card becomes three lines and a blank one, e.g. "First Last", "Level · ID", "Valid
        // through <date>"; the validity timestamp is parsed with the old format and shown with the
        // member format.
        StringBuilder text = new StringBuilder();
        for (MemberInfo member : memberList) {
            text.append(member.getFirstName()).append(' ').append(member.getLastName()).append('\n')
                    .append(member.getMembershiplevel()).append(" · ").append(member.getMembershipID()).append('\n')
                    .append(Utility.getLabel(languageMap, language, "valid_through", "Valid through")).append(' ')
                    .append(Utility.convertTimestampToDateForMemberNew(Utility.getDateToTimestampOld(member.getValidThroughTimeSpan())))
                    .append("\n\n");
        }
        // trim drops the blank line after the last card.
        members.setText(text.toString().trim());
        save.setText(Utility.getLabel(languageMap, language, "save_card", "Save card"));
        save.setOnClickListener(view -> saveCards(memberList));
    }

    /**
     * Clears the stored member details first, so the new cards replace any earlier ones instead of
     * adding to them; each member's spouse rows are written before the member row.
     */
    private void saveCards(MemberList memberList) {
        DataProvider provider = DataProvider.getInstance(this);
        provider.DeleteMemberDetails(DBController.createInstance(this, true), 0, null);
        for (MemberInfo member : memberList) {
            for (int j = 0; j < member.getSpouseList().size(); j++) {
                provider.insertMemberSpouseDetails(DBController.createInstance(this, true), member.getSpouseList().get(j));
            }
            provider.insertMemberDetails(DBController.createInstance(this, true), member);
        }
        // Marks this institution by name as having a saved card, and keeps the first card's
        // additional notes under "additionalData" plus the institution id; the list is non-empty
        // here because onCreate returned early otherwise.
        MuseumDemoPreference.getInstance(this).saveBoolean(configuration.getName(), true);
        MuseumDemoPreference.getInstance(this).saveString("additionalData" + configuration.getMid(), memberList.get(0).getAdditionalNotes());
        isSavedRecently = true;
        Intent intent = new Intent(this, MemberShipActivity.class);
        intent.putExtra("flagClearStack", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that current still points to clears it, so a newer screen keeps its
        // reference.
        if (current == this) {
            current = null;
        }
    }
}
