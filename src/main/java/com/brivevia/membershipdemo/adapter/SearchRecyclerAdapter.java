/*
 * Shows organisations in a RecyclerView, either as a grid or as a list, each with its name, a
 * favourite marker and a logo. Logos are kept in an in-memory LRU cache keyed by image URL. A
 * cache miss starts a `MyImageLoader` load, and when it finishes, its callback stores the bitmap
 * and rebinds every row so that the row now finds the logo. Tapping a row saves that
 * organisation's index in preferences and either shows "Coming Soon..." or opens
 * `MembershipOptions` and finishes the current activity.
 */
package com.brivevia.membershipdemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.MembershipOptions;
import com.brivevia.membershipdemo.interfaces.MyImageLoader;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.ArrayList;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.MyRecyclerViewHolder> {

    private ArrayList<Configuration> configurationArrayList;
    private Context context;
    private boolean isGrid;
    private LayoutInflater layoutInflater;
    private MuseumDemoPreference preferences;

    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Points to the cache of the most recently constructed adapter; each new adapter replaces it.
     */
    public static LruCache<String, Bitmap> mMemoryCacheShare;

    public SearchRecyclerAdapter(ArrayList<Configuration> configurationArrayList, Context context, boolean isGrid) {
        this.configurationArrayList = configurationArrayList;
        this.context = context;
        this.isGrid = isGrid;
        configCache();
        preferences = MuseumDemoPreference.getInstance(context);
    }

    private void configCache() {
        // The heap limit is measured in KB here, and the cache gets one eighth of it: a 256 MB
        // heap gives 262144 KB, so the cache holds 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The size is counted in KB to match the unit of the cache limit.
                return bitmap.getByteCount() / 1024;
            }
        };
        mMemoryCacheShare = mMemoryCache;

    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the parent's context and reused for later rows.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // `isGrid` true uses `grid_single2`; false uses `grid_single`.
        if (isGrid)
            view = layoutInflater.inflate(R.layout.grid_single2, parent, false);
        else
            view = layoutInflater.inflate(R.layout.grid_single, parent, false);
        MyRecyclerViewHolder holder = new MyRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        holder.tvOrgName.setText(configurationArrayList.get(position).getName());
        // The favourite flag is read from preferences using the organisation's name as the key,
        // and it defaults to false when absent.
        if (preferences.getBoolean(configurationArrayList.get(position).getName(), false)) {
            holder.ivFav.setVisibility(View.VISIBLE);
        } else {
            holder.ivFav.setVisibility(View.GONE);
        }

        String url = configurationArrayList.get(position).getImagePath() + "/" + configurationArrayList.get(position).getLogo();
        Bitmap bitmap = getBitmapFromMemCache(url);

        if (bitmap != null) {

            // `INVISIBLE` hides the name but keeps its space, so the row layout does not shift
            // when the logo appears.
            holder.tvOrgName.setVisibility(View.INVISIBLE);

            holder.gridImageIcon.setImageBitmap(bitmap);
        } else {

            holder.tvOrgName.setVisibility(View.VISIBLE);
            // The image is cleared so that a recycled row does not show the previous
            // organisation's logo while this one loads.
            holder.gridImageIcon.setImageBitmap(null);

            MyImageLoader myImageLoader = new MyImageLoader() {
                @Override
                public void onImgLoaded(int position, String imgUrl, Bitmap bitmap) {
                    addBitmapToMemoryCache(imgUrl, bitmap);
                    // This rebinds every row; the row that missed now finds its bitmap in the
                    // cache. Until then, each bind that misses starts a new load.
                    notifyDataSetChanged();
                    Log.i("notifyDataSetChanged", "called");
                }
            };

            myImageLoader.mLoadImage(url, position);
        }
    }

    class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, ivFav, gridImageIcon;
        RelativeLayout rl;
        TextView tvOrgName;

        MyRecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_image);
            gridImageIcon = itemView.findViewById(R.id.gridImageIcon);
            ivFav = itemView.findViewById(R.id.ivFav);
            rl = itemView.findViewById(R.id.rl);
            tvOrgName = itemView.findViewById(R.id.tvOrgName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects any changes made after the
                    // row was bound.
                    openSearchResult(getAdapterPosition());
                }
            });
        }
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Only the first bitmap stored under a URL is kept; a later one for the same key is
        // dropped.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
            Log.i("" + this, "getView key " + key);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    @Override
    public int getItemCount() {
        return configurationArrayList.size();
    }

    private void openSearchResult(int adapterPosition) {
        try {

            // The index is saved before the status check, so it is stored even when the
            // organisation shows "Coming Soon...".
            preferences.saveInt("clicked_member", configurationArrayList.get(adapterPosition).getItemIndex());
            Intent intent = new Intent(context, MembershipOptions.class);

            // A status of "0", in any letter case, only shows a toast. Any other status opens
            // `MembershipOptions` and finishes the context, which has to be an `Activity`.
            if (configurationArrayList.get(adapterPosition).getMuseumStatus().equalsIgnoreCase("0")) {

                Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
            } else {
                context.startActivity(intent);
                ((Activity) context).finish();
            }


        } catch (Exception e) {
        }
    }

    /**
     * Replaces the list reference itself and rebinds all rows; the cached logos are kept.
     */
    public void updateRecycler(ArrayList<Configuration> updatedList) {
        configurationArrayList = updatedList;
        notifyDataSetChanged();
    }
}
