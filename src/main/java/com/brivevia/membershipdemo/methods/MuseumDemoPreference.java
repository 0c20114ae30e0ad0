/*
 * Wraps one private SharedPreferences file behind a lazily made shared instance. Getters hand back
 * the stored value or the given default, and each save method writes one key.
 */
package com.brivevia.membershipdemo.methods;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (chosen institution, cached server answers, device token, flags).
 */
public class MuseumDemoPreference {

    private static final String PREF_NAME = "MuseumDemoPreference";
    private static MuseumDemoPreference instance;
    private final Context applicationContext;
    private final SharedPreferences preferences;

    private MuseumDemoPreference(Context context) {
        // The application context is kept so the static instance does not hold on to a calling
        // screen.
        applicationContext = context.getApplicationContext();
        preferences = applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A null context returns the instance made before, if any. */
    public static synchronized MuseumDemoPreference getInstance(Context context) {
        // All contexts of one app share a single application context, so the instance is rebuilt
        // only when that object differs.
        if (context != null && (instance == null || instance.applicationContext != context.getApplicationContext())) {
            instance = new MuseumDemoPreference(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        // apply() writes to disk in the background, and a get right after it already sees the new
        // value; the same holds for the int and boolean saves.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
