/*
 * Shows the notification list for one membership entry picked from the parsed configuration, first
 * from a JSON copy cached in preferences and then from a Retrofit fetch when the network is up.
 * onCreate settles which entry to use, either the stored clicked_member index or a matching intent
 * mid, and loads the localized strings. It then runs setUi, getSavedData and getData in that
 * order. A ticket intent or a tap on a list item opens a yes/no dialog, and postResponseToServer
 * sends the answer before getData reloads the list without a spinner. notificationList,
 * clickedMember, mid and memberId are shared state that each of these steps reads.
 */
package com.brivevia.membershipdemo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.NotificationsAdapter;
import com.brivevia.membershipdemo.databaseprovider.SQLDataProvider;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyApplication;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.BaseResponse;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.Notification;
import com.brivevia.membershipdemo.pojo.NotificationsResult;
import com.brivevia.membershipdemo.pojo.PostTicketResponseJson;
import com.brivevia.membershipdemo.views.CustomDialogWithTitle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationsActivity extends AppCompatActivity implements NotificationsAdapter.itemClicked {

    /**
     * Prefix of the cache key; the full key appends mid and then memberId, so mid "A1" with
     * memberId "77" gives "notificationA177".
     */
    public static final String NOTIFICATION_SAVED_DATA = "notification";
    private static final String TAG = NotificationsActivity.class.getSimpleName();
    ListView lvNotifications;
    TextView tvNoNotifications,tvTopStrip;
    /**
     * Filled from the cache in getSavedData and replaced by each successful fetch; item positions
     * from the adapter and postResponseToServer index into it.
     */
    List<Notification> notificationList = null;
    private String number = "";
    private Context mContext;
    private TextView toolbar_title;
    private ProgressDialog dialog;
    /**
     * progressVisible starts true and getSavedData clears it when the cache had items, so the
     * refresh runs without a spinner; isInstructionShown keeps onResume from launching the
     * instruction screen twice.
     */
    private boolean progressVisible = true,isInstructionShown;
    private String language = "";
    private SharedPreferences.Editor editor;
    private Map<String, JSONObject> languageMap;
    private String title;
    private String eventName,body,ticketNumber,orderNumber;
    CustomDialogWithTitle customDialogWithTitle;
    private String noText,yesText;
    private SharedPreferences langPreferences;
    String mid,memberId;
    List<Configuration> configList;
    /**
     * Index into configList; -1 means no index was stored.
     */
    int clickedMember;
    MuseumDemoPreference museumDemoPreference;
    boolean isTicket,isPush,isOpenedFromNotification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        mContext = this;
        museumDemoPreference = MuseumDemoPreference.getInstance(this);
        clickedMember = museumDemoPreference.getInt("clicked_member", -1);

        // Without a stored index, setup stops here, so views, configList and memberId are never
        // set.
        if (clickedMember==-1){
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        configList = MemberParser.parsConfig(this);
        isPush=getIntent().getBooleanExtra("isPush",false);
        isTicket=getIntent().getBooleanExtra("isTicket",false);
        eventName=getIntent().getStringExtra("title");
        body=getIntent().getStringExtra("body");
        ticketNumber=getIntent().getStringExtra("ticketNumber");
        orderNumber=getIntent().getStringExtra("orderNumber");
        // A non-empty intent mid overrides the stored index with the first config entry whose mid
        // matches ignoring case; if none matches, the stored index is kept while mid still holds
        // the intent value.
        String mid_external =getIntent().getStringExtra("mid");
        if (mid_external!=null) {
            if (mid_external.isEmpty()) {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
                return;
            }else {
                mid = mid_external;
                // Makes onBackPressed open MainActivity in a fresh task.
                isOpenedFromNotification = true;
                for (int i = 0; i <configList.size() ; i++) {
                    if (configList.get(i).getMid().equalsIgnoreCase(mid)){
                        clickedMember = i;
                        break;
                    }
                }
            }
        }else {
            mid=configList.get(clickedMember).getMid();
        }
        // Must run before setUi and getData, which read languageMap and title.
        initLanguage();
        MyApplication.crashlyticsCustomKey(clickedMember,configList,this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_title));

        toolbar_title = findViewById(R.id.toolbar_title);

        Drawable drawable = getResources().getDrawable(R.drawable.back_button);
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvNotifications = findViewById(R.id.lvNotifications);
        tvNoNotifications = findViewById(R.id.tvNoNotifications);
        tvTopStrip=findViewById(R.id.tvTopStrip);
        // The colour tints the back icon, title and top strip; a malformed code makes
        // Color.parseColor throw IllegalArgumentException, which is caught, so the steps after the
        // failing one keep their layout colours.
        if (configList.get(clickedMember).getColorCode() != null) {
            try {
                drawable.setColorFilter(Color.parseColor(configList.get(clickedMember).getColorCode()), PorterDuff.Mode.SRC_ATOP);
                toolbar_title.setTextColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
                tvTopStrip.setBackgroundColor(Color.parseColor(configList.get(clickedMember).getColorCode()));
            } catch (IllegalArgumentException ignored) {
            }
        }

        // A push-opened screen looks up the member id for the resolved index; if either lookup
        // gives null, getSavedData and getData return early and no popup is shown.
        if (isPush) {
            memberId = SQLDataProvider.getMemberIdNoti(this, clickedMember);
        }else {
            memberId = SQLDataProvider.getMemberId(this);
        }
        setUi(language);
        // Shows the cached list before any network call.
        getSavedData();
        if (Utility.isNetworkAvailable(this)) {
            // A ticket intent refreshes silently because getSavedData has just opened the ticket
            // dialog; otherwise the spinner shows only when the cache had nothing to show.
            if (isTicket){
                getData(false, language);
            }else {
                getData(progressVisible, language);
            }

        }
    }
    /**
     * Acts only when isTicket is true. The dialog is made non-cancelable, so the user must answer.
     * The constructor takes yes before no, the reverse of this method's parameter order.
     */
    private void showPopup(String eventName,String body,String no,String yes,String colour,boolean isTicket,int pos) {
        if (isTicket){
            customDialogWithTitle = new CustomDialogWithTitle(NotificationsActivity.this,eventName,body,yes,no,colour,pos) {
                @Override
                public void yesClicked(int pos) {
                    // postResponseToServer reads isTicket at once to choose the intent's ticket
                    // and order numbers, so the flag is cleared only after the call; later answers
                    // then use list item numbers.
                    postResponseToServer(true,true,pos);
                    NotificationsActivity.this.isTicket=false;
                }

                @Override
                public void noClicked(int pos) {
                    postResponseToServer(true,false,pos);
                    NotificationsActivity.this.isTicket=false;
                }
            };
            customDialogWithTitle.show();
            customDialogWithTitle.setCancelable(false);
        }

    }
    /**
     * Resolves the language for this mid, loads the map of localized JSON objects and derives
     * title, the key each object is read with. An IndexOutOfBoundsException is logged, leaving the
     * fields unset.
     */
    private void initLanguage() {
       try {

           language = Utility.getCurrentLanguage(mContext,configList.get(clickedMember).getMid());
           languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
           Log.d(TAG, configList.get(clickedMember).getMid()+configList.get(clickedMember).getName() + " : " +language);
           title = Utility.getTitle(language);
       }catch (IndexOutOfBoundsException exception){
           Log.d("Notification Activity","initLanguage: "+exception.getMessage());
       }
    }

    /**
     * Each map entry is a JSON object keyed by title; absent entries are skipped so layout text
     * stays, and a JSONException stops the remaining lookups, leaving yesText or noText null.
     */
    private void setUi(String language) {
       try {
           if (languageMap.get("notifications") != null){
               toolbar_title.setText(languageMap.get("notifications").getString(title));
           }
           if (languageMap.get("no_notification_as_yet") != null){
               tvNoNotifications.setText(languageMap.get("no_notification_as_yet").getString(title));
           }
           if (languageMap.get("btn_yes") != null){
               yesText=languageMap.get("btn_yes").getString(title);
           }
           if (languageMap.get("btn_no") != null){
               noText=languageMap.get("btn_no").getString(title);
           }

       }catch (JSONException e) {
           e.printStackTrace();
       }
    }

    /**
     * Fetches notifications for mid, device id and memberId; visible decides whether a spinner and
     * a localized failure toast are shown.
     */
    private void getData(final boolean visible, String language) {
        try {
            if (memberId==null){
                return;
            }
            // Spinner text is the localized please_wait string followed by "...".
            if (visible) {
                if (language.equalsIgnoreCase("")) {
                    dialog = Utility.showProgressDialog(NotificationsActivity.this, languageMap.get("please_wait").getString(title) + "...");
                } else {
                    dialog = Utility.showProgressDialog(NotificationsActivity.this, languageMap.get("please_wait").getString(title) + "...");
                }
                dialog.show();
            }
            Log.d(TAG, "getData: mid" + mid + " memberid" + memberId + "device id" + Utility.getDeviceId(this));

            Utility.callRetrofit2().getNotifications(mid, Utility.getDeviceId(this), memberId).enqueue(new Callback<NotificationsResult>() {
                @Override
                public void onResponse(@NonNull Call<NotificationsResult> call, @NonNull Response<NotificationsResult> response) {

                    if (visible) {
                        dialog.dismiss();
                    }
                    // A missing body or result shows the resource string whatever visible is,
                    // while a missing list only toasts when visible.
                    if (response != null && response.body() != null && response.body().getResult() != null) {
                        List<Notification> notificationList = response.body().getResult().getNotifications();
                        if (notificationList == null) {
                            if (visible) {
                                try {
                                    Toast.makeText(NotificationsActivity.this, languageMap.get("something_went_wrong").getString(title), Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // item clicks index into the field, so keep it in step with the shown list
                            NotificationsActivity.this.notificationList = notificationList;
                            NotificationsAdapter notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, R.layout.notifications_item, notificationList);
                            lvNotifications.setAdapter(notificationsAdapter);
                            notificationsAdapter.setItemClicked(NotificationsActivity.this);
                            // An empty list leaves the empty-state text as it was.
                            if (notificationList.size() > 0) {
                                tvNoNotifications.setVisibility(View.GONE);
                            }

                            // Stores the list under the same key getSavedData reads, so the next
                            // open shows it at once.
                            String json = new Gson().toJson(notificationList);
                            museumDemoPreference.saveString(NOTIFICATION_SAVED_DATA.concat(mid).concat(memberId), json);
                        }

                    } else {
                        Toast.makeText(NotificationsActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationsResult> call, @NonNull Throwable t) {
                    // A failed silent refresh leaves the cached list in place with no message.
                    if (visible) {
                        dialog.dismiss();
                        try {
                            Toast.makeText(NotificationsActivity.this, languageMap.get("something_went_wrong").getString(title), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the cached list, then offers the ticket dialog for intent data.
     */
    private void getSavedData() {
            if (memberId==null){
                return;
            }
            String saveData = museumDemoPreference.getString(NOTIFICATION_SAVED_DATA.concat(mid).concat(memberId), null);

            if (saveData != null) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<Notification> type
                // for Gson, which could not get it from a plain class literal.
                Type type = new TypeToken<ArrayList<Notification>>() {

                }.getType();
                notificationList =  new Gson().fromJson(saveData, type);
                if (notificationList != null && notificationList.size()>0) {
                    tvNoNotifications.setVisibility(View.GONE);
                    NotificationsAdapter notificationsAdapter = new NotificationsAdapter(NotificationsActivity.this, R.layout.notifications_item, notificationList);
                    lvNotifications.setAdapter(notificationsAdapter);
                    notificationsAdapter.setItemClicked(NotificationsActivity.this);
                    // Cached items are on screen, so the first fetch skips the spinner.
                    progressVisible = false;
                }
            }

        // Runs even with an empty cache; showPopup does nothing unless the intent set isTicket,
        // and position 0 only matters when isTicket is false.
        showPopup(eventName,body,noText,yesText,configList.get(clickedMember).getColorCode(),isTicket,0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Font wrapping is applied only below Android Q (API 29); newer versions get the plain
        // context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Launches the instruction screen once per instance, only for the entry whose mid equals
        // the fixed string below, and sets the flag so returning here does not relaunch it.
        if (!isInstructionShown){
            if (clickedMember != -1) {
                if (configList.get(clickedMember).getMid().equalsIgnoreCase("TXVzZXVtQW55V2hlcmU=")) {
                    Intent in = new Intent(this, InstActivityMain.class);
                    in.putExtra("instData", getResources().getString(R.string.push_notifications_appear));
                    startActivity(in);
                    isInstructionShown = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes first; when it was opened with an intent mid, MainActivity starts in
        // a cleared task so back lands on the main screen instead of leaving the app.
        super.onBackPressed();
        if (isOpenedFromNotification){
            Intent intent=new Intent(this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Null event names and popup messages become empty strings, and isTicket is forced true so
        // every tap opens the dialog; pos is passed through so the answer carries that item's
        // numbers.
        showPopup(notificationList.get(pos).getEventName()==null? "":notificationList.get(pos).getEventName(),notificationList.get(pos).getPopupMessage()!=null? notificationList.get(pos).getPopupMessage():"",noText,yesText,configList.get(clickedMember).getColorCode(),true,pos);

    }

    private void sendTicketResponse(boolean attending) {

    }


    /**
     * Builds the ticket answer from device data, the resolved entry's mid and memberId, posts it,
     * then reloads the list silently whatever the server says.
     */
    private void postResponseToServer(boolean visible, boolean attending, int pos) {

        try {
            if (memberId==null){
                return;
            }
            if (visible) {
                if (language.equalsIgnoreCase("")) {
                    dialog = Utility.showProgressDialog(NotificationsActivity.this, languageMap.get("please_wait").getString(title) + "...");
                } else {
                    dialog = Utility.showProgressDialog(NotificationsActivity.this, languageMap.get("please_wait").getString(title) + "...");
                }
                dialog.show();
            }

            PostTicketResponseJson postTicketResponseJson=new PostTicketResponseJson();
            // Device type is sent as the fixed value 2.
            postTicketResponseJson.setDeviceType(2);
            postTicketResponseJson.setDeviceToken(Utility.getDeviceToken(this));
            postTicketResponseJson.setUniqueDeviceID(Utility.getDeviceId(this));
            postTicketResponseJson.setOrganisationKey(configList.get(clickedMember).getMid());
            postTicketResponseJson.setMembershipID(memberId);

            // While isTicket is set, the numbers come from the intent; otherwise they come from
            // the tapped item, and with a null or empty list neither is set.
            if (isTicket) {
                postTicketResponseJson.setTicketNumber(ticketNumber);
                postTicketResponseJson.setOrderNumber(orderNumber);
            }else if (notificationList!=null && notificationList.size()>0) {
                postTicketResponseJson.setTicketNumber(notificationList.get(pos).getTicketNumber());
                postTicketResponseJson.setOrderNumber(notificationList.get(pos).getOrderNumber());
            }
            postTicketResponseJson.setAttending(attending);
            Log.d(TAG, "getData: mid" + mid + " memberid" + memberId + "device id" + Utility.getDeviceId(this));

            Utility.callRetrofit2().sendResponseToServer(postTicketResponseJson).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                    if (visible) {
                        dialog.dismiss();
                    }
                    // Runs on any HTTP response, without checking the body, so the list shows the
                    // server's current state after the answer.
                    getData(false, language);
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A failure toasts only when the spinner was shown, and the list is not
                    // reloaded.
                    if (visible) {
                        dialog.dismiss();
                        try {
                            Toast.makeText(NotificationsActivity.this, languageMap.get("something_went_wrong").getString(title), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
