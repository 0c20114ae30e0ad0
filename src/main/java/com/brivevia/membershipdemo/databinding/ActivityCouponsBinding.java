/*
 * Gives typed access to the views of the activity_coupons layout. Each view is held in a final
 * field that a subclass constructor fills once from an inflated view tree. The static inflate
 * overloads build a new tree from R.layout.activity_coupons, and the bind overloads wrap a tree
 * that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Every entry
 * point ends in an inherited ViewDataBinding helper keyed by the same layout id.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivevia.membershipdemo.R;

public abstract class ActivityCouponsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout arrowLeft;

  @NonNull
  public final LinearLayout arrowRight;

  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView leftarrowimage;

  /**
   * Held as a plain View, so calling any method of a more specific widget type needs a cast.
   */
  @NonNull
  public final View myToolbar;

  @NonNull
  public final TextView nooremptydatachecktext;

  /**
   * The pager shows nothing until an adapter is set on it elsewhere.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Button redeemCoupon;

  @NonNull
  public final ImageView rightimagearraw;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Stores the ten views it receives without checking them. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ActivityCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout arrowLeft, LinearLayout arrowRight, View headerLine, ImageView leftarrowimage,
      View myToolbar, TextView nooremptydatachecktext, ViewPager2 pager, Button redeemCoupon,
      ImageView rightimagearraw, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.headerLine = headerLine;
    this.leftarrowimage = leftarrowimage;
    this.myToolbar = myToolbar;
    this.nooremptydatachecktext = nooremptydatachecktext;
    this.pager = pager;
    this.redeemCoupon = redeemCoupon;
    this.rightimagearraw = rightimagearraw;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters for the new top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_coupons and returns the binding attached to the
    // result, cast to this type.
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere and must be added by the
    // caller, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, R.layout.activity_coupons, null, false, component);
  }

  public static ActivityCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding. The lookup is
    // keyed by R.layout.activity_coupons, so view should be the root of that layout.
    return (ActivityCouponsBinding)bind(component, view, R.layout.activity_coupons);
  }
}
