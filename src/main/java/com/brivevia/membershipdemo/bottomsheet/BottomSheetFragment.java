/*
 * Shows a bottom-sheet dialog with a message, an app label and two buttons whose texts all come
 * from the constructor, and reports the user's choice to the hosting activity. The constructor
 * keeps the listener by checking the context against three activity types and casting it.
 * setupDialog inflates the layout, fills in the texts and wires both buttons so that each press
 * dismisses the dialog before calling isAllow. A sheet callback also dismisses the fragment when
 * the sheet is dragged fully hidden.
 */
package com.brivevia.membershipdemo.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivevia.membershipdemo.R;
import com.brivevia.membershipdemo.activities.GuestPassesActivity;
import com.brivevia.membershipdemo.activities.MainActivity;
import com.brivevia.membershipdemo.activities.QRScannerActivity;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    private String messageText;
    private String denyMessage;
    private String allowMessage;
    private String appLabelText;

    /**
     * Stays null when the context passed to the constructor is none of the three activities
     * checked there, and the button handlers call it without a check.
     */
    private PermissionInterface permissionInterface;

    public BottomSheetFragment(Context mContext, String message, String denyMsg, String allowMsg, String appLabel) {
        messageText = message;
        denyMessage = denyMsg;
        allowMessage = allowMsg;
        appLabelText = appLabel;

        // Update this class when add new Activity
        if (mContext instanceof MainActivity) {
            // Each branch casts the context, so the activity must implement PermissionInterface or
            // the cast throws ClassCastException.
            permissionInterface = (PermissionInterface) mContext;
        } else if (mContext instanceof QRScannerActivity) {
            permissionInterface = (PermissionInterface) mContext;
        } else if (mContext instanceof GuestPassesActivity) {
            permissionInterface = (PermissionInterface) mContext;
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheetlayout, null);
        dialog.setContentView(contentView);

        // Runs after setContentView because only then does contentView have a parent, the sheet
        // container whose CoordinatorLayout params hold the sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        TextView messageView = contentView.findViewById(R.id.massage_text);
        TextView appLabelView = contentView.findViewById(R.id.app_lebel);

        appLabelView.setText(appLabelText);
        messageView.setText(messageText);

        Button deny = contentView.findViewById(R.id.diny);
        Button allow = contentView.findViewById(R.id.allow);

        deny.setText(denyMessage);
        allow.setText(allowMessage);
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the activity's isAllow handler runs with the
                // sheet already closing.
                dialog.dismiss();
                permissionInterface.isAllow(false);
            }
        });

        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                permissionInterface.isAllow(true);
            }
        });


        // The callback is attached only when the container's behavior is a BottomSheetBehavior; a
        // null or other behavior is skipped.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    // Bottom Sheet Callback
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            // Dismissing on the hidden state keeps the fragment in step with a sheet swiped away;
            // every other state is ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        // Left empty; the callback type requires an implementation, and slide progress is not
        // used.
        @Override
        public void onSlide(View view, float slideOffset) {

        }
    };


    /**
     * Called with true from the allow button and false from the deny button.
     */
    public interface PermissionInterface {
        void isAllow(boolean allow);
    }
}
