/*
 * Shows the home screen for one chosen membership organisation: its banner, colour-tinted action
 * buttons, contact details and an options menu, all driven by the configuration entry at the index
 * saved under "clicked_member". onCreate parses the configuration, builds the views and applies
 * labels from the language map for the stored language. It then starts a background refresh of the
 * stored member card, whose result fills the shared list, expiryMsg and expiryDate fields that the
 * show-card, coupon and ticket handlers read. A language picked in the dialog arrives as an RxBus
 * event and is sent to the server; on success a configuration download reparses configList and
 * redraws the labels and the menu. Menu items are shown, titled and tinted from the same
 * configuration entry, and open web pages, feature screens or the renew and find-card flows.
 */
package com.brivevia.membershipdemo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.LanguageRecyclerAdapter;
import com.brivevia.membershipdemo.backgroundtask.MemberTaskInitial;
import com.brivevia.membershipdemo.databasecreation.CBO;
import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.dialogFragment.LanguageDialogFragment;
import com.brivevia.membershipdemo.membership.MemberInfo;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyApplication;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.DeviceDetails;
import com.brivevia.membershipdemo.pojo.Labelntext;
import com.brivevia.membershipdemo.pojo.LanguageResponse;
import com.brivevia.membershipdemo.pojo.Reciprocal;
import com.brivevia.membershipdemo.pojo.ReciprocalResult;
import com.brivevia.membershipdemo.pojo.RxBusResultModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Every handler indexes configList with clickedMember. When no index was saved, onCreate returns
 * before any view or configuration is set, and onCreateOptionsMenu and onWindowFocusChanged check
 * for that state before touching them.
 */
public class MembershipOptions extends AppCompatActivity implements View.OnClickListener {
    /**
     * Value of a member's isExpire field that checkExpiry compares against.
     */
    private static final String ONE = "1";
    public static final String TAG = MembershipOptions.class.getSimpleName();
    /**
     * Used as both the extra key and its value when the renew menu item opens the renew screen or
     * the find-card screen.
     */
    public static final String SEARCH_MODE_EXPIRED = "Expired";
    /**
     * Extra key under which checkExpiry passes expiryMsg to the card screen.
     */
    public static final String EXPIRY_MSG = "ExpiryMsg";
    private static final String YOUR_CARD_IS_EXPIRED = "Your card is expired please renew it";
    /**
     * Member list shared by several paths: the coupon and ticket handlers set it from
     * Utility.setData, the background card refresh in checkExpiryMsg replaces it, and checkExpiry
     * reads its first entry.
     */
    MemberList list;
    /**
     * Index into configList of the organisation this screen shows, read from preferences in
     * onCreate; -1 means none was saved.
     */
    int clickedMember;
    /**
     * Parsed configuration entries; onCreate fills it and getConfigRetrofitCall replaces it after
     * each download.
     */
    List<Configuration> configList;
    private Toolbar toolbar;
    private Button couponButton, ticketButton;
    private Context mContext;
    /**
     * Maps a label key to a JSON object whose string values hold one text per language, looked up
     * by the key held in title.
     */
    private Map<String, JSONObject> languageMap;
    private TextView tb_title;
    private Button showCard, findCard, bt_member_benifits, bt_buy_renew_gift_membership;
    private TextView tv_call_us_on, tv_locate_us_text, tv_call_us_on_text, tv_emailon_title, tv_emailon_title_text, tv_info1, tv_info2;
    LinearLayout ll_emailon;
    private String no_internet;
    private String something_went_wrong;
    ProgressDialog configDialog;
    private ImageView bannerImage;
    private List<DeviceDetails> deviceDetails;
    private ImageView iv_locate_us;
    private LinearLayout ll_locate_us;
    private Menu menu;
    private Labelntext labelntext;
    private String no_card_found;
    /**
     * title is the JSON key that Utility.getTitle picks for the current language. language is the
     * language id stored for this organisation, and stays null until initLanguage sets it.
     */
    private String title, language;
    private boolean showLanguageDialog;
    private SharedPreferences langPreferences;
    private SharedPreferences.Editor editor;
    private boolean firstTime, renew;
    /**
     * This text and please_wait start as English and are replaced in setUi when the map has their
     * labels.
     */
    private String language_changed_successfully = "Language Successfully Changed";
    private ProgressDialog dialog;
    /**
     * Set once the instruction screen has been started, so later focus changes do not start it
     * again; a new activity instance starts with it false.
     */
    boolean isInstructionShown;
    /**
     * Expiry date text of the stored card row chosen in checkExpiryMsg, and "" when no row is
     * stored. The ticket and card handlers pass it to Utility.isExpiredCard.
     */
    String expiryDate = "";
    /**
     * Expiry message from the latest card refresh; it is "" when the server sent "-1" or no
     * refresh has finished.
     */
    String expiryMsg = "";
    private String url_not_valid;
    private String please_wait = "Please wait...";
    MuseumDemoPreference preferences;
    private CardView card_view;
    private LinearLayout llback;
    private TextView header;
    View tvTopStrip;
    /**
     * Organisation colour, parsed once in onCreate and used to colour the menu titles.
     */
    private int colorInt;
    private Typeface faceHeader;

    /**
     * Builds a tinted copy of a drawable resource. The decoded bitmap is cut to its width and
     * height minus one, so a 48 by 48 image gives a 47 by 47 result. The MULTIPLY filter
     * multiplies each channel by the parsed colour, so white areas take the colour and black stays
     * black. colorCode must be a form Color.parseColor accepts, such as "#3366CC", or an
     * IllegalArgumentException is thrown. A resource that does not decode to a bitmap, such as a
     * vector, leaves bitmap null and the width call fails.
     */
    public static Drawable changeDrawableColor(int resId, String colorCode, Context context) {


        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int w = bitmap.getWidth() - 1, h = bitmap.getHeight() - 1;

        // A Canvas needs a mutable bitmap, and createBitmap returns an immutable one.
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h).copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(croppedBitmap, 0f, 0f, paint);

        Drawable drawable = new BitmapDrawable(context.getResources(), croppedBitmap);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.MULTIPLY));

        return drawable;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before activateApp records the app activation event.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.activity_membership_options);
        mContext = this;
        // Registering happens before the early return below, so the unregister in onDestroy has a
        // matching registration even when no organisation was chosen.
        RxBus.get().register(this);

        preferences = MuseumDemoPreference.getInstance(mContext);
        // The saved index selects one configuration entry for the whole screen. With -1 the screen
        // shows an error toast and builds no content.
        clickedMember = preferences.getInt("clicked_member", -1);
        if (clickedMember == -1) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }

        Log.d("clickedMember", "onCreate: " + clickedMember);
        configList = MemberParser.parsConfig(this);

        MyApplication.crashlyticsCustomKey(clickedMember, configList, this);

        deviceDetails = configList.get(clickedMember).getDeviceDetailsList();
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        // Color.parseColor accepts forms such as "#1E88E5" or "#FF1E88E5"; any other text throws
        // here and ends onCreate with an exception.
        colorInt = Color.parseColor(configList.get(clickedMember).getColorCode());


        // Logs the Base64 SHA-1 digest of each signing certificate. Base64.DEFAULT ends the text
        // with a newline. Any failure is only logged, and onCreate continues.
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        // findViews must run first, because setUi, called from initLanguage, writes labels into
        // the views it looks up. checkExpiryMsg runs after initLanguage so that it receives the
        // stored language and the localised wait and no-internet texts.
        findViews();
        initLanguage();
        downloadImage();


        // Deletes the locally stored member details when a device entry whose token matches this
        // device's id, ignoring case, is flagged as blocked or reset. Several matching entries
        // each trigger a delete.
        List<DeviceDetails> deviceDetails = configList.get(clickedMember).getDeviceDetailsList();
        if (deviceDetails != null) {
            for (int i = 0; i < deviceDetails.size(); i++) {
                DeviceDetails details = deviceDetails.get(i);
                if (details.getDeviceToken().equalsIgnoreCase(Utility.getDeviceId(this))) {
                    if (details.isBlock() || details.isReset()) {
                        DataProvider.getInstance(mContext).DeleteMemberDetailsOnBlock(DBController.createInstance(mContext, true));
                    }
                }
            }
        }


        try {
            // checkExpiryMsg declares Exception, so any failure while reading the stored card or
            // starting the refresh is printed and the screen carries on.
            checkExpiryMsg(language);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Utility.setData supplies the member list, and a null or empty list both show the
        // download-card message. Otherwise the coupon screen receives a copy of configList, the
        // chosen index and the member list.
        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list = Utility.setData(MembershipOptions.this);
                if (list == null) {
                    try {
                        Toast.makeText(MembershipOptions.this, languageMap.get("coupon_downloadmessage").getString(title), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (list.size() > 0) {

                    Intent myIntent = new Intent(MembershipOptions.this, CouponsActivity.class);
                    myIntent.putParcelableArrayListExtra("data", new ArrayList<>(configList));
                    myIntent.putExtra("clickeditem", clickedMember);
                    myIntent.putExtra("memberdata", list);
                    startActivity(myIntent);
                } else {
                    try {
                        Toast.makeText(MembershipOptions.this, languageMap.get("coupon_downloadmessage").getString(title), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Applies the same list checks as the coupon button, plus one on the stored expiry date.
        // When a date is stored and Utility.isExpiredCard returns false, the renew-membership
        // message is shown and the ticket screen is not opened.
        ticketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list = Utility.setData(MembershipOptions.this);
                if (list == null) {
                    try {
                        Toast.makeText(MembershipOptions.this, languageMap.get("coupon_downloadmessage").getString(title), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (expiryDate != null && !expiryDate.isEmpty()) {
                    if (!Utility.isExpiredCard(expiryDate)) {
                        try {
                            Toast.makeText(MembershipOptions.this, languageMap.get("ticket_renewmembership").getString(title), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                if (list.size() > 0) {
                    Intent myIntent = new Intent(MembershipOptions.this, TicketsActivity.class);
                    myIntent.putParcelableArrayListExtra("data", new ArrayList<>(configList));
                    myIntent.putExtra("clickeditem", clickedMember);
                    myIntent.putExtra("memberdata", list);
                    startActivity(myIntent);
                } else {
                    try {
                        Toast.makeText(MembershipOptions.this, languageMap.get("coupon_downloadmessage").getString(title), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Does nothing until reviewAppOrRating has fetched a ReviewInfo. The rating date is saved on
     * completion whether or not the user left a review, since the review flow does not report
     * that.
     */
    private void showRatingBar() {
        if (manager != null && reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> {
                preferences.saveString("RatingDate", Utility.getcurrentDate());
            });
            // This failure listener adds no handling. The complete listener above also fires for a
            // failed flow, so the date is saved in that case too.
            flow.addOnFailureListener(e -> {
            });
        }
    }

    /**
     * Filled by reviewAppOrRating and read by showRatingBar. reviewInfo stays null until a request
     * succeeds.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;

    /**
     * The request is asynchronous, so showRatingBar does nothing until the listener below has
     * stored a successful result. A failed request leaves reviewInfo as it was.
     */
    private void reviewAppOrRating() {
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * RxBus calls this for each posted RxBusResultModel while the activity is registered. Only
     * events tagged with the language adapter's simple class name, compared ignoring case, are
     * handled. The request carries this device's id, the organisation key and the chosen language
     * id, and shows a progress dialog.
     */
    @Subscribe
    public void rxLanguageCallBack(RxBusResultModel result) {
        if (result != null && result.getTag().equalsIgnoreCase(LanguageRecyclerAdapter.class.getSimpleName())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("udid", Utility.getDeviceId(MembershipOptions.this));
            params.put("organisation_key", configList.get(clickedMember).getMid());
            params.put("language_id", result.getLanguageID());
            callChooseLanguageRetrofit(result, params, true);
        }
    }

    /**
     * The progress dialog is held in the dialog field, so either callback can close it and clear
     * the field. Only HTTP 200 with success true changes state: the language is saved under the
     * organisation key, a toast confirms it, and the configuration is downloaded again so the
     * labels and menu follow the new language. Other status codes only close the dialog. An
     * exception while reading the body, such as a null body, is printed.
     */
    private void callChooseLanguageRetrofit(RxBusResultModel rb, HashMap<String, String> params, boolean isProgress) {
        Call<LanguageResponse> call = Utility.callRetrofit3().chooseLanguage(params);

        if (isProgress) {
            dialog = Utility.showProgressDialog(this, please_wait);
            dialog.show();
        }

        call.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (response.code() == 200) {
                    try {
                        if (response.body().getSuccess()) {
                            language = rb.getLanguage();
                            // commit writes to disk before returning, unlike apply.
                            editor.putString(configList.get(clickedMember).getMid(), language);
                            editor.commit();
                            Utility.showToast(mContext, language_changed_successfully);
                            getConfigRetrofitCall(true, rb.getLanguage(), true);
                        } else {
                            Utility.showToast(mContext, something_went_wrong);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

                Utility.showToast(mContext, something_went_wrong);
            }
        });
    }


    /**
     * Does its work only when the organisation has a language list. It first writes the configured
     * language id under the organisation key and then reads it back. So language becomes the
     * configured id, or "" when that id is null, because putting null removes the key and the read
     * falls back to "". The dialog flag is set when more than one language is offered. setUi is
     * called only from here, so with no language list no label is localised and the English
     * defaults stay.
     */
    private void initLanguage() {
        if (configList.get(clickedMember).getLanguageList() != null) {
            langPreferences = getSharedPreferences("language shared preference", Context.MODE_PRIVATE);
            editor = langPreferences.edit();
            editor.putString(configList.get(clickedMember).getMid(), configList.get(clickedMember).getLanguageId());
            editor.commit();
            firstTime = langPreferences.getBoolean(configList.get(clickedMember).getMid() + "first_time", false);
            language = langPreferences.getString(configList.get(clickedMember).getMid(), "");
            Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " : " + language);
            if (configList.get(clickedMember).getLanguageList().size() > 1) {
                showLanguageDialog = true;
            } else {
                showLanguageDialog = false;
            }
            setUi(language);
            if (language == null) {
                editor.putString(configList.get(clickedMember).getMid(), "");
                Log.d(TAG, configList.get(clickedMember).getMid() + configList.get(clickedMember).getName() + " :en");
                editor.commit();
            }
        }
    }

    /**
     * Each view text and message string is replaced only when its label exists in the map, reading
     * the value under the key in title. Labels absent from the map keep their layout or default
     * text. A label that lacks the title key throws JSONException, which stops all the remaining
     * updates, including the description. The wait text gets "..." appended, so "Please wait"
     * becomes "Please wait...".
     */
    private void setUi(String languageID) {
        title = Utility.getTitle(languageID);
        try {
            if (languageMap != null) {
                if (languageMap.get("show_my_membership_cards") != null)
                    showCard.setText(languageMap.get("show_my_membership_cards").getString(title));
                if (languageMap.get("coupon_button") != null)
                    couponButton.setText(languageMap.get("coupon_button").getString(title));
                if (languageMap.get("ticket_button") != null)
                    ticketButton.setText(languageMap.get("ticket_button").getString(title));
                if (languageMap.get("find_my_membership_cards") != null)
                    findCard.setText(languageMap.get("find_my_membership_cards").getString(title));
                if (languageMap.get("membership_benefits") != null)
                    bt_member_benifits.setText(languageMap.get("membership_benefits").getString(title));
                if (languageMap.get("buyrenewgift_membership") != null)
                    bt_buy_renew_gift_membership.setText(languageMap.get("buyrenewgift_membership").getString(title));
                if (languageMap.get("call_us_on") != null)
                    tv_call_us_on.setText(languageMap.get("call_us_on").getString(title) + " :");
                if (languageMap.get("locate_us") != null)
                    tv_locate_us_text.setText(languageMap.get("locate_us").getString(title));
                if (languageMap.get("or") != null && languageMap.get("email") != null)
                    tv_emailon_title.setText(languageMap.get("or").getString(title) + " " + languageMap.get("email").getString(title) + " :");
                if (languageMap.get("no_internet_connection_found") != null)
                    no_internet = languageMap.get("no_internet_connection_found").getString(title);
                if (languageMap.get("something_went_wrong") != null)
                    something_went_wrong = languageMap.get("something_went_wrong").getString(title);
                if (languageMap.get("no_cards_in_valut") != null)
                    no_card_found = languageMap.get("no_cards_in_valut").getString(title);
                if (languageMap.get("language_changed_successfully") != null)
                    language_changed_successfully = languageMap.get("language_changed_successfully").getString(title);
                if (languageMap.get("please_wait") != null)
                    please_wait = languageMap.get("please_wait").getString(title) + "...";

                if (configList.get(clickedMember).getDescription() != null) {
                    tv_info1.setText(configList.get(clickedMember).getDescription());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views and applies the organisation's colour and feature flags to them. It
     * relies on configList and clickedMember being set already.
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        tb_title = (TextView) findViewById(R.id.tb_title);
        bt_buy_renew_gift_membership = (Button) findViewById(R.id.bt_buy_renew_gift_membership);

        tb_title.setSelected(true);
        tb_title.setText(configList.get(clickedMember).getName());
        tb_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        // SRC_ATOP keeps the back arrow's shape and paints it in the organisation colour.
        Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.back_button);
        unwrappedDrawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(unwrappedDrawable);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bannerImage = (ImageView) findViewById(R.id.membership_banner_image);

        showCard = (Button) findViewById(R.id.show_card);
        findCard = (Button) findViewById(R.id.find_card);
        couponButton = (Button) findViewById(R.id.coupons);
        ticketButton = (Button) findViewById(R.id.tickets);
        bt_member_benifits = (Button) findViewById(R.id.bt_member_benifits);

        Utility.changeDrawableColor(this, showCard, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, findCard, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, bt_member_benifits, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, bt_buy_renew_gift_membership, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, couponButton, configList.get(clickedMember).getColorCode());
        Utility.changeDrawableColor(this, ticketButton, configList.get(clickedMember).getColorCode());

        if (configList.get(clickedMember).isCoupon()) {
            couponButton.setVisibility(View.VISIBLE);
        } else {
            couponButton.setVisibility(View.GONE);
        }
        if (configList.get(clickedMember).isTicket()) {
            ticketButton.setVisibility(View.VISIBLE);
        } else {
            ticketButton.setVisibility(View.GONE);
        }

        // With the coupon button hidden, the ticket button receives new full-width layout params
        // with a dp_20 bottom margin, replacing the params from the layout.
        if (couponButton.getVisibility() != View.VISIBLE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
            params.setMargins(0, 0, 0, bottomMargin);
            ticketButton.setLayoutParams(params);
        }

        if (configList.get(clickedMember).isBenefitBtnShow()) {
            bt_member_benifits.setVisibility(View.VISIBLE);
        } else {
            bt_member_benifits.setVisibility(View.GONE);
        }

        // Any one of buy, renew or gift keeps this button; with none of them it is removed from
        // the layout.
        if (configList.get(clickedMember).isTransactionBuy() || configList.get(clickedMember).isTransactionRenew() || configList.get(clickedMember).isTransactionGift()) {
            bt_buy_renew_gift_membership.setEnabled(true);
        } else {
            bt_buy_renew_gift_membership.setVisibility(View.GONE);
        }

        // The activity's onClick handles these four views and the phone text. The coupon and
        // ticket buttons get their own listeners in onCreate.
        bt_member_benifits.setOnClickListener(this);
        bt_buy_renew_gift_membership.setOnClickListener(this);

        findCard.setOnClickListener(this);
        showCard.setOnClickListener(this);

        ll_emailon = (LinearLayout) findViewById(R.id.ll_emailon);

        tv_info1 = (TextView) findViewById(R.id.tv_info1);

        tv_info1.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        tv_call_us_on = (TextView) findViewById(R.id.tv_call_us_on);
        tv_call_us_on_text = (TextView) findViewById(R.id.tv_call_us_on_text);

        tv_call_us_on.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv_call_us_on_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        tv_locate_us_text = (TextView) findViewById(R.id.tv_locate_us_text);

        iv_locate_us = (ImageView) findViewById(R.id.iv_locate_us);
        iv_locate_us.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_ATOP);

        ll_locate_us = (LinearLayout) findViewById(R.id.ll_locate_us);
        ll_locate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationIntent();
            }
        });
        tv_locate_us_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        // phone number opens the dialer on click
        tv_call_us_on_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv_call_us_on_text.setOnClickListener(this);
        // The extension from getConExt is appended after a semicolon, and the dial handler sends
        // this whole text as the tel: number.
        tv_call_us_on_text.setText(configList.get(clickedMember).getContactNumber() + getConExt());

        tv_emailon_title = (TextView) findViewById(R.id.tv_emailon_title);
        tv_emailon_title_text = (TextView) findViewById(R.id.tv_emailon_title_text);
        tv_emailon_title.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv_emailon_title_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv_emailon_title_text.setLinkTextColor(ContextCompat.getColor(mContext, R.color.black));
        tvTopStrip = findViewById(R.id.tvTopStrip);
        tvTopStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
        tv_emailon_title_text.setText(configList.get(clickedMember).getEmail());
        tv_emailon_title_text.setLinkTextColor(ContextCompat.getColor(mContext, R.color.black));

        // A null or blank email hides the whole email row.
        if (configList.get(clickedMember).getEmail() == null || configList.get(clickedMember).getEmail().trim().length() == 0) {
            ll_emailon.setVisibility(View.GONE);
        }
        card_view = findViewById(R.id.card_view);

    }

    /**
     * Builds a geo URI with a labelled query and zoom level 16. For latitude "40.5", longitude
     * "-3.2" and name "City Gallery" it gives geo:40.5,-3.2?q=40.5%2C-3.2(City%20Gallery)&z=16,
     * since Uri.encode escapes the comma and the space but keeps the parentheses. A missing or
     * non-numeric coordinate, or no app able to handle the intent, is caught and printed.
     */
    private void locationIntent() {
        try {
            double latitude = Double.parseDouble(configList.get(clickedMember).getLat());
            double longitude = Double.parseDouble(configList.get(clickedMember).getLng());
            String locationName = configList.get(clickedMember).getName();

            String geoUri = "geo:" + latitude + "," + longitude;

            Uri gmmIntentUri = Uri.parse(geoUri + "?q=" + Uri.encode(latitude + "," + longitude + "(" + locationName + ")") + "&z=16");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs on each focus change, after layout, when the banner has a measured width. The banner
     * height is set to two thirds of its width, so a banner 900 px wide becomes 600 px tall. The
     * instruction screen starts only for one fixed organisation key, and only once per activity
     * instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (bannerImage != null) {
            int height = (int) (bannerImage.getWidth() / 1.5f);
            ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
            layoutParams.height = height;
            bannerImage.setLayoutParams(layoutParams);

            if (!isInstructionShown && clickedMember != -1 && configList.get(clickedMember).getMid().equalsIgnoreCase("TXVzZXVtQW55V2hlcmU=")) {
                startActivity(new Intent(this, InstructionActivity.class));
                isInstructionShown = true;
            }
        }
    }

    /**
     * Dispatches clicks on the views that findViews registered with this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_member_benifits:
                Intent intent = new Intent(mContext, MembersBenifitsActivity.class);
                startActivity(intent);
                break;

            case R.id.find_card:
                Intent findCardIntent = new Intent(mContext, FindMembershipCard.class);
                startActivity(findCardIntent);
                break;

            case R.id.show_card:
                // setData reads the stored cards from the database. With none stored, the no-cards
                // dialog is shown instead of the card screen.
                if (setData().size() > 0) {
                    checkExpiry();
                } else {
                    Utility.showAlertDialog2(mContext, no_card_found, configList.get(clickedMember).getMid(), languageMap);
                }
                break;

            case R.id.coupons:
                Intent myIntent = new Intent(this, SearchMainActivity.class);
                myIntent.putParcelableArrayListExtra("data", new ArrayList<>(configList));
                myIntent.putExtra("clickeditem", clickedMember);
                startActivity(myIntent);
                break;

            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
            // placing the call.
            case R.id.tv_call_us_on_text:
                Intent dialIntent = new Intent(Intent.ACTION_VIEW);
                dialIntent.setData(Uri.parse("tel:" + tv_call_us_on_text.getText()));
                startActivity(dialIntent);
                break;


        }
    }

    /**
     * Reads the stored member rows through getMemberDetails with argument 0 and maps them to
     * MemberInfo objects. It always returns a new list, which is empty when nothing is stored.
     */
    private MemberList setData() {
        DBController controller = DBController.createInstance(mContext, false);
        Cursor cursor = DataProvider.getInstance(mContext).getMemberDetails(controller, 0);
        ArrayList<MemberInfo> list = CBO.FillCollection(cursor, MemberInfo.class);
        MemberList memberList = new MemberList();
        memberList.addAll(list);
        return memberList;
    }

    /**
     * Shows a non-cancelable notice with a single Ok button that closes it; the title and the
     * button text are fixed English.
     */
    public void showDialog(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Notification");
        alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * The menu is kept in a field so that getConfigRetrofitCall can restyle it after a
     * configuration reload.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu, menu);
        // Without a chosen organisation onCreate returned early and there is no configuration.
        if (configList != null)
            setConfiguration(menu);
        return true;
    }


    /**
     * Each handled branch consumes its item by returning true; ids not listed fall through to the
     * superclass.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The three link items share one rule: a null link does nothing, a link that
        // URLUtil.isValidUrl rejects shows the generic error toast, and a valid link opens in the
        // in-app web view.
        if (id == R.id.pageLink1) {


            String url = configList.get(clickedMember).getPage_link1();

            if (url != null) {
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra(MyWebViewActivity.LINK_URL, url);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
            Log.i("Link", "page link");
            return true;
        }

        if (id == R.id.pageLink2) {


            String url = configList.get(clickedMember).getPage_link2();

            if (url != null) {
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra(MyWebViewActivity.LINK_URL, url);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
            Log.i("Link", "page link");
            return true;
        }
        if (id == R.id.privacy_policy) {
            String url = configList.get(clickedMember).getPageLink();

            if (url != null) {
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra(MyWebViewActivity.LINK_URL, url);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
            Log.i("Link", "page link");
            return true;
        }
        if (id == R.id.faqs) {
            Intent intent = new Intent(this, FAQsActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.notifications) {
            Intent intent = new Intent(this, NotificationsActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.floorPlan) {
            Intent intent = new Intent(this, FloorMap.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.reciprocal) {
            Intent intent = new Intent(mContext, ReciprocalActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.language) {
            showLanguageDialog(true);
            return true;
        }
        // Both targets receive the Expired search mode: the renew screen when a card is stored,
        // otherwise the find-card screen.
        if (id == R.id.renew) {
            MemberList data = setData();
            Intent intent;
            if (data.size() > 0) {
                intent = new Intent(mContext, RenewMembershipActivity.class);
                intent.putExtra(SEARCH_MODE_EXPIRED, SEARCH_MODE_EXPIRED);
            } else {
                intent = new Intent(mContext, FindMembershipCard.class);
                intent.putExtra(SEARCH_MODE_EXPIRED, SEARCH_MODE_EXPIRED);

            }
            startActivity(intent);

            return true;
        }
        // Buy and gift are consumed without opening anything.
        if (id == R.id.buy) {
            return true;
        }


        if (id == R.id.gift) {
            return true;
        }

        // With no stored card the user is told to download one first; with cards present the item
        // is consumed after the loop.
        if (id == R.id.donation) {
            MemberList data = setData();
            if (data == null) {
                return true;
            }
            if (data.size() > 0) {
                // skips members without a membership id; nothing else happens
                for (int i = 0; i < data.size() && data.get(i).getMembershipID() == null; i++) {
                }
                return true;
            } else {
                Toast.makeText(this, "Please Download card first to donate!",
                        Toast.LENGTH_LONG).show();
            }


            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The boolean goes into the fragment's arguments under "language_id", and the menu passes
     * true. The fragment is shown under the tag "language fragment".
     */
    private void showLanguageDialog(boolean showLanguageDialog) {
        LanguageDialogFragment languageDialogFragment = LanguageDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("language_id", showLanguageDialog);
        languageDialogFragment.setArguments(bundle);
        languageDialogFragment.show(getSupportFragmentManager(), "language fragment");
    }

    /**
     * Sets both the JVM default locale and the base resources' locale to the given language code,
     * such as "fr". recreate() then rebuilds the activity so its views load resources for that
     * locale.
     */
    private void setLangRecreate(String title) {
        android.content.res.Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale = new Locale(title);
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        this.recreate();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows, titles and tints the menu items for the current organisation. The items array has
     * twelve slots, indexed as the trailing comments name them. The array passes stop at the first
     * empty slot, so when the reparsed list is empty, slots 0 to 2 stay null and stop those
     * passes. Any exception after the first line is printed and leaves the rest of the menu as it
     * was.
     */
    private void setConfiguration(Menu menu) {
        Utility.changeMenuIconDrawable(menu.findItem(R.id.action_new).setVisible(true), mContext, Color.parseColor(configList.get(clickedMember).getColorCode()));

        MenuItem[] items = new MenuItem[12];
        try {
            // The configuration is parsed again into a local list that hides the field, so
            // visibility and titles follow the latest parse.
            List<Configuration> configList = MemberParser.parsConfig(MembershipOptions.this);
            if (configList.size() > 0) {
                items[0] = menu.findItem(R.id.floorPlan).setVisible(configList.get(clickedMember).isFloorPlan());
                items[1] = menu.findItem(R.id.notifications).setVisible(configList.get(clickedMember).isNotification());
                items[2] = menu.findItem(R.id.faqs).setVisible(configList.get(clickedMember).isFaq());
            } else {
                menu.findItem(R.id.floorPlan).setVisible(false);
                menu.findItem(R.id.notifications).setVisible(false);
                menu.findItem(R.id.faqs).setVisible(false);
            }

            items[4] = menu.findItem(R.id.gift).setVisible(configList.get(clickedMember).isTransactionGift());
            items[5] = menu.findItem(R.id.buy).setVisible(configList.get(clickedMember).isTransactionBuy());
            items[6] = menu.findItem(R.id.renew).setVisible(configList.get(clickedMember).isTransactionRenew());
            items[8] = menu.findItem(R.id.donation).setVisible(configList.get(clickedMember).isTransactionDonate());
            items[9] = menu.findItem(R.id.language).setVisible(configList.get(clickedMember).getLanguageList() != null && configList.get(clickedMember).getLanguageList().size() > 1);
            items[3] = menu.findItem(R.id.privacy_policy).setVisible(configList.get(clickedMember).isPageLink());
            items[10] = menu.findItem(R.id.pageLink1).setVisible(configList.get(clickedMember).isPageLink() && configList.get(clickedMember).isShow1());
            items[11] = menu.findItem(R.id.pageLink2).setVisible(configList.get(clickedMember).isPageLink() && configList.get(clickedMember).isShow2());
            // A blank link or label hides its item even when its flag is on.
            if (configList.get(clickedMember).getPageLink().trim().equals(""))
                menu.findItem(R.id.privacy_policy).setVisible(false);
            if (configList.get(clickedMember).getPage_link_label1().trim().equals(""))
                menu.findItem(R.id.pageLink1).setVisible(false);
            if (configList.get(clickedMember).getPage_link_label2().trim().equals(""))
                menu.findItem(R.id.pageLink2).setVisible(false);

            items[7] = menu.findItem(R.id.reciprocal).setVisible(configList.get(clickedMember).isReciprocal());

            // The three link items take their titles from the configuration; the other items are
            // titled from the language map below.
            items[3].setTitle(configList.get(clickedMember).getPageLinkLevel());
            items[10].setTitle(configList.get(clickedMember).getPage_link_label1());
            items[11].setTitle(configList.get(clickedMember).getPage_link_label2());
            //Change Menu Icons Color According Config
            Utility.changeMenuIconDrawable(items[1], mContext, colorInt);//notifications
            changeMenuItemColor(items[1]);
            Utility.changeMenuIconDrawable(items[2], mContext, colorInt);//faq
            changeMenuItemColor(items[2]);
            Utility.changeMenuIconDrawable(items[3], mContext, colorInt);//privacy_policy
            changeMenuItemColor(items[3]);
            Utility.changeMenuIconDrawable(items[5], mContext, colorInt);//buy
            changeMenuItemColor(items[5]);
            Utility.changeMenuIconDrawable(items[4], mContext, colorInt);//gift
            changeMenuItemColor(items[4]);
            Utility.changeMenuIconDrawable(items[6], mContext, colorInt);//renew
            changeMenuItemColor(items[6]);
            Utility.changeMenuIconDrawable(items[7], mContext, colorInt);//reciprocal
            changeMenuItemColor(items[7]);
            Utility.changeMenuIconDrawable(items[8], mContext, colorInt);//donation
            changeMenuItemColor(items[8]);
            Utility.changeMenuIconDrawable(items[9], mContext, colorInt);//language
            changeMenuItemColor(items[9]);
            Utility.changeMenuIconDrawable(items[10], mContext, colorInt);//pageLink1
            changeMenuItemColor(items[10]);
            Utility.changeMenuIconDrawable(items[11], mContext, colorInt);//pageLink2
            changeMenuItemColor(items[11]);

            // The language map key is "title" when no language is set, or "title_" plus the id, so
            // "fr" reads "title_fr". A missing label or key stops the remaining titles.
            String title = "title";
            if (!language.equalsIgnoreCase("")) {
                title = "title_" + language;
            }

            try {
                items[0].setTitle(languageMap.get("floor_plan").getString(title));
                items[1].setTitle(languageMap.get("notifications").getString(title));
                items[2].setTitle(languageMap.get("faqs").getString(title));
                items[7].setTitle(languageMap.get("reciprocals").getString(title));

                items[5].setTitle(languageMap.get("buy_new").getString(title));
                items[6].setTitle(languageMap.get("renew").getString(title));
                items[4].setTitle(languageMap.get("gift").getString(title));
                items[8].setTitle(languageMap.get("donate").getString(title));
                items[9].setTitle(languageMap.get("language").getString(title));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These passes run after the titles are set, because setTitle replaces any colour span
            // applied earlier.
            changeMenuItemColor(items);//Change Font Color
            changeMenuIconColor(items);//Change icon Color

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner URL joins the configured image path and banner file name with "/", so "path/img"
     * and "banner.png" give "path/img/banner.png". ImageLoader then loads it into bannerImage in
     * the background.
     */
    private void downloadImage() {
        String img_url = configList.get(clickedMember).getImagePath() + "/" + configList.get(clickedMember).getBannerImage();
        ImageLoader.getInstance().displayImage(img_url, bannerImage);
    }


    /**
     * Storage permission is requested at runtime only from API 23, and only when not yet granted;
     * request code 1 identifies the reply.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }

    /**
     * Colours the whole title with colorInt and tints each icon with the organisation colour,
     * stopping at the first null slot. Each icon is wrapped and mutated, so the tint applies to
     * this item's copy rather than to a drawable state shared with other users of the resource.
     */
    private void changeMenuItemColor(MenuItem[] items) {
        for (int j = 0; j < items.length; j++) {
            if (items[j] == null) return;
            SpannableString s = new SpannableString(items[j].getTitle());
            s.setSpan(new ForegroundColorSpan(colorInt), 0, s.length(), 0);
            items[j].setTitle(s);

            Drawable icon = items[j].getIcon();

            if (icon != null) {
                icon = DrawableCompat.wrap(icon);
                DrawableCompat.setTint(icon.mutate(), Color.parseColor(configList.get(clickedMember).getColorCode()));
                items[j].setIcon(icon);
            }
        }
    }

    /**
     * Single-item form: only the title is coloured, with the span covering its whole length.
     */
    private void changeMenuItemColor(MenuItem item) {
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(colorInt), 0, s.length(), 0);
        item.setTitle(s);
    }

    /**
     * Tints the icons only, with the same stop at the first null slot as changeMenuItemColor
     * above.
     */
    private void changeMenuIconColor(MenuItem[] items) {
        for (int j = 0; j < items.length; j++) {
            if (items[j] == null) return;
            Drawable icon = items[j].getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon);
                DrawableCompat.setTint(icon.mutate(), Color.parseColor(configList.get(clickedMember).getColorCode()));
                items[j].setIcon(icon);
            }
        }
    }

    /**
     * Finds the identifier of the stored card and, when a last name is stored, refreshes the card
     * in the background. Rows are read in order, and each row overwrites the message text, last
     * name and expiry date. The loop stops at the first row whose search type names a non-empty
     * identifier: 1 is the membership id, 2 the constituent id, 3 the number, and a null type
     * counts as 1. If no row qualifies, mId stays "" while the last name and date come from the
     * last row. With no network only a toast is shown.
     */
    private void checkExpiryMsg(final String languageID) throws Exception {
        String expiryMessageText = "";
        String mId = "";
        String lName = "";
        DataProvider provider = DataProvider.getInstance(mContext);
        DBController controller = DBController.createInstance(mContext, false);
        Cursor cursor = provider.getMemberDetails(controller, 0);

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            expiryMessageText = cursor.getString(cursor.getColumnIndex("ExpireMessageText"));

            String membershipId = cursor.getString(cursor.getColumnIndex("MembershipID"));
            lName = cursor.getString(cursor.getColumnIndex("LastName"));
            String number = cursor.getString(cursor.getColumnIndex("Number"));
            expiryDate = cursor.getString(cursor.getColumnIndex("ValidThroughTimeSpan"));
            String cId = cursor.getString(cursor.getColumnIndex("ConstituentID"));
            String search = cursor.getString(cursor.getColumnIndex("searchType"));

            if (search == null) search = "1";
            if (search.equals("1")) {
                // search by membership id
                if (membershipId == null) membershipId = "";
                if (!membershipId.isEmpty()) {
                    mId = membershipId;
                    // Breaking before moveToNext keeps expiryDate and lName from the row that
                    // supplied the identifier.
                    break;
                }
            } else if (search.equals("2")) {
                // search by constituent id
                if (cId == null) cId = "";
                if (!cId.isEmpty()) {
                    mId = cId;
                    break;
                }
            } else if (search.equals("3")) {
                // search by number
                if (number == null) number = "";
                if (!number.isEmpty()) {
                    mId = number;
                    break;
                }
            }
            cursor.moveToNext();
        }
        cursor.close();
        if (!lName.equals("")) {

            final Map<String, Object> body = new LinkedHashMap<>();
            body.put("mId", mId);
            body.put("lName", lName);
            body.put("organisation_key", configList.get(clickedMember).getMid());
            body.put("udID", Utility.getDeviceToken(mContext));
            body.put("deviceType", "2");
            body.put("deviceName", Utility.getDeviceName());
            body.put("uniqueDeviceID", Utility.getDeviceId(MembershipOptions.this));

            if (Utility.isNetworkAvailable(mContext)) {
                // The task runs with mode "NOrmalMode", the last name and the identifier. Its
                // result replaces list and expiryMsg, where a server message of "-1" means none,
                // and saveCard writes it to the database. The first member's notes are saved under
                // "additionalData" plus the organisation key, and the body built above is passed
                // to syncDataOnAppUpgrade. An empty result changes nothing.
                new MemberTaskInitial(mContext, languageID, please_wait) {
                    @Override
                    public void onTaskFinished(MemberList result) {

                        if (result.size() > 0) {
                            list = result;
                            if (!result.get(0).getExpiryMessageText().equalsIgnoreCase("-1")) {
                                expiryMsg = result.get(0).getExpiryMessageText();
                            } else {
                                expiryMsg = "";
                            }
                            saveCard(result);

                            if (result.size() > 0) {
                                preferences.saveString("additionalData" + configList.get(clickedMember).getMid(), result.get(0).getAdditionalNotes());

                            }
                            if (body != null)
                                Utility.syncDataOnAppUpgrade(mContext, body);
                        }
                    }
                }.execute("NOrmalMode", lName, mId);
            } else {
                Toast.makeText(mContext, no_internet, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the card screen. When list is set, a non-null isExpire on its first member opens the
     * screen with expiryMsg whether or not it equals ONE, and a null isExpire opens nothing. When
     * list is unset, the stored expiryDate decides: the message is passed only when a date exists
     * and Utility.isExpiredCard returns false.
     */
    private void checkExpiry() {
        if (list != null) {
            String isExpire = list.get(0).getIsExpire();

            if (isExpire != null) {
                if (isExpire.equalsIgnoreCase(ONE)) {
                    Intent cardIntent = new Intent(mContext, MemberShipActivity.class);
                    cardIntent.putExtra(EXPIRY_MSG, expiryMsg);
                    startActivity(cardIntent);
                } else {
                    Intent cardIntent = new Intent(mContext, MemberShipActivity.class);
                    cardIntent.putExtra(EXPIRY_MSG, expiryMsg);
                    startActivity(cardIntent);
                }
            }

        } else {
            if (expiryDate != null && !expiryDate.isEmpty()) {
                if (!Utility.isExpiredCard(expiryDate)) {
                    Intent cardIntent = new Intent(mContext, MemberShipActivity.class);
                    cardIntent.putExtra(EXPIRY_MSG, expiryMsg);
                    startActivity(cardIntent);
                } else {
                    Intent cardIntent = new Intent(mContext, MemberShipActivity.class);
                    startActivity(cardIntent);
                }
            } else {
                Intent cardIntent = new Intent(mContext, MemberShipActivity.class);
                startActivity(cardIntent);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces the stored card data. Existing member details are deleted first; then, for each
     * member, its spouse rows are inserted before the member row. Each member needs a non-null
     * spouse list, and each insert gets a fresh controller from createInstance.
     */
    private void saveCard(List<MemberInfo> list) {
        DataProvider provider = DataProvider.getInstance(mContext);
        provider.DeleteMemberDetails(DBController.createInstance(mContext, true), 0, null);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSpouseList().size(); j++) {
                provider.insertMemberSpouseDetails(DBController.createInstance(mContext, true), list.get(i).getSpouseList().get(j));
            }
            provider.insertMemberDetails(DBController.createInstance(mContext, true), list.get(i));
        }
    }

    /**
     * Fetches reciprocal entries for the given key, with a local progress dialog that both
     * callbacks close. A successful body opens the reciprocal screen with the list; an
     * unsuccessful body or a network failure shows the generic error.
     */
    private void getReciprocalCall(String key) {
        final ProgressDialog dialog = Utility.showProgressDialog(mContext, "Please wait...");
        dialog.show();
        Call<ReciprocalResult> call = Utility.callRetrofit3().getReciprocalData(key);
        call.enqueue(new Callback<ReciprocalResult>() {
            @Override
            public void onResponse(Call<ReciprocalResult> call, Response<ReciprocalResult> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.body().getSuccess()) {
                    loadInActivity(response.body().getReciprocals());
                } else {
                    Utility.showToast(mContext, something_went_wrong);
                }
            }

            @Override
            public void onFailure(Call<ReciprocalResult> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showToast(mContext, something_went_wrong);
            }
        });


    }

    /**
     * Hands the URL to whichever app the system picks for ACTION_VIEW on it.
     */
    private void loadURLinWebBrowser(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    private void loadInActivity(List<Reciprocal> reciprocals) {
        Intent intent = new Intent(mContext, ReciprocalActivity.class);
        // The cast needs the list to be an ArrayList at run time, since
        // putParcelableArrayListExtra takes only that type.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) reciprocals);
        startActivity(intent);

    }

    /**
     * Below API 29 the base context is wrapped by CalligraphyContextWrapper, which applies its
     * font settings to inflated views; from API 29 on, the plain context is used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else
            super.attachBaseContext(newBase);

    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();

    }

    /**
     * Unregistering stops language events from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();

    }

    /**
     * The language parameter shadows the field and is what setUi receives. On HTTP 200 the body's
     * "Response" object is stored under "Configuration_data_json", as the launcher stores it,
     * before configList is parsed again. A failed body read stores "". Other codes and failures
     * only close the progress dialog.
     */
    private void getConfigRetrofitCall(boolean isProgress, String language, boolean isMenu) {

        if (isProgress) {
            configDialog = Utility.showProgressDialog(this, please_wait);
            configDialog.show();
        }

        // The configuration request is keyed by this device's id.
        Call<ResponseBody> call = Utility.callRetrofit3().getconfiguration(Utility.getDeviceId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (configDialog != null && configDialog.isShowing()) {
                    configDialog.dismiss();
                    configDialog = null;
                }
                if (response.code() == 200) {
                    String server_response = "";
                    try {
                        server_response = response.body().string();
                        // Only the "Response" object is kept. If the body is read but does not
                        // parse as JSON, the raw text stays in server_response and is stored.
                        server_response = new JSONObject(server_response).getJSONObject("Response").toString();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("respo", "" + server_response);

                    // cached in preferences for offline use
                    preferences.saveString("Configuration_data_json", server_response);
                    // configList is replaced here, so every later handler uses the reparsed
                    // entries, with clickedMember still indexing the new list.
                    configList = MemberParser.parsConfig(mContext);

                    setUi(language);
                    if (isMenu) {
                        // menu is the one saved in onCreateOptionsMenu.
                        setConfiguration(menu);
                    }

                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (configDialog != null && configDialog.isShowing()) {
                    configDialog.dismiss();
                    configDialog = null;
                }
            }
        });
    }

    /**
     * Returns the extension prefixed with ";" for appending to the phone text, so "204" gives
     * ";204"; a null or empty extension gives "".
     */
    private String getConExt() {
        String extn = configList.get(clickedMember).getContact_ext();
        if (extn != null && !extn.isEmpty()) {
            return ";" + extn;
        } else {
            return "";
        }
    }
}
