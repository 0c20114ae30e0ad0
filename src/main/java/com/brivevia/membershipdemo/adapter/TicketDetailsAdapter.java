/*
 * Shows ticket details as label–value rows. Each row's label comes from the list at its position,
 * and its value is looked up in the `actualValues` map using that label as the key. Rows are
 * reused through a holder stored as the view's tag. The content typeface is applied to both text
 * views on every bind.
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

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class TicketDetailsAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private ArrayList<String> listData;
    private int mResource;
    private Typeface faceDescription;
    private Map<String,String> actualValues;
    private  String language;
    private Map<String, JSONObject> languageMap;

    /**
     * `objects` gives the labels and their order. `actualValues` must use those same strings as
     * keys.
     */
    public TicketDetailsAdapter(Context context, int resource, ArrayList<String> objects, Map<String,String> actualValues, String language, Map<String, JSONObject> languageMap) {
        super(context, resource, objects);
        listData = objects;
        mResource = resource;
        mContext = context;
        this.actualValues=actualValues;
        this.language=language;
        this.languageMap = languageMap;
        faceDescription = Utility.setFaceTypeContent(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(mResource, null);
            holder.memberDetails = (TextView) convertView.findViewById(R.id.details_member);
            holder.memberDetailsValue = (TextView) convertView.findViewById(R.id.details_member_value);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // A label "Seat" shows as "Seat : ".
        holder.memberDetails.setText(listData.get(position)+" : ");

        // A label with no entry in the map gives null, and the value view shows no text.
        holder.memberDetailsValue.setText(actualValues.get(listData.get(position)));

        holder.memberDetailsValue.setTypeface(faceDescription);
        holder.memberDetails.setTypeface(faceDescription);

        return convertView;
    }

    private class ViewHolder {
        TextView memberDetails, memberDetailsValue;
    }
}
