package com.ixnetro.llgj.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnetro.llgj.MainActivity;

final class ExchangeWebViewClient extends WebViewClient
{
  final NewExchangeListActivity  activity;

  ExchangeWebViewClient(NewExchangeListActivity exchangeListActivity)
  {
    this.activity = exchangeListActivity;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    activity.loadingView.setVisibility(View.GONE);
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    activity.loadingView.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
      activity.webView.setVisibility(View.GONE);
      activity.loadingView.setVisibility(View.GONE);
      // The WebView and loading view are hidden for every error, but the error view stays hidden
      // when the code is -10, the value of WebViewClient.ERROR_UNSUPPORTED_SCHEME.
      if (-10 != errorCode) { activity.errorView.setVisibility(View.VISIBLE); }
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.equals("lock://back"))
    {
      NewExchangeListActivity.handleBack(activity);
      return true;
    }
    else if (url.equals("lock://convert-problem-back"))
    {
      // Steps back only within the WebView's own history; with no history the link is still
      // consumed and nothing happens.
      if (activity.webView.canGoBack())
      {
        activity.webView.goBack();
      }
      return true;
    }
    else if (url.equals("lock://convert-detail"))
    {
      activity.pageType = 1;
      return true;
    }
    else if (url.equals("lock://problem"))
    {
      activity.pageType = 3;
      return true;
    }
    else if (url.equals("lock://exchange"))
    {
      // The activity is finished before MainActivity starts with the action extra exchange;
      // NO_HISTORY keeps that MainActivity out of the back stack once the user leaves it.
      activity.finish();
      Intent intent = new Intent();
      intent.setClass(activity, MainActivity.class);
      intent.putExtra("action", "exchange");
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      activity.startActivity(intent);
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }
}
