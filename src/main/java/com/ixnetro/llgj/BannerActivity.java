/*
 * Hosts a JavaScript-enabled WebView on the web_value address, with a progress bar, a title and
 * back and share buttons. The installed web and chrome clients and the back and share listeners
 * all reach back into its package-visible fields. share fills shareTitle, shareContent and
 * shareUrl from a link's query and then opens the same sheet the share button does. shareUrl
 * starts as the page address, so a share link without a url parameter shares the page itself.
 */
package com.ixnetro.llgj;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A banner's web page (extra web_value), with back and share; the page's lockweb:// links share
 * or go back.
 */
public class BannerActivity extends Activity {
    ProgressBar progressBar;
    View loadingView;
    TextView titleText;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String from;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        shareUrl = getIntent().getStringExtra("web_value");
        from = getIntent().getStringExtra("from");
        progressBar = (ProgressBar) findViewById(R.id.pb_banner);
        loadingView = findViewById(R.id.pb_banner_loading);
        titleText = (TextView) findViewById(R.id.tv_banner_title);
        findViewById(R.id.iv_banner_back).setOnClickListener(new BannerBackClickListener(this));
        findViewById(R.id.iv_banner_share).setOnClickListener(new BannerShareClickListener(this));
        webView = (WebView) findViewById(R.id.wv_banner);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BannerWebViewClient(this));
        webView.setWebChromeClient(new BannerChromeClient(this));
        webView.loadUrl(shareUrl);
    }

    /**
     * Back: the previous page, or out of the screen.
     */
    static void goBack(BannerActivity activity) {
        // Steps back through the WebView's own history first, so only the first page that was
        // loaded leaves the activity.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Shares what a lockweb://share or lockactivity://share link names (title, content, url, and
     * a picture fetched ahead), through the share button's sheet.
     */
    static void share(BannerActivity activity, String link, int kind) {
        Uri uri = Uri.parse(link);
        // Each field changes only when its parameter is present. For example, a link whose only
        // parameter is title=A keeps the earlier content and leaves shareUrl as the page address.
        if (uri.getQueryParameter("title") != null) {
            activity.shareTitle = uri.getQueryParameter("title");
        }
        if (uri.getQueryParameter("content") != null) {
            activity.shareContent = uri.getQueryParameter("content");
        }
        if (uri.getQueryParameter("url") != null) {
            activity.shareUrl = uri.getQueryParameter("url");
        }
        if (uri.getQueryParameter("pic") != null) {
            // The picture is fetched on a new thread, and the sheet opens right after without
            // waiting for that fetch to finish.
            new Thread(new UrlLoadRunnable(activity, uri.getQueryParameter("pic"))).start();
        }
        // This calls the share button's listener directly with a null view, so that listener must
        // not rely on its view argument.
        new BannerShareClickListener(activity).onClick(null);
    }
}
