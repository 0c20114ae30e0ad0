/*
 * Shows one member's guest passes in a list, writes a barcode image for each pass, and lets the
 * user pick giftable passes to send as a PDF. onCreate reads the chosen member index, loads that
 * organisation's configuration and labels, and first renders any pass JSON cached for the
 * organisation; onResume then fetches fresh passes with Retrofit, renders them and caches the JSON
 * again. Rendering writes each pass's CODE_39 barcode to a cache file keyed by list position in
 * the static bitmapMapFile, and the share path later reads these files back. The share icon is a
 * two-tap toggle: the first tap turns on selection mode, and the second checks storage permission,
 * builds a PDF from the checked passes, opens the share sheet and posts the checked passes to the
 * gift endpoint. Back leaves selection mode before it leaves the screen.
 */
package com.brivevia.membershipdemo.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.brivevia.membershipdemo.GeneratePDF;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.GuestPassAdapter;
import com.brivevia.membershipdemo.bottomsheet.BottomSheetFragment;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.GiftableGuestPas;
import com.brivevia.membershipdemo.pojo.GuestPas;
import com.brivevia.membershipdemo.pojo.GuestPassPostJson;
import com.brivevia.membershipdemo.pojo.GuestPasses;
import com.brivevia.membershipdemo.pojo.Response;
import com.brivevia.membershipdemo.pojo.Result;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;
import com.tejpratapsingh.pdfcreator.views.PDFBody;
import com.tejpratapsingh.pdfcreator.views.PDFFooterView;
import com.tejpratapsingh.pdfcreator.views.PDFHeaderView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFHorizontalView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFImageView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.xiaopan.barcodescanner.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements PermissionInterface so the storage-permission bottom sheet can report the user's
 * choice back through isAllow.
 */
public class GuestPassesActivity extends AppCompatActivity implements BottomSheetFragment.PermissionInterface {

    public final static String TAG = GuestPassesActivity.class.getSimpleName();
    /**
     * Request code passed to requestPermissions in isAllow and matched again in
     * onRequestPermissionsResult.
     */
    private final int EXTERNAL_STORAGE_PERMISSION = 100;
    /**
     * Index into configList for the organisation being shown; -1 means the preference was missing,
     * and onCreate then stops early.
     */
    int clickedMember;
    List<Configuration> configList;
    Configuration configuration;
    MuseumDemoPreference preferences;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private GuestPassAdapter guestPassAdapter;
    private Toolbar toolbar;
    private PDFView pdfView;
    /**
     * Localised texts for the permission sheet and toasts, all filled by setUi.
     */
    private String allow_external_storage, appTitle, allowMessage, denyMessage;
    private String filename;
    private ImageView ivList;
    private ProgressDialog dialog;
    private TextView tb_title;
    private String memberId;
    /**
     * Localised labels filled by setUi; each stays null if its translation could not be read.
     */
    private String pleaseWait, language, msg_no_internet, somethingWentWrong, membership_type, guest_pass, no_sharable_pass_available, permissionmessage,
            please_select_atleast_one_pass, exporting_database_to_pdf, select_guest_passes_you_need_to_share, gift_pass_pdf_failed;
    private Context mContext;
    /**
     * isInstructionShown limits the instruction screen to once per activity instance;
     * isShareClicked is true while the list is in pass-selection mode.
     */
    private boolean isInstructionShown, isShareClicked;

    private transient Typeface faceRegular, faceheader;

    private String fileContent;
    /**
     * Prefix of the preference key for cached pass JSON; the organisation mid is appended so that
     * each organisation keeps its own cache.
     */
    private static final String GUEST_PASS_OFFLINE_DATA = "guestPassOfflineData";
    /**
     * Static, so once any instance finds cached data it stays true for the rest of the process;
     * while true, the fetch shows no progress dialog.
     */
    private static boolean isOffLineAvailable;
    /**
     * The list currently shown: regular passes followed by giftable ones. The adapter, the share
     * icon, the PDF builder and the gift request all index into it.
     */
    List<GuestPas> guestPases;
    View topStrip;
    private SharedPreferences.Editor editor;
    private Map<String, JSONObject> languageMap;
    private SharedPreferences langPreferences;
    private BottomSheetDialogFragment bottomSheetDialogFragment;
    boolean isPermission;
    /**
     * Maps a list position, as a string such as "0", to the PNG file holding that pass's barcode;
     * proceedShareCallNew reads it back by the same position.
     */
    public static Map<String, File> bitmapMapFile;

    /**
     * Reads one channel from a "#RRGGBB" string by fixed character positions. For example,
     * "#1A2B3C" with rgbNumber 2 parses "2B" and returns 43. Any rgbNumber other than 1 or 2
     * returns blue, and a string shorter than seven characters throws.
     */
    public static int hex2Rgb(String colorStr, int rgbNumber) {
        int r = Integer.valueOf(colorStr.substring(1, 3), 16);
        int g = Integer.valueOf(colorStr.substring(3, 5), 16);
        int b = Integer.parseInt(colorStr.substring(5, 7), 16);
        if (rgbNumber == 1) {
            return r;
        } else if (rgbNumber == 2) {
            return g;
        } else {
            return b;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_passes);
        mContext = this;
        preferences = MuseumDemoPreference.getInstance(GuestPassesActivity.this);
        clickedMember = preferences.getInt("clicked_member", -1);
        // Without a selected member nothing else is set up; the layout stays empty and onResume
        // skips its index-based work.
        if (clickedMember == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }

        configList = MemberParser.parsConfig(this);

        // With no parsed configuration, configuration stays null, and later calls that read
        // configList fail.
        if (configList != null) {
            configuration = configList.get(clickedMember);
        }
        // Taken from the "memberId" intent extra; if it is null, onResume closes the screen
        // whenever the network is up.
        memberId = getMembershipId();
        setFonts();
        setToolbarLayout();
        findViews();
        initLanguage();
        setUi(language);
        // This map must exist before setOffLineData, which renders cached passes and fills it from
        // a background task.
        // Synchronized, as the cached and the fetched passes write their barcodes from two
        // background tasks.
        bitmapMapFile = Collections.synchronizedMap(new HashMap<>());
        setOffLineData();
    }

    /**
     * The language is chosen per organisation mid. languageMap holds one JSON object per label
     * key, and each object maps a language title to its text.
     */
    private void initLanguage() {
        language = Utility.getCurrentLanguage(mContext, configList.get(clickedMember).getMid());
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " + language);
    }

    /**
     * Utility.getTitle turns the language into the key used inside each label's JSON object. The
     * reads share one catch, so the first missing translation leaves that label and every label
     * after it unassigned.
     */
    private void setUi(String language) {
        String languageToLoad = Utility.getTitle(language);
        try {
            tb_title.setText(languageMap.get("guest_passes").getString(languageToLoad));
            // The progress text gets a trailing "..." here, so the dialog shows, for example,
            // "Please wait...".
            pleaseWait = languageMap.get("please_wait").getString(languageToLoad) + "...";
            somethingWentWrong = languageMap.get("something_went_wrong").getString(languageToLoad);
            membership_type = languageMap.get("membership_type").getString(languageToLoad);
            msg_no_internet = languageMap.get("no_internet_connection_found").getString(languageToLoad);
            guest_pass = languageMap.get("guest_pass").getString(languageToLoad);
            no_sharable_pass_available = languageMap.get("no_sharable_pass_available").getString(languageToLoad);
            please_select_atleast_one_pass = languageMap.get("please_select_atleast_one_pass").getString(languageToLoad);
            exporting_database_to_pdf = languageMap.get("exporting_database_to_pdf").getString(languageToLoad);
            select_guest_passes_you_need_to_share = languageMap.get("select_guest_passes_you_need_to_share").getString(languageToLoad);
            gift_pass_pdf_failed = languageMap.get("gift_pass_pdf_failed").getString(languageToLoad);
            allow_external_storage = languageMap.get("storage_access_message").getString(languageToLoad);
            permissionmessage = languageMap.get("storage_permission").getString(languageToLoad);
            appTitle = languageMap.get("app_title").getString(languageToLoad);
            allowMessage = languageMap.get("allow_message").getString(languageToLoad);
            denyMessage = languageMap.get("deny_message").getString(languageToLoad);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The instruction screen opens only for one specific organisation mid, and only once per
        // instance; the clickedMember check keeps the configList lookup in range.
        if (!isInstructionShown && clickedMember != -1) {
            if (configList.get(clickedMember).getMid().equalsIgnoreCase("TXVzZXVtQW55V2hlcmU=")) {
                Intent intentInst = new Intent(GuestPassesActivity.this, InstActivityMain.class);
                intentInst.putExtra("instData", getResources().getString(R.string.this_screen_shows_status));
                startActivity(intentInst);
                isInstructionShown = true;
            }

        }
        // When offline, nothing is fetched, and the cached passes from onCreate stay on screen.
        if (Utility.isNetworkAvailable(mContext)) {
            if (memberId != null) {
                getAllGuestPassesRetrofitApi();

            } else {
                finish();
            }
        }
    }

    /**
     * Retrofit call for getting all guest passes
     **/
    private void getAllGuestPassesRetrofitApi() {
        if (!isOffLineAvailable) {
            dialog = Utility.showProgressDialog(mContext, pleaseWait);
            dialog.show();
        }
        // The request carries the shared headers, the member id, the organisation mid and the
        // language code.
        Call<Response> call = Utility.callRetrofit().getGuestPassesDataCall(Utility.getHeaderData(),
                memberId, configList.get(clickedMember).getMid(), Utility.getLanguage(language));
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (!isOffLineAvailable) {
                    dialog.dismiss();
                }

                // Only an HTTP 200 reply whose success field equals "true" is used; any other
                // reply is ignored and leaves the current list shown.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("true")) {
                        // The list is rendered before caching, so a failure while writing the
                        // cache cannot block the display.
                        setGuestPassData(response.body().getResult());
                        try {
                            // The Result is stored as JSON under the prefix plus the mid, which is
                            // the exact key setOffLineData reads on the next launch.
                            String json = new Gson().toJson(response.body().getResult());
                            preferences.saveString(GUEST_PASS_OFFLINE_DATA + configuration.getMid(), json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // A network failure only closes the dialog; the list keeps whatever it showed
                // before.
                if (!isOffLineAvailable) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * show Guest pass data
     */
    private void setGuestPassData(Result result) {
        if (isShareClicked) {
            return;
        }
        List<GuestPas> guestPases = new ArrayList<>();
        if (this.guestPases != null) {
            guestPases.addAll(this.guestPases);
        }
        if (result != null) {
            // The field now points at the server's own regular-pass list, and the giftable passes
            // below are appended to that same list.
            this.guestPases = result.getGuestPass();
        }
        if (result != null) {
            // Each giftable pass is copied field by field into a GuestPas so the adapter can treat
            // both kinds alike. Its header gets a 1-based number: a header "Gift Pass" at i = 0
            // becomes "Gift Pass 1".
            List<GiftableGuestPas> giftableGuestPases = result.getGiftableGuestPass();
            for (int i = 0; i < giftableGuestPases.size(); i++) {
                GuestPas guestPas = new GuestPas();
                guestPas.setID(giftableGuestPases.get(i).getID());
                guestPas.setGuestPassID(giftableGuestPases.get(i).getGuestPassID());
                guestPas.setMembershipID(giftableGuestPases.get(i).getMembershipID());
                guestPas.setIsUsed(giftableGuestPases.get(i).getIsUsed());
                guestPas.setGifted(giftableGuestPases.get(i).getIsGifted());
                // The gifted-pass flag copied here is what the share icon tests to decide whether
                // a pass can be shared.
                guestPas.setGiftedPass(giftableGuestPases.get(i).getIsGiftedPass());
                guestPas.setName(giftableGuestPases.get(i).getName());
                guestPas.setAddress(giftableGuestPases.get(i).getAddress());
                guestPas.setEmail(giftableGuestPases.get(i).getEmail());
                guestPas.setPhone(giftableGuestPases.get(i).getPhone());
                guestPas.setValidUpto(giftableGuestPases.get(i).getValidUpto());
                guestPas.setCreatedOn(giftableGuestPases.get(i).getCreatedOn());
                guestPas.setModifiedOn(giftableGuestPases.get(i).getModifiedOn());
                guestPas.setStatus(giftableGuestPases.get(i).getStatus());
                guestPas.setDiscription(giftableGuestPases.get(i).getDiscription());
                guestPas.setHeader(giftableGuestPases.get(i).getHeader() + " " + (i + 1));
                guestPas.setPrimaryName(giftableGuestPases.get(i).getPrimaryName());
                guestPas.setReserveField1(giftableGuestPases.get(i).getReserveField1());
                guestPas.setReserveField2(giftableGuestPases.get(i).getReserveField2());
                guestPas.setGenralAdmissionDesc(giftableGuestPases.get(i).getGenralAdmissionDesc());
                guestPas.setMemberPresenceDesc(giftableGuestPases.get(i).getMemberPresenceDesc());
                guestPas.setUsedPurpose(giftableGuestPases.get(i).getUsedPurpose());

                this.guestPases.add(guestPas);
            }
        }
        setDataInUI(this.guestPases);
    }

    /**
     * Sets the adapter at once, then writes the barcodes off the main thread. The barcode file for
     * position i goes under key "i", and the adapter is refreshed once all files exist.
     */
    private void setDataInUI(List<GuestPas> guestPases) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on the thread pool, so the cached render and the fetched render can write
                // barcodes at the same time; this is why the map is synchronized.
                for (int i = 0; i < guestPases.size(); i++) {
                    Bitmap bitmap = getBarcodeBitmap(guestPases.get(i).getGuestPassID());
                    File tempFile = saveImage(bitmap);
                    bitmapMapFile.put(String.valueOf(i), tempFile);

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread only after setDataInUI has returned, so
                // the adapter assigned below is already set.
                guestPassAdapter.notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The adapter gets the same list object the background task reads, so positions in the map
        // line up with adapter rows.
        guestPassAdapter = new GuestPassAdapter(mContext, guestPases, guest_pass);
        mRecyclerView.setAdapter(guestPassAdapter);
    }


    private String getMembershipId() {
        return getIntent().getStringExtra("memberId");
    }

    /**
     * Tints the title, the back arrow and the share icon with the organisation's colour code, and
     * wires the back and share actions.
     */
    private void setToolbarLayout() {

        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        tb_title = (TextView) findViewById(R.id.toolbar_title);
        ivList = (ImageView) findViewById(R.id.ivList);
        ivList.setVisibility(View.VISIBLE);
        ivList.setImageResource(R.drawable.share_icon);

        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

        tb_title.setTypeface(faceheader);
        Drawable backimage = getResources().getDrawable(R.drawable.back_button);
        backimage.setColorFilter((Color.parseColor(configList.get(clickedMember).getColorCode())), PorterDuff.Mode.SRC_ATOP);
        ivList.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Does nothing until passes have been rendered, because the adapter exists only after
        // setDataInUI has run.
        ivList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guestPassAdapter != null) {
                    int index = -1;
                    // Finds the first giftable pass whose status is "Ready to use" or "Shared",
                    // ignoring case; if there is none, the user gets a toast and selection mode is
                    // not entered.
                    for (int i = 0; i < guestPases.size(); i++) {
                        String status = guestPases.get(i).getStatus();
                        if (guestPases.get(i).getGiftedPass() && (status.equalsIgnoreCase("Ready to use") || status.equalsIgnoreCase("Shared"))) {
                            index = i;
                            break;
                        }
                    }
                    if (index == -1) {
                        Toast.makeText(GuestPassesActivity.this, no_sharable_pass_available, Toast.LENGTH_LONG).show();
                        return;
                    }
                    mRecyclerView.smoothScrollToPosition(index);
                    // On the second tap, building the PDF and sending the gift request both start,
                    // each working from the passes checked at that moment.
                    if (isShareClicked) {
                        shareGiftPass();
                        getGiftGuestPassesRetrofitApi();
                    } else {
                        // On the first tap, the user is asked to pick passes and the adapter is
                        // switched into selection mode.
                        Toast.makeText(mContext, select_guest_passes_you_need_to_share, Toast.LENGTH_LONG).show();
                        isShareClicked = true;
                        guestPassAdapter.onShareClicked(isShareClicked);
                    }
                }
            }
        });
    }

    /**
     * The header face comes from Utility, and the regular face is loaded from the bundled Raleway
     * asset.
     */
    private void setFonts() {
        faceheader = Utility.setFaceTypeHeader(mContext);
        faceRegular = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
    }

    private void findViews() {

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_guest_passes);
        // Declares that the list's own size does not change with its contents, so the RecyclerView
        // can skip relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pdfView = (PDFView) findViewById(R.id.pdfView);
        topStrip = findViewById(R.id.topStrip);
        // The strip under the toolbar takes the organisation's colour code, so Color.parseColor
        // needs a form such as "#RRGGBB".
        topStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));

    }

    /**
     * Writes the bitmap as PNG to a cache file named "MyCache" plus a random number from 0 to
     * 9999. The returned File is never null, even when the write failed.
     */
    private File saveImage(Bitmap finalBitmap) {
        File file = null;
        try {
            Random random = new Random();

            int randomNumber = random.nextInt(10000);
            file = new File(getCacheDir(), "MyCache" + randomNumber);
            FileOutputStream out = new FileOutputStream(file);
            // A pass whose barcode could not be made gets an empty file.
            if (finalBitmap != null)
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * An empty result array, which is what a cancelled request gives, is ignored. Only the first
     * result, the write permission, decides whether sharing goes on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0)
            return;
        switch (requestCode) {
            case EXTERNAL_STORAGE_PERMISSION: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedShareCallNew();
                } else {
                    Toast.makeText(GuestPassesActivity.this, allow_external_storage, Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

        } else {
            super.attachBaseContext(newBase);
        }

    }


    /**
     * Lays pages out in a centred full-size container through an anonymous GeneratePDF. Page i
     * takes its barcode bytes from list.get(i) and its pass from guestPases at
     * selectedIndex.get(i). The one-element array lets the callback store the path, so the
     * returned string stays empty unless the success callback ran before createPDF returned.
     */
    public String generatePDF(List<byte[]> list, List<Integer> selectedIndex) {
        final String[] path = {""};

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        linearLayout.setLayoutParams(mParams);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        GeneratePDF generatePDF = new GeneratePDF(this, linearLayout, list, selectedIndex) {
            @Override
            protected PDFHeaderView getHeaderView(int pageIndex) {
                PDFHeaderView headerView = new PDFHeaderView(getApplicationContext());

                PDFHorizontalView horizontalView = new PDFHorizontalView(getApplicationContext());
                PDFTextView pdfTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.HEADER);
                SpannableString headerString = new SpannableString("");

                headerString.setSpan(configuration.getColorCode(), 0, headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pdfTextView.setText(headerString);
                pdfTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200, 0));
                pdfTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfTextView.setTextColor(Color.WHITE);
                // Set TextBold
                pdfTextView.getView().setTypeface(pdfTextView.getView().getTypeface(), Typeface.BOLD);
                horizontalView.addView(pdfTextView);

                headerView.addView(horizontalView);

                return headerView;
            }

            @Override
            protected PDFBody getBodyViews(int pageIndex) {
                // Header
                PDFBody pdfBody = new PDFBody();

                PDFTextView pdfTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.HEADER);
                SpannableString headerString = new SpannableString(configuration.getName());
                headerString.setSpan(Color.BLACK, 0, headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pdfTextView.setText(headerString);
                pdfTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                pdfTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfTextView.setPadding(0, 100, 0, 20);
                int intColor = Color.parseColor(configuration.getColorCode());
                pdfTextView.setTextColor(intColor);
                // Set TextBold
                pdfTextView.getView().setTypeface(pdfTextView.getView().getTypeface(), Typeface.BOLD);
                pdfBody.addView(pdfTextView);

                PDFTextView pdfTextView_address = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.H3);
                pdfTextView_address.setText(configuration.getAddress());
                pdfTextView_address.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60, 0));
                pdfTextView_address.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfBody.addView(pdfTextView_address);

                PDFImageView pdfImageView = new PDFImageView(getApplicationContext());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, 0);
                pdfImageView.setImageScale(ImageView.ScaleType.CENTER_INSIDE);
                // The barcode bytes are decoded back into a bitmap, and the CENTER_INSIDE scale
                // keeps the 1000-by-200 barcode's proportions inside the 150-pixel-high slot.
                byte[] arr = list.get(pageIndex);
                pdfImageView.setImageBitmap(BitmapFactory.decodeByteArray(arr, 0, arr.length));
                layout.setMargins(0, 0, 10, 0);
                pdfImageView.setLayout(layout);
                pdfBody.addView(pdfImageView);

                PDFTextView guestTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.H3);
                // The page index goes through selectedIndex to reach the pass's position in the
                // full list; for example, page 0 with selectedIndex [2, 5] shows the pass at
                // position 2.
                guestTextView.setText(guestPases.get(selectedIndex.get(pageIndex)).getGuestPassID());
                guestTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60, 0));
                guestTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfBody.addView(guestTextView);

                // Only the part of validUpto before the first space is kept, which drops any time
                // of day, before Utility reformats the date.
                String validUpto = guestPases.get(selectedIndex.get(pageIndex)).getValidUpto().split(" ")[0];
                String validMsg = "Valid Until " + Utility.convertDateFormat(validUpto);

                PDFTextView validTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.H3);
                validTextView.setText(validMsg);
                validTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60, 0));
                pdfTextView.setPadding(0, 40, 0, 0);
                validTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfBody.addView(validTextView);
                return pdfBody;
            }

            @Override
            protected PDFFooterView getFooterView(int pageIndex) {
                PDFFooterView footerView = new PDFFooterView(getApplicationContext());

                // Add Text
                PDFTextView pdfTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.HEADER);
                SpannableString headerString = new SpannableString("");

                headerString.setSpan(configuration.getColorCode(), 0, headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pdfTextView.setText(headerString);
                pdfTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200, 0));
                pdfTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                pdfTextView.setTextColor(Color.WHITE);
                // Set TextBold
                pdfTextView.getView().setTypeface(pdfTextView.getView().getTypeface(), Typeface.BOLD);

                footerView.addView(pdfTextView);

                return footerView;
            }
        };
        // The current time in milliseconds makes each PDF name distinct; on success the file goes
        // straight to the share sheet, and on failure a localised toast is shown.
        generatePDF.createPDF("gift_pass-" + System.currentTimeMillis(), new PDFUtil.PDFUtilListener() {
            @Override
            public void pdfGenerationSuccess(File savedPDFFile) {
                path[0] = savedPDFFile.getPath();
                guestPassUsesAlert(path[0]);
            }

            @Override
            public void pdfGenerationFailure(Exception exception) {
                Utility.showToast(mContext, gift_pass_pdf_failed);
            }
        });
        return path[0];
    }

    /**
     * Copies the stream into memory in 1024-byte reads until read returns -1; a 2500-byte file
     * takes reads of 1024, 1024 and 452.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * From Android 6 on, there are three outcomes. If neither storage permission is granted and
     * the user has not declined the sheet before, the explanation sheet is shown. If both are
     * granted, sharing goes on. Any other mix, including an earlier decline, only shows a toast.
     * Below Android 6, permissions are granted at install, so sharing goes straight on.
     */
    public void shareGiftPass() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && !preferences.getBoolean("isAllowWriteexternalstoragePermission", false)) {
                bottomSheetDialogFragment = new BottomSheetFragment(this, permissionmessage, denyMessage, allowMessage, appTitle);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                proceedShareCallNew();
            } else {
                Toast.makeText(this, permissionmessage, Toast.LENGTH_LONG).show();
            }
        } else {
            proceedShareCallNew();
        }
    }

    /**
     * Collects, in list order, the barcode bytes of each checked pass and that pass's position.
     * The two lists stay aligned so that page i of the PDF matches both. With nothing checked, no
     * PDF is built and no message is shown.
     */
    private void proceedShareCallNew() {
        try {
            List<byte[]> list = new ArrayList<>();
            List<Integer> selectedIndex = new ArrayList<>();

            for (int i = 0; i < guestPases.size(); i++) {
                if (guestPases.get(i).isChecked()) {
                    File barcodeFile = bitmapMapFile.get(String.valueOf(i));
                    // A barcode that the background task has not written yet is made here.
                    if (barcodeFile == null)
                        barcodeFile = saveImage(getBarcodeBitmap(guestPases.get(i).getGuestPassID()));
                    // The cache file is read back through the content resolver with a file URI,
                    // and the bytes are handed to the PDF page builder.
                    Uri uri = Uri.fromFile(barcodeFile);
                    list.add(getBytes(GuestPassesActivity.this.getContentResolver().openInputStream(uri)));
                    selectedIndex.add(i);
                }

            }
            if(selectedIndex.size()!=0) {
                generatePDF(list, selectedIndex);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isAllow(boolean isPermission) {
        if (isPermission) {
            if (ActivityCompat.checkSelfPermission(GuestPassesActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GuestPassesActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_PERMISSION);
            } else {
                proceedShareCallNew();
            }
        } else {
            preferences.saveBoolean("isAllowWriteexternalstoragePermission", true);
        }
    }

    /**
     * Loads the PDF named by filename from the Documents folder of external storage into pdfView
     * as a vertically scrolling view, opening on page 0; a missing file or any error leaves the
     * view unchanged.
     */
    private void loadDocumentUI() {
        try {

            String path = Environment.getExternalStorageDirectory() + "/Documents/" + filename;
            File pdfFile = new File(path);
            if (pdfFile.exists()) {

                pdfView.fromFile(pdfFile)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .load();

                pdfView.setScaleX(1f);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds an ACTION_SEND chooser that attaches the given URI as a stream along with fixed
     * subject and body texts.
     */
    private void shareVia(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Test Mail");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Launcher");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Deal"));
    }

    /**
     * Passes the generated PDF path straight on to shareWithFile.
     */
    private void guestPassUsesAlert(String filePath) {
        shareWithFile(filePath);
    }

    /**
     * Gift Or share guest pass to other user
     */
    private void getGiftGuestPassesRetrofitApi() {
        List<GuestPasses> guestPasses = new ArrayList<>();
        GuestPassPostJson giftPass = new GuestPassPostJson();
        for (int i = 0; i < this.guestPases.size(); i++) {
            if (this.guestPases.get(i).isChecked()) {
                GuestPasses guestPass = new GuestPasses();
                guestPass.setGuestPassID(this.guestPases.get(i).getGuestPassID());
                guestPass.setOrganisation_key(configuration.getMid());
                guestPass.setMembershipID(memberId);
                guestPasses.add(guestPass);
            }
        }
        giftPass.setGuestPasses(guestPasses);
        Call<Response> call = Utility.callRetrofit().getGiftGuestPassCall(Utility.getHeaderData(), giftPass);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("true")) {
                        Log.i("gift level", "true");
                    }
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
            }
        });
    }


    /**
     * shared guest pass file to other user
     */
    private void shareWithFile(String filePath) {
        // A content: URI from the app's file provider pointing to the generated PDF, readable by
        // the receiving app. Request code 10 is the one onActivityResult checks.
        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Set the MIME type
        shareIntent.setType("application/pdf");

        // Add the URI to the Intent.
        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(shareIntent, 10);
    }

    @Override
    public void onBackPressed() {
        if (isShareClicked) {
            isShareClicked = false;
            for (GuestPas guestPas : guestPases) {
                guestPas.setChecked(false);
            }
            guestPassAdapter.onShareClicked(isShareClicked);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                Log.i("onActivityResult", "requestCode:" + requestCode);

            }

        }
    }

    /**
     * Encodes the pass id as a CODE_39 barcode 1000 by 200 pixels. It returns null when encoding
     * throws, and saveImage then writes an empty file for that pass.
     */
    public Bitmap getBarcodeBitmap(String barcodeStr) {
        Bitmap bitmap = null;
        try {
            bitmap = EncodeUtils.encode(barcodeStr, BarcodeFormat.CODE_39, null, 1000, 200, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Renders the passes cached for this organisation before the network fetch and sets the static
     * flag so that the fetch shows no progress dialog. Unreadable JSON or a missing configuration
     * is caught, which leaves the list empty until the fetch arrives.
     */
    private void setOffLineData() {
        try {
            String offLineData = preferences.getString(GUEST_PASS_OFFLINE_DATA + configuration.getMid(), null);
            if (offLineData != null) {
                isOffLineAvailable = true;
                Gson gson = new Gson();
                setGuestPassData(gson.fromJson(offLineData, Result.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
