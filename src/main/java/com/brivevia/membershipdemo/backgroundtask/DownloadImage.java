/*
 * Downloads a list of image URLs into a folder under the external storage root on a background
 * thread and returns the files to the subclass through onTaskFinished. The folder is created if
 * absent, and each URL maps to a file named after its last path segment. An existing file is
 * reused; otherwise getPath fetches it. The list follows the order of urlList and holds null for
 * failed downloads. setFolder must be called before execute, because doInBackground reads the
 * folder field once at its start.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class DownloadImage extends AsyncTask<String, Void, List<File>> {

    private ProgressDialog dialog;
    private Context context;


    private static final String RESULT = "result";
    /**
     * Folder name relative to the external storage root, used for every file of this run.
     */
    String folder=".ecard";

    List<String> urlList;

    public DownloadImage(Context mContext, List<String> urlList) {
        this.context = mContext;
        dialog = new ProgressDialog(mContext);
        this.urlList = urlList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) {
            dialog.setMessage("Please wait...");
            // Unlike CacheImg, the user cannot dismiss this dialog.
            dialog.setCancelable(false);
        }
    }

    @Override
    protected List<File> doInBackground(String... params) {
        List<File> fileList = new ArrayList<>();
        try {
            // With the default folder this resolves to '<external storage root>/.ecard'.
            File directory = new File(Environment.getExternalStorageDirectory() + File.separator + folder);
            // have the object build the directory structure, if needed.
            if (!directory.exists() && !directory.isDirectory()) {
                // mkdirs also creates missing parent folders; if it fails, writing in getPath
                // fails and that URL yields null.
                directory.mkdirs();
            }

            for (int i = 0; i < urlList.size(); i++) {
                String fileUrl = urlList.get(i);
                String[] parts = fileUrl.split("/");
                String fileName = parts[parts.length - 1];
                File fp = new File(directory, fileName);
                if (!fp.exists()) {
                    // A null from getPath is kept in the list so positions still match urlList.
                    fileList.add(getPath(fileUrl, fp.getPath()));
                } else {
                    fileList.add(fp);
                }
            }

        } catch (Exception e) {
            // An exception stops the loop, and the list returned holds only the URLs handled
            // before it.
            e.printStackTrace();
        }
        return fileList;
    }

    @Override
    protected void onPostExecute(List<File> result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onTaskFinished(result);
    }


    /**
     * destinationDir is the full target file path. Returns null when connecting or opening the
     * response fails. A file whose copy fails partway is deleted, and null is returned.
     */
    private File getPath(String fileURL, String destinationDir) {
        File actual = null;
        int BUFFER_SIZE = 1024;
        try {
            URL url = new URL(fileURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The method and timeout must be set before connect, because they cannot be changed
            // once the connection is open.
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);

            InputStream inputStream;
            try {
                conn.connect();
                // An HTTP error status makes getInputStream throw, so null is returned before any
                // file exists.
                inputStream = conn.getInputStream();
            } catch (Exception e) {
                return null;
            }


            if (destinationDir != null) {
                actual = new File(destinationDir);

                // This creates or truncates the file, so from here on a failure leaves a file that
                // the outer catch deletes.
                FileOutputStream fos = new FileOutputStream(actual);
                try {

                    int bytesRead = -1;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    if (null != inputStream) {
                        // The loop stops when read returns -1 at end of stream; only the bytesRead
                        // filled bytes are written each time.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, bytesRead);
                        }
                    }
                } finally {
                    // Closing happens here, before an exception reaches the outer catch, so that
                    // catch deletes a closed file.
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
     * Called on the UI thread with the list from doInBackground, which may be empty or contain
     * nulls.
     */
    public abstract void onTaskFinished(List<File> result);

    public void setFolder(String folder) {
        this.folder=folder;
    }
}
