/*
 * Concrete binding for fragment_coupon_view. One pass of mapBindings over the tree fills 26 slots.
 * Slots 1 through 25 become the 25 superclass fields, and slot 0, the LinearLayout root, is kept
 * privately. No variables exist, so mDirtyFlags alone records pending work: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, each inside a block synchronized on
 * this object.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.R;

public class FragmentCouponViewBindingImpl extends FragmentCouponViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 through 25 by view id, in layout order. For example, R.id.active_label
        // is 3 and R.id.seemore is 25. Slot 0 has no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.view4, 2);
        sViewsWithIds.put(R.id.active_label, 3);
        sViewsWithIds.put(R.id.coupon_label, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.valid_untill_lebel, 6);
        sViewsWithIds.put(R.id.startdatelayout, 7);
        sViewsWithIds.put(R.id.startdatelabel, 8);
        sViewsWithIds.put(R.id.startdate, 9);
        sViewsWithIds.put(R.id.enddatelayout, 10);
        sViewsWithIds.put(R.id.enddatelabel, 11);
        sViewsWithIds.put(R.id.enddate, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.infoimage, 14);
        sViewsWithIds.put(R.id.coupon_discription, 15);
        sViewsWithIds.put(R.id.barcode_container, 16);
        sViewsWithIds.put(R.id.barcode_container_child, 17);
        sViewsWithIds.put(R.id.qrcode_image, 18);
        sViewsWithIds.put(R.id.iv_expire_logo, 19);
        sViewsWithIds.put(R.id.iv_redeem_logo, 20);
        sViewsWithIds.put(R.id.view6, 21);
        sViewsWithIds.put(R.id.view5, 22);
        sViewsWithIds.put(R.id.barcode_lebel, 23);
        sViewsWithIds.put(R.id.sponsor_image, 24);
        sViewsWithIds.put(R.id.seemore, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCouponViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 26 gives slots 0 through 25, one more than the highest slot in the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCouponViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is fetched by slot in the superclass parameter order, so the indices jump
        // around. activeLabel is bindings[3] and barcodeContainer is bindings[16], because the
        // static map put R.id.active_label at 3 and R.id.barcode_container at 16. A slot change in
        // the map needs the same change here, or the wrong view is stored or a ClassCastException
        // follows.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the root LinearLayout and is kept here only, not exposed through a public
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Its tag is cleared once the view is found, so the view keeps nothing left over from the
        // lookup.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Comes after every field is set, so the scheduled rebind never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0 only, under the same lock that
                // executeBindings uses to clear it.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to the base class scheduler instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting all-ones, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId while storing nothing, because this layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
