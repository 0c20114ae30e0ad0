/*
 * Binds the row's tv_amount TextView onto a DonationRecyclerAdapter.ViewHolder and clears it again
 * on unbind; the constructor fails if the row layout has no tv_amount view.
 */
package com.brivevia.membershipdemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class DonationRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DonationRecyclerAdapter.ViewHolder target;

  public DonationRecyclerAdapter$ViewHolder_ViewBinding(DonationRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
  }
}
