/*
 * Loads the chosen institution from the "clicked_member" preference, colours the toolbar and the
 * three buttons with its colour code, and labels them in its current language. onViewClicked
 * routes a click by view id. The renew button checks the local member table and opens either the
 * member's benefit screen or the card search in expired mode; any other view opens the
 * all-benefits screen.
 */
package com.brivevia.membershipdemo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import org.json.JSONObject;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * The membership benefits of the chosen institution: buying or giving a membership shows every
 * level's benefits; renewing shows the benefits of the member's own level, or asks for the card
 * first when none is stored.
 */
public class MembersBenifitsActivity extends AppCompatActivity {

    Button btBuyNewMembership;
    Button btRenewMembership;
    Button btGiftMembership;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_benifits);
        // -1 means no institution was chosen; with nothing to show, the screen reports an error
        // and closes before any view is touched.
        int clickedMember = MuseumDemoPreference.getInstance(this).getInt("clicked_member", -1);
        if (clickedMember == -1) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ButterKnife.bind(this);
        Configuration configuration = MemberParser.parsConfig(this).get(clickedMember);
        String language = Utility.getCurrentLanguage(this, configuration.getMid());
        Map<String, JSONObject> languageMap = MyLanguage.getInstance().getMyLanguage(this);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundColor(Color.parseColor(configuration.getColorCode()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tb_title)).setText(Utility.getLabel(languageMap, language, "membership_benefits", "Membership benefits"));
        btBuyNewMembership.setText(Utility.getLabel(languageMap, language, "buy_new", "Buy new membership"));
        btRenewMembership.setText(Utility.getLabel(languageMap, language, "renew", "Renew membership"));
        btGiftMembership.setText(Utility.getLabel(languageMap, language, "gift", "Gift membership"));
        // Each button gets the institution's colour, matching the toolbar.
        for (Button button : new Button[]{btBuyNewMembership, btRenewMembership, btGiftMembership}) {
            Utility.changeDrawableColor(this, button, configuration.getColorCode());
        }
    }

    /**
     * Only the renew button is singled out; buy, gift or any other id falls through to
     * SeeAllBenifitActivity.
     */
    void onViewClicked(View view) {
        Intent intent;
        if (view.getId() == R.id.bt_renew_membership) {
            // A count above zero from the stored member details means a card is already saved, so
            // the member's own level can be shown.
            boolean hasCard = DataProvider.getInstance(this).getMemberDetails(DBController.createInstance(this, false), 0).getCount() > 0;
            if (hasCard) {
                intent = new Intent(this, MyMemberBenefitActivity.class);
            } else {
                intent = new Intent(this, FindMembershipCard.class);
                // Key and value are the same constant; FindMembershipCard forwards the value to
                // MemberTask as it is.
                intent.putExtra(MembershipOptions.SEARCH_MODE_EXPIRED, MembershipOptions.SEARCH_MODE_EXPIRED);
            }
        } else {
            intent = new Intent(this, SeeAllBenifitActivity.class);
        }
        startActivity(intent);
    }
}
