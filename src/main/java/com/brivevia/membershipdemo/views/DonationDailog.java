/*
 * Presents a full-screen donation dialog whose amount choices and accent colour come from the
 * configuration entry chosen by a stored index. onCreateDialog loads that configuration, splits
 * its amount string into a list, builds and shows the Dialog, and finds its views; the fragment
 * lifecycle calls it before onCreateView. onCreateView then colours the views and attaches a
 * two-column grid adapter over the amounts. The Donate button and the free-amount field hand their
 * events to that adapter, which also receives this fragment.
 */
package com.brivevia.membershipdemo.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.DonationRecyclerAdapter;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DonationDailog extends DialogFragment {
    TextView tvSelectAnAmount;
    RecyclerView rvDonate;
    EditText etOtherAmount;
    TextView btDonate;
    Unbinder unbinder;
    private List<String> amountList;
    private MuseumDemoPreference preferences;
    private List<Configuration> configurationsList;
    Context mContext;
    private int color;
    private DonationRecyclerAdapter donationRecyclerAdapter;
    private String amount;
    private int clickedMember;
    private String donationAmounts;
    CardView mediaCardView;


    public DonationDailog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        configurationsList = MemberParser.parsConfig(mContext);
        preferences = MuseumDemoPreference.getInstance(mContext);
        // Returns -1 when no "clicked_member" value has been stored; the value is then used as the
        // list index for both the colour and the amounts.
        clickedMember = preferences.getInt("clicked_member", -1);
        amountList = new ArrayList<>();
        color = Color.parseColor(configurationsList.get(clickedMember).getColorCode());
        donationAmounts = configurationsList.get(clickedMember).getDonationAmounts();
        populateList(donationAmounts);


        Dialog mDialog = new Dialog(mContext);
        // Window features have to be requested before setContentView, so this step comes first.
        mDialog.getWindow().
                requestFeature(Window.FEATURE_NO_TITLE);

        // Hide the status bar.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // findViews below depends on this layout, since it looks views up in the Dialog rather
        // than in a view inflated in onCreateView.
        mDialog.setContentView(R.layout.donation_dailog);
        mDialog.show();
        findViews(mDialog);

        return mDialog;

    }

    /**
     * The regex splits on commas and drops the spaces around them, e.g. "10 , 25,50" gives ["10",
     * "25", "50"]; Arrays.asList gives a fixed-size list, so adding or removing items throws
     * UnsupportedOperationException.
     */
    private void populateList(String donationAmounts) {

        //split
        amountList = Arrays.asList(donationAmounts.split("\\s*,\\s*"));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Uses views found in onCreateDialog, which has already run by this point.
        setUi();
        // The adapter receives this fragment as well as the context, the amounts and the colour.
        donationRecyclerAdapter = new DonationRecyclerAdapter(mContext, amountList, color, this);
        rvDonate.setAdapter(donationRecyclerAdapter);
        rvDonate.setLayoutManager(new GridLayoutManager(mContext, 2));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void findViews(Dialog dialog) {
        tvSelectAnAmount = dialog.findViewById(R.id.tv_select_an_amount);
        rvDonate = dialog.findViewById(R.id.rv_donate);
        etOtherAmount = dialog.findViewById(R.id.et_other_amount);
        btDonate = dialog.findViewById(R.id.bt_donate);
        btDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before onCreateView has built the adapter do nothing.
                if (donationRecyclerAdapter != null)
                    donationRecyclerAdapter.onDonate();
            }
        });
        etOtherAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the free-amount field gains focus, -1 is handed to the adapter as its row
                // index; the id check limits this to that field.
                if (v.getId() == R.id.et_other_amount && hasFocus) {
                    if (donationRecyclerAdapter != null)
                        donationRecyclerAdapter.setRow_index(-1);
                }

            }
        });
    }


    private void setUi() {
        tvSelectAnAmount.setTextColor(Color.parseColor(configurationsList.get(clickedMember).getColorCode()));
        // The Donate button's drawable is recoloured from the same configuration entry's colour
        // code as the label above.
        Utility.changeDrawableColor(mContext, btDonate, configurationsList.get(clickedMember).getColorCode());

    }
}
