package com.brivevia.membershipdemo.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.adapter.GuestPassAdapter;
import com.google.zxing.BarcodeFormat;

import me.xiaopan.barcodescanner.EncodeUtils;

/**
 * A barcode across the whole screen, for scanning at the desk: the image sent in "image" when
 * "iscome" is set (coupons, tickets), otherwise the Code 39 of "guestPassId". A non-empty
 * "usedStatus" is shown under it. A tap closes the screen.
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // The pass list shows a progress dialog while this screen opens.
        if (GuestPassAdapter.dialog != null && GuestPassAdapter.dialog.isShowing()) {
            GuestPassAdapter.dialog.dismiss();
        }
        String guestPassId = getIntent().getStringExtra("guestPassId");
        String usedStatus = getIntent().getStringExtra("usedStatus");
        byte[] image = getIntent().getByteArrayExtra("image");
        ImageView barcode = findViewById(R.id.barcode_image);
        Bitmap bitmap = null;
        if (getIntent().getBooleanExtra("iscome", false) && image != null) {
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        } else if (guestPassId != null && !guestPassId.isEmpty()) {
            try {
                bitmap = EncodeUtils.encode(guestPassId, BarcodeFormat.CODE_39, null, 1000, 300, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        barcode.setImageBitmap(bitmap);
        ((TextView) findViewById(R.id.tv_barcode_number)).setText(guestPassId);
        TextView status = findViewById(R.id.tv_used_status);
        if (usedStatus == null || usedStatus.isEmpty()) {
            status.setVisibility(View.GONE);
        } else {
            status.setText(usedStatus);
        }
        findViewById(R.id.qr_layout).setOnClickListener(view -> finish());
    }
}
