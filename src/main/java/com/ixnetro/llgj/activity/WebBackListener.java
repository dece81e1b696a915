/*
 * Click listener for the back button that closes its WebActivity by calling finish.
 */
package com.ixnetro.llgj.activity;

import android.view.View;

final class WebBackListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackListener(WebActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
