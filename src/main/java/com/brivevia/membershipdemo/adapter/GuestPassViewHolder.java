/*
 * Holds the views of one guest-pass row for a RecyclerView, looking each one up once when the
 * holder is created. Binding code in this package can then set the fields directly without calling
 * `findViewById` again.
 */
package com.brivevia.membershipdemo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;

public class GuestPassViewHolder extends RecyclerView.ViewHolder {


    TextView txt_guest_pass, tv_text_qrcode, tv_description, tv_used_purpose;
    ImageView qr_code, imUsedIcon;
    Button bt_ready_to_use, bt_valid_through;
    CheckBox myCheckbox;
    ProgressBar progressBar;

    /**
     * An ID that the inflated layout does not contain leaves its field null, so the layout has to
     * match the set of views the binding code uses.
     */
    public GuestPassViewHolder(View row) {
        super(row);
        txt_guest_pass = (TextView) row.findViewById(R.id.txt_guest_pass);
        tv_description = (TextView) row.findViewById(R.id.tv_description);
        tv_used_purpose = (TextView) row.findViewById(R.id.tv_used_purpose);
        tv_text_qrcode = (TextView) row.findViewById(R.id.tv_text_qrcode);
        qr_code = (ImageView) row.findViewById(R.id.qr_code);
        bt_ready_to_use = (Button) row.findViewById(R.id.bt_ready_to_use);
        bt_valid_through = (Button) row.findViewById(R.id.bt_valid_through);
        imUsedIcon = (ImageView) row.findViewById(R.id.imUsedIcon);
        myCheckbox = (CheckBox) row.findViewById(R.id.myCheckbox);
        progressBar = (ProgressBar) row.findViewById(R.id.progressBar);

    }

}
