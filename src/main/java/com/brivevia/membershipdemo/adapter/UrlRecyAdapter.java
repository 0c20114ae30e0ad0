/*
 * Shows reciprocal entries in a RecyclerView as two groups, membership reciprocals first and other
 * reciprocals second, each led by a synthetic header row. The constructor copies the given list
 * and splits it by isMembershipReciprocal. It then puts a header at the front of each part and
 * rebuilds reciprocalList, which then drives getItemCount, binding and clicks. Binding turns a
 * header row into a section title plus an empty-group message card, and an ordinary row into a
 * description with a logo. Tapping a row opens its external link in MyWebViewActivity when the
 * link is a valid URL. loadData replaces the two section titles and rebinds every row.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.MyWebViewActivity;
import com.brivevia.membershipdemo.pojo.Reciprocal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UrlRecyAdapter extends RecyclerView.Adapter<UrlRecyAdapter.URLViewHolder> {

    /**
     * Compared with "0" while binding the membership header, to choose between the no-card text
     * and the no-membership text. It must be non-null or binding that header throws.
     */
    private String memberId;
    private Context mContext;
    private List<Reciprocal> reciprocalList;
    /**
     * Section titles shown on the membership and other header rows; loadData replaces both after
     * construction.
     */
    private String myMembershipReciprocal;
    private String otherReciprocal;
    private String NoReciprocalMembership;
    private String NoOtherReciprocalsAvailable;
    private String noCardInVault;
    private ArrayList<Reciprocal> membershipReciprocalList = new ArrayList<>();
    private ArrayList<Reciprocal> otherReciprocalList = new ArrayList<>();

    public UrlRecyAdapter(Context context, List<Reciprocal> reciprocals, String myMembershipReciprocal, String otherReciprocal, String noneReciprocalMemberShip, String noOtherReciprocalsAvailable, String noneCardInVault, String memberId) {

        mContext = context;
        // Copied, so clearing and refilling it below leaves the caller's list untouched.
        reciprocalList = new ArrayList<>(reciprocals);
        this.myMembershipReciprocal = myMembershipReciprocal;
        this.otherReciprocal = otherReciprocal;
        NoReciprocalMembership = noneReciprocalMemberShip;
        NoOtherReciprocalsAvailable = noOtherReciprocalsAvailable;
        noCardInVault = noneCardInVault;
        this.memberId = memberId;

        // Entries keep their input order within each group.
        for (Reciprocal reciprocal : reciprocalList) {
            if (reciprocal.isMembershipReciprocal()) {
                membershipReciprocalList.add(reciprocal);
            } else {
                otherReciprocalList.add(reciprocal);
            }

        }

        // The headers are added after the split, so the empty checks count only real entries. With
        // no membership reciprocals, the membership header gets showHeaderDesc and will display
        // its message card.
        Reciprocal membershipHeader = new Reciprocal();
        membershipHeader.setHeader(true);
        membershipHeader.setMembershipHeader(true);
        if (membershipReciprocalList.size() == 0) {
            membershipHeader.setShowHeaderDesc(true);
        }
        membershipReciprocalList.add(0, membershipHeader);
        Reciprocal otherHeader = new Reciprocal();
        otherHeader.setHeader(true);
        otherHeader.setOtherHeader(true);
        otherHeader.setImagePath("");
        if (otherReciprocalList.size() == 0) {
            otherHeader.setShowHeaderDesc(true);
        }
        otherReciprocalList.add(0, otherHeader);

        // The final order is membership header, membership entries, other header, other entries.
        // For input [A other, B membership, C other] this gives [membership header, B, other
        // header, A, C], five rows. An empty input still yields the two headers, both with their
        // message shown.
        reciprocalList.clear();
        reciprocalList.addAll(membershipReciprocalList);
        reciprocalList.addAll(otherReciprocalList);

    }

    @Override
    public URLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.url_row, parent, false);
        return new URLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(URLViewHolder holder, int position) {

        // A header row shows its card only when its group is empty, so the card carries the
        // empty-group message rather than an entry.
        if (reciprocalList.get(position).isHeader()) {
            holder.header.setVisibility(View.VISIBLE);
            if (reciprocalList.get(position).isShowHeaderDesc()) {
                holder.reciprocalCard.setVisibility(View.VISIBLE);
            } else {
                holder.reciprocalCard.setVisibility(View.GONE);
            }
        } else {
            holder.header.setVisibility(View.GONE);
            // A recycled header row may have hidden the card.
            holder.reciprocalCard.setVisibility(View.VISIBLE);
        }

        // The description is set for every row first. The two header checks below overwrite it
        // with the section's empty message, so a header row never shows its own description.
        String urlTitle = reciprocalList.get(position).getDescription();
        holder.tv_url_title.setText(urlTitle);
        if (reciprocalList.get(position).isMembershipHeader()) {
            holder.header.setText(myMembershipReciprocal);
            // A memberId equal to "0", in any case, selects the no-card message instead of the
            // no-membership message.
            if (memberId.equalsIgnoreCase("0")) {
                holder.tv_url_title.setText(noCardInVault);
            } else {
                holder.tv_url_title.setText(NoReciprocalMembership);
            }
        }
        if (reciprocalList.get(position).isOtherHeader()) {
            holder.header.setText(otherReciprocal);
            holder.tv_url_title.setText(NoOtherReciprocalsAvailable);
        }

        // Runs for every row, headers included; the constructor sets the other header's image path
        // to an empty string.
        ImageLoader.getInstance().displayImage(reciprocalList.get(position).getImagePath(), holder.tvLogo);

    }

    @Override
    public int getItemCount() {
        // Always at least two, since the constructor adds both headers.
        return reciprocalList.size();
    }

    private void loadURLinWebBrowser(String url) {
        Intent mIntent = new Intent(mContext, MyWebViewActivity.class);
        mIntent.putExtra(MyWebViewActivity.LINK_URL, url);
        mContext.startActivity(mIntent);
    }

    /**
     * Only the section titles change; the row list stays as the constructor built it.
     * notifyDataSetChanged rebinds every row, so the headers pick up the new text.
     */
    public void loadData(String myMembershipReciprocal, String otherReciprocal) {
        this.myMembershipReciprocal = myMembershipReciprocal;
        this.otherReciprocal = otherReciprocal;
        notifyDataSetChanged();
    }

    protected class URLViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView tv_url_title;
        TextView header;
        ImageView tvLogo;
        CardView reciprocalCard;

        URLViewHolder(View itemView) {
            super(itemView);
            tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
            header = (TextView) itemView.findViewById(R.id.header);
            tvLogo = (ImageView) itemView.findViewById(R.id.tvLogo);
            reciprocalCard = (CardView) itemView.findViewById(R.id.reciprocalCard);

            // The whole row is clickable. onClick looks up the row when the click happens rather
            // than keeping a position captured at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // reciprocalList is only modified in the constructor, so the laid-out position indexes
            // the same list that was bound.
            int itemPosition = getLayoutPosition();

            String url = reciprocalList.get(itemPosition).getExtrnalLink();

            // URLUtil.isValidUrl rejects null and strings without a recognised scheme. Header
            // rows, whose link the constructor never sets, therefore normally reach the else
            // branch, where the toast is suppressed for headers.
            if (URLUtil.isValidUrl(url)) {
                loadURLinWebBrowser(url);
            } else {

                if (!reciprocalList.get(itemPosition).isHeader())
                    Toast.makeText(mContext, "Url not valid", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
