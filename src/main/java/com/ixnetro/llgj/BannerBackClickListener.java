/*
 * Click listener that hands each click to BannerActivity.goBack for the activity it was built
 * with.
 */
package com.ixnetro.llgj;

import android.view.View;

/***
 * 返回提示
 *
 */
final class BannerBackClickListener implements View.OnClickListener {

    final BannerActivity activity;

    BannerBackClickListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    public final void onClick(View view) {
        BannerActivity.goBack(this.activity);
    }
}
