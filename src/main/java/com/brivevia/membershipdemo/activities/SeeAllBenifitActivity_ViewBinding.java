/*
 * Binds the activity's myWebview field to the WebView with id myWebview, found in the window's
 * decor view unless another source view is given; unbind clears the field again.
 */
package com.brivevia.membershipdemo.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class SeeAllBenifitActivity_ViewBinding implements Unbinder {
  private SeeAllBenifitActivity target;

  public SeeAllBenifitActivity_ViewBinding(SeeAllBenifitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeAllBenifitActivity_ViewBinding(SeeAllBenifitActivity target, View source) {
    this.target = target;

    target.myWebview = Utils.findRequiredViewAsType(source, R.id.myWebview, "field 'myWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    SeeAllBenifitActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
  }
}
