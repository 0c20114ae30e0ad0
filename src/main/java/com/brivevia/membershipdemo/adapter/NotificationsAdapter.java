/*
 * Shows notifications with their messages as clickable rich text and their creation dates
 * converted from GMT to local time. Each bind rebuilds the message's spans: HTML links and bare
 * web addresses both become `LinkSpan`s, which open the in-app web view. A row whose ticket value
 * is 2 and that is marked attending shows an icon and, when tapped, reports its position through
 * the `itemClicked` listener. That listener must be set with `setItemClicked` before such a row is
 * tapped.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Notification;

import java.util.List;

public class NotificationsAdapter extends ArrayAdapter<Notification> {

    private Context mContext;
    private List<Notification> notifications;
    private int mResource;
    private Typeface facedescription;
    private itemClicked itemClicked;

    public interface itemClicked {
        void onItemClick(int position);
    }

    public NotificationsAdapter(Context context, int resource, List<Notification> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        notifications = objects;
        facedescription = Utility.setFaceTypeContent(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new view is inflated on every call, so no text or listener is carried over from an
        // earlier row.
        convertView = inflater.inflate(mResource, null);


        TextView notifMessage = (TextView) convertView.findViewById(R.id.tvMessage);
        TextView date = (TextView) convertView.findViewById(R.id.tvDate);

        if (notifications.get(position).getMessage() != null) {
        }

        if (notifications.get(position).getCreatedDate() != null) {
            // If the conversion returns null, the date view keeps the text from the freshly
            // inflated layout.
            String localDate = Utility.gmtToLocalDate(notifications.get(position).getCreatedDate());
            if (localDate != null)
                date.setText(localDate);
        }


        notifMessage.setTypeface(facedescription);
        date.setTypeface(facedescription);

        String notifTxt = notifications.get(position).getMessage();

        // The message is parsed as HTML first. Linkify then adds spans for any bare web addresses
        // left in the text. A missing message shows as empty.
        Spannable spans = new SpannableString(Html.fromHtml(notifTxt == null ? "" : notifTxt));
        // Linkify drops the links the HTML already has, so they are put back afterwards.
        URLSpan[] htmlSpans = spans.getSpans(0, spans.length(), URLSpan.class);
        // The ranges are recorded now because once `Linkify` removes a span, its start and end can
        // no longer be read.
        int[] htmlStarts = new int[htmlSpans.length], htmlEnds = new int[htmlSpans.length];
        for (int i = 0; i < htmlSpans.length; i++) {
            htmlStarts[i] = spans.getSpanStart(htmlSpans[i]);
            htmlEnds[i] = spans.getSpanEnd(htmlSpans[i]);
        }
        Linkify.addLinks(spans, Linkify.WEB_URLS);
        // Each HTML link goes back on its original range after `Linkify` has added spans for any
        // bare addresses.
        for (int i = 0; i < htmlSpans.length; i++) {
            spans.setSpan(htmlSpans[i], htmlStarts[i], htmlEnds[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replace the plain URL spans so links open in the in-app web view
        URLSpan[] currentSpans = spans.getSpans(0, spans.length(), URLSpan.class);
        // `getSpans` returns a snapshot array, so adding and removing spans inside this loop does
        // not affect which spans it visits.
        for (URLSpan span : currentSpans) {
            int end = spans.getSpanEnd(span);
            int start = spans.getSpanStart(span);
            spans.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.removeSpan(span);
        }


        // Without a link movement method, taps on the spans would not reach their `onClick`.
        notifMessage.setMovementMethod(LinkMovementMethod.getInstance());
        notifMessage.setText(spans, TextView.BufferType.SPANNABLE);


        ImageView newTicketIcon = (ImageView) convertView.findViewById(R.id.is_new_ticket);

        // Only a row with ticket value 2 that is marked attending passes its position on; taps on
        // any other row do nothing.
        convertView.setOnClickListener(v -> {
            if (notifications != null && notifications.size() > 0) {
                if (notifications.get(position).getTicket() == 2) {
                    if (notifications.get(position).getAttending()) {

                        itemClicked.onItemClick(position);
                    }


                }
            }
        });

        // The message view gets the same rule as the row, so a tap on the message text also
        // reaches the listener.
        notifMessage.setOnClickListener(v -> {
            if (notifications != null && notifications.size() > 0) {
                if (notifications.get(position).getTicket() == 2) {
                    if (notifications.get(position).getAttending()) {

                        itemClicked.onItemClick(position);
                    }


                }
            }
        });

        // The icon follows the same test as the click handlers, so it is shown only on rows that
        // respond to taps.
        if (notifications.get(position).getTicket() == 2) {
            if (notifications.get(position).getAttending()) {
                newTicketIcon.setVisibility(View.VISIBLE);
            } else {
                newTicketIcon.setVisibility(View.GONE);
            }
        } else newTicketIcon.setVisibility(View.GONE);

        return convertView;

    }

    /**
     * Replaces the default link behaviour so that a tapped link opens `MyWebViewActivity` with the
     * URL as an extra.
     */
    private class LinkSpan extends URLSpan {

        private LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            //Here you have the link you click in getURL method
            String url = getURL();
            // A span with no URL ignores the tap.
            if (url != null)
                mContext.startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra(MyWebViewActivity.LINK_URL, url));
        }
    }


    public void setItemClicked(itemClicked itemClicked) {
        this.itemClicked = itemClicked;
    }
}
