/*
 * Binds the rate dialog's two buttons and three text views from an inflated view into the
 * fragment, and sends clicks on both buttons to the fragment's single onViewClicked method. That
 * method gets the clicked view, so it can tell the buttons apart by id. The button views are also
 * kept in this object so unbind can remove their listeners after clearing the fragment's fields.
 * Unbind can run only once per binding.
 */
package com.brivevia.membershipdemo.dialogFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
    private RateDialogFragment target;

    /**
     * Held here rather than read back from target, since unbind nulls target's button fields
     * before detaching the listeners.
     */
    private View btRateView;
    private View btLaterView;

    public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_rate, "field 'btRate' and method 'onViewClicked'");
        target.btRate = Utils.castView(view, R.id.bt_rate, "field 'btRate'", Button.class);
        btRateView = view;
        // Butterknife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_later, "field 'btLater' and method 'onViewClicked'");
        target.btLater = Utils.castView(view, R.id.bt_later, "field 'btLater'", Button.class);
        btLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRateUs = Utils.findRequiredViewAsType(source, R.id.tv_rate_us, "field 'tvRateUs'", TextView.class);
        target.tvRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'tvRateDesc'", TextView.class);
        target.tvRateDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc1, "field 'tvRateDesc1'", TextView.class);
    }

    @Override
    public void unbind() {
        RateDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btRate = null;
        target.btLater = null;
        target.tvRateUs = null;
        target.tvRateDesc = null;
        target.tvRateDesc1 = null;

        // Removing the listeners releases the anonymous classes, which capture the fragment
        // through target.
        btRateView.setOnClickListener(null);
        btRateView = null;
        btLaterView.setOnClickListener(null);
        btLaterView = null;
    }
}
