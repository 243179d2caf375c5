/*
 * Keeps link navigation inside the share WebView, shows the progress bar when a page starts
 * loading and hides it when the page finishes.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWebViewClient extends WebViewClient {
    final ShareFragment fragment;
    ShareWebViewClient(ShareFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true keeps the system from handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.mProgressBar.setVisibility(View.GONE);
    }
}
