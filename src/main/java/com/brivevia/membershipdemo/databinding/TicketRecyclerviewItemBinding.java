/*
 * Abstract binding for ticket_recyclerview_item that exposes its two TextViews. The inflate
 * overloads build the item from the layout and the bind overloads wrap an existing item view. Both
 * route through ViewDataBinding with the default component unless one is given.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.R;

/**
 * Holds the label and value views of the ticket_recyclerview_item layout.
 */
public abstract class TicketRecyclerviewItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never null, so a list item can set its text directly through
   * these fields.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * The concrete binding supplies textView10 before textView9, matching this parameter order.
   */
  protected TicketRecyclerviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView10, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  /**
   * Inflates a new item; a RecyclerView adapter usually passes its parent with attachToRoot false.
   */
  @NonNull
  public static TicketRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates.
    return ViewDataBinding.<TicketRecyclerviewItemBinding>inflateInternal(inflater, R.layout.ticket_recyclerview_item, root, attachToRoot, component);
  }

  /**
   * For a view already inflated, for example one inside a ViewHolder, without inflating again.
   */
  public static TicketRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketRecyclerviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TicketRecyclerviewItemBinding)bind(component, view, R.layout.ticket_recyclerview_item);
  }
}
