/*
 * Callback telling a listener which named dialog was dismissed.
 */
package com.brivevia.membershipdemo.interfaces;

public interface OnDialogDismiss {
    void onDismiss(String dialogName);
}
