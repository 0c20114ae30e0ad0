/*
 * Lists notifications, with the last entry of the backing `NotifList` at the top. `getView` maps
 * each position to the reversed index and reuses rows through a holder stored as the view's tag.
 * It fills in the message text and the date.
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
import com.brivevia.membershipdemo.pojo.NotifInfo;
import com.brivevia.membershipdemo.pojo.NotifList;

import java.util.ArrayList;

public class NotifAdapter extends ArrayAdapter<NotifInfo> {

    private Context mContext;
    private NotifList mList;
    private int mResource;
    private ArrayList<String> list = new ArrayList<>();
    private transient Typeface facedescription;

    /**
     * The `NotifList` is handed to `ArrayAdapter` as its backing list, so the row count and
     * `getItem` both read from it.
     */
    public NotifAdapter(Context context, int resource, NotifList list) {
        super(context, resource, list);
        mContext = context;
        mResource = resource;
        mList = list;
        facedescription = Utility.setFaceTypeContent(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Items are shown newest first
        NotifInfo info = getItem(mList.size() - 1 - position);
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(mResource, null);
            holder.notifText = (TextView) convertView.findViewById(R.id.notif_text);
            holder.date = (TextView) convertView.findViewById(R.id.text_date);
            holder.time = (TextView) convertView.findViewById(R.id.text_time);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The typeface is set again on every bind, whether the row is new or recycled.
        holder.notifText.setTypeface(facedescription);
        holder.date.setTypeface(facedescription);
        holder.time.setTypeface(facedescription);

        // The message and its date are filled in. The time view only gets the typeface, as the
        // date comes without a time.
        holder.notifText.setText(info.getNotifications());
        holder.date.setText(info.getDatetime());

        return convertView;
    }

    private class ViewHolder {
        TextView notifText, date, time;
    }
}
