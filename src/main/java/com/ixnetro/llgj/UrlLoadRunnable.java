/*
 * Runnable for BannerActivity that, when run, passes the URL given at construction to
 * ImageCache.download with the flag false.
 */
package com.ixnetro.llgj;

import com.ixnetro.llgj.util.ImageCache;

final class UrlLoadRunnable implements Runnable {

    final BannerActivity activity;

    UrlLoadRunnable(BannerActivity bannerActivity, String url) {
        this.activity = bannerActivity;
        this.url = url;
    }

    private final String url;

    public final void run() {
        ImageCache.download(url, false);
    }
}
