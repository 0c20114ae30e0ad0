/*
 * Binds the three membership buttons of MembersBenifitsActivity to its fields and sends each
 * button's clicks to target.onViewClicked, which tells them apart by the view passed in. unbind
 * undoes this by clearing the fields and removing the listeners, and it may be called only once.
 */
package com.brivevia.membershipdemo.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class MembersBenifitsActivity_ViewBinding implements Unbinder {
    private MembersBenifitsActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the target's fields are cleared.
     */
    private View viewBuyNewMembership;
    private View viewRenewMembership;
    private View viewGiftMembership;

    /**
     * Uses the window's decor view as the root for the view lookups.
     */
    public MembersBenifitsActivity_ViewBinding(MembersBenifitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MembersBenifitsActivity_ViewBinding(final MembersBenifitsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so a renamed id fails
        // at binding time.
        view = Utils.findRequiredView(source, R.id.bt_buy_new_membership, "field 'btBuyNewMembership' and method 'onViewClicked'");
        target.btBuyNewMembership = Utils.castView(view, R.id.bt_buy_new_membership, "field 'btBuyNewMembership'", Button.class);
        viewBuyNewMembership = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_renew_membership, "field 'btRenewMembership' and method 'onViewClicked'");
        target.btRenewMembership = Utils.castView(view, R.id.bt_renew_membership, "field 'btRenewMembership'", Button.class);
        viewRenewMembership = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_gift_membership, "field 'btGiftMembership' and method 'onViewClicked'");
        target.btGiftMembership = Utils.castView(view, R.id.bt_gift_membership, "field 'btGiftMembership'", Button.class);
        viewGiftMembership = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null; otherwise the fields are nulled and
     * each stored view loses its listener.
     */
    @Override
    public void unbind() {
        MembersBenifitsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btBuyNewMembership = null;
        target.btRenewMembership = null;
        target.btGiftMembership = null;

        viewBuyNewMembership.setOnClickListener(null);
        viewBuyNewMembership = null;
        viewRenewMembership.setOnClickListener(null);
        viewRenewMembership = null;
        viewGiftMembership.setOnClickListener(null);
        viewGiftMembership = null;
    }
}
