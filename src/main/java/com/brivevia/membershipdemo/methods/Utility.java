/*
 * Gathers static helpers used across the app's screens: input validation that reports problems in
 * alert dialogs, dialog and toast setup, date and timestamp string conversions, QR code bitmaps,
 * camera, gallery and file handling, Retrofit client factories, and colour changes on views,
 * drawables and menu icons. Most methods stand alone and act on the Context or view passed in.
 * Localized text comes from the "language shared preference" file: the stored language turns the
 * JSON key "title" into "title_<language>", which selects a label from a caller-supplied map of
 * JSONObjects. The one piece of shared state is mImageCaptureUri, which selectFromCamera replaces
 * on each call.
 */
package com.brivevia.membershipdemo.methods;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brivevia.BuildConfig;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.backgroundtask.MemberTaskDownload;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databasecreation.DBHelper;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.interfaces.RetrofitInterface;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.pojo.MatcherNode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utility {

    /**
     * Each call loads a new Typeface from the app's assets folder; setFaceTypeContent and
     * setFaceTypeMedium do the same with other Raleway weights.
     */
    public static Typeface setFaceTypeHeader(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-SemiBold.ttf");
    }

    public static Typeface setFaceTypeContent(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf");
    }

    public static Typeface setFaceTypeMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
    }


    /**
     * Shows progress dialog with custom message
     *
     * @param mContext
     * @param message
     * @return
     */
    public static ProgressDialog showProgressDialog(Context mContext,
                                                    String message) {
        // Builds an indeterminate, cancelable dialog but does not show it; the caller must call
        // show() and later dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static ProgressDialog showProgressDialogCustom(Context mContext,
                                                          String message, int id) {
        // Same as showProgressDialog except that the back key cannot cancel the dialog, so the
        // caller has to dismiss it itself.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * Vaildates the edittext for filling the search edittext for all layouts.
     *
     * @param context
     * @param edFirst
     * @param edSecond
     * @return
     */
    public static boolean validateSearchByName(Context context, EditText edFirst, EditText edSecond, EditText edThird,
                                               EditText edFourth) {
        // Checks run in order and only the first problem is reported: if all four fields are empty
        // one general alert appears, otherwise the first empty field, from first name to phone
        // number, is named. Returns false whenever an alert was shown.
        boolean flag = true;
        if (!validate(new EditText[]{edFirst, edSecond, edThird, edFourth})) {
            showAlertDialog(context, "Please fill the details");
            flag = false;
        } else if (edFirst.getText().length() == 0) {
            showAlertDialog(context, "Please enter first name");
            flag = false;
        } else if (edSecond.getText().length() == 0) {
            showAlertDialog(context, "Please enter last name");
            flag = false;
        } else if (edThird.getText().length() == 0) {
            showAlertDialog(context, "Please enter  zip code");
            flag = false;
        } else if (edFourth.getText().length() == 0) {
            showAlertDialog(context, "Please enter phone number");
            flag = false;
        }
        return flag;
    }

    /**
     * Vaildates the edittext for filling the search edittext by member .
     *
     * @param context
     * @param edFirst
     * @param edSecond
     * @return
     */
    public static boolean validateSearchByMember(Context context, EditText edFirst, EditText edSecond, String key2, String languagePreferenceName, Map<String, JSONObject> responseData) {

        boolean flag = true;
        boolean isValid = validate(new EditText[]{edFirst, edSecond});


        // The language stored under languagePreferenceName picks which title key is read from each
        // label object, e.g. a stored "fr" reads "title_fr" and an empty value reads "title".
        SharedPreferences pref = context.getSharedPreferences("language shared preference",
                Context.MODE_PRIVATE);
        String language = pref.getString(languagePreferenceName, "");

        String title = "title";
        if (!language.equalsIgnoreCase("")) {
            title = title + "_" + language;
        }

        String strFillDetails = "";
        String pleaseEnter = "";
        String lastNameLabel = "";

        // The three lookups share one try block, so a JSONException on one leaves that label and
        // the ones after it as empty strings.
        try {

            strFillDetails = responseData.get("please_fill_details").getString(title);
            pleaseEnter = responseData.get("please_enter").getString(title);
            lastNameLabel = responseData.get("last_name").getString(title);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in validateSearchByName, the all-empty case wins; otherwise the first empty field is
        // named, with key2 as the label for the first field and the localized last-name label for
        // the second.
        if (!isValid) {
            showAlertDialog2(context, strFillDetails, languagePreferenceName, responseData);
            flag = false;
        } else if (edFirst.getText().length() == 0) {
            showAlertDialog2(context, pleaseEnter + " " + key2, languagePreferenceName, responseData);
            flag = false;
        } else if (edSecond.getText().length() == 0) {
            showAlertDialog2(context, pleaseEnter + " " + lastNameLabel, languagePreferenceName, responseData);
            flag = false;
        }


        return flag;
    }


    /**
     * Returns true as soon as one field holds any text, spaces included, so false means every
     * field is empty; an empty array also gives false.
     */
    private static boolean validate(EditText[] fields) {
        boolean isValid = false;
        for (int i = 0; i < fields.length; i++) {

            String currentField = fields[i].getText().toString();
            if (currentField.length() > 0) {

                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Email validate
     *
     * @param context
     * @param email
     * @return bollean value true or false based on email validation
     */
    public static boolean emailValidate(Context context, EditText email) {
        if (email.getText().toString().trim() == null && email.getText().toString().trim().isEmpty()) {
            return false;
        } else if (Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            return true;
        } else {

            return false;
        }
    }

    public static boolean isValidEmail(Context context, String target) {
        // Null or whitespace-only input gives false; otherwise the untrimmed text must match the
        // whole pattern, so leading or trailing spaces make it fail.
        if (target != null && !target.trim().isEmpty()) {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        } else {
            return false;
        }
    }

    /**
     * Show Alert Dialog from different validation
     *
     * @param mContext
     * @param message
     */
    public static void showAlertDialog(final Context mContext, String message) {
        try {
            // The dialog can only be closed with its Ok button. Any exception while building or
            // showing it is printed and swallowed, so callers get no signal that no dialog
            // appeared.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();

            if (alert != null) {
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAlertDialog2(final Context mContext, String message, String keyPreference, Map<String, JSONObject> responseData) {
        try {
            // The button text is the "ok" entry of responseData under the language's title key,
            // found the same way as in validateSearchByMember; a JSONException there leaves the
            // button with an empty label.
            String okText = "";
            SharedPreferences pref = mContext.getSharedPreferences("language shared preference",
                    Context.MODE_PRIVATE);
            String language = pref.getString(keyPreference, "");

            String title = "title";
            if (!language.equalsIgnoreCase("")) {
                title = title + "_" + language;
            }

            try {
                okText = responseData.get("ok").getString(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(okText,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();

            if (alert != null) {
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * for check network is avaialable or not
     *
     * @param mContext
     * @return boolean value for network is available or not
     */
    public static boolean isNetworkAvailable(Context mContext) {

        // True only when an active network exists and is connected; a network that is still
        // connecting counts as unavailable.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
            return true;
        else
            return false;
    }


    public static Dialog initializeDialog(Context mContext, int resId) {
        Dialog diag = new Dialog(mContext);
        // requestFeature has to come before setContentView, because Android rejects window
        // features once content has been added. The transparent ColorDrawable(0) lets the layout
        // draw its own background across the full-screen window.
        diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        diag.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        diag.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        diag.setContentView(resId);
        diag.setCanceledOnTouchOutside(true);
        diag.setCancelable(true);


        return diag;
    }

    public static void setscreen(Dialog diag) {
        if (diag != null) {

            // Copying the current attributes first keeps the window's other settings, so only the
            // size changes: full width, with height wrapping the content. A null dialog is ignored
            // here, unlike in setscreenDescription and setscreenCard.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = diag.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


    public static void setscreenDescription(Dialog diag) {
        // Same as setscreen but fills the screen in both directions, and the dialog must not be
        // null.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = diag.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Uri for adding profile pic
     */
    public static Uri mImageCaptureUri;

    /**
     * Select image from camera.
     */
    public static void selectFromCamera(Context context) {
        // An empty MediaStore row is inserted first so the camera has a content Uri to write into.
        // That Uri goes into the static mImageCaptureUri, replacing any earlier one, so it is
        // still held when the Tags.PICK_FROM_CAMERA result returns.
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image File name");

        mImageCaptureUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            getCameraAngle(mImageCaptureUri, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The capture intent carries the Uri as EXTRA_OUTPUT so the photo lands in that row; the
        // context must be an Activity, because the launch casts it to one.
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

        ((Activity) context).startActivityForResult(intent, Tags.PICK_FROM_CAMERA);
    }

    public static int getCameraAngle(Uri imageUri, Context context) throws IOException {

        int rotate = 0;

        return rotate;
    }


    /*
    * Get real path from uri of image
    *
    * */
    public static String getRealPathFromURI(Context mContext, Uri uri) {
        // Reads the MediaStore DATA column for the Uri. Any failure, such as a null cursor, an
        // empty result or a missing column, falls back to the Uri's own path, so a file Uri yields
        // its plain file path.
        String filePath = "";

        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        } catch (Exception ex) {
            filePath = uri.getPath();

        }
        return filePath;
    }



    public static Bitmap generateQRBitmap(String generateCodeText, Context mContext, int orientation) {

        // Orientation 0 selects a 70 by 70 pixel code and any other value 256 by 256; the same
        // size is used for the encoded matrix and for the bitmap.
        int intOrient = orientation;
        Bitmap bitmap = null;
        int width = 256;
        int height = 256;
        if (intOrient == 0) {
            width = 70;
            height = 70;
        } else {
            width = 256;
            height = 256;
        }

        QRCodeWriter writer = new QRCodeWriter();

        try {

            // UTF-8 lets non-ASCII text be encoded, and a margin of 0 removes the quiet zone, so
            // the modules reach the edges of the bitmap.
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hintMap.put(EncodeHintType.MARGIN, 0);
            BitMatrix bm = writer.encode(generateCodeText, BarcodeFormat.QR_CODE, width, height, hintMap);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Each pixel is copied from the matrix: set modules turn black and the rest take the
            // app's white colour. RGB_565 has no alpha channel, so the bitmap is opaque. A
            // WriterException from encode leaves the result null.
            for (int i = 0; i < width; i++) {// width

                for (int j = 0; j < height; j++) {// height
                    bitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : mContext.getResources().getColor(R.color.white));


                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;

    }


    public static Bitmap generateQRBitmapWithWhiteBg(String generateData, Context mContext, int orientation) {

        // Same as generateQRBitmap but without encoding hints, so ZXing's default character set
        // and default quiet-zone margin apply and the code sits inside a white border.
        Bitmap bitmap = null;
        int intOrient = orientation;
        int width = 256;
        int height = 256;
        if (intOrient == 0) {
            width = 70;
            height = 70;
        } else {
            width = 256;
            height = 256;
        }


        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bm = writer.encode(generateData, BarcodeFormat.QR_CODE, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for (int i = 0; i < width; i++) {// width

                for (int j = 0; j < height; j++) {// height
                    bitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : mContext.getResources().getColor(R.color.white));


                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /* Converts a date from MM/dd/yyyy to MMM dd yyyy*/
    public static String convertDateFormat(String expiredDate) {

        // The input is parsed with English rules while the output uses the device's default
        // locale, so the month abbreviation follows the device language, e.g. 03/07/yyyy becomes
        // Mar 07 yyyy on an English device.
        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(expiredDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date in another form is shown as it came.
            return expiredDate;
        }
        String convertedDate = outputFormat.format(date);
        return convertedDate;


    }


    /*Converts a date from MM/dd/yyyy hh:mm a to dd MMM yyyy
     * */

    public static String convertDate(String expiredDate) {

        // The input carries a 12-hour time with an AM/PM marker that the output drops, e.g.
        // 03/07/yyyy 09:30 PM becomes 07 Mar yyyy on an English device.
        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(expiredDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date in another form is shown as it came.
            return expiredDate;
        }
        String convertedDate = outputFormat.format(date);
        return convertedDate;


    }

    public static boolean isExpiredCard(String expiredDate) {

        // Today is formatted and reparsed through the same yyyy-MM-dd pattern so both sides sit at
        // midnight and only the calendar day counts. Returns true when today is on or before the
        // given date, so the given day itself still gives true; unparsable text gives false.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date strDate = sdf.parse(expiredDate);


            String formattedDate = sdf.format(Calendar.getInstance().getTime());
            Date d1 = sdf.parse(formattedDate);
            System.out.println("Current date => " + d1);

            if (d1.compareTo(strDate) <= 0) {
                System.out.println("Current strDate => " + strDate);

                return true;
            } else {
                return false;
            }


        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isNotificationFrequency(String str_oldDate, List<String> notificationFreq) {

        boolean isFrequencyMatch = false;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (notificationFreq == null)
            return false;
        try {
            Date oldDate = sdf.parse(str_oldDate);
            System.out.println(oldDate);

            Date currentDate = Calendar.getInstance().getTime();

            //milliseconds
            long different = currentDate.getTime() - oldDate.getTime();

            // The millisecond gap is reduced with integer division, which truncates toward zero;
            // when the date lies in the future the gap is negative, so days is negative too.
            long seconds = different / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            // Only a date later than now reaches the loop, which matches when any frequency,
            // parsed as a whole number of days, is at least the absolute day gap. Example: at
            // noon, a date three days ahead is 2.5 days away, days is -2, and a list of "1" and
            // "3" matches at "3". Past dates give false.
            if (oldDate.after(currentDate)) {
                Log.e("oldDate", "is previous date");
                Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes
                        + " hours: " + hours + " days: " + days);
                for (int i = 0; i < notificationFreq.size(); i++) {
                    if (Long.parseLong(notificationFreq.get(i)) >= Math.abs(days)) {
                        return true;
                    }
                }

            } else {
                return false;
            }

        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFrequencyMatch;
    }

    /*
     * Checks whether at least one day has passed since the given date*/

    public static boolean is24hInterval(String oldDate) {

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date oldDateNew = sdf.parse(oldDate);
            System.out.println(oldDateNew);

            Date currentDate = Calendar.getInstance().getTime();

            //milliseconds
            long different = currentDate.getTime() - oldDateNew.getTime();

            // Example: 25 hours ago gives days 1 and true, 23 hours ago gives days 0 and false,
            // and a future time gives false before days is checked. Unparsable text also gives
            // false.
            long seconds = different / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            if (oldDateNew.before(currentDate)) {
                Log.e("oldDate", "is previous date");
                Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes
                        + " hours: " + hours + " days: " + days);
                if (Math.abs(days) >= 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String convertTimestampToDate(long timestamp) {
        String formattedDate = "";
        // The timestamp is in seconds and is multiplied by 1000 for Calendar. Formatter and
        // calendar both use the device time zone, so one timestamp can print as different days on
        // devices in different zones.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
        formatter.setTimeZone(TimeZone.getDefault());
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp * 1000);

        formattedDate = formatter.format(calendar.getTime());
        calendar.clear();
        return formattedDate;
    }



    public static String convertTimeToAMPM(String inActiveFrom) {

        // Reads a 24-hour time and rewrites it in 12-hour form, e.g. 18:05:00 becomes 06:05 PM on
        // an English device; the seconds are dropped.
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = inputFormat.parse(inActiveFrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String convertedDate = outputFormat.format(date);
        return convertedDate;


    }


    public static String convertUTCToDate(String utcDate) {
        // No time zone is set on the parser, so the text is read as device-local time, and any
        // characters after the seconds are ignored. The output keeps only month, day and year,
        // with English month names.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = inputFormat.parse(utcDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String convertedDate = outputFormat.format(date);
        return convertedDate;


    }

    public static String converDateFormat(String expiredDate) {

        // Rewrites MM-dd-yyyy as English MMM dd, yyyy, e.g. 03-07-yyyy becomes Mar 07, yyyy.
        DateFormat inputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = inputFormat.parse(expiredDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String testDateString = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);

        return testDateString;

    }

    public static long getDateToTimestamp(String date_to_convert) {
        // Parses the date as local midnight in the device time zone and returns whole seconds
        // since the epoch, the milliseconds dropped by integer division. getDateToTimestampOld
        // does the same for yyyy-MM-dd text.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date = null;
        try {
            date = sdf.parse(date_to_convert);
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime() / 1000L;
    }

    public static long getDateToTimestampOld(String date_to_convert) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(date_to_convert);
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime() / 1000L;
    }

    /**
     * Converts a timestamp in seconds to a date like "Jan 01, 2020"
     */
    public static String convertTimestampToDateForMemberNew(long timestamp) {
        String formattedDate = "";
        // Unlike convertTimestampToDateForMember, this fixes month names to English; both take
        // seconds and format in the device time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp * 1000);

        formattedDate = formatter.format(calendar.getTime());
        calendar.clear();
        return formattedDate;
    }

    /**
     * Converts a timestamp in seconds to a date in the MMM dd, yyyy format
     */
    public static String convertTimestampToDateForMember(long timestamp) {
        String formattedDate = "";
        // Month names follow the device's default locale, so a device set to another language
        // prints the abbreviation in that language.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        formatter.setTimeZone(TimeZone.getDefault());
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp * 1000);

        formattedDate = formatter.format(calendar.getTime());
        calendar.clear();
        return formattedDate;
    }


    /*
     * Show image from specifie url
     *
     * */


    public static void showImageFromUrl(String imgUrl, final ImageView imgView, final ViewAnimator animator) {

        // While the image loads the animator shows child 1; on completion, failure or cancellation
        // it switches back to child 0, and failure or cancellation also puts the avatar_icon
        // placeholder into the image view.
        ImageLoader.getInstance().displayImage(imgUrl, imgView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

                animator.setDisplayedChild(1);
                Log.e("Started ", "");

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imgView.setImageResource(R.drawable.avatar_icon);
                animator.setDisplayedChild(0);
                Log.e("failed ", "");

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                animator.setDisplayedChild(0);
                Log.e("completed ", "");

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

                imgView.setImageResource(R.drawable.avatar_icon);
                animator.setDisplayedChild(0);
                Log.e("Cancelled ", "");
            }
        });
    }


    /*
     * Gallery for seleting image from gallery
     *
     * */

    public static void selectFromGallery(Context mContext) {
        // The pick request is sent only when some activity can handle ACTION_PICK for images,
        // otherwise a toast is shown. The context must be an Activity, because the result returns
        // through startActivityForResult with Tags.PICK_FROM_GALLERY.
        Intent intent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Ensure that there's a gallery activity to handle the intent
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            ((Activity) mContext).startActivityForResult(intent, Tags.PICK_FROM_GALLERY);

        } else {
            Toast.makeText(mContext, "No Gallery Found", Toast.LENGTH_LONG).show();
        }
    }


    /*
     * Intialize dialog for animtion tshow or hide
     *
     * */


    public static Dialog initializeDialogforDescription1(Context mContext, int resId) {
        // Same setup as initializeDialog, except that the DialogSlideAnim style supplies the
        // dialog's theme.
        Dialog diag = new Dialog(mContext, R.style.DialogSlideAnim);
        diag.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        diag.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        diag.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        diag.setContentView(resId);
        diag.setCanceledOnTouchOutside(true);
        diag.setCancelable(true);


        return diag;
    }


    public static void setscreenCard(Dialog diag) {
        // Like setscreenDescription, stretches the dialog window across the screen in both
        // directions; the dialog must not be null.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = diag.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * @param photoPath
     * @return for getting orientattion of profile  pic
     */


    public static int getImageOrientation(String photoPath) {

        // Maps the EXIF orientation tag to the clockwise degrees that show the photo upright.
        // Normal, missing, mirrored or unreadable orientations all give 0.
        int rotate = 0;
        try {
            File imageFile = new File(photoPath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }


    /*
     * for getting filename from path
     *
     * */

    public static String getFilename(String filePath) {
        // Keeps the last piece after splitting on '/', e.g. "dir/sub/photo.jpg" gives "photo.jpg".
        // String.split drops trailing empty pieces, so "dir/" gives "dir", and "/" alone yields no
        // pieces and returns null.
        String[] parts = filePath.split("/");
        String fileName = null;
        for (int i = 0; i < parts.length; i++) {
            if (i == parts.length - 1) {
                fileName = parts[i];
            }
        }
        return fileName;

    }


    /* Save the Cropped Image into .CroppedImage Folder.
     * */
    public static String saveCroppedImage(Context context, Bitmap roundedBitmap) {
        // The .CroppedImages folder under the external storage root is deleted and recreated on
        // every call, so it holds only the newest image, named after the current time in whole
        // seconds plus ".jpg". The bitmap is written as JPEG at quality 90; the full path is
        // returned, or null if writing fails.
        String _path = android.os.Environment
                .getExternalStorageDirectory() + "/.CroppedImages";

        File fileDir = new File(_path);
        if (fileDir.exists()) {

            boolean deleted = deleteDirectory(fileDir);
            fileDir.mkdirs();
        } else {
            fileDir.mkdirs();
        }

        Long tsLong = System.currentTimeMillis() / 1000;
        String mImageName = tsLong.toString() + ".jpg";


        String imagePath = _path + "/" + mImageName;
        File file = new File(fileDir, mImageName);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            roundedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
            imagePath = null;
        }
        return imagePath;
    }


    /*
     * Deletedirect for refrencing existing directory
     *
     * */
    public static boolean deleteDirectory(File directory) {
        // Deletes depth first, because File.delete removes a directory only once it is empty. When
        // listFiles returns null the method returns true without deleting the directory; for a
        // path that does not exist it returns the result of delete, which is false.
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (null == files) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (directory.delete());
    }


    /*
     * HideKeyBoard
     *
     * */
    public static void hideKeyboard(Activity context) {
        // Nothing happens when no view in the activity has focus, since the window token comes
        // from the focused view; HIDE_NOT_ALWAYS keeps the keyboard up if it was shown with
        // SHOW_FORCED.
        View view = context.getCurrentFocus();
        if (view != null) {

            ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /*
     * Hide keyboard for view focus(edittext)
     *
     * */


    public static void hideKeyboardOnView(Context context, View view) {
        // Unlike hideKeyboard, this takes the window token from the view the caller names, so it
        // works when no view holds focus; that view must be attached to a window.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Encryption and decription method
     *
     * @param data
     * @return
     */
    public static String myDecrypt(String encryptedData) {
        // Decrypts through CryptLib, passing the key string through CryptLib.SHA256 with the
        // argument 31 and using a fixed IV string. Any exception is printed and the empty string
        // returned, so an empty result can mean failure as well as empty plaintext.
        String outputString = "";
        String secretKey = "YOUR_SECRET_KEY";
        CryptLib cryptLib = new CryptLib();

        try {
            outputString = cryptLib
                    .decrypt(
                            encryptedData,
                            CryptLib.SHA256(secretKey, 31),
                            "YOUR_IV");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputString;

    }

    /**
     * Encyption method
     *
     * @param data
     * @return
     */
    public static String myEncrypt(String data) {
        // Uses the same key derivation and IV as myDecrypt; any exception is printed and the empty
        // string returned.
        String outputString = "";
        String secretKey = "YOUR_SECRET_KEY";
        CryptLib cryptLib = new CryptLib();
        try {
            outputString = cryptLib
                    .encrypt(
                            data,
                            CryptLib.SHA256(secretKey, 31),
                            "YOUR_IV");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputString;
    }


    /*
     * Use retrofit for calling different services with 60 sec timeouts
     *
     * */


    public static RetrofitInterface callRetrofit() {
        // Lenient Gson accepts loosely formed JSON such as unquoted names or single-quoted
        // strings. Full request and response bodies are logged only in debug builds. Connect and
        // read both time out after one minute, and each call builds a new OkHttpClient and
        // Retrofit instance.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();


        // The Gson converter maps JSON bodies to and from the types declared in RetrofitInterface,
        // with paths resolved against Constants.BASE_URL.
        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        return retrofit.create(RetrofitInterface.class);
    }

    /*
     * Use retrofit for calling different services set the read timeout for 30 sec
     *
     * */

    public static RetrofitInterface callRetrofit2() {
        // Differs from callRetrofit only in its 30-second read timeout; the connect timeout stays
        // at one minute.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();


        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        return retrofit.create(RetrofitInterface.class);
    }


    /* Use retrofit for calling different services set the session timeput for 60 sec
     *
     * */


    public static RetrofitInterface callRetrofit3() {
        // Configured the same way as callRetrofit: one-minute read and connect timeouts against
        // Constants.BASE_URL.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();


        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        return retrofit.create(RetrofitInterface.class);
    }



  public static RetrofitInterface callRetrofit3Test() {
        // Same client as callRetrofit3, except for a fixed base URL used in place of
        // Constants.BASE_URL.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();


        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl("http://192.168.75.39/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        return retrofit.create(RetrofitInterface.class);
    }


    /*Generate basic credentials with username and password for HTTP Basic Authorization
     *
     * @return Header authorization content
     */
    public static String credential() {
        // Credentials.basic joins user name and password with a colon, Base64-encodes the pair and
        // prefixes "Basic ", giving a value ready for an Authorization header.
        return Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD");
    }


    /*
     * to view toast on main screen
     */


    public static void showToast(Context context, String message) {

        // BOTTOM gravity with 50-pixel x and y offsets lifts the toast above the bottom edge and
        // shifts it sideways.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 50, 50);
        toast.show();
    }

    public static void showNoInternetConnectionToast(Context context) {

        // Same placement as showToast, with the text taken from R.string.msg_no_internet.
        Toast toast = Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 50, 50);
        toast.show();
    }

    /**
     * @param context
     * @param densityPixels
     * @return for converting Dp from specified hight and width
     */
    public static float convertDPtoPixel(Context context, int densityPixels) {

        // Example: 2 dp on a screen with density 3.0 gives 6.0 pixels; the result can be
        // fractional, so callers cast or round it.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                densityPixels, context.getResources().getDisplayMetrics());
    }

    /**
     * @param context
     * @param
     * @return for getting device token from logged in session
     */
    public static String getDeviceToken(Context context) {

        // Returns the stored "device_token" value, or the literal text "not_found" when none was
        // saved, so callers test for that text rather than for null.
        MuseumDemoPreference pref = MuseumDemoPreference.getInstance(context);
        String deviceToken = pref.getString("device_token", "not_found");

        return deviceToken;
    }

    /**
     * @description Print a debug message in Logcat
     */
    public static void printLog(String tag, String data) {
        Log.d(tag, data);
    }


    /*Change the drawable image color*/
    public static void
    changeDrawableColor2(Context mContext, View view, int colorId) {

        // The background must be a StateListDrawable whose first two states are GradientDrawables,
        // otherwise a cast throws. State 1 takes colorId directly as an ARGB colour value, not a
        // resource id, and state 0 takes the app's red.
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();

        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();

        GradientDrawable gradientDrawableHollow = (GradientDrawable) drawableItems[0];
        GradientDrawable gradientDrawableFilled = (GradientDrawable) drawableItems[1];

        gradientDrawableFilled.setColor(colorId);


        gradientDrawableHollow.setColor(ContextCompat.getColor(mContext, R.color.red));
    }

    public static void setEdittextLineColor(final int linecolorCode, final EditText editText) {

        int[] textAttr = new int[]{android.R.attr.state_selected};
        int defaultTextColor = 0;
        // The tint is applied up front only on Lollipop and later, where setBackgroundTintList
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(linecolorCode);
            defaultTextColor = colorStateList.getColorForState(editText.isFocused() ? textAttr : new int[]{}, linecolorCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                editText.setBackgroundTintList(colorStateList);
            }
        }

        // The listener replaces any focus listener already on the field. Only ids et_email and
        // et_phone_no react, and both branches apply the same tint, so the line keeps
        // linecolorCode whether or not the field has focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                switch (view.getId()) {
                    case R.id.et_email:
                        if (b) {

                            editText.setBackgroundTintList(ColorStateList.valueOf(linecolorCode));

                        } else {
                            editText.setBackgroundTintList(ColorStateList.valueOf(linecolorCode));

                        }
                        break;
                    case R.id.et_phone_no:
                        if (b) {
                            editText.setBackgroundTintList(ColorStateList.valueOf(linecolorCode));

                        } else {
                            editText.setBackgroundTintList(ColorStateList.valueOf(linecolorCode));

                        }
                        break;
                }
            }
        });


    }

    public static void changeDrawableColor(Context mContext, View view, String colorCode) {

        try {
            // The header font is applied when the view is a Button; for other views the cast
            // failure is printed and the colouring still goes ahead.
            Typeface tf = Utility.setFaceTypeHeader(mContext);

            try {
                Button button = (Button) view;
                button.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Expects the same StateListDrawable layout as changeDrawableColor2. Any failure,
            // including a colorCode that Color.parseColor rejects, is printed and swallowed.
            StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
            DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
            Drawable[] drawableItems = dcs.getChildren();

            GradientDrawable gradientDrawableHollow = (GradientDrawable) drawableItems[0];
            GradientDrawable gradientDrawableFilled = (GradientDrawable) drawableItems[1];
            int color = Color.parseColor(colorCode);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int alpha = Color.alpha(color);

            // Example: "#336699" parses as opaque, so fullHex is "#ff336699" and halfHex, with
            // alpha halved by integer division, is "#7f336699". The filled state gets a gradient
            // from the half-transparent to the full colour plus a 2 dp stroke; the hollow state
            // gets the solid full colour.
            String fullHex = String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
            String halfHex = String.format("#%02x%02x%02x%02x", (alpha / 2), red, green, blue, (alpha / 2));
            int fullColor = Color.parseColor(fullHex);
            int halfColor = Color.parseColor(halfHex);

            gradientDrawableFilled.setColors(new int[]{halfColor, fullColor});
            gradientDrawableHollow.setColor(fullColor);
            gradientDrawableFilled.setStroke((int) convertDPtoPixel(mContext, 2), fullColor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Convert pixel into Dp
     *
     * @param px
     * @param context
     * @return
     */
    public static int convertPixelsToDp(float px, Context context) {
        // Divides by densityDpi / 160, the dp-to-pixel scale, and truncates: 300 px at 480 dpi
        // gives 100 dp, and 301 px still gives 100.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }

    public static boolean isTablet(Context mContext) {
        // True for the LARGE and XLARGE size buckets, since the masked size values are compared by
        // order.
        return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getHeaderData() {
        return Credentials.basic("YOUR_HEADER_USERNAME", "YOUR_HEADER_PASSWORD");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public static String getDeviceName() {
        // Avoids repeating the maker when the model already starts with it: maker "Maker" with
        // model "Maker 5" gives "Maker 5", and with model "Z5" gives "Maker Z5". The check is
        // case-sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    public static void setInputTextLayoutColor(EditText editText, int textColor) {

        // The strict comparison installs the focus underline from API 22 up. When the field's
        // direct parent is a TextInputLayout, reflection replaces its private mDefaultTextColor
        // and mFocusedTextColor with single-colour lists so the hint uses textColor; if those
        // fields are absent the error is printed and the hint keeps its colours.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            changeEditTextUnderlineColor(editText, textColor);
        }
        if (editText.getParent() instanceof TextInputLayout) {
            try {
                TextInputLayout textInputLayout = (TextInputLayout) editText.getParent();

                Field fDefaultTextColor = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
                fDefaultTextColor.setAccessible(true);
                fDefaultTextColor.set(textInputLayout, new ColorStateList(new int[][]{new int[]{0}}, new int[]{textColor}));

                Field fFocusedTextColor = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
                fFocusedTextColor.setAccessible(true);
                fFocusedTextColor.set(textInputLayout, new ColorStateList(new int[][]{new int[]{0}}, new int[]{textColor}));

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }


    }

    /**
     * @Description change the cursur and underline color
     */
    public static void changeEditTextUnderlineColor(EditText editText, int linecolorCode) {

        // Replaces any focus listener on the field. While focused, the background is tinted with
        // linecolorCode using SRC_IN; on losing focus the filter is cleared and the default
        // underline colour returns.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editText.getBackground().setColorFilter(linecolorCode, PorterDuff.Mode.SRC_IN);
                } else {
                    editText.getBackground().clearColorFilter();
                }
            }
        });

    }

    /**
     * @Description change the cursor color
     */
    public static void setCursorColor(EditText editText, int color) {
        // Reaches private TextView and Editor fields by reflection: reads the cursor drawable's
        // resource id, tints that drawable, and stores it twice in the editor's cursor array. Any
        // exception is ignored, so where those fields are absent the cursor keeps its colour.
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);
            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawable and set a color filter
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};
            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    public static void syncDataOnAppUpgrade(final Context context, final Map<String, Object> params) {
        // params must contain "organisation_key"; its text is saved as both key and value in the
        // app preferences to mark the sync as done, so a later call with the same key returns at
        // once.
        final String dataSyncKey = params.get("organisation_key").toString();
        final MuseumDemoPreference appPref = MuseumDemoPreference.getInstance(context);
        String dataSynced = appPref.getString(dataSyncKey, "");
        if (dataSynced.equalsIgnoreCase(dataSyncKey)) {
            return;
        }
        // A failed package lookup leaves versionCode at 0, which matches no case; only version
        // code 20 starts the download.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        switch (versionCode) {
            case 20:
                if (Utility.isNetworkAvailable(context)) {
                    // The marker is written only when the downloadCard response holds ErrorCode
                    // "200"; another code or unparsable JSON leaves it unset, so the next call
                    // tries again. When offline an alert is shown and nothing is recorded.
                    new MemberTaskDownload(context, params) {
                        @Override
                        public void onTaskFinish(String data) {
                            try {
                                JSONObject resultObj = new JSONObject(data);
                                String errorCode = resultObj.getString("ErrorCode");
                                if (errorCode.equalsIgnoreCase("200")) {
                                    appPref.saveString(dataSyncKey, dataSyncKey);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }.execute(Constants.BASE_URL + "api/MembershipDetail/downloadCard");
                } else {
                    Utility.showAlertDialog(context, context.getResources().getString(R.string.msg_no_internet));
                }
                break;
        }
    }

    public static void changeMenuIconDrawable(Toolbar toolbar, Context mContext, int navIconColor) {
        // Both mutate calls return the same drawable, so the tint stays on this instance and does
        // not spread to other users of R.drawable.menu; a missing drawable leaves the toolbar icon
        // unchanged.
        Drawable back_icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.menu, null);

        Log.d("colorcode", navIconColor + "");
        if (back_icon != null) {
            back_icon.mutate();
            DrawableCompat.setTint(back_icon.mutate(), navIconColor);
            toolbar.setNavigationIcon(back_icon);
        }
    }

    public static void changeMenuIconDrawable(MenuItem menuitem, Context mContext, int navIconColor) {
        // Wrapping with DrawableCompat lets the tint apply on older platforms, mutate keeps it off
        // other users of the same icon, and an item without an icon is left alone.
        Drawable backIcon = menuitem.getIcon();
        if (backIcon != null) {
            backIcon = DrawableCompat.wrap(backIcon);
            DrawableCompat.setTint(backIcon.mutate(), navIconColor);
            menuitem.setIcon(backIcon);
        }
    }

    public static void setOverflowButtonColor(Context mContext, final int navIconColor) {
        // The overflow button is found by its content description, and the context must be an
        // Activity. The listener is not removed here, so every global layout pass re-tints the
        // first matching view, cast to AppCompatImageView; until the button exists a pass does
        // nothing.
        final String overflowDescription = mContext.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                overflow.setColorFilter(navIconColor);
            }
        });
    }


    public static Spanned changeFontColorForHTML(String data, int color) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The colour int is written into the font tag as decimal text and data is inserted as
            // it is, so any markup inside data is parsed as HTML too. Android N and later take the
            // mode argument; older versions use the one-argument form.
            result = Html.fromHtml("<font color='" + color + "'>" + data + "</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml("<font color='" + color + "'>" + data + "</font>");
        }
        return result;
    }


    private static class MyAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }

    public static void setEditTextFocusWithEnd(EditText editText) {
        // Puts the cursor after the last character so typing continues the existing text.
        editText.requestFocus();
        editText.setSelection(editText.length());
    }

    public static String gmtToLocalDate(String strGMTTime) {

        try {
            // Reads the text as UTC and prints the same instant in the device time zone with the
            // same pattern, e.g. 10:00:00 AM in UTC shows as 12:00:00 PM on a device at UTC+2, the
            // date part changing when the offset crosses midnight. Any failure returns null.
            SimpleDateFormat gmtFormater = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
            gmtFormater.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date gmtTime = gmtFormater.parse(strGMTTime);

            SimpleDateFormat destFormater = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
            destFormater.setTimeZone(TimeZone.getDefault());

            String result = destFormater.format(gmtTime);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     * Returns a file whose name does not exist yet in the given directory
     *
     * */
    public static File renameFileToNew(File audioFile, String fileName, String extension) {
        // audioFile is the directory. If the plain name is taken, numbered names from (1) to (999)
        // are tried, e.g. "rec.mp3" then "rec(1).mp3", and the first free one is returned; if all
        // are taken, the original existing file comes back.
        File file = new File(audioFile, fileName + extension);
        if (file.exists()) {
            for (int i = 1; i < 1000; i++) {
                File newFile = new File(audioFile, fileName + "(" + i + ")" + extension);
                if (!newFile.exists())
                    return newFile;
            }
        }
        return file;
    }

    /*
     * for getting fileName from url
     *
     * */

    public static String getFileNameFromUrl(String fileUrl) {
        // Takes everything after the last '/', e.g. "files/docs/a.pdf" gives "a.pdf"; text with no
        // '/' comes back whole, since lastIndexOf gives -1, and a query string stays attached.
        String extension = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
        return extension;
    }

    /*
     * Attach file after downloading
     *
     * **/

    public static void sendFileToMailIntent(Context context, String selectedPath, String eventName) {
        // The chooser opens only if some app handles the mailto intent. The recipient is left
        // empty, the file is attached as a file Uri in EXTRA_STREAM, and eventName becomes the
        // subject.
        Uri profileImage_Uri = Uri.fromFile(new File(selectedPath));
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setType("vnd.android.cursor.dir/email");
        String to = "";
        emailIntent.setData(Uri.parse("mailto:" + to));
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, profileImage_Uri);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + eventName);
        if (emailIntent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else {
            Utility.showToast(context, "No Email application found! Please download one");
        }
    }



    /*
     * Current date in the yyyyMMdd format
     *
     * */

    public static String getCurrentDate() {
        String formattedDate = null;
        // Uses the default locale and time zone; genRef places this compact date between its
        // letters and its random number. A formatting error returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();

        try {
            formattedDate = sdf.format(c.getTime());
            System.out.println("Current date => " + formattedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /*
     * Current date in the MM-dd-yyyy format
     *
     * */

    public static String getcurrentDate() {
        Date date = Calendar.getInstance().getTime();
        // Month, day and year joined by dashes, with English formatting and the device time zone.
        DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        return formatter.format(date);
    }

    /*
     * Builds a reference from the name initials, the current date and a random number
     *
     * */

    public static String genRef(String patName) {
        // Example: "Mary Ann Lee" has three parts and gives "MaAL", so the result is
        // "MAAL-<yyyyMMdd>-<0 to 99999>"; "John Smith" gives "JOSM-…"; four or more parts take one
        // letter from each of the first four; a single word keeps up to its first four characters
        // of the untrimmed input.
        String tempName = patName;
        // Runs of spaces split once, and a part shorter than the letters taken gives all it has.
        String[] nameParts = tempName.trim().split(" +");
        if (nameParts.length == 2) {
            tempName = nameParts[0].substring(0, Math.min(2, nameParts[0].length())) + nameParts[1].substring(0, Math.min(2, nameParts[1].length()));
        } else if (nameParts.length == 3) {
            tempName = nameParts[0].substring(0, Math.min(2, nameParts[0].length())) + nameParts[1].substring(0, 1) + nameParts[2].substring(0, 1);
        } else if (nameParts.length == 4) {
            tempName = nameParts[0].substring(0, 1) + nameParts[1].substring(0, 1) + nameParts[2].substring(0, 1) + nameParts[3].substring(0, 1);
        } else if (nameParts.length > 4) {
            tempName = nameParts[0].substring(0, 1) + nameParts[1].substring(0, 1) + nameParts[2].substring(0, 1) + nameParts[3].substring(0, 1);
        } else {
            tempName = patName.substring(0, Math.min(4, patName.length()));
        }
        // Uppercasing after joining only changes the letters. The random part is not zero-padded
        // and can repeat between calls.
        tempName = tempName + "-" + getCurrentDate() + "-" + (new Random().nextInt(100000));
        return tempName.toUpperCase();
    }


    public static String getLanguage(String language) {

        if (language.equalsIgnoreCase(""))
            return "";
        else
            return language;
    }

    /**
     * An empty language gives "title" and any other gives "title_" plus the language, e.g. "es"
     * gives "title_es"; a null language throws.
     */
    public static String getTitle(String language) {

        String title;
        if (language.equalsIgnoreCase("") || language.isEmpty())
            title = "title";
        else
            title = "title" + "_" + language;

        return title;
    }

    /**
     * The label under key in the language's title (as getTitle names it), else its default title,
     * else fallback when the configuration has no such label.
     */
    public static String getLabel(Map<String, JSONObject> languageMap, String language, String key, String fallback) {
        // Example: with key "ok" mapped to {"title":"OK","title_fr":"Valider"}, language "fr"
        // gives "Valider", language "de" falls back to "OK", and a missing key or null map gives
        // fallback.
        JSONObject label = languageMap == null ? null : languageMap.get(key);
        return label == null ? fallback : label.optString(getTitle(language), label.optString("title", fallback));
    }

    public static String getCurrentLanguage(Context context, String keyPreferenceName) {
        // Reads the same preferences file that the validators and showAlertDialog2 read; an unset
        // key gives the empty string, which getTitle turns into "title".
        SharedPreferences languagePreference = context.getSharedPreferences("language shared preference",
                Context.MODE_PRIVATE);
        return languagePreference.getString(keyPreferenceName, "");
    }

    /*
     * Returns the version name for type 0, otherwise the version code
     *
     * */


    public static <T extends Object> T getAppVersion(Context context, int versionType) {
        // The unchecked cast means the caller's T must match, String for versionType 0 and Integer
        // otherwise, or a ClassCastException appears where the result is assigned. A failed
        // package lookup returns null.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            T versionFinal;
            if (versionType == 0) {
                versionFinal = (T) pInfo.versionName;
            } else {
                versionFinal = (T) new Integer(pInfo.versionCode);
            }
            return versionFinal;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /*
     * Takes the email after the first ':' of the given text
     *
     * */


    public static String parseEmailFromHtml(String data) {
        // Takes the text between the first and second colon and keeps its first
        // whitespace-separated word; text without a colon gives null.
        String[] parts = data.split(":");
        if (parts.length > 1) {
            String split = parts[1];
            String[] spl = split.split("\\s+");
            if (spl.length > 0) {
                String email = spl[0];
                return email;

            } else {
                return null;
            }
        } else
            return null;
    }


    /*
     * Takes the phone after the first ':' of the given text
     *
     * */

    public static String parsePhoneFromHtml(String data) {
        // Returns the whole text between the first and second colon, untrimmed, e.g. "Tel:12 34"
        // gives "12 34"; text with no colon gives null.
        String[] parts = data.split(":");
        if (parts.length > 1) {
            String split = parts[1];
            return split;
        } else
            return null;
    }


    /*
     * Checks whether the text is a phone number
     *
     * */

    public static boolean isValidMobile(String phone) {
        // The whole string must match Android's PHONE pattern, which allows digits with separators
        // such as spaces, dashes, dots and brackets; null input throws.
        return Patterns.PHONE.matcher(phone).matches();
    }


    /**
     * Extract the numbers from the given message with their start and end positions
     *
     * @param message : message from which you want to extract numbers
     * @return list of matched numbers
     */
    public static List<MatcherNode> extractNumber(String message) {
        List<MatcherNode> routeListNode = new ArrayList<>();
        try {
            // Text that already holds a "tel:" link is left alone and gives an empty list.
            if (message.contains("tel:")) {
                return routeListNode;
            }
            // At each position the alternatives are tried left to right: ten digits in a row, else
            // a run of exactly 15, else 13, characters drawn from digits, the listed punctuation
            // and whitespace. In "Call 5551234567 now" the match starts at 5 and its stored end is
            // 14, inclusive because one is subtracted from matcher.end().
            Pattern pattern = Pattern.compile("[0-9]{10}|[0-9-().+\\s]{15}|[0-9-().+\\s]{13}");

            Matcher matcher = pattern.matcher(message);
            while (matcher.find()) {
                routeListNode.add(new MatcherNode(matcher.start(), matcher.end() - 1, matcher.group()));
                System.out.print(matcher.group());
                System.out.println(" " + matcher.start() + "," + (matcher.end() - 1));
            }
        } catch (Exception aex) {
            aex.printStackTrace();
        }
        return routeListNode;
    }


    /*
     * it is used only for animation
     *
     * */

    public static void showblinkAnimation(View view) {
        // Fades in over 500 ms after a 20 ms delay, then plays five more times, reversing each
        // time, so the view blinks for about three seconds before returning to its normal opacity.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(5);
        view.startAnimation(anim);
    }


    public static void showBlickButtontextAnimation(View button) {
        // Fades from opaque to invisible and back without end; it runs until the caller clears the
        // animation from the view.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        button.startAnimation(anim);
    }


    /*
     * Loads the stored members from the local database
     *
     * */

    public static MemberList setData(Context context){
        // Reads the member rows through DataProvider.getMemberDetails with the argument 0, turns
        // each cursor row into a MemberInfo with CBO.FillCollection, and copies them into a new
        // MemberList.
        DataProvider dp = DataProvider.getInstance(context);
        DBController dbCon = DBController.createInstance(context, false);
        Cursor cursor = dp.getMemberDetails(dbCon, 0);
        ArrayList<MemberInfo> memberInfoArrayList = CBO.FillCollection(cursor, MemberInfo.class);
        MemberList memberListObj = new MemberList();
        memberListObj.addAll(memberInfoArrayList);
        return memberListObj;
    }
    /**
     * Scales the red, green and blue parts of the color by the factor; alpha stays the same.
     * Each part is capped at 255.
     */
    public static int manipulateColor(int color, float factor) {
        // Example: alpha 200 with red, green and blue 100, 200 and 50 at factor 1.5 gives 150, 255
        // (300 capped) and 75, alpha still 200; factors below 1 darken the colour.
        int a = Math.round(Color.alpha(color));
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }



    /*
     *
     * use only to show the time between current date and given date
     *
     * */
    public static int dateDiff(String eventdate) {

        // Parses the date as local midnight and returns whole days from now until then, truncated
        // toward zero: a date three days ahead, asked at noon, gives 2, since the gap is 2.5 days;
        // past dates give negative counts.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        Date date = null;
        try {

            date = simpleDateFormat.parse(eventdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currentDate = Calendar.getInstance().getTime();
        long difference = date.getTime() - currentDate.getTime();
        long diff = TimeUnit.MILLISECONDS.toDays(difference);
        return (int) diff;
    }


    /*
     *
     * use only to show the time between current date and given date
     *
     * */

    public static int dateDiffFormate(String eventdate, String formate) {

        // Same as dateDiff, but the caller supplies the pattern, read in the US locale, e.g.
        // "yyyy-MM-dd".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate, Locale.US);
        Date date = null;
        try {

            date = simpleDateFormat.parse(eventdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currentDate = Calendar.getInstance().getTime();
        long difference = date.getTime() - currentDate.getTime();
        long diff = TimeUnit.MILLISECONDS.toDays(difference);
        return (int) diff;
    }


    /*
    * Copies the app database to the external storage
    *
    * */
    public void backupDatabase(Context context) {
        // Being an instance method, it needs a Utility object. It copies the database file from
        // the app's private databases folder to backupname.db at the external storage root in one
        // channel transfer, only when that storage is writable and the database exists; any
        // exception is swallowed without a log.
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "/data/data/"
                        + context.getPackageName() + "/databases/" + DBHelper.DATABASE_NAME;
                String backupDBPath = "backupname.db";
                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }

        } catch (Exception e) {

        }
    }


}
