/*
 * Shows one row per guest pass in a list, built from the `GuestPas` objects the caller passes in.
 * `getView` fills each row with a numbered title, the pass ID, a "Valid through" date and a status
 * button, chosen by whether the status is exactly "Active". Tapping the row's QR image shows the
 * progress dialog and opens `QRCodeActivity` for that pass. The caller's list is read on every
 * bind, so any change to it shows once the adapter is told to refresh.
 */
package com.brivevia.membershipdemo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.QRCodeActivity;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.GuestPas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestPassAdapter2 extends BaseAdapter {

	private List<GuestPas> guestPasList;
	private Map<String, Bitmap> bitmapMap;
	private LayoutInflater inflater = null;

	private Context mContext;
	/**
	 * Shown before the QR screen starts, and nothing in this class dismisses it.
	 */
	public ProgressDialog dialog;

	/**
	 * Keeps the caller's list itself, not a copy, so the row count and contents follow later
	 * changes to that list.
	 */
	public GuestPassAdapter2(Context mContext, List<GuestPas> guestPasList) {
		this.mContext = mContext;
		this.guestPasList = guestPasList;
		bitmapMap = new HashMap<String, Bitmap>();

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return guestPasList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the `GuestPas`, so callers must look the pass up
		// in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Holder holder;

		// A recycled row is reused as it is, and only a new row is inflated, with no parent
		// passed.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.guest_pass_items, null);

		}
		// A holder is built on every call and is never stored as the view's tag, so all five view
		// lookups run on each bind.
		holder = new Holder(vi);
		// Titles count from 1, so position 0 shows "GUEST PASS 1".
		holder.txt_guest_pass.setText("GUEST PASS " + (position + 1));
		holder.tv_text_qrcode.setText(guestPasList.get(position).getGuestPassID());
		// The value is split on spaces and only the first part, the date before any time part, is
		// passed to the formatter.
		String[] valid_upto = guestPasList.get(position).getValidUpto()
				.split(" ");
		holder.bt_valid_through.setText("Valid through "
				+ Utility.convertDateFormat(valid_upto[0]));

		// The match is exact and case-sensitive, so any other status, "active" included, shows as
		// "Used" on the red button.
		if (guestPasList.get(position).getStatus().equals("Active")) {
			holder.bt_ready_to_use.setText("Ready to use");
			holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.activate_button_sel));
		} else {
			holder.bt_ready_to_use.setText("Used");
			holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.red_activate_button_sel));
		}

		// The listener is replaced on each bind, and it captures this call's final `position`, so
		// a recycled row opens the pass it now shows.
		holder.qr_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is kept in the public field, so code outside this class can reach it,
				// and each tap overwrites it.
				dialog = Utility.showProgressDialog(
						mContext,
						mContext.getResources().getString(R.string.msg_wait));
				dialog.show();

				Intent intent = new Intent(mContext, QRCodeActivity.class);
				intent.putExtra("guestPassId", guestPasList.get(position)
						.getGuestPassID());
				mContext.startActivity(intent);
			}
		});

		return vi;
	}


	public class Holder {

		TextView txt_guest_pass, tv_text_qrcode;
		ImageView qr_code;
		Button bt_ready_to_use, bt_valid_through;

		public Holder(View row) {
			txt_guest_pass = (TextView) row.findViewById(R.id.txt_guest_pass);
			tv_text_qrcode = (TextView) row.findViewById(R.id.tv_text_qrcode);
			qr_code = (ImageView) row.findViewById(R.id.qr_code);
			bt_ready_to_use = (Button) row.findViewById(R.id.bt_ready_to_use);
			bt_valid_through = (Button) row.findViewById(R.id.bt_valid_through);

		}

	}

}
