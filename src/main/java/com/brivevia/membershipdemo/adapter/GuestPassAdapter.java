/*
 * Shows a member's guest passes as cards, each with a header, description, optional used purpose,
 * pass id, QR image and status button. Labels are read in the member's chosen language, which
 * comes from shared preferences keyed by the selected member's mid and picks the title key for
 * each lookup in the MyLanguage map. QR images are not made here: rows read saved files from
 * GuestPassesActivity.bitmapMapFile by position and show a progress bar until a file exists.
 * onShareClicked switches on a share mode in which gifted passes that are ready or shared get a
 * checkbox, whose state is stored on the pass and read back through getGuestPasList. Tapping a
 * card shows a wait dialog and opens QRCodeActivity for that pass.
 */
package com.brivevia.membershipdemo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.GuestPassesActivity;
import com.brivevia.membershipdemo.activities.QRCodeActivity;
import com.brivevia.membershipdemo.membership.MemberParser;
import com.brivevia.membershipdemo.methods.MuseumDemoPreference;
import com.brivevia.membershipdemo.methods.MyLanguage;
import com.brivevia.membershipdemo.methods.Utility;
import com.brivevia.membershipdemo.pojo.Configuration;
import com.brivevia.membershipdemo.pojo.GuestPas;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestPassAdapter extends RecyclerView.Adapter<GuestPassViewHolder> {
    private List<GuestPas> guestPasList;
    /**
     * Static, so the last wait dialog shown by a tap is held after this adapter is gone and can be
     * reached without an adapter instance.
     */
    public static ProgressDialog dialog;
    private Context mContext;
    private String guest_pass;
    private String used;
    private String expired;
    private String ready_to_use;
    private String shared;
    private String valid_through;
    private String please_wait;

    private Map<String, Bitmap> bitmapMap;
    private boolean isShareClicked;
    private String language;

    MuseumDemoPreference preferences = MuseumDemoPreference.getInstance(mContext);
    int clickedMember = preferences.getInt("clicked_member", -1);
    List<Configuration> configList;

    /**
     * Label entries from MyLanguage, each a JSONObject holding titles under keys such as title, or
     * title_ plus a language code.
     */
    private Map<String, JSONObject> languageMap;

    public GuestPassAdapter(Context context, List<GuestPas> guestPasList, String guest_pass) {

        configList = MemberParser.parsConfig(context);
        mContext = context;
        SharedPreferences pref = context.getSharedPreferences("language shared preference", Context.MODE_PRIVATE);
        language = pref.getString(configList.get(clickedMember).getMid(), "");
        languageMap = MyLanguage.getInstance().getMyLanguage(mContext);
        this.mContext = context;
        this.guestPasList = guestPasList;
        bitmapMap = new HashMap<>();

        this.guest_pass = guest_pass ;
        // With no saved language the plain title key is used; a saved language such as es selects
        // title_es.
        String key = "title";
        if (!language.equalsIgnoreCase("")) {
            key = "title_" + language;
        }

        try {
            used = languageMap.get("used").getString(key);
            expired = languageMap.get("expired").getString(key);
            ready_to_use = languageMap.get("ready_to_use").getString(key);
            shared = languageMap.get("shared").getString(key);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Kept in its own try, so a missing label in the block above does not stop these two from
        // loading; a label whose lookup fails stays null.
        try {
            valid_through = languageMap.get("valid_through").getString(key);
            please_wait = languageMap.get("please_wait").getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public GuestPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guest_pass_items, parent, false);
        return new GuestPassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GuestPassViewHolder holder, final int position) {

        // One-based number appended to the header of passes that are not gifted, so the first one
        // shows its header followed by 1.
        int num = position + 1;

        Utility.changeDrawableColor(mContext, holder.txt_guest_pass, configList.get(clickedMember).getColorCode());
        if (guestPasList.get(position).getGiftedPass()) {

            holder.txt_guest_pass.setText(guestPasList.get(position).getHeader());

            if (guestPasList.get(position).getStatus().equals("Ready to use") ||
                    guestPasList.get(position).getStatus().equals("Shared")) {

                if (isShareClicked) {
                    holder.myCheckbox.setVisibility(View.VISIBLE);
                    // The listener is removed before setChecked because a recycled holder still
                    // has the listener of the pass it showed before; otherwise setting the box
                    // would write this pass's state onto that other pass.
                    holder.myCheckbox.setOnCheckedChangeListener(null);
                    holder.myCheckbox.setChecked(guestPasList.get(position).isChecked());
                    holder.myCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The checked flag lives on the pass, not the view, so it survives
                            // scrolling and is what the caller reads through getGuestPasList.
                            guestPasList.get(position).setChecked(isChecked);
                        }
                    });
                } else {
                    holder.myCheckbox.setVisibility(View.GONE);
                }

            } else {
                holder.myCheckbox.setVisibility(View.GONE);

            }
        } else {
            holder.txt_guest_pass.setText(guestPasList.get(position).getHeader() + " " + num);
            holder.myCheckbox.setVisibility(View.GONE);
        }

        holder.tv_description.setText(guestPasList.get(position).getDiscription());

        String usedPurpose = guestPasList.get(position).getUsedPurpose();
        // A null or blank purpose hides the line; otherwise the purpose is shown after the
        // localized used_purpose label.
        if (usedPurpose == null || usedPurpose.trim().isEmpty()) {
            holder.tv_used_purpose.setVisibility(View.GONE);
        } else {
            holder.tv_used_purpose.setVisibility(View.VISIBLE);

            String purposeText = mContext.getResources().getString(R.string.used_purpose);
            holder.tv_used_purpose.setText(purposeText + " " + usedPurpose);
        }


        holder.tv_text_qrcode.setText(guestPasList.get(position).getGuestPassID());

        if (GuestPassesActivity.bitmapMapFile != null && GuestPassesActivity.bitmapMapFile.size() > 0) {

            // Files are keyed by the row position as a string, so they line up with this list only
            // while its order matches the one used when they were saved.
            File file = GuestPassesActivity.bitmapMapFile.get(String.valueOf(position));
            if (file != null) {
                Uri qr_uri = Uri.fromFile(file);
                Picasso.with(mContext).load(qr_uri).into(holder.qr_code);
                holder.progressBar.setVisibility(View.GONE);

            } else {
                // No file yet for this row, so the progress bar stays up.
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }


        if (guestPasList.get(position).getGiftedPass()) {
            if (guestPasList.get(position).getIsUsed().equalsIgnoreCase("true")) {
            }
        }
        // validUpto is split on spaces and only the text before the first space, the date part, is
        // formatted; a value with no space is used whole.
        String[] time = guestPasList.get(position).getValidUpto().split(" ");
        String date = time[0];
        holder.bt_valid_through.setText(valid_through + " " + Utility.convertDateFormat(date));

        // The default background is set first because the Shared branch and the last branch below
        // set none, so a recycled row from a used or expired pass would otherwise keep the
        // red_activate_button_sel background.
        holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.activate_button_sel));
        if (guestPasList.get(position).getStatus().equalsIgnoreCase("Ready to use")) {
            holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.activate_button_sel));
            holder.imUsedIcon.setVisibility(View.GONE);
            holder.bt_ready_to_use.setText(ready_to_use);

        } else if (guestPasList.get(position).getStatus().equalsIgnoreCase("Used")) {
            holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.red_activate_button_sel));
            holder.imUsedIcon.setVisibility(View.VISIBLE);
            holder.imUsedIcon.setBackgroundResource(R.drawable.used_icon);

            String modified = guestPasList.get(position).getModifiedOn();

            // An empty modified value shows the used label alone; otherwise the part before the
            // first space is formatted and appended.
            if (!modified.isEmpty()) {
                String[] mod = guestPasList.get(position).getModifiedOn().split(" ");
                String date_mod = mod[0];

                holder.bt_ready_to_use.setText(used + " " + Utility.convertDateFormat(date_mod));
            } else {
                holder.bt_ready_to_use.setText(used);
            }

        } else if (guestPasList.get(position).getStatus().equalsIgnoreCase("Expired")) {
            holder.imUsedIcon.setVisibility(View.VISIBLE);
            holder.imUsedIcon.setBackgroundResource(R.drawable.expired_icon);
            holder.bt_ready_to_use.setBackground(mContext.getResources().getDrawable(R.drawable.red_activate_button_sel));
            holder.bt_ready_to_use.setText(expired);
        } else if (guestPasList.get(position).getStatus().equalsIgnoreCase("Shared")) {
            holder.imUsedIcon.setVisibility(View.GONE);
            holder.bt_ready_to_use.setText(shared);
        } else {
            // Any other status is shown as its raw text, without translation.
            holder.bt_ready_to_use.setText(guestPasList.get(position).getStatus());
            holder.imUsedIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before QRCodeActivity starts and is not dismissed here.
                dialog = Utility.showProgressDialog(mContext, please_wait);
                dialog.show();
                Intent intent = new Intent(mContext, QRCodeActivity.class);
                intent.putExtra("guestPassId", guestPasList.get(position).getGuestPassID());
                intent.putExtra("usedStatus", guestPasList.get(position).getStatus());
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return guestPasList.size();
    }

    public List<GuestPas> getGuestPasList() {
        return guestPasList;
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 into .saved_images under external storage, named
     * Image- plus a random number from 0 to 9999. It replaces any file with that name and returns
     * the file, or null if writing fails.
     */
    private File saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/.saved_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = generator.nextInt(10000);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebinds every row so the checkboxes appear or disappear at once.
     */
    public void onShareClicked(boolean flag) {
        isShareClicked = flag;
        notifyDataSetChanged();
    }


}
