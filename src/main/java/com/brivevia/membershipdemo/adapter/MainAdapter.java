/*
 * Shows each `Configuration` in a list as a logo image only. The image address is built as the
 * image path plus "/" plus the logo name, and it is handed to the Universal Image Loader
 * singleton. That loader has to be initialised before the first row is shown.
 */
package com.brivevia.membershipdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainAdapter extends ArrayAdapter<Configuration> {

    private Context mContext;
    private List<Configuration> configurations;
    private int mResource;
    private Typeface facedescription;


    public MainAdapter(Context context, int resource, List<Configuration> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;

        configurations = objects;
        facedescription = Utility.setFaceTypeContent(context);
    }

    /**
     * A new view is inflated on every call and `convertView` is ignored, so no row is ever
     * recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        convertView = inflater.inflate(mResource, null);

        ImageView logo = (ImageView) convertView.findViewById(R.id.ivImage);
        // For example, a path "base/img" and a logo "a.png" give "base/img/a.png".
        String uri = configurations.get(position).getImagePath() + "/" + configurations.get(position).getLogo();

        ImageLoader.getInstance().displayImage(uri, logo);


        return convertView;

    }


}
