/*
 * Hides the fragment's progress bar once loading progress passes 90, alongside the page-finished
 * hook of the web view client.
 */
package com.jalrelor.xuanfeng.module.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShareWebChromeClient extends WebChromeClient {

    final WebNewShareFragment fragment;

    ShareWebChromeClient(WebNewShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The threshold is strict, so a report of 91 already hides the bar.
        if (newProgress > 90) {
            fragment.mProgressBar.setVisibility(View.GONE);
        }
    }

}
