/*
 * Compares the store's version number with the installed versionCode and, if the store's is
 * higher, shows an update dialog. The Update button opens the store listing. Without a forced
 * update, the dialog has a Later button and the time of the offer is saved under
 * LAST_UPDATE_ALERT_DATE. With a forced update, the back key cannot dismiss the dialog, and any
 * dismissal finishes the activity.
 */
package com.brivevia.membershipdemo.methods;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Offers the store's newer version of the app. A forced update leaves no way past the dialog;
 * otherwise the time of the offer is kept so that it comes again only a day later.
 */
public class AppUpdateManager {

    /**
     * Preference key for the time the optional update was last offered.
     */
    public static final String LAST_UPDATE_ALERT_DATE = "last_update_alert_date";

    public static void checkAppVersion(final Activity activity, int version, String description, boolean isForceUpdate) {
        int installedVersion;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            installedVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always resolve; if it does not, no dialog is shown.
            return;
        }
        // Equal or lower store versions show nothing. A finishing activity is skipped because a
        // dialog cannot be shown on a closing window.
        if (version <= installedVersion || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(description)
                .setCancelable(!isForceUpdate)
                .setPositiveButton("Update", (dialog, which) -> openStore(activity));
        if (isForceUpdate) {
            // A button click also dismisses the dialog, so even after Update the activity finishes
            // and the store is left on screen.
            builder.setOnDismissListener(dialog -> activity.finish());
        } else {
            builder.setNegativeButton("Later", null);
            // Locale.US keeps the digits ASCII whatever the device language, so the saved text can
            // be parsed back with the same pattern.
            MuseumDemoPreference.getInstance(activity).saveString(LAST_UPDATE_ALERT_DATE,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
        }
        builder.show();
    }

    private static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme opens the store app directly; the https page is the fallback when
            // no app handles that scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
