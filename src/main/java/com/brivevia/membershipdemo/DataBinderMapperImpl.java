/*
 * Maps layout resource ids and root-view tags to binding classes for six layouts, for the data
 * binding library. getDataBinder turns a resource id into a local constant through a sparse table,
 * then checks the root view's tag and builds the matching binding. getLayoutId works the other
 * way, from a tag string to the resource id. convertBrIdToString resolves binding variable ids.
 * The two nested lookup classes hold static tables, each filled once when its class is first used.
 */
package com.brivevia.membershipdemo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.databinding.ActivityCouponsBindingImpl;
import com.brivevia.membershipdemo.databinding.ActivityTicketsBindingImpl;
import com.brivevia.membershipdemo.databinding.FragmentCouponViewBindingImpl;
import com.brivevia.membershipdemo.databinding.FragmentTicketViewBindingImpl;
import com.brivevia.membershipdemo.databinding.GridSingleBindingImpl;
import com.brivevia.membershipdemo.databinding.TicketRecyclerviewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 so that 0, the SparseIntArray default for a missing key, means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCOUPONS = 1;

  private static final int LAYOUT_ACTIVITYTICKETS = 2;

  private static final int LAYOUT_FRAGMENTCOUPONVIEW = 3;

  private static final int LAYOUT_FRAGMENTTICKETVIEW = 4;

  private static final int LAYOUT_GRIDSINGLE = 5;

  private static final int LAYOUT_TICKETRECYCLERVIEWITEM = 6;

  /**
   * Translates R.layout ids into the local constants above so getDataBinder can switch over small
   * fixed values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons, LAYOUT_ACTIVITYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tickets, LAYOUT_ACTIVITYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_view, LAYOUT_FRAGMENTCOUPONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_view, LAYOUT_FRAGMENTTICKETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_single, LAYOUT_GRIDSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_recyclerview_item, LAYOUT_TICKETRECYCLERVIEWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId returns 0, which skips the whole block and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the layout's root is the only proof of which layout variant was inflated,
      // so a view without one is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONS: {
          // Only the "_0" variant of each layout is accepted; a known layout carrying any other
          // tag throws instead of returning null.
          if ("layout/activity_coupons_0".equals(tag)) {
            return new ActivityCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETS: {
          if ("layout/activity_tickets_0".equals(tag)) {
            return new ActivityTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONVIEW: {
          if ("layout/fragment_coupon_view_0".equals(tag)) {
            return new FragmentCouponViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETVIEW: {
          if ("layout/fragment_ticket_view_0".equals(tag)) {
            return new FragmentTicketViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDSINGLE: {
          if ("layout/grid_single_0".equals(tag)) {
            return new GridSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_single is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETRECYCLERVIEWITEM: {
          if ("layout/ticket_recyclerview_item_0".equals(tag)) {
            return new TicketRecyclerviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_recyclerview_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, letting the framework try the
    // dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; every path through this
    // overload then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0; for example "layout/grid_single_0" maps to
    // R.layout.grid_single.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
  // SparseArray.get returns null for any id other than 0, the only key stored.
  String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so the framework can also consult its bindings for
    // layouts this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so the id-to-name table is built only on the first convertBrIdToString call, by
   * normal Java class initialisation.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the root-view tags checked in getDataBinder; values are the matching R.layout ids, so
   * both tables must stay in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_coupons_0", com.brivevia.membershipdemo.R.layout.activity_coupons);
      sKeys.put("layout/activity_tickets_0", com.brivevia.membershipdemo.R.layout.activity_tickets);
      sKeys.put("layout/fragment_coupon_view_0", com.brivevia.membershipdemo.R.layout.fragment_coupon_view);
      sKeys.put("layout/fragment_ticket_view_0", com.brivevia.membershipdemo.R.layout.fragment_ticket_view);
      sKeys.put("layout/grid_single_0", com.brivevia.membershipdemo.R.layout.grid_single);
      sKeys.put("layout/ticket_recyclerview_item_0", com.brivevia.membershipdemo.R.layout.ticket_recyclerview_item);
    }
  }
}
