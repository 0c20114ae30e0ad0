/*
 * Scans barcodes with a full-screen camera view and posts each decoded text to a server on behalf
 * of the member whose index was stored in preferences, looked up in the parsed configuration list.
 * onCreate loads that member, its localized strings and a progress dialog. onResume checks camera
 * permission before starting the camera, and onPause stops it; the bottom sheet's answer comes
 * back through isAllow, then the system prompt answers in onRequestPermissionsResult. handleResult
 * either opens a purpose dialog or sends the text directly, skipping text equal to the previous
 * online scan, and a successful reply closes the activity.
 */
package com.brivevia.membershipdemo.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.bottomsheet.BottomSheetFragment;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.ResponseBarcode;

import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Barcode activity using zxing package
 */
public class QRScannerActivity extends AppCompatActivity
        implements ZXingScannerView.ResultHandler, BottomSheetFragment.PermissionInterface {

    /**
     * Request code passed by isAllow when asking for the camera and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 100;

    public static String TAG = "QRScannerActivity";
    private ZXingScannerView mScannerView;
    private Context mContext;
    MuseumDemoPreference preferences;
    /**
     * Index into configList; -1 means nothing was stored, so onCreate returns before creating the
     * scanner view and onResume and onPause skip all camera work.
     */
    int clickedMember;
    List<Configuration> configList;
    private ProgressDialog dialog;
    /**
     * Base key for localized lookups; setUi appends the language, e.g. stored language "de" gives
     * "title_de", while an empty language keeps "title".
     */
    String title = "title";
    /**
     * Purpose dialog, created on the first scan that needs it and reused afterwards.
     */
    Dialog mDialog = null;
    private Map<String, JSONObject> languageMap;
    /**
     * Filled by setUi; if a lookup throws, the fields after it stay null.
     */
    private String pleaseWait, somethingWentWrong, membership_type, msg_no_internet, cameraPermissionMessage;
    private String appTitle, allowMessage, denyMessage;
    private String language;

    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;

    // last scanned data, so the same code is not sent twice in a row
    private String prevQRData = "";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mContext = this;


        preferences = MuseumDemoPreference.getInstance(QRScannerActivity.this);
        clickedMember = preferences.getInt("clicked_member", -1);
        // Leaves the activity without content; configList and mScannerView stay null, which is why
        // later lifecycle methods check clickedMember.
        if (clickedMember == -1) {
            Toast.makeText(QRScannerActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        // Must come before initLanguage, which indexes this list with clickedMember.
        configList = MemberParser.parsConfig(mContext);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);

        // Order matters: initLanguage sets language, setUi reads it, and setUIElements needs
        // pleaseWait from setUi.
        initLanguage();

        setUi(language);

        setUIElements();

    }

    private void initLanguage() {

        langPreferences = getSharedPreferences("language shared preference", MODE_PRIVATE);
        editor = langPreferences.edit();
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        // The language choice is stored per member under its mid, defaulting to an empty string.
        language = langPreferences.getString(configList.get(clickedMember).getMid(), "");
        Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " + language);
        // When nothing is stored, an empty value is written under the mid and committed
        // synchronously, so setUi uses the unsuffixed key.
        if (language.isEmpty() || language == null) {
            editor.putString(configList.get(clickedMember).getMid(), "");
            Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " :en");
            editor.commit();
        }
    }

    private void setUi(String language) {

        if (!language.equalsIgnoreCase("")) {
            title = title + "_" + language;
        }

        // Each languageMap entry is a JSON object keyed by title variant; getString throws
        // JSONException when that variant is missing, ending the loading at that point.
        try {

            pleaseWait = languageMap.get("please_wait").getString(title) + "...";
            somethingWentWrong = languageMap.get("something_went_wrong").getString(title);
            membership_type = languageMap.get("membership_type").getString(title);
            msg_no_internet = languageMap.get("no_internet_connection_found").getString(title);
            cameraPermissionMessage = languageMap.get("camera_permission").getString(title);

            appTitle = languageMap.get("app_title").getString(title);
            allowMessage = languageMap.get("allow_message").getString(title);
            denyMessage = languageMap.get("deny_message").getString(title);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUIElements() {
        // Created once here and shown by sendScannedQRCode for each request.
        dialog = Utility.showProgressDialog(mContext, pleaseWait);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onStart() {
        super.onStart();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();
        if (clickedMember == -1)
            return;
        // onResume runs again whenever the activity returns to the foreground, for example after
        // the system permission prompt closes, so the check repeats each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermission();
        } else {
            startScanning();
        }
    }

    private void startScanning() {
        mScannerView.setResultHandler(this);   // Register ourselves as a handler for scan results.
        mScannerView.startCamera();            // Start camera
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkCameraPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Granted starts the camera; not granted but previously refused in the bottom sheet
            // (flag set by isAllow) shows only a toast; otherwise the bottom sheet asks the user.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED
                    || preferences.getBoolean("isAllowCameraPermission", false)) {
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startScanning();
                } else {
                    Toast.makeText(mContext, "Camera permission is required to scan bar codes.", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BottomSheetFragment bottomSheetDialog = new BottomSheetFragment(QRScannerActivity.this, cameraPermissionMessage,
                        denyMessage, allowMessage, appTitle);
                bottomSheetDialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        } else {
            startScanning();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Denying the system prompt, or an empty result array, closes the activity.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because the scanner view was never created when onCreate returned early.
        if (clickedMember != -1)
            mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getText()); // Prints scan results
        Log.v(TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        // Members configured to need a purpose send from the dialog instead of here.
        if (configList.get(clickedMember).isPassPurposeStatus())
            showPurposeDialog(rawResult);
        else {
            if (Utility.isNetworkAvailable(mContext)) {
                // Example: scanning code A twice sends once, since prevQRData already equals A;
                // scanning B in between resets it so A is sent again. Offline scans leave
                // prevQRData unchanged.
                if (!prevQRData.equals(rawResult.getText())) {
                    sendScannedQRCode(rawResult.getText(), "");
                    Log.v(TAG, "sendScannedQRCode");
                }
                prevQRData = rawResult.getText();
            } else {
                Utility.showToast(mContext, msg_no_internet);
            }
        }
        // The scanner stops delivering results after each one until the preview is resumed, so
        // this re-arms it for the next scan.
        mScannerView.resumeCameraPreview(this);
    }

    /**
     * send scanned QR Code to server
     *
     * @param qrData
     * @param purpose
     */
    private void sendScannedQRCode(String qrData, String purpose) {
        // Stays visible until one of the callbacks below dismisses it.
        dialog.show();
        // Sends the scan text, a fixed "True" flag, the member's mid and the purpose, which is
        // empty on the direct path.
        Call<ResponseBarcode> call = Utility.callRetrofit().sendScannedQRCode(
                Utility.getHeaderData(),
                qrData,
                "True",
                configList.get(clickedMember).getMid(),
                purpose);
        call.enqueue(new Callback<ResponseBarcode>() {
            @Override
            public void onResponse(Call<ResponseBarcode> call, Response<ResponseBarcode> response) {
                dialog.dismiss();
                try {
                    // Success is the exact string "true"; the server's message is shown either
                    // way, but only success closes the activity, while failure leaves scanning
                    // running.
                    if (response.body().getSuccess().equals("true")) {
                        Utility.showToast(mContext, response.body().getMessage());
                        finish();
                    } else {
                        Utility.showToast(mContext, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An error status has no body to read.
                    Utility.showToast(mContext, somethingWentWrong);
                }
            }

            @Override
            public void onFailure(Call<ResponseBarcode> call, Throwable t) {
                // Covers network errors and responses that could not be converted.
                dialog.dismiss();
                Utility.showToast(mContext, somethingWentWrong);
            }
        });


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper is applied only below Android Q; newer versions get the plain
        // context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private void showPurposeDialog(Result rawResult) {

        // The dialog is created once and rebuilt for each scan that finds it closed. While it is
        // open, further scans leave it and the typed purpose as they are, so Send uses the scan
        // that opened it.
        if (mDialog == null)
            mDialog = new Dialog(this);
        else if (mDialog.isShowing())
            return;
        // Re-setting the layout gives fresh views so the listeners below capture this scan's
        // result and an empty purpose field.
        mDialog.setContentView(R.layout.custom_dialog);
        EditText etPurpose = (EditText) mDialog.findViewById(R.id.etPurpose);
        Button btnSend = (Button) mDialog.findViewById(R.id.btnSend);
        Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        Utility.changeDrawableColor(this, btnSend, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, btnCancel, configList.get(clickedMember).getColorCode());

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before validation, so an empty purpose only shows a toast and
                // the next scan reopens the dialog.
                mDialog.dismiss();
                if (etPurpose.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, "Please enter purpose", Toast.LENGTH_LONG).show();
                    return;
                }
                if (Utility.isNetworkAvailable(mContext)) {
                    // Same duplicate rule as the direct path in handleResult.
                    if (!prevQRData.equals(rawResult.getText())) {
                        sendScannedQRCode(rawResult.getText(), etPurpose.getText().toString());
                        Log.v(TAG, "sendScannedQRCode");
                    }
                    prevQRData = rawResult.getText();
                } else {
                    Utility.showToast(mContext, msg_no_internet);
                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Cancelling closes the whole scanner, not just the dialog.
                finish();
            }
        });

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Integer arithmetic multiplies before dividing; e.g. a 1080x1920 screen gives 6480/7 =
        // 925 wide and 7680/13 = 590 high.
        mDialog.getWindow().setLayout(width * 6 / 7, (height * 4 / 13));
    }

    @Override
    public void isAllow(boolean status) {
        // Receives the bottom sheet's answer: true requests the system permission, or starts
        // scanning at once if already granted; false records the refusal so checkCameraPermission
        // later shows a toast instead of the sheet, then closes the activity.
        if (status) {
            if (ActivityCompat.checkSelfPermission(QRScannerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(QRScannerActivity.this,
                        new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            } else {
                startScanning();
            }
        } else {
            preferences.saveBoolean("isAllowCameraPermission", true);
            finish();
        }
    }
}
