/*
 * Gives typed access to 20 views of the fragment_ticket_view layout through final fields that a
 * subclass constructor fills once from an inflated tree. The inflate overloads create that tree
 * from R.layout.fragment_ticket_view, and the bind overloads wrap an existing one. The overloads
 * without a component argument hand DataBindingUtil.getDefaultComponent() to the deprecated
 * versions that take one. Every path ends in an inherited ViewDataBinding helper keyed by that
 * same layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.membershipdemo.R;

public abstract class FragmentTicketViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView clicktogenerateticket;

  @NonNull
  public final TextView eventNameTicket;

  @NonNull
  public final ConstraintLayout layoutTicket;

  /**
   * The field name does not refer to the LinearLayout class itself. It holds the view passed in
   * this constructor position.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView museumNameTicket;

  @NonNull
  public final TextView ordernowithx;

  @NonNull
  public final ImageView qrcodeimageTicket;

  /**
   * Shows no rows until code elsewhere gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scheduledateTicket;

  @NonNull
  public final TextView scheduledforTicketLabel;

  @NonNull
  public final LinearLayout schedulerforlayout;

  @NonNull
  public final TextView scheduletimeTicket;

  @NonNull
  public final TextView ticketMessage;

  @NonNull
  public final TextView ticketforLabel;

  @NonNull
  public final TextView ticketno;

  @NonNull
  public final TextView ticketnotgeneratedlabel;

  /**
   * view7, view8, view11 and view12 are typed only as View, so calling a more specific widget
   * method on them needs a cast.
   */
  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Stores the 20 views exactly as received, in alphabetical field order rather than layout order.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected FragmentTicketViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clicktogenerateticket, TextView eventNameTicket, ConstraintLayout layoutTicket,
      LinearLayout linearLayout, TextView museumNameTicket, TextView ordernowithx,
      ImageView qrcodeimageTicket, RecyclerView recyclerView, TextView scheduledateTicket,
      TextView scheduledforTicketLabel, LinearLayout schedulerforlayout,
      TextView scheduletimeTicket, TextView ticketMessage, TextView ticketforLabel,
      TextView ticketno, TextView ticketnotgeneratedlabel, View view11, View view12, View view7,
      View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clicktogenerateticket = clicktogenerateticket;
    this.eventNameTicket = eventNameTicket;
    this.layoutTicket = layoutTicket;
    this.linearLayout = linearLayout;
    this.museumNameTicket = museumNameTicket;
    this.ordernowithx = ordernowithx;
    this.qrcodeimageTicket = qrcodeimageTicket;
    this.recyclerView = recyclerView;
    this.scheduledateTicket = scheduledateTicket;
    this.scheduledforTicketLabel = scheduledforTicketLabel;
    this.schedulerforlayout = schedulerforlayout;
    this.scheduletimeTicket = scheduletimeTicket;
    this.ticketMessage = ticketMessage;
    this.ticketforLabel = ticketforLabel;
    this.ticketno = ticketno;
    this.ticketnotgeneratedlabel = ticketnotgeneratedlabel;
    this.view11 = view11;
    this.view12 = view12;
    this.view7 = view7;
    this.view8 = view8;
  }

  @NonNull
  public static FragmentTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, as in a fragment's onCreateView, root only lends layout parameters
    // and the fragment attaches getRoot() itself. With true, the tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_ticket_view and returns the binding bound to the resulting root,
    // cast to this type.
    return ViewDataBinding.<FragmentTicketViewBinding>inflateInternal(inflater, R.layout.fragment_ticket_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag are fixed here, which makes this the same as the four-argument
    // form called with those values.
    return ViewDataBinding.<FragmentTicketViewBinding>inflateInternal(inflater, R.layout.fragment_ticket_view, null, false, component);
  }

  public static FragmentTicketViewBinding bind(@NonNull View view) {
    // Applies the default component. This is the usual call when a view of this layout was
    // inflated some other way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTicketViewBinding bind(@NonNull View view, @Nullable Object component) {
    // A cast is required because the inherited bind returns ViewDataBinding. The lookup is keyed
    // by R.layout.fragment_ticket_view, so view should be that layout's root.
    return (FragmentTicketViewBinding)bind(component, view, R.layout.fragment_ticket_view);
  }
}
