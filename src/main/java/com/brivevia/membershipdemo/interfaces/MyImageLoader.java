/*
 * Wraps ImageLoader's asynchronous loading so subclasses learn which adapter position each
 * finished image was requested for. It records the path with its position before loading and looks
 * that path up again when the load completes.
 */
package com.brivevia.membershipdemo.interfaces;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * ImageLoader that reports each loaded image together with the position it was requested for.
 */
public abstract class MyImageLoader extends ImageLoader {

    Map<String, Integer> map = new HashMap<>();

    public void mLoadImage(String path, int adapterPos) {
        // Requesting the same path again overwrites its earlier position, so the callback reports
        // only the latest one.
        map.put(path, adapterPos);
        ImageLoader.getInstance().loadImage(path, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Integer position = map.get(imageUri);
                // If the completed URI is not a key in the map, no callback is made.
                if (position != null) {
                    onImgLoaded(position, imageUri, loadedImage);
                }
            }


        });
    }

    public abstract void onImgLoaded(int position, String imageUri, Bitmap loadedImage);
}
