/*
 * Holds the six text views of one membership report row, looked up once per holder. The fields are
 * public so that code in any package can fill them in.
 */
package com.brivevia.membershipdemo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;

public  class ReportAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView  membership_number,member_name,valid_till,used_pass,left_pass,valid_from;
    public ReportAdapterViewHolder(View view) {
        super(view);
        membership_number = (TextView) view.findViewById(R.id.membership_number);
        member_name = (TextView) view.findViewById(R.id.member_name);
        used_pass = (TextView) view.findViewById(R.id.used_pass);
        left_pass = (TextView) view.findViewById(R.id.left_pass);
        valid_from = (TextView) view.findViewById(R.id.valid_from);
        valid_till = (TextView) view.findViewById(R.id.valid_till);
    }
}
