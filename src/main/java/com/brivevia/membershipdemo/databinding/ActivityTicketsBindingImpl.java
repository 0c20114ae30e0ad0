/*
 * Concrete binding for activity_tickets. mapBindings finds ten views in one walk of the tree.
 * Slots 2 through 9 feed the eight superclass fields, and slot 0, a CoordinatorLayout, and slot 1,
 * an AppBarLayout, stay private here. No variables are declared, so mDirtyFlags is the only state:
 * it is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings, always
 * while holding this object's lock.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.R;

public class ActivityTicketsBindingImpl extends ActivityTicketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id a slot in the bindings array, for example R.id.ticketspager to 6.
        // Slots 0 and 1 are not keyed by id here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.header_line, 3);
        sViewsWithIds.put(R.id.arrow_left_tickets, 4);
        sViewsWithIds.put(R.id.leftarrowimage, 5);
        sViewsWithIds.put(R.id.ticketspager, 6);
        sViewsWithIds.put(R.id.arrow_right_ticket, 7);
        sViewsWithIds.put(R.id.rightimagearraw, 8);
        sViewsWithIds.put(R.id.nooremptydatachecktexttickets, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 through 9, the largest being 9 for
        // nooremptydatachecktexttickets.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so each one is fetched by its slot. For
        // example, rightimagearraw comes before ticketspager even though their slots are 8 and 6.
        // A slot changed in the static map must be changed here as well, or the wrong view is
        // stored or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags on the two private views once they are located, so the views keep
        // nothing left over from the lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Placed after all fields are assigned, so the rebind it schedules sees a finished
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with just bit 0. The lock orders this
                // write with the clearing done in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work left is clearing the flags, which turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
