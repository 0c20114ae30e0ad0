/*
 * Renders each FloorPlan in the given list as a row built from the layout resource passed to the
 * constructor. The floor plan's title is shown in bold, in the typeface from
 * Utility.setFaceTypeContent.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.FloorPlan;

import java.util.List;

public class FloorAdapter extends ArrayAdapter<FloorPlan> {

    private Context mContext;
    private int mResource;
    private List<FloorPlan> floornames;
    private Typeface facedescription;

    public FloorAdapter(Context context, int resource, List<FloorPlan> items) {
        super(context, resource, items);
        mContext = context;
        mResource = resource;
        this.floornames = items;
        facedescription = Utility.setFaceTypeContent(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each call inflates a fresh row from mResource, and that layout must have a txt_floorname
        // TextView for the lines below.
        View row = inflater.inflate(mResource, null);
        TextView txtFloorName = (TextView) row.findViewById(R.id.txt_floorname);
        // A null title leaves whatever text the layout gives the view.
        if (floornames.get(position).getTitle() != null) {
            txtFloorName.setText(floornames.get(position).getTitle());
        }
        txtFloorName.setTypeface(facedescription, Typeface.BOLD);
        return row;

    }

}
