/*
 * Shows one Report as a single report_row. Each line is a label looked up by key in the language
 * map, followed by ": " and the report value.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Report;

import org.json.JSONObject;

import java.util.Map;

/**
 * The guest pass report of one membership: number, name, passes used and left, validity.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapterViewHolder> {

    private final Context context;
    private final Report report;
    private final String language;
    private final Map<String, JSONObject> languageMap;

    /**
     * The report may be null; the adapter then shows no rows.
     */
    public ReportAdapter(Context context, Report report, String language, Map<String, JSONObject> languageMap) {
        this.context = context;
        this.report = report;
        this.language = language;
        this.languageMap = languageMap;
    }

    @Override
    public ReportAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportAdapterViewHolder holder, int position) {
        // Position is ignored because the only row always shows the same report, e.g. "Used
        // passes: 3" for a used count of 3 when the default label applies.
        holder.membership_number.setText(Utility.getLabel(languageMap, language, "membership_number", "Membership number") + ": " + report.getMembershipId());
        holder.member_name.setText(Utility.getLabel(languageMap, language, "member_name", "Member name") + ": " + report.getPrimaryName());
        holder.used_pass.setText(Utility.getLabel(languageMap, language, "used_pass", "Used passes") + ": " + report.getUsedPass());
        holder.left_pass.setText(Utility.getLabel(languageMap, language, "left_pass", "Passes left") + ": " + report.getRemainsPass());
        holder.valid_from.setText(Utility.getLabel(languageMap, language, "valid_from", "Valid from") + ": " + report.getValidFrom());
        holder.valid_till.setText(Utility.getLabel(languageMap, language, "valid_upto", "Valid until") + ": " + report.getValidUpto());
    }

    @Override
    public int getItemCount() {
        // One report means one row; null gives zero, so onBindViewHolder is never called with a
        // null report.
        return report == null ? 0 : 1;
    }
}
