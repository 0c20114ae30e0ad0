/*
 * Gives typed access to eight views of the activity_tickets layout through final fields that a
 * subclass constructor fills once from an inflated tree. The inflate overloads create a fresh tree
 * from R.layout.activity_tickets, and the bind overloads wrap an existing one. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. Each entry point ends in an inherited ViewDataBinding helper keyed by
 * that layout id.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivevia.membershipdemo.R;

public abstract class ActivityTicketsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout arrowLeftTickets;

  @NonNull
  public final LinearLayout arrowRightTicket;

  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView leftarrowimage;

  /**
   * Typed only as View, so calling methods of a more specific widget type needs a cast.
   */
  @NonNull
  public final View myToolbar;

  @NonNull
  public final TextView nooremptydatachecktexttickets;

  @NonNull
  public final ImageView rightimagearraw;

  /**
   * Empty until code elsewhere sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 ticketspager;

  /**
   * Keeps the views it is handed unchanged. The local field count goes to ViewDataBinding to size
   * its table of observed fields.
   */
  protected ActivityTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout arrowLeftTickets, LinearLayout arrowRightTicket, View headerLine,
      ImageView leftarrowimage, View myToolbar, TextView nooremptydatachecktexttickets,
      ImageView rightimagearraw, ViewPager2 ticketspager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowLeftTickets = arrowLeftTickets;
    this.arrowRightTicket = arrowRightTicket;
    this.headerLine = headerLine;
    this.leftarrowimage = leftarrowimage;
    this.myToolbar = myToolbar;
    this.nooremptydatachecktexttickets = nooremptydatachecktexttickets;
    this.rightimagearraw = rightimagearraw;
    this.ticketspager = ticketspager;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root. Otherwise root only provides
    // layout parameters for the new top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_tickets and returns the binding tied to the new root, cast to
    // this type.
    return ViewDataBinding.<ActivityTicketsBinding>inflateInternal(inflater, R.layout.activity_tickets, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout parameters from a container.
    // The caller adds it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketsBinding>inflateInternal(inflater, R.layout.activity_tickets, null, false, component);
  }

  public static ActivityTicketsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, hence the cast. Because the lookup uses
    // R.layout.activity_tickets, view should be the root of that layout.
    return (ActivityTicketsBinding)bind(component, view, R.layout.activity_tickets);
  }
}
