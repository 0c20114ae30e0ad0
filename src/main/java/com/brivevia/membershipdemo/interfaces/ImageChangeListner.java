/*
 * Acts on the two buttons of an image dialog. crop_button takes the selected area of the
 * CropImageView. use_original_button decodes the captured image at half size and rotates it by the
 * file's orientation. In both cases the dialog is dismissed first, the bitmap is written through
 * Utility.saveCroppedImage, and UploadMemberImageTask sends that file with the member id cId,
 * receiving the animator and image view. Without a network connection a no-internet alert is shown
 * and no upload starts.
 */
package com.brivevia.membershipdemo.interfaces;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.edmodo.cropper.CropImageView;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.backgroundtask.UploadMemberImageTask;
import com.brivevia.membershipdemo.methods.Utility;

import java.io.IOException;
import java.io.InputStream;

/**
 * Handles the crop and use-original buttons of the image dialog and uploads the chosen member image.
 */
public class ImageChangeListner implements View.OnClickListener {
    Context context;
    /**
     * pathReal is read only to find the rotation; the pixels themselves come from the static
     * Utility.mImageCaptureUri.
     */
    String pathReal, cId, fileName;
    ViewAnimator animator;
    ImageView image;
    Dialog dialog;
    CropImageView imageCropped;

    public ImageChangeListner(Dialog dialog, Context context, String pathReal, String cId, String fileName, ViewAnimator animator, ImageView image, CropImageView imageCropped) {
        this.context = context;
        this.pathReal = pathReal;
        this.cId = cId;
        this.fileName = fileName;
        this.animator = animator;
        this.image = image;
        this.imageCropped = imageCropped;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Bitmap croppedImage = null;
        String crop_file_name = null;

        // A click from any other view id matches no case, so nothing happens and the dialog stays
        // open.
        switch (v.getId()) {
            case R.id.crop_button:


                // Dismissing before the work means the dialog closes even when a later step stops
                // early.
                dialog.dismiss();
                croppedImage = imageCropped.getCroppedImage();//Getting cropped image.
                Log.e("crop image ..", croppedImage + "");
                // Without a cropped image there is nothing to save or upload.
                if (croppedImage == null) {
                    break;
                }
                // The crop is saved before the connectivity check, so the file is written even
                // when the upload is skipped.
                crop_file_name = Utility.saveCroppedImage(context, croppedImage);
                if (Utility.isNetworkAvailable(context)) {//Checking internet connectivity
                    new UploadMemberImageTask(context, crop_file_name, cId, Utility.getFilename(crop_file_name), animator, image).execute();
                } else {
                    Utility.showAlertDialog(context, context.getResources().getString(R.string.msg_no_internet));
                }
                break;
            case R.id.use_original_button:
                dialog.dismiss();
                if (Utility.isNetworkAvailable(context)) {//Checking internet connectivity
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension; for example a 4000x3000 photo decodes
                    // to 2000x1500, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = null;
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(
                                Utility.mImageCaptureUri);
                        bitmap = BitmapFactory.decodeStream(stream, null, options);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An image that can't be opened or read leaves nothing to rotate or upload.
                    if (bitmap == null) {
                        break;
                    }
                    Matrix matrix = new Matrix();
                    // Rotates by the degrees Utility.getImageOrientation reports; for example 90
                    // turns a 2000x1500 bitmap into 1500x2000.
                    matrix.postRotate(Utility.getImageOrientation(pathReal));
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The same save helper serves the full image too; its returned path gives the
                    // upload both the file and, through getFilename, its name.
                    String original_image = Utility.saveCroppedImage(context, rotatedBitmap);
                    new UploadMemberImageTask(context, original_image, cId, Utility.getFilename(original_image), animator, image).execute();
                } else {
                    Utility.showAlertDialog(context, context.getResources().getString(R.string.msg_no_internet));
                }
                break;
        }
    }
}
