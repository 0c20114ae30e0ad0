/*
 * Builds the searchMembers request from the stored last name (params[1]), the member id
 * (params[2]) and device details, posts it in the background, and parses the cards from the reply.
 * The progress dialog is made in the constructor and shown in onPreExecute. It is dismissed in
 * onPostExecute just before onTaskFinished, which subclasses implement.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brivevia.membershipdemo.membership.MemberList;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.Constants;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.networks.HttpMethod;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Searches the chosen institution's member again with the stored last name and id, so that the
 * saved cards can be refreshed. execute(mode, lastName, memberId); onTaskFinished gets the cards
 * found, an empty list when there are none or the server could not be reached.
 */
public abstract class MemberTaskInitial extends AsyncTask<String, Void, MemberList> {

    private final Context mContext;
    private final String language;
    private ProgressDialog dialog;

    public MemberTaskInitial(Context mContext, String language, String pleaseWait) {
        this.mContext = mContext;
        this.language = language;
        // Built here so onPreExecute only has to show it.
        dialog = Utility.showProgressDialog(mContext, pleaseWait);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected MemberList doInBackground(String... params) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("mId", params[2]);
        map.put("lName", params[1]);
        // The institution key comes from the "clicked_member" index; that preference must hold a
        // valid index when the task runs.
        map.put("organisation_key", MemberParser.parsConfig(mContext)
                .get(MuseumDemoPreference.getInstance(mContext).getInt("clicked_member", -1)).getMid());
        map.put("udID", Utility.getDeviceToken(mContext));
        map.put("deviceType", "2");
        map.put("deviceName", Utility.getDeviceName());
        map.put("uniqueDeviceID", Utility.getDeviceId(mContext));
        // A null language is sent as an empty short code.
        map.put("short_code", language == null ? "" : language);
        String result = HttpMethod.getInstance(mContext).postData(Constants.BASE_URL + "api/v2/MembershipDetail/searchMembers", map);
        try {
            // No reply, or the timeout marker, gives an empty list, so callers see the same result
            // as when nothing matched.
            if (result == null || result.equals(Constants.timeoutException)) {
                return new MemberList();
            }
            // Like MemberTask: the cards themselves, or a wrapper whose "Result" holds them.
            if (!result.contains("MembershipID")) {
                JSONObject object = new JSONObject(result);
                result = object.optString("Result", "");
            }
            return MemberParser.createInstance(mContext).getMemberDetails(result);
        } catch (Exception e) {
            e.printStackTrace();
            return new MemberList();
        }
    }

    @Override
    protected void onPostExecute(MemberList result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onTaskFinished(result);
    }

    public abstract void onTaskFinished(MemberList result);
}
