/*
 * Binding for the fragment_ticket_view layout. The constructor lets mapBindings find the root and
 * 20 id'd views and hands them to the superclass fields in slot order. The root is then tagged
 * with this binding and a first rebind is requested. mDirtyFlags is shared under a lock by
 * invalidateAll, hasPendingBindings and executeBindings. Because nothing is bound, a rebind only
 * resets that flag.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivevia.membershipdemo.R;

/**
 * Binding for fragment_ticket_view. It declares no variables and observes nothing, so a rebind only
 * clears the dirty state.
 */
public class FragmentTicketViewBindingImpl extends FragmentTicketViewBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clicktogenerateticket, 1);
        sViewsWithIds.put(R.id.eventNameTicket, 2);
        sViewsWithIds.put(R.id.layoutTicket, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.museumNameTicket, 5);
        sViewsWithIds.put(R.id.ordernowithx, 6);
        sViewsWithIds.put(R.id.qrcodeimageTicket, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.scheduledateTicket, 9);
        sViewsWithIds.put(R.id.scheduledforTicketLabel, 10);
        sViewsWithIds.put(R.id.schedulerforlayout, 11);
        sViewsWithIds.put(R.id.scheduletimeTicket, 12);
        sViewsWithIds.put(R.id.ticketMessage, 13);
        sViewsWithIds.put(R.id.ticketforLabel, 14);
        sViewsWithIds.put(R.id.ticketno, 15);
        sViewsWithIds.put(R.id.ticketnotgeneratedlabel, 16);
        sViewsWithIds.put(R.id.view11, 17);
        sViewsWithIds.put(R.id.view12, 18);
        sViewsWithIds.put(R.id.view7, 19);
        sViewsWithIds.put(R.id.view8, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTicketViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are the root plus the 20 ids above; mapBindings fills slot n with the view
        // whose id maps to n.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentTicketViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The slots are cast in the parameter order
        // the superclass constructor expects, so the id-to-slot table and this list must change
        // together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            );
        // The root is slot 0. Its tag is cleared, and setRootTag then stores this binding on the
        // view so a later bind on the same view finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is read and written by invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variableId and value gives true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is the whole rebind; after it,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1L, so the
     * flags stay nonzero until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
