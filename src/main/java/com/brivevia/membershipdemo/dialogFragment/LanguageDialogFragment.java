/*
 * Builds the language picker for the institution whose list position is stored under
 * clicked_member. It looks that Configuration up in MemberParser.parsConfig, finds the current
 * language for its mid, and titles the dialog with the localized select_language label. It then
 * tints the strip with the institution's colour code and lists the institution's languages.
 * Choosing a language in the adapter calls dismiss.
 */
package com.brivevia.membershipdemo.dialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.LanguageRecyclerAdapter;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lets the member pick one of the chosen institution's languages; MembershipOptions receives the
 * choice through RxBus.
 */
public class LanguageDialogFragment extends DialogFragment {

    RecyclerView rvLanguage;
    TextView tvSelectLanguage;
    View tvStrip;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    public static LanguageDialogFragment newInstance() {
        return new LanguageDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        Context context = requireContext();
        // clicked_member must hold a position in the list parsConfig returns; the -1 default and
        // an empty stored configuration have no entry.
        Configuration configuration = MemberParser.parsConfig(context)
                .get(MuseumDemoPreference.getInstance(context).getInt("clicked_member", -1));
        String language = Utility.getCurrentLanguage(context, configuration.getMid());
        // Looks up select_language in the current language, falling back to "Select language".
        tvSelectLanguage.setText(Utility.getLabel(MyLanguage.getInstance().getMyLanguage(context), language, "select_language", "Select language"));
        // Color.parseColor throws IllegalArgumentException if the colour code cannot be parsed, so
        // the configuration must carry a valid one.
        tvStrip.setBackgroundColor(Color.parseColor(configuration.getColorCode()));
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        // dismiss is passed as the adapter's callback, and the adapter is told the current
        // language.
        rvLanguage.setAdapter(new LanguageRecyclerAdapter(context, configuration.getLanguageList(), language, this::dismiss));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is gone, so the bound views are released here.
        unbinder.unbind();
    }
}
