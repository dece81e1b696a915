/*
 * When run, cancels the Toast that ToastHelper keeps shared.
 */
package com.ixnetro.llgj.util;

final class ToastCancelTask implements Runnable
{
    @Override
    public final void run()
    {
        ToastHelper.toast.cancel();
    }
}
