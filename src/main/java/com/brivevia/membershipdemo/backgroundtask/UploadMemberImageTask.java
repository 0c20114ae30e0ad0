/*
 * Runs on AsyncTask's two threads. The background step checks that the image file exists and
 * passes its file URI, with constituentId, to DataProvider's updateMemberProfImage on a
 * DBController instance. The main-thread step then reports the outcome: it loads the same URI into
 * imageView through the animator, or shows a toast naming fileName.
 */
package com.brivevia.membershipdemo.backgroundtask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.brivevia.membershipdemo.databasecreation.DBController;
import com.brivevia.membershipdemo.databaseprovider.DataProvider;
import com.brivevia.membershipdemo.methods.Utility;

import java.io.File;

/**
 * Keeps the member's new card photo: the saved file becomes the ProfileImage of the member's
 * stored rows and is shown on the card.
 */
public class UploadMemberImageTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Every field is final and set once by the constructor, so both thread steps read the same
     * values.
     */
    private final Context mContext;
    private final String imagePath;
    private final String constituentId;
    private final String fileName;
    private final ViewAnimator animator;
    private final ImageView imageView;

    public UploadMemberImageTask(Context mContext, String imagePath, String constituentId, String fileName, ViewAnimator animator, ImageView imageView) {
        this.mContext = mContext;
        this.imagePath = imagePath;
        this.constituentId = constituentId;
        this.fileName = fileName;
        this.animator = animator;
        this.imageView = imageView;
    }

    private String imageUri() {
        return Uri.fromFile(new File(imagePath)).toString();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Returns false without touching the database when the path is null or no file is there,
        // which leads to the toast.
        if (imagePath == null || !new File(imagePath).exists()) {
            return false;
        }
        return DataProvider.getInstance(mContext).updateMemberProfImage(DBController.createInstance(mContext, true), constituentId, imageUri());
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        super.onPostExecute(saved);
        // The saved value is whatever updateMemberProfImage returned, or false from the file
        // check.
        if (saved) {
            Utility.showImageFromUrl(imageUri(), imageView, animator);
        } else {
            Utility.showToast(mContext, "Unable to save " + fileName);
        }
    }
}
