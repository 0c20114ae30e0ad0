/*
 * Shows organisation configurations in a grid, with each cell's name and logo image. Favourited
 * configurations, whose names map to true in the preferences, are removed from the given list both
 * at construction and in setData. Logos come from an LRU memory cache sized in kilobytes. On a
 * miss, a MyImageLoader fetches the logo, and its callback caches it and notifies the adapter, so
 * the next getView finds it. myNotify refreshes the grid at once and again after 3 and 6 seconds.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.interfaces.MyImageLoader;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.ArrayList;
import java.util.List;

public class CustomGrid extends BaseAdapter {
    /**
     * Static, so it points to the cache of whichever CustomGrid was constructed last.
     */
    public static LruCache<String, Bitmap> mMemoryCacheShare;
    TextView tvOrgName;
    ImageView gridImageIcon, imageView;
    /**
     * 0 inflates grid_single for each cell; any other value inflates grid_single2.
     */
    int flag;
    /**
     * configurationsRemove is a scratch list for collecting favourites, emptied after each
     * removal.
     */
    private List<Configuration> configurations, configurationsRemove = new ArrayList<>();
    private Context mContext;
    MuseumDemoPreference preferences;
    private LruCache<String, Bitmap> mMemoryCache;
    private boolean isNotified;

    public CustomGrid(Context mContext, List<Configuration> configurations, int flag) {
        this.mContext = mContext;
        this.configurations = configurations;

        preferences = MuseumDemoPreference.getInstance(mContext);
        for (Configuration c : configurations) {
            if (preferences.getBoolean(c.getName(), false)) {
                this.configurationsRemove.add(c);
            }
        }
        // Removes from the caller's own list, so it shrinks too; the same happens in setData.
        configurations.removeAll(this.configurationsRemove);
        this.configurationsRemove.clear();
        this.flag = flag;
        configCache();
        myNotify();
    }

    @Override
    public int getCount() {
        return configurations.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled cells keep their layout, so flag only matters when a new cell is inflated.
        if (convertView == null) {
            if (flag == 0)
                convertView = mInflater.inflate(R.layout.grid_single, null);
            else
                convertView = mInflater.inflate(R.layout.grid_single2, null);

        }
        // These fields are overwritten on each call and refer to the cell bound last.
        imageView = (ImageView) convertView.findViewById(R.id.grid_image);
        gridImageIcon =convertView.findViewById(R.id.gridImageIcon);
        ImageView ivFav = convertView.findViewById(R.id.ivFav);
        RelativeLayout rl = convertView.findViewById(R.id.rl);
        tvOrgName = convertView.findViewById(R.id.tvOrgName);
        tvOrgName.setText(configurations.get(position).getName());
        // Favourites were removed earlier, so the marker appears only for a name flagged after the
        // list was last filtered.
        if(preferences.getBoolean(configurations.get(position).getName(), false)){
            ivFav.setVisibility(View.VISIBLE);
        }else{
            ivFav.setVisibility(View.GONE);
        }

        String url= configurations.get(position).getImagePath() + "/" + configurations.get(position).getLogo();
        Bitmap bitmap = getBitmapFromMemCache(url);
        // On a hit the logo replaces the name, which stays INVISIBLE to keep its space. On a miss
        // the name shows, the old logo is cleared and a load starts.
        if(bitmap !=null) {
            tvOrgName.setVisibility(View.INVISIBLE);
            gridImageIcon.setImageBitmap(bitmap);
        }else{
            tvOrgName.setVisibility(View.VISIBLE);
            gridImageIcon.setImageBitmap(null);
            MyImageLoader myImageLoader = new MyImageLoader(){
                @Override
                public void onImgLoaded(int position, String imgUrl, Bitmap bitmap) {
                    // Entries are stored under imgUrl but looked up by url, so a later hit depends
                    // on the loader returning the url as imgUrl.
                    addBitmapToMemoryCache(imgUrl, bitmap);
                    notifyDataSetChanged();
                    isNotified = true;
                    Log.i("notifyDataSetChanged", "called");
                }
            };
            // A new loader starts for every miss, so repeated binds before the first load finishes
            // can request the same URL more than once.
            myImageLoader.mLoadImage(url, position);
        }
        return convertView;
    }

    public void setData(List<Configuration> configurations) {
        this.configurations = configurations;
        preferences = MuseumDemoPreference.getInstance(mContext);
        for(Configuration c : configurations){
            if(preferences.getBoolean(c.getName(), false)){
                configurationsRemove.add(c);
            }
        }
        configurations.removeAll(configurationsRemove);
        configurationsRemove.clear();
        notifyDataSetChanged();
    }

    private void configCache(){
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // With a 256 MB heap, maxMemory is 262144 KB and the cache holds about 32768 KB of
        // bitmaps; least recently used entries are evicted first.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        mMemoryCacheShare = mMemoryCache;

    }
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept, so duplicate loads of the same URL don't
        // replace it.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
            Log.i("" + this, "getView key " + key);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Three refreshes on the main thread, at 0, 3 and 6 seconds; the posted runnables keep the
     * adapter reachable until they run.
     */
    private void myNotify(){
        notifyDataSetChanged();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                Log.i("notifyDataSetChanged", "called delay");
                Handler handlerNew = new Handler(Looper.getMainLooper());
                handlerNew.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                        Log.i("notifyDataSetChanged", "called delay again");
                    }
                }, 3000);
            }
        }, 3000);
    }
}
