/*
 * Every method except onConfirm defaults to doing nothing, so a caller implements only the texts
 * and the cancel hook of the dialog it uses.
 */
package com.ixnetro.llgj.util;

import android.widget.TextView;

/**
 * A two-button dialog. BackDialogHelper.show fills it through the apply methods and calls onDismiss
 * on cancel; showChoiceDialog through the fill methods, calling onCancel.
 */
public interface DialogCallback {
    /**
     * The one method a caller must implement; it runs on a confirm click in either dialog and does
     * not close the dialog.
     */
    void onConfirm();

    default void onDismiss() {
    }

    default void onCancel() {
    }

    default void applyTitleText(TextView view) {
    }

    default void applyContentText(TextView view) {
    }

    default void applyCancelText(TextView view) {
    }

    default void applyConfirmText(TextView view) {
    }

    default void fillTitle(TextView view) {
    }

    default void fillHint(TextView view) {
    }

    default void fillCancel(TextView view) {
    }

    default void fillConfirm(TextView view) {
    }
}
