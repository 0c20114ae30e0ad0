/*
 * Shows a form for looking up a membership, with fields for membership id, last name, date of
 * birth, email and message, and a next button. onCreate only inflates the layout and binds the
 * views; no listeners or logic are attached.
 */
package com.brivevia.membershipdemo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brivevia.membershipdemo.R;

public class FindMembershipDetailActivity extends AppCompatActivity {
    /**
     * ButterKnife fills each annotated field from the layout; a view missing from the layout makes
     * binding fail.
     */
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tvTopStrip)
    View tvTopStrip;
    @BindView(R.id.tv_membership_title)
    TextView tvMembershipTitle;
    @BindView(R.id.et_membershipid)
    EditText etMembershipid;
    @BindView(R.id.til_membershipid)
    TextInputLayout tilMembershipid;
    @BindView(R.id.et_lastname)
    EditText etLastname;
    @BindView(R.id.et_dob)
    EditText etDob;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tilMessage)
    TextInputLayout tilMessage;
    @BindView(R.id.ll_below_container)
    LinearLayout llBelowContainer;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.media_card_view)
    CardView mediaCardView;
    @BindView(R.id.bt_next)
    TextView btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_membership_detail);
        // Must follow setContentView, because the views are looked up in the inflated window.
        ButterKnife.bind(this);

    }
}
