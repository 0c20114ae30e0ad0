/*
 * Posts a member search form to a URL on a background thread and opens the matching screen with
 * the parsed member. The constructor looks up localized dialog strings in languageMap for the
 * given language, then builds the progress dialog with the wait text. onPostExecute shows a
 * timeout alert for the timeout marker. Otherwise it unwraps and parses the response into a
 * MemberList and starts VerifyMembership, or RenewMembershipActivity in "Expired" mode, with
 * request code 1. The context must be an Activity, because the screens are started through it.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.RenewMembershipActivity;
import com.brivevia.membershipdemo.activities.VerifyMembership;
import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.networks.HttpMethod;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberTask extends AsyncTask<String, Void, String> {

    private static final String CN = "MemberTask";
    private ProgressDialog dialog;
    private Context mContext;
    String searchMode;
    /**
     * The caller's form fields, stored by reference and posted in doInBackground.
     */
    Map<String, Object> map;

    MuseumDemoPreference preferences;
    List<Configuration> configList;

    /**
     * Index into configList of the member chosen earlier, read from preferences; the timeout
     * branch uses it to get that member's Mid.
     */
    int clickedMember;


    private String info;
    private String ok;
    private String connection_time_out;
    private String please_wait;
    private String language;
    private Map<String, JSONObject> languageMap;

    public MemberTask(Context mContext, Map<String, Object> map, String mode, String language, Map<String, JSONObject> languageMap) {
        this.mContext = mContext;
        this.map = map;
        this.language=language;
        this.languageMap=languageMap;

        preferences = MuseumDemoPreference.getInstance(mContext);

        clickedMember = preferences.getInt("clicked_member", -1);

        configList = MemberParser.parsConfig(mContext);
        searchMode = mode;

        // Strings are read under "title" when language is empty, and under "title_<language>"
        // otherwise, so "fr" gives "title_fr"; language must be non-null.
        String titleKey = "title";
        if (!language.equalsIgnoreCase("")) {
            titleKey += "_" + language;
        }

        try {
            info = languageMap.get("info").getString(titleKey);
            ok = languageMap.get("ok").getString(titleKey);
            connection_time_out = languageMap.get("connection_time_out").getString(titleKey);
            please_wait = languageMap.get("please_wait").getString(titleKey);

            please_wait +="...";


        } catch (JSONException e) {
            // A missing key stops the lookups at that point, and the strings after it stay null.
            e.printStackTrace();
        }

        // This must follow the lookups, because createDialog reads please_wait.
        createDialog(this.mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        HttpMethod httpMethod = HttpMethod.getInstance(mContext);
        // params[0] is the endpoint URL; the result can be a response body, null, or the value of
        // Constants.timeoutException, and all three are handled below.
        String result = httpMethod.postData(params[0], map);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            if (result != null) {
                // For the timeout marker, a localized alert is shown instead of parsing.
                if (result.equals(Constants.timeoutException)) {
                    Utility.showAlertDialog2(mContext, connection_time_out, configList.get(clickedMember).getMid(), languageMap);
                }else {
                    // A body without "MembershipID" is treated as a JSON wrapper whose "Result"
                    // string holds the member data, for example {"Result": "..."}; a body that
                    // contains it is parsed as is.
                    if(!result.contains("MembershipID")) {
                        JSONObject object=new JSONObject(result);
                        result=object.getString("Result");
                    }

                    MemberList memberList = MemberParser.createInstance(mContext).getMemberDetails(result);

                    Intent intent;
                    // Any mode other than "Expired" (ignoring case), including null, opens
                    // verification.
                    if (searchMode == null || !searchMode.equalsIgnoreCase("Expired")) {
                        intent = new Intent(mContext, VerifyMembership.class);
                        intent.putExtra("MemberData", memberList);
                    } else {
                        intent = new Intent(mContext, RenewMembershipActivity.class);
                        intent.putExtra("MemberData", memberList);
                    }

                    ((Activity) mContext).startActivityForResult(intent, 1);

                }
            } else {
                // With no response, verification still opens with whatever the parser returns for
                // null; in "Expired" mode nothing opens.
                MemberList memberList = MemberParser.createInstance(mContext).getMemberDetails(result);

                if (searchMode == null || !searchMode.equalsIgnoreCase("Expired")) {
                    Intent intent = new Intent(mContext, VerifyMembership.class);
                    intent.putExtra("MemberData", memberList);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            }


        } catch (Exception e) {
            // If handling fails but the response is JSON with "Message", verification opens
            // without member data. Any other failure is told in a dialog.
            try {
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("Message")) {
                        Intent intent = new Intent(mContext, VerifyMembership.class);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    } else {
                        showDialog(mContext.getString(R.string.something_went_wrong));
                    }
                }


            } catch (JSONException e1) {
                e1.printStackTrace();
                // Reached when the response is not JSON at all.
                showDialog(mContext.getString(R.string.something_went_wrong));
            }

            e.printStackTrace();
        }
    }

    public void createDialog(Context context) {
        // please_wait is null here if its lookup failed in the constructor.
        dialog = Utility.showProgressDialog(mContext, please_wait);
    }

    /**
     * Alert whose title and button use the localized info and ok strings; the button only closes
     * it.
     */
    public void showDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(info);
        builder.setMessage(message).setCancelable(true).setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
