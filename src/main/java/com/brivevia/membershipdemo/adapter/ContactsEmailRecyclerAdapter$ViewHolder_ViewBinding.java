/*
 * Connects ContactsEmailRecyclerAdapter.ViewHolder's tvEmail and rbEmail fields to the row's views
 * by ID. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.brivevia.membershipdemo.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class ContactsEmailRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactsEmailRecyclerAdapter.ViewHolder target;

    public ContactsEmailRecyclerAdapter$ViewHolder_ViewBinding(ContactsEmailRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.rbEmail = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rbEmail'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsEmailRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmail = null;
        target.rbEmail = null;
    }
}
