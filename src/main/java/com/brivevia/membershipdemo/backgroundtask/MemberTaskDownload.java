/*
 * Posts a form to a URL on a background thread behind a progress dialog the user cannot dismiss.
 * Any non-null response goes to the subclass's onTaskFinish on the UI thread. The wait text is
 * localized: the constructor takes the clicked member's Mid from preferences and config, reads
 * that member's stored language, and picks the matching "please_wait" string before it builds the
 * dialog.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.networks.HttpMethod;
import com.brivevia.membershipdemo.pojo.Configuration;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public abstract class MemberTaskDownload extends AsyncTask<String, Void, String> {

    private static final String CN = "MemberTask";
    private ProgressDialog dialog;
    private Context mContext;
    Map<String, Object> map;

    MuseumDemoPreference preferences;
    List<Configuration> configList;

    int clickedMember;

    private String please_wait;
    private String language;
    private Map<String, JSONObject> languageMap;


    public MemberTaskDownload(Context mContext, Map<String, Object> map) {
        this.mContext = mContext;
        this.map = map;

        preferences = MuseumDemoPreference.getInstance(mContext);

        // clicked_member must be a valid index into configList, because the constructor reads its
        // Mid right away.
        clickedMember = preferences.getInt("clicked_member", -1);

        configList = MemberParser.parsConfig(mContext);

        // Language codes are stored per member Mid in this preference file; a member with no code
        // gets an empty string and the plain "title" key.
        SharedPreferences mSharedPreference = this.mContext.getSharedPreferences("language shared preference", Context.MODE_PRIVATE);
        language = mSharedPreference.getString(configList.get(clickedMember).getMid(), "");
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);


        String titleKey = "title";
        if (!language.equalsIgnoreCase("")) {
            titleKey += "_" + language;
        }

        try {
            // A missing key throws before the suffix is added, leaving please_wait null.
            please_wait = languageMap.get("please_wait").getString(titleKey);
            please_wait +="...";

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This must come after the lookup, because createDialog reads please_wait.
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

        // params[0] is the endpoint URL; map is posted as the form body.
        String result = httpMethod.postData(params[0], map);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();


        }

        // A null response is ignored, so onTaskFinish runs only when there is a body.
        if (result != null) {
            try {
                onTaskFinish(result);


            } catch (Exception e) {
                // Exceptions thrown by the subclass's onTaskFinish are caught here and only
                // printed.
                e.printStackTrace();
            }
        }


    }

    public void createDialog(Context context) {
        dialog = Utility.showProgressDialog(mContext, please_wait);
    }

    /**
     * Plain alert with a fixed English title and button that subclasses can use to report a
     * message.
     */
    public void showDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("Info");
        builder.setMessage(message).setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public abstract void onTaskFinish(String result);
}
