/*
 * The callback of showConfirmDialog fills the message and button texts, and onConfirm runs when
 * that single button is clicked.
 */
package com.ixnetro.llgj.util;

import android.widget.TextView;

/**
 * A message with one button.
 */
public interface ConfirmCallback {
    void onConfirm();

    void fillMessage(TextView view);

    void fillButton(TextView view);
}
