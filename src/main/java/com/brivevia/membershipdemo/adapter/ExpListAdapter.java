/*
 * Fills an ExpandableListView with headers and, under each header, its answer texts, all rendered
 * from HTML. Each answer first has the phone numbers found by Utility.extractNumber wrapped in
 * tel: anchors. Every link in a header or answer then goes through setTextViewHTML and
 * makeLinkClickable, which swap the plain URL spans for click handlers that open an email chooser,
 * the dialer, or the in-app web view. A header that contains a link forces its own group open on
 * the list passed to the constructor. Row views are recycled through holder objects kept in each
 * view's tag.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.HeaderInfo;
import com.brivevia.membershipdemo.pojo.MatcherNode;
import com.brivevia.membershipdemo.pojo.QuestionsInfo;

import java.util.List;

public class ExpListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<HeaderInfo> headerList;
    HolderChild holderChild;
    private ExpandableListView listView;
    View view;
    private int quizSize = 5;
    int clickedMember;
    List<Configuration> configList;
    Drawable plus_icon;
    Drawable minus_icon;

    public ExpListAdapter(Context context, List<HeaderInfo> headerList, ExpandableListView listView) {
        this.context = context;
        this.headerList = headerList;
        this.listView = listView;
        quizSize = headerList.size();
        // Index of the member the user picked, read from preferences; -1 when nothing was saved.
        clickedMember = MuseumDemoPreference.getInstance(context).getInt("clicked_member", -1);
        configList = MemberParser.parsConfig(context);
        plus_icon = context.getResources().getDrawable(R.drawable.plus_icon);
        minus_icon = context.getResources().getDrawable(R.drawable.plus_icon);
        // Both icons are tinted black; SRC_ATOP keeps each icon's shape and replaces its colors.
        plus_icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_ATOP);
        minus_icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_ATOP);

    }

    public Object getChild(int groupPosition, int childPosition) {
        return headerList.get(groupPosition).getQuestionList().get(childPosition);

    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, and hasStableIds reports them as stable.
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final QuestionsInfo detailInfo = (QuestionsInfo) getChild(
                groupPosition, childPosition);
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored in the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holderChild = new HolderChild();

            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.list_item, null);

            holderChild.tvQuestion = (TextView) convertView.findViewById(R.id.tvQuestion);


            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }
        String answer = detailInfo.getAnswer().trim();

        // Wrap phone numbers found in the answer as tel: links
        List<MatcherNode> list = Utility.extractNumber(answer);
        // Each extracted number becomes a tel: anchor at its own place, so "call 123" becomes
        // "call <a href=tel:123>123</a>". Going from the last match back keeps the earlier
        // places valid.
        for (int i = list.size() - 1; i >= 0; i--) {
            MatcherNode node = list.get(i);
            // The code treats getEnd as the index of the match's last character, hence the +1. For
            // "call 123" with start 5 and end 7, the prefix is "call ", the anchor follows, and
            // substring(8) adds the empty rest.
            answer = answer.substring(0, node.getStart()) + "<a href=tel:" + node.getData().trim() + ">" + node.getData() + "</a>" + answer.substring(node.getEnd() + 1);
        }

        // Answers always get link handling, since the isGroup false path sets the link movement
        // method; groupPosition -1 is never read on that path.
        setTextViewHTML(holderChild.tvQuestion, answer, -1, false);

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {

        return headerList.get(groupPosition).getQuestionList().size();

    }

    public Object getGroup(int groupPosition) {
        return headerList.get(groupPosition);
    }

    public int getGroupCount() {
        return headerList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        HeaderInfo headerInfo = (HeaderInfo) getGroup(groupPosition);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.list_group, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.help_group_indicator = (ImageView) convertView.findViewById(R.id.help_group_indicator);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Passing true lets setTextViewHTML expand this group when its title holds a link.
        setTextViewHTML(holder.tvTitle, headerInfo.getName().trim(), groupPosition, true);
        if (isExpanded) {
            minus_icon.setBounds(0, 0, minus_icon.getIntrinsicWidth(), minus_icon.getIntrinsicHeight());
            holder.help_group_indicator.setImageResource(R.drawable.black_minus_icon);
        } else {
            holder.help_group_indicator.setImageResource(R.drawable.black_add_icon);

        }
        Log.i("expend", isExpanded + " " + groupPosition);


        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags, so the text keeps
     * its link look but a tap runs the handler below.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                String url = span.getURL();
                if (url == null) {
                    return;
                }

                // mailto: links open a chooser for a plain text message addressed to the parsed
                // email, but only if Utility.isValidEmail accepts it; when no app can send it, a
                // toast is shown instead.
                if (url.startsWith("mailto:")) {
                    String emailID = Utility.parseEmailFromHtml(url);
                    if (Utility.isValidEmail(context, emailID)) {
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailID});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                        try {

                            context.startActivity(Intent.createChooser(emailIntent, ""));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (url.startsWith("tel:")) {
                    String number = Utility.parsePhoneFromHtml(url);
                    // Drops a trailing dot, such as one left when a number ends a sentence;
                    // replace removes every dot in the number, not only the last one.
                    if(number.endsWith(".")){
                        number = number.replace(".","");

                    }

                    if (Utility.isValidMobile(number)) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent initiateCall = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                        context.startActivity(initiateCall);
                    }

                } else {
                    // Any other URL opens inside the app's own MyWebViewActivity rather than in an
                    // outside browser.
                    Intent webIntent = new Intent(context, MyWebViewActivity.class);
                    webIntent.putExtra(MyWebViewActivity.LINK_URL, span.getURL());
                    context.startActivity(webIntent);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // The old URLSpan must be removed because it is itself a ClickableSpan, and
        // LinkMovementMethod would otherwise run both handlers on one tap.
        strBuilder.removeSpan(span);
    }

    /**
     * Parses html into spans, rewires each link through makeLinkClickable and sets the result on
     * text. For a header with at least one link, it also expands that group on listView and
     * enables link taps. A header with no links gets a null movement method, which leaves its
     * TextView not clickable, so a recycled header view does not carry link handling over from an
     * earlier group.
     */
    protected void setTextViewHTML(TextView text, String html, int groupPosition, boolean isGroup) {

        CharSequence sequence = Html.fromHtml(html);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // getSpans collects every URLSpan in the parsed text, including the tel: anchors added in
        // getChildView.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }

        if (isGroup) {
            if (urls != null && urls.length > 0) {

                if (listView != null) {
                    listView.expandGroup(groupPosition);
                }
                text.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                text.setMovementMethod(null);
            }
        } else {
            text.setMovementMethod(LinkMovementMethod.getInstance());

        }
        text.setText(strBuilder);

    }

    /**
     * Views of one header row, kept in the row's tag for reuse.
     */
    public class Holder {
        TextView tvTitle;
        ImageView help_group_indicator;

    }

    /**
     * View of one answer row, kept in the row's tag for reuse.
     */
    public class HolderChild {
        TextView tvQuestion;


    }
}
