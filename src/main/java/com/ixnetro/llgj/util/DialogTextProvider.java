/*
 * Sets the text of the waiting dialog that BackDialogHelper shows until dismiss.
 */
package com.ixnetro.llgj.util;

import android.widget.TextView;

/**
 * The text of a waiting dialog.
 */
public interface DialogTextProvider {
    void bindText(TextView view);
}
