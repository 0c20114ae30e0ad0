/*
 * Shows a list of donation amounts as tappable rows, each prefixed with a dollar sign. Tapping a
 * row, or calling onDonate once a row is selected, marks that row, dismisses the owning dialog if
 * one was given, and posts an RxBusResultModel on the RxBus. The model carries the amount, with
 * this class's simple name as its tag. The selected row index is the one piece of shared state:
 * the click handler, setRow_index and onDonate all read or write it. Every change to it triggers a
 * full rebind, so only that row is drawn highlighted.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.pojo.RxBusResultModel;
import com.brivevia.membershipdemo.views.DonationDailog;

import java.util.List;

public class DonationRecyclerAdapter extends RecyclerView.Adapter<DonationRecyclerAdapter.ViewHolder> {
    /**
     * Index of the highlighted row in amountList; -1 means none, so no position matches it in
     * onBindViewHolder.
     */
    private int row_index=-1;
    private Context mContext;
    private List<String> amountList;

    /**
     * Background color for the highlighted row, whose text is then drawn white.
     */
    private int color;
    DonationDailog donationDailog;
    public DonationRecyclerAdapter(Context context, List<String> items, int color,DonationDailog donationDailog) {
        this.mContext = context;
        this.amountList = items;
        this.color=color;
        this.donationDailog=donationDailog;

    }

    @Override
    public DonationRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.donation_row, parent, false);
        return new DonationRecyclerAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(DonationRecyclerAdapter.ViewHolder holder, int position) {
        holder.tvAmount.setText("$"+amountList.get(position));

holder.tvAmount.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // position is the value captured when this row was bound; the full rebind that follows
        // recolors every row so only the tapped one stays highlighted.
        row_index=position;
        notifyDataSetChanged();
        if(donationDailog!=null){
            donationDailog.dismiss();
        }
        RxBusResultModel rxBusResultModel=new RxBusResultModel();
        // Subscribers can tell this event apart from other RxBusResultModel posts by this tag.
        rxBusResultModel.setTag(DonationRecyclerAdapter.class.getSimpleName());
        rxBusResultModel.setAmount(amountList.get(position));
        RxBus.get().post(rxBusResultModel);

    }
});

        if(row_index==position){

            holder.tvAmount.setBackgroundColor(color);
            holder.tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        else
        {
            holder.tvAmount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        }
    }


    public void swapData(List<String> myDataset) {
        // amountList is the same list object handed to the constructor, so clearing it also
        // empties the caller's list.
        amountList.clear();
        if (amountList != null) {
            amountList.addAll(myDataset);
        }
        notifyDataSetChanged();
    }
    public void setRow_index(int row_index){
        this.row_index=row_index;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {

        return amountList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_amount)
        TextView tvAmount;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }



    public void onDonate(){
        if(donationDailog!=null){
            donationDailog.dismiss();
        }
        RxBusResultModel rxBusResultModel=new RxBusResultModel();
        rxBusResultModel.setTag(DonationRecyclerAdapter.class.getSimpleName());
        // Needs a row selected first: while row_index is still -1, this get call throws
        // IndexOutOfBoundsException.
        rxBusResultModel.setAmount(amountList.get(row_index));
        RxBus.get().post(rxBusResultModel);
        
    }

    }
