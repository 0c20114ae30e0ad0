/*
 * Runs one GET through HttpMethod off the main thread, with an optional progress dialog around it.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.networks.HttpMethod;

/**
 * GETs params[0] and hands the body to onTaskFinish on the main thread; a request that fails
 * reaches onTaskFinish as null.
 */
public abstract class MyAsyncTask extends AsyncTask<String, Void, String> {

    private ProgressDialog dialog;
    private final Context mContext;

    public MyAsyncTask(Context mContext, boolean showProgress) {
        this.mContext = mContext;
        // Without showProgress, dialog stays null and the show and dismiss steps skip it.
        if (showProgress) {
            dialog = Utility.showProgressDialog(mContext, mContext.getResources().getString(R.string.msg_wait));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first parameter is used, as the address.
        return HttpMethod.getInstance(mContext).doOperation(HttpMethod.TYPE.GET, params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismissed before onTaskFinish runs, so the callback finds the dialog already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onTaskFinish(result);
    }

    public abstract void onTaskFinish(String result);
}
