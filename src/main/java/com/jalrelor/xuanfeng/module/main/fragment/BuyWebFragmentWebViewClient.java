package com.jalrelor.xuanfeng.module.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;

/**
 * Routes buy-page links: the fragment may take pay URLs itself, http(s) loads in place with its
 * headers, and other schemes open outside.
 */
class BuyWebFragmentWebViewClient extends WebViewClient {
    final BuyWebFragment fragment;

    BuyWebFragmentWebViewClient(BuyWebFragment buyWebFragment) {
        this.fragment = buyWebFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogUtils.e(new Object[]{"连接中：" + str});
        try {
            // When interceptPayUrl takes the URL, loading stops here and true is returned with
            // nothing more done.
            if (!this.fragment.interceptPayUrl(webView, str)) {
                if (str.startsWith("http:") || str.startsWith("https:")) {
                    LogUtils.e(new Object[]{"微信支付：" + str});
                    webView.loadUrl(str, this.fragment.headers);
                } else {
                    LogUtils.e(new Object[]{"浏览器：" + str});
                    // A scheme with no handling app throws from startActivity. The catch then
                    // returns false, so the WebView tries to load the URL itself.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    this.fragment.startActivity(intent);
                }
                return true;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
