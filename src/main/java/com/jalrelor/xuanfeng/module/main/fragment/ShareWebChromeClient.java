/*
 * Hides the share page's progress bar once load progress passes 90, before the page reports that
 * it has finished.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShareWebChromeClient extends WebChromeClient {
    final ShareFragment fragment;
    ShareWebChromeClient(ShareFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100, so a value of 91 or more hides the bar.
        if (newProgress > 90) {
            fragment.mProgressBar.setVisibility(View.GONE);
        }
    }
}
