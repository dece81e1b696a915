/*
 * Opens ShareActivity for the banner page. It resets the shared click count, then passes the
 * source, the event type TYPE_B2 and the share title, content and URL in a bundle.
 */
package com.ixnetro.llgj;

import android.os.Bundle;
import android.view.View;

import com.ixnetro.llgj.util.PrefsUtil;

/***
 * 分享
 *
 */
final class BannerShareClickListener implements View.OnClickListener {

    final BannerActivity activity;

    BannerShareClickListener(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    public final void onClick(View view) {
        AppConfig.getInstance().resetClickCount();
        Bundle bundle = new Bundle();
        bundle.putString("from", this.activity.from);
        bundle.putString("eventType", "TYPE_B2");
        // A null or blank title becomes the fixed default title, and blank content then falls back
        // to that title. The share screen therefore always gets non-blank text, and the fallbacks
        // are written back into the activity's fields.
        if (this.activity.shareTitle == null || this.activity.shareTitle.trim().equals("")) {
            this.activity.shareTitle = "流量助手";
        }
        if (this.activity.shareContent == null || this.activity.shareContent.trim().equals("")) {
            this.activity.shareContent = this.activity.shareTitle;
        }
        bundle.putString("shareTitle", this.activity.shareTitle);
        bundle.putString("shareContent", this.activity.shareContent);
        bundle.putString("shareUrl", this.activity.shareUrl);
        PrefsUtil.startActivity(this.activity, com.ixnetro.llgj.ShareActivity.class, bundle);
    }
}
