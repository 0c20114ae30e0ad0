/*
 * Connects ContactDetailsDialogFragment's annotated fields to views in an inflated layout and
 * later disconnects them. The constructor looks up each view by id in the source view and assigns
 * it to the matching field on the target. unbind clears every one of those fields and the stored
 * target, and can succeed only once per instance.
 */
package com.brivevia.membershipdemo.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class ContactDetailsDialogFragment_ViewBinding implements Unbinder {
    private ContactDetailsDialogFragment target;

    @UiThread
    public ContactDetailsDialogFragment_ViewBinding(ContactDetailsDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
        // in the layout or the view has a different type, so every id here must exist in the
        // inflated layout.
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rvPhone'", RecyclerView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.rvEmail = Utils.findRequiredViewAsType(source, R.id.rv_email, "field 'rvEmail'", RecyclerView.class);
        target.mediaCardView = Utils.findRequiredViewAsType(source, R.id.media_card_view, "field 'mediaCardView'", CardView.class);
        target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactDetailsDialogFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.tvContactName = null;
        target.tvPhone = null;
        target.rvPhone = null;
        target.tvEmail = null;
        target.rvEmail = null;
        target.mediaCardView = null;
        target.btDone = null;
    }
}
