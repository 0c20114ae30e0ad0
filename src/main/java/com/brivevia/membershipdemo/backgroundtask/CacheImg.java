/*
 * Downloads a list of image URLs into the app's cache directory on a background thread and hands
 * the resulting files to the subclass through onTaskFinished on the UI thread. doInBackground
 * names each file after the last path segment of its URL. It reuses a file that already exists,
 * and otherwise fetches it with getPath. The result list follows the order of urlList and holds
 * null where a download failed. The URLs come from the constructor, not from the arguments passed
 * to execute.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public abstract class CacheImg extends AsyncTask<String, Void, List<File>> {

    private ProgressDialog dialog;
    private Context context;


    private static final String RESULT = "result";
    String folder=".ecard";

    /**
     * Source URLs, read in order by doInBackground; the list must be non-null when the task runs.
     */
    List<String> urlList;

    public CacheImg(Context mContext, List<String> urlList) {
        this.context = mContext;
        // The dialog is built here from the caller's context; onPreExecute only sets its text and
        // options, and onPostExecute dismisses it only if it is showing.
        dialog = new ProgressDialog(mContext);
        this.urlList = urlList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) {
            dialog.setMessage("Please wait...");
            dialog.setCancelable(true);
        }
    }

    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    public static String encodeCredentials() {
        try {
            return Base64.encodeToString("".getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("eMembership", e.getMessage(), e);
        }

        return "";
    }


    @Override
    protected List<File> doInBackground(String... params) {
        List<File> fileList = new ArrayList<>();
        try {

            for (int i = 0; i < urlList.size(); i++) {
                String fileUrl = urlList.get(i);
                String[] parts = fileUrl.split("/");
                String fileName = parts[parts.length - 1];
                // Two URLs with the same last segment map to the same cache file, so the second is
                // served from the file the first produced.
                File fp = new File(context.getCacheDir(),  fileName);
                // A file already in the cache is returned without any network request.
                if (!fp.exists()) {
                    // getPath returns null on failure, and that null is still added so positions
                    // in the list line up with urlList.
                    fileList.add(getPath(fileUrl, fp.getPath()));
                } else {
                    fileList.add(fp);
                }
            }

        } catch (Exception e) {
            // Any exception here ends the loop early, and the list returned then holds only the
            // URLs handled so far.
            e.printStackTrace();
        }
        return fileList;
    }

    @Override
    protected void onPostExecute(List<File> result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Runs on the UI thread, so implementations may update views directly.
        onTaskFinished(result);
    }


    /**
     * destinationDir is a full file path, not a directory. Returns null if connecting or opening
     * the response fails. If the copy fails after the file is created, that partly written file is
     * deleted and null is returned.
     */
    private File getPath(String fileURL, String destinationDir) {
        File actual = null;
        int BUFFER_SIZE = 1024;
        try {
            URL url = new URL(fileURL);
            HttpURLConnection conn;
            InputStream inputStream;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // No request body is sent, so the request stays a plain GET.
                conn.setDoOutput(false);
                conn.setConnectTimeout(20000);
                conn.connect();
                // getInputStream throws for HTTP error statuses such as 404, which returns null
                // here before any file is created.
                inputStream = conn.getInputStream();
            } catch (Exception e) {
                return null;
            }


            if (destinationDir != null) {
                actual = new File(destinationDir);

                // Opening the stream creates or truncates the target file, so any failure after
                // this point leaves a file for the outer catch to delete.
                FileOutputStream fos = new FileOutputStream(actual);
                try {

                    int bytesRead = -1;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    if (null != inputStream) {
                        // read returns -1 at end of stream, which ends the loop; each pass writes
                        // only the bytesRead bytes that were filled.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, bytesRead);
                        }
                    }
                } finally {
                    // The finally block closes both streams and the connection before an exception
                    // reaches the outer catch, so the delete there acts on a closed file.
                    fos.close();
                    inputStream.close();
                    conn.disconnect();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

            Log.i("ImageDownload", "Exception in DownloadRunnable" + e);
            // A partly written file would be taken as downloaded on the next run.
            if (actual != null) {
                actual.delete();
                actual = null;
            }
        }

        Log.i("filepath:", " " + (actual != null ? actual.getPath() : null));
        return actual;
    }

    /**
     * Receives the list from doInBackground on the UI thread; the list may be empty or contain
     * nulls.
     */
    public abstract void onTaskFinished(List<File> result);

    public void setFolder(String folder) {
        this.folder=folder;
    }
}
