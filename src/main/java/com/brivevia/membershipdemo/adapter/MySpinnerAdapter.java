/*
 * Spinner adapter over plain strings that gives the closed spinner and its drop-down rows the
 * app's content typeface at size 17. Drop-down rows also get the heading colour and the selector
 * background.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    Typeface font;

    public MySpinnerAdapter(Context context, int resourceId,
                            List<String> items) {
        super(context, resourceId, items);
        this.context = context;
        font = Utility.setFaceTypeContent(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // `ArrayAdapter` given only a resource ID expects that layout's root to be a `TextView`,
        // and the cast here relies on it.
        TextView txtTitle = (TextView) super.getView(position, convertView, parent);

        txtTitle.setTypeface(font);
        txtTitle.setTextSize(17);

        return txtTitle;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built with `super.getView`, not `super.getDropDownView`, so they use
        // the same layout resource as the closed spinner before being restyled.
        TextView txtTitle = (TextView) super.getView(position, convertView, parent);

        txtTitle.setTextColor(context.getResources().getColor(R.color.heading_color));
        txtTitle.setTextSize(17);
        txtTitle.setBackgroundResource(R.drawable.spinner_selector);
        txtTitle.setTypeface(font);

        return txtTitle;
    }
}
