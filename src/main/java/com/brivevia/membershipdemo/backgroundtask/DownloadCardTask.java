/*
 * Runs one HTTP GET on a background thread while a progress dialog is shown. It passes the
 * response to the subclass's onTaskFinish only if the text contains "success". Any other response
 * is shown raw in a long toast. The URL is the first argument to execute.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.networks.HttpMethod;

public abstract class DownloadCardTask extends AsyncTask<String, Void, String> {

    private static final String CN = "MemberTask";
    private ProgressDialog dialog;
    private Context mContext;

    public DownloadCardTask(Context mContext) {
        this.mContext = mContext;
        // The dialog is created here and shown in onPreExecute, so it exists before the task
        // starts.
        createDialog(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        HttpMethod httpMethod = HttpMethod.getInstance(mContext);
        String result = httpMethod.doOperation(HttpMethod.TYPE.GET, params[0]);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            // A null result throws here and the catch swallows it, so neither the callback nor a
            // toast appears.
            if (result.contains("success")) {
                onTaskFinish(result);
            } else {
                Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createDialog(Context context) {
        // The wait message comes from the resources of the context argument, while the dialog
        // itself is built on mContext.
        dialog = Utility.showProgressDialog(mContext,context.getResources().getString(R.string.msg_wait));
    }

    public abstract void onTaskFinish(String result);

}
