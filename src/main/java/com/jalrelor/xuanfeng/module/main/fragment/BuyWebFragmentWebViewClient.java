/*
 * Decides how BuyWebFragment's WebView follows links. interceptPayUrl gets the first say, http and
 * https links stay in the WebView with the fragment's headers, and every other scheme goes to an
 * ACTION_VIEW intent.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;

class BuyWebFragmentWebViewClient extends WebViewClient {
    final BuyWebFragment fragment;

    BuyWebFragmentWebViewClient(BuyWebFragment buyWebFragment) {
        this.fragment = buyWebFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("连接中：" + url);
        try {
            // When interceptPayUrl returns true, the URL counts as handled and nothing else runs
            // here.
            if (!this.fragment.interceptPayUrl(view, url)) {
                // startsWith is case-sensitive, so a link starting "HTTP:" takes the intent
                // branch.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    LogUtils.e("微信支付：" + url);
                    view.loadUrl(url, this.fragment.headers);
                } else {
                    LogUtils.e("浏览器：" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    this.fragment.startActivity(intent);
                }
                return true;
            }
            return true;
        } catch (Exception unused) {
            // Returning false lets the WebView load the URL itself, for example when startActivity
            // throws because no app handles the scheme.
            return false;
        }
    }
}
