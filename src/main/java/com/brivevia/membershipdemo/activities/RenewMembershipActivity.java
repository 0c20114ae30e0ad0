/*
 * Shows a member's cards in a swipeable pager and offers a renewal link for the card type chosen
 * earlier. onCreate reads the "clicked_member" index from preferences and loads the configuration
 * list; that index picks the button tint, the renew link and the notification frequency. The cards
 * come from the "MemberData" intent extra, or from the database through setData when that extra is
 * absent. findTicketViews then sets the renew button's visibility, reverses the card list, binds
 * it to the pager and keeps the left and right arrows in step with the current page.
 */
package com.brivevia.membershipdemo.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.CardAdapterExpired;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.interfaces.SetCardPosition;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RenewMembershipActivity extends AppCompatActivity implements SetCardPosition, View.OnClickListener {

    ViewAnimator animator;
    ImageView profimage;
    ViewPager pager;
    /**
     * Index into configList saved under the preference key "clicked_member"; every configList
     * lookup in this class relies on it being in range.
     */
    int clickedMember;
    Button btnRenew;
    List<Configuration> configList;
    CardAdapterExpired adapter;
    boolean flag_fb = false;
    private Toolbar toolbar;
    private TextView tb_title;
    private LinearLayout ll_renew;
    private Context mContext;
    /**
     * Cards shown in the pager; the list is reversed in place before it is bound, so page 0 holds
     * the last element received.
     */
    private ArrayList<MemberInfo> list;
    private int pos;

    MuseumDemoPreference preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_membership);
        mContext = this;

        preferences = MuseumDemoPreference.getInstance(this);
        clickedMember = preferences.getInt("clicked_member", -1);
        // -1 is the default when no index was saved; the activity then stays open with only its
        // layout, because every later step indexes configList with this value.
        if (clickedMember == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        configList = MemberParser.parsConfig(this);
        findViews();
        list = (ArrayList<MemberInfo>) getIntent().getSerializableExtra("MemberData");
        if (list == null) {
            // Falls back to the members stored in the database when the caller passed no list.
            list = setData();
        }

        // The pager and the button are wired only when at least one card exists, because
        // findTicketViews reads list.get(0).
        if (list != null && list.size() > 0) {
            findTicketViews();
        }
    }

    private void findViews() {
        toolbar = findViewById(R.id.my_toolbar);
        tb_title = findViewById(R.id.tb_title);
        btnRenew = findViewById(R.id.btnRenew);
        btnRenew.setText("Renew Membership");
        tb_title.setText("Renew Membership");
        // The button background and the back arrow both take the selected configuration's colour
        // code; Color.parseColor throws IllegalArgumentException on a code it cannot parse.
        Utility.changeDrawableColor(this, btnRenew, configList.get(clickedMember).getColorCode());
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        upArrow.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard((Activity) mContext);
                onBackPressed();
            }
        });
    }

    @Override
    public void setPosition(int position, ViewAnimator animator, ImageView profimage, boolean flag_fb, int selectedItem) {
        this.pos = position;
        this.animator = animator;
        this.profimage = profimage;
        this.flag_fb = flag_fb;
    }

    private void findTicketViews() {

        btnRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read again on each tap, so a visible button with no link opens
                // nothing.
                String renewLink = configList.get(clickedMember).getRenewLink();
                if (renewLink != null && !renewLink.isEmpty()) {
                    openWebPage(renewLink);
                }
            }
        });

        String renewLink = configList.get(clickedMember).getRenewLink();
        if (renewLink == null || renewLink.isEmpty()) {
            btnRenew.setVisibility(View.GONE);
        }

        List<String> notificationFrequency = configList.get(clickedMember).getNotificationFrequency();
        // Reads list.get(0) before the reverse below, so the check uses the card that ends up on
        // the last page. The button shows when that card is not expired or when
        // isNotificationFrequency accepts its timestamp with the configured frequencies, and this
        // result replaces the empty-link hide above.
        if (!Utility.isExpiredCard(list.get(0).getValidThroughTimeSpan()) || Utility.isNotificationFrequency(list.get(0).getValidThroughTimeSpan(), notificationFrequency)) {
            btnRenew.setVisibility(View.VISIBLE);
        } else {
            btnRenew.setVisibility(View.GONE);

            Toast.makeText(this, getResources().getString(R.string.your_card_is_not_expire), Toast.LENGTH_LONG).show();
        }

        // Example: [A, B, C] becomes [C, B, A], so the pager opens on C.
        Collections.reverse(list);

        pager = findViewById(R.id.mid_layout);
        adapter = new CardAdapterExpired(this, list, this);
        pager.setAdapter(adapter);

        final ImageView arrow_left = findViewById(R.id.arrow_left);
        final ImageView arrow_right = findViewById(R.id.arrow_right);
        if (list != null) {
            // A single card needs no arrows; with more, the pager starts at page 0, so only the
            // right arrow shows.
            if (list.size() == 1) {
                arrow_left.setVisibility(View.INVISIBLE);
                arrow_right.setVisibility(View.INVISIBLE);
            } else {
                arrow_left.setVisibility(View.INVISIBLE);
                arrow_right.setVisibility(View.VISIBLE);
            }
        }
        arrow_left.setOnClickListener(this);
        arrow_right.setOnClickListener(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no implementation
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    arrow_left.setVisibility(View.INVISIBLE);
                } else {
                    arrow_left.setVisibility(View.VISIBLE);
                }
                if (position == adapter.getCount() - 1) {
                    arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    arrow_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no implementation
            }
        });
    }

    public void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // Hands the URL to any app that handles ACTION_VIEW; if none is installed,
            // startActivity throws ActivityNotFoundException, which the catch below reports in a
            // toast.
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_left:
                int prev = pager.getCurrentItem();
                // These bounds keep the pager within 0 to getCount() - 1; for example, with 3
                // cards a right tap on page 2 does nothing.
                if (prev > 0) {
                    pager.setCurrentItem(prev - 1);
                }
                break;

            case R.id.arrow_right:
                int next = pager.getCurrentItem();
                if (next < adapter.getCount() - 1) {
                    pager.setCurrentItem(next + 1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping applies only below Android 10 (API 29); newer versions get the
        // plain context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private MemberList setData() {
        // Fetches member rows through DataProvider and maps each row to a MemberInfo with
        // CBO.FillCollection, then collects them in a MemberList, which onCreate uses as the card
        // list.
        DBController controller = DBController.createInstance(this, false);
        ArrayList<MemberInfo> memberRows = CBO.FillCollection(DataProvider.getInstance(this).getMemberDetails(controller, 0), MemberInfo.class);
        MemberList memberInfoList = new MemberList();
        memberInfoList.addAll(memberRows);
        return memberInfoList;
    }
}
