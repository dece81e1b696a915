/*
 * Supplies the texts for BackDialogHelper's dialog and handles both outcomes. Confirming dismisses
 * the dialog, finishes every registered screen through AppExiter and kills the process. Dismissing
 * only closes the dialog.
 */
package com.ixnetro.llgj;

import android.widget.TextView;

import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.DialogCallback;

/**
 * Asks before the back key closes the app.
 */
final class ExitDialogListener implements DialogCallback {
    @Override
    public final void applyTitleText(TextView textView) {
        textView.setText("提示");
    }

    @Override
    public final void applyContentText(TextView textView) {
        textView.setText("确定要退出流量助手吗？");
    }

    @Override
    public final void applyCancelText(TextView textView) {
        textView.setText("取消");
    }

    @Override
    public final void applyConfirmText(TextView textView) {
        textView.setText("退出");
    }

    @Override
    public final void onConfirm() {
        BackDialogHelper.dismiss();
        // cleanup must come before exit, because nothing placed after the process kill can be
        // counted on to run.
        AppExiter.cleanup();
        AppExiter.exit();
    }

    @Override
    public final void onDismiss() {
        BackDialogHelper.dismiss();
    }
}
