/*
 * Binds a list of institution configurations into grid_single cells showing name, logo and a
 * favourite mark, and reports a tapped configuration through OnClickItem. The adapter holds the
 * caller's list itself, so changes the caller makes appear after a notify call.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The "My memberships" strip of the home screen: the institutions whose card is saved, each
 * opened by a tap.
 */
public class FabItemsHomePageRecycler extends RecyclerView.Adapter<FabItemsHomePageRecycler.ViewHolder> {

    /**
     * Callback for a tapped cell; it receives the configuration bound at that position.
     */
    public interface OnClickItem {
        void itemClick(Configuration configuration);
    }

    private final Context context;
    private final List<Configuration> configurations;
    /**
     * May stay null, in which case taps do nothing; it is read at tap time, so it can be set after
     * cells are bound.
     */
    private OnClickItem onClickItem;

    public FabItemsHomePageRecycler(Context context, List<Configuration> configurations) {
        this.context = context;
        this.configurations = configurations;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_single, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Configuration configuration = configurations.get(position);
        holder.tvOrgName.setText(configuration.getName());
        // Every cell here is a saved institution, so the favourite mark is shown on each bind.
        holder.ivFav.setVisibility(View.VISIBLE);
        // The logo address is the image path and the logo name joined by a slash, e.g. "img" and
        // "a.png" give "img/a.png".
        ImageLoader.getInstance().displayImage(configuration.getImagePath() + "/" + configuration.getLogo(), holder.gridImageIcon);
        holder.itemView.setOnClickListener(view -> {
            if (onClickItem != null) {
                onClickItem.itemClick(configuration);
            }
        });
    }

    @Override
    public int getItemCount() {
        return configurations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvOrgName;
        final ImageView gridImageIcon;
        final ImageView ivFav;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrgName = itemView.findViewById(R.id.tvOrgName);
            gridImageIcon = itemView.findViewById(R.id.gridImageIcon);
            ivFav = itemView.findViewById(R.id.ivFav);
        }
    }
}
