/*
 * Gives typed access to 25 views of the fragment_coupon_view layout, each in a final field filled
 * once by a subclass constructor. The inflate overloads create a new tree from
 * R.layout.fragment_coupon_view, and the bind overloads attach to one that already exists. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it. Every path ends in an inherited ViewDataBinding helper keyed by
 * that layout id.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.R;

public abstract class FragmentCouponViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeLabel;

  /**
   * The outer of two nested containers. barcodeContainerChild is a separate field, so each level
   * can be reached without a lookup.
   */
  @NonNull
  public final ConstraintLayout barcodeContainer;

  @NonNull
  public final RelativeLayout barcodeContainerChild;

  @NonNull
  public final TextView barcodeLebel;

  @NonNull
  public final TextView couponDiscription;

  @NonNull
  public final TextView couponLabel;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final TextView enddatelabel;

  @NonNull
  public final LinearLayout enddatelayout;

  @NonNull
  public final ImageView infoimage;

  @NonNull
  public final ImageView ivExpireLogo;

  @NonNull
  public final ImageView ivRedeemLogo;

  /**
   * The field name does not refer to the layout resource. It holds whatever view the constructor
   * passes in this position.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView seemore;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final TextView startdate;

  @NonNull
  public final TextView startdatelabel;

  @NonNull
  public final LinearLayout startdatelayout;

  @NonNull
  public final LinearLayout validUntillLebel;

  /**
   * view, view2, view4, view5 and view6 are held only as View, so calling a more specific widget
   * method on them needs a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Stores all 25 views as given, without checks. The argument order is alphabetical by field
   * name, not the order of the views in the layout. _localFieldCount is passed to ViewDataBinding
   * to size its table of observed fields.
   */
  protected FragmentCouponViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeLabel, ConstraintLayout barcodeContainer,
      RelativeLayout barcodeContainerChild, TextView barcodeLebel, TextView couponDiscription,
      TextView couponLabel, TextView enddate, TextView enddatelabel, LinearLayout enddatelayout,
      ImageView infoimage, ImageView ivExpireLogo, ImageView ivRedeemLogo,
      ConstraintLayout layout, ImageView qrcodeImage, TextView seemore, ImageView sponsorImage,
      TextView startdate, TextView startdatelabel, LinearLayout startdatelayout,
      LinearLayout validUntillLebel, View view, View view2, View view4, View view5, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeLabel = activeLabel;
    this.barcodeContainer = barcodeContainer;
    this.barcodeContainerChild = barcodeContainerChild;
    this.barcodeLebel = barcodeLebel;
    this.couponDiscription = couponDiscription;
    this.couponLabel = couponLabel;
    this.enddate = enddate;
    this.enddatelabel = enddatelabel;
    this.enddatelayout = enddatelayout;
    this.infoimage = infoimage;
    this.ivExpireLogo = ivExpireLogo;
    this.ivRedeemLogo = ivRedeemLogo;
    this.layout = layout;
    this.qrcodeImage = qrcodeImage;
    this.seemore = seemore;
    this.sponsorImage = sponsorImage;
    this.startdate = startdate;
    this.startdatelabel = startdatelabel;
    this.startdatelayout = startdatelayout;
    this.validUntillLebel = validUntillLebel;
    this.view = view;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @NonNull
  public static FragmentCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Suited to a fragment's onCreateView with attachToRoot false: root then only supplies layout
    // parameters, and the fragment attaches getRoot() itself. Passing true would add the tree to
    // root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_coupon_view and returns the binding tied to the new root, cast to
    // this type.
    return ViewDataBinding.<FragmentCouponViewBinding>inflateInternal(inflater, R.layout.fragment_coupon_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponViewBinding>inflateInternal(inflater, R.layout.fragment_coupon_view, null, false, component);
  }

  public static FragmentCouponViewBinding bind(@NonNull View view) {
    // Uses the default component, so this is the usual entry point when a view of this layout is
    // already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding. Since the lookup is
    // keyed by R.layout.fragment_coupon_view, view should be the root of that layout.
    return (FragmentCouponViewBinding)bind(component, view, R.layout.fragment_coupon_view);
  }
}
