/*
 * Web view client for the share fragment: links keep loading inside the same web view, and the
 * fragment's progress bar is shown when a page starts and hidden when it finishes.
 */
package com.jalrelor.xuanfeng.module.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWebViewClient extends WebViewClient {

    final WebNewShareFragment fragment;

    ShareWebViewClient(WebNewShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this web view instead of
        // handing it to another app.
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
