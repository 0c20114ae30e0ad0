/*
 * Looks up the language dialog's list, title text and strip view in an inflated view and stores
 * them in the fragment's fields; unbind later clears those fields so the fragment stops holding
 * the views.
 */
package com.brivevia.membershipdemo.dialogFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivevia.membershipdemo.R;

public class LanguageDialogFragment_ViewBinding implements Unbinder {
    private LanguageDialogFragment target;

    public LanguageDialogFragment_ViewBinding(LanguageDialogFragment target, View source) {
        this.target = target;

        // The required lookups fail at bind time if the id is absent from source, and the quoted
        // field name goes into that error message.
        target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
        target.tvSelectLanguage = Utils.findRequiredViewAsType(source, R.id.tv_select_language, "field 'tvSelectLanguage'", TextView.class);
        // tvStrip is kept as a plain View, so no type cast is checked for it.
        target.tvStrip = Utils.findRequiredView(source, R.id.tvStrip, "field 'tvStrip'");
    }

    @Override
    public void unbind() {
        LanguageDialogFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws here instead of
        // clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLanguage = null;
        target.tvSelectLanguage = null;
        target.tvStrip = null;
    }
}
