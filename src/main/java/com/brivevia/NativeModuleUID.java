/*
 * Gives JavaScript, through the React Native bridge, the device's Settings.Secure ANDROID_ID and
 * the build's version name and flavor. Each method hands its value back by resolving a Promise.
 */
package com.brivevia;

import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NativeModuleUID extends ReactContextBaseJavaModule {
  ReactApplicationContext context;

    NativeModuleUID(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @ReactMethod
    public void createCalendarEvent( Promise promise) {
      // Reads ANDROID_ID through the stored context's content resolver, then resolves the promise
      // with that string.
      String uid = Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID);
        promise.resolve(uid);
    }
    @ReactMethod
    public void getVersionName(Promise promise) {
      promise.resolve(BuildConfig.VERSION_NAME);
    }
    @ReactMethod
    public void getAppFlavor(Promise promise) {
      promise.resolve(BuildConfig.FLAVOR);
    }
    @Override
    public String getName() {
        // JavaScript finds this module under this name.
        return "NativeModuleUID";
    }
}
