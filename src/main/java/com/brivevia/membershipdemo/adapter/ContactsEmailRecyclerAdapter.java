/*
 * Lists email addresses in a RecyclerView, one rv_email_row per string, showing the address in a
 * TextView next to a RadioButton. The row's views are bound into the ViewHolder by ButterKnife.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevia.membershipdemo.R;

import java.util.List;

public class ContactsEmailRecyclerAdapter extends RecyclerView.Adapter<ContactsEmailRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held as passed, not copied; getItemCount and onBindViewHolder read it directly, so changes
     * to it show only after the adapter is notified.
     */
    private List<String> emailList;

    public ContactsEmailRecyclerAdapter(Context mContext, List<String> emailList) {
        this.mContext = mContext;
        this.emailList = emailList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_email_row, parent, false);
        ViewHolder  viewHolder = new ViewHolder(viewItemRow);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String email = emailList.get(position);
        holder.tvEmail.setText(email);

    }

    @Override
    public int getItemCount() {
        return this.emailList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.rb_email)
        RadioButton rbEmail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //View Binding
            ButterKnife.bind(this,itemView);
        }
    }

}
