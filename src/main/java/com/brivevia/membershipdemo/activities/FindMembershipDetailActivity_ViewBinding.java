/*
 * Binds the views of FindMembershipDetailActivity by id into its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Each lookup requires the view to exist and, except for the top strip,
 * to have the field's type. unbind nulls every field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.brivevia.membershipdemo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brivevia.membershipdemo.R;

public class FindMembershipDetailActivity_ViewBinding implements Unbinder {
  private FindMembershipDetailActivity target;

  @UiThread
  public FindMembershipDetailActivity_ViewBinding(FindMembershipDetailActivity target) {
    // The decor view holds the content set by setContentView, so binding has to come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMembershipDetailActivity_ViewBinding(FindMembershipDetailActivity target,
      View source) {
    // Kept so that unbind clears the same activity instance it filled.
    this.target = target;

    // findRequiredViewAsType casts the found view to the given class; the quoted field name only
    // appears in the error raised when the view is missing or of another type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // The field is declared as a plain View, so only presence is checked, not type.
    target.tvTopStrip = Utils.findRequiredView(source, R.id.tvTopStrip, "field 'tvTopStrip'");
    target.tvMembershipTitle = Utils.findRequiredViewAsType(source, R.id.tv_membership_title, "field 'tvMembershipTitle'", TextView.class);
    target.etMembershipid = Utils.findRequiredViewAsType(source, R.id.et_membershipid, "field 'etMembershipid'", EditText.class);
    target.tilMembershipid = Utils.findRequiredViewAsType(source, R.id.til_membershipid, "field 'tilMembershipid'", TextInputLayout.class);
    target.etLastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'etLastname'", EditText.class);
    target.etDob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'etDob'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.tilMessage = Utils.findRequiredViewAsType(source, R.id.tilMessage, "field 'tilMessage'", TextInputLayout.class);
    target.llBelowContainer = Utils.findRequiredViewAsType(source, R.id.ll_below_container, "field 'llBelowContainer'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mediaCardView = Utils.findRequiredViewAsType(source, R.id.media_card_view, "field 'mediaCardView'", CardView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMembershipDetailActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call sees null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.tbTitle = null;
    target.myToolbar = null;
    target.tvTopStrip = null;
    target.tvMembershipTitle = null;
    target.etMembershipid = null;
    target.tilMembershipid = null;
    target.etLastname = null;
    target.etDob = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.etMessage = null;
    target.tilMessage = null;
    target.llBelowContainer = null;
    target.llContainer = null;
    target.mediaCardView = null;
    target.btNext = null;
  }
}
