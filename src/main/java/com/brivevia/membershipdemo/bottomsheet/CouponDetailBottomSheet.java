/*
 * Shows a coupon's title and full text in a bottom sheet. newInstance stores both strings in the
 * fragment's arguments, and onCreateView reads them back into the two text views.
 */
package com.brivevia.membershipdemo.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevia.membershipdemo.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The whole description of a coupon, under its title.
 */
public class CouponDetailBottomSheet extends BottomSheetDialogFragment {

    /**
     * Keys under which newInstance stores the two strings and onCreateView reads them back.
     */
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    /**
     * Passing the text through arguments rather than fields means the framework restores it when
     * it recreates the fragment.
     */
    public static CouponDetailBottomSheet newInstance(String title, String description) {
        CouponDetailBottomSheet sheet = new CouponDetailBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, title);
        arguments.putString(DESCRIPTION, description);
        sheet.setArguments(arguments);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.coupon_detail_bottom_sheet, container, false);
        ((TextView) view.findViewById(R.id.tv_coupon_detail_title)).setText(requireArguments().getString(TITLE));
        ((TextView) view.findViewById(R.id.tv_coupon_detail_text)).setText(requireArguments().getString(DESCRIPTION));
        return view;
    }
}
