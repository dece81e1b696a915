/*
 * Builds dialogs from two layouts and keeps the one on screen in a static field. Each show method
 * first closes the previous dialog through open, then hands the dialog's text views to a caller's
 * callback to fill and wires the buttons to it. The dialogs cannot be cancelled, and a button
 * click runs only the callback without dismissing. A dialog therefore closes only through dismiss,
 * whether called by the callback or by another caller.
 */
package com.ixnetro.llgj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixnetro.llgj.R;

/**
 * The app's dialogs; one is shown at a time.
 */
public final class BackDialogHelper {

    /**
     * The dialog now on screen, or null; it holds the Context it was built with until dismiss
     * clears it.
     */
    private static Dialog dialog;

    /**
     * Dismissing first keeps at most one dialog open, and the decor view is returned so callers
     * can look up the layout's ids.
     */
    private static View open(Context context, int layout) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back presses and taps outside cannot close it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog.getWindow().getDecorView();
    }

    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    private static void onClick(View root, int id, final Runnable action) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

    /**
     * Fills all four texts before wiring the clicks; a text the callback leaves untouched keeps
     * the layout's own text.
     */
    public static void show(Context context, DialogCallback callback) {
        View root = open(context, R.layout.dialog_common);
        callback.applyTitleText(text(root, R.id.tv_dialog_title));
        callback.applyContentText(text(root, R.id.tv_dialog_content));
        callback.applyCancelText(text(root, R.id.tv_dialog_cancel));
        callback.applyConfirmText(text(root, R.id.tv_dialog_confirm));
        onClick(root, R.id.tv_dialog_cancel, callback::onDismiss);
        onClick(root, R.id.tv_dialog_confirm, callback::onConfirm);
    }

    public static void showChoiceDialog(Activity activity, DialogCallback callback) {
        View root = open(activity, R.layout.dialog_common);
        callback.fillTitle(text(root, R.id.tv_dialog_title));
        callback.fillHint(text(root, R.id.tv_dialog_content));
        callback.fillCancel(text(root, R.id.tv_dialog_cancel));
        callback.fillConfirm(text(root, R.id.tv_dialog_confirm));
        onClick(root, R.id.tv_dialog_cancel, callback::onCancel);
        onClick(root, R.id.tv_dialog_confirm, callback::onConfirm);
    }

    public static void showConfirmDialog(Activity activity, ConfirmCallback callback) {
        View root = open(activity, R.layout.dialog_common);
        // GONE rather than INVISIBLE, so the layout closes up the space these views took.
        root.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        root.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        callback.fillMessage(text(root, R.id.tv_dialog_content));
        callback.fillButton(text(root, R.id.tv_dialog_confirm));
        onClick(root, R.id.tv_dialog_confirm, callback::onConfirm);
    }

    /**
     * A waiting dialog, until dismiss.
     */
    public static void show(Activity activity, DialogTextProvider provider) {
        // No click is wired, so this dialog stays until dismiss or the next open replaces it.
        provider.bindText(text(open(activity, R.layout.dialog_progress), R.id.tv_dialog_content));
    }

    public static void dismiss() {
        // Does nothing when no dialog is on screen, and the field is cleared either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
