/*
 * Application subclass that sets up process-wide services at startup: it installs extra dex files,
 * turns off Crashlytics collection and sets the user id, stores null under the "mid" preference,
 * configures the shared image loader and sets the default font. crashlyticsCustomKey is a static
 * helper that tags crash reports with the mid of a chosen Configuration and, when present, the
 * saved mid.
 */
package com.brivevia.membershipdemo.methods;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    /**
     * The cast throws ClassCastException if the activity's application is not a MyApplication.
     */
    public static MyApplication get(Activity activity) {
        return (MyApplication) activity.getApplication();
    }

    /**
     * clickedMember must be a valid index into listConfiguration, or get() throws. The "mid" key is
     * set only when a mid has been saved.
     */
    public static void crashlyticsCustomKey(int clickedMember, List<Configuration> listConfiguration, Context context) {
        String mDemoKey = "mid";
        String savedMid = MuseumDemoPreference.getInstance(context).
                getString(mDemoKey, null);


        FirebaseCrashlytics firebaseCrash = FirebaseCrashlytics.getInstance();
        String orgkey = "organization_key";
        // organization_key takes the mid from the chosen Configuration, while the "mid" key below
        // takes the value saved in preferences, so the two can differ.
        firebaseCrash.setCustomKey(orgkey, listConfiguration.get(clickedMember).getMid());

        if(savedMid != null){
            String mid = "mid";
            firebaseCrash.setCustomKey(mid, savedMid);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        // Collection is switched off on every start, before the user id is set below.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);

        // Stores null under "mid" on each start, the key that crashlyticsCustomKey reads and skips
        // when it gets null.
        MuseumDemoPreference.getInstance(MyApplication.this).
                saveString("mid", null);
        setUserId(Utility.getDeviceToken(this));
        initImageLoader();
        // NoClassDefFoundError is caught so startup goes on without a default font when the
        // Calligraphy classes cannot load.
        try {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Raleway-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }


    private void initImageLoader() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                Constants.FILE_PATH);

        // RGB_565 uses 2 bytes per pixel without alpha instead of 4, and IN_SAMPLE_INT shrinks
        // decoded images by a whole-number factor, keeping memory use down.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc(true).build();

        // Weak references let the memory cache lose bitmaps to garbage collection, the disk cache
        // has no size limit, and images are resized to at most 480 by 320 before being written to
        // disk.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCache(new WeakMemoryCache())
                .diskCacheExtraOptions(480, 320, null)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs() // Remove for release app
                .build();

        // The shared ImageLoader must be initialized before any image is displayed with it.
        ImageLoader.getInstance().init(config);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // onCreate code runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
