/*
 * Web page screen: newInstance stores title and URL under the web activity's extra keys. initView
 * reads them back, sets the title, enables JavaScript and loads the URL. A chrome client mirrors
 * load progress on the bar and hides it at 100.
 */
package com.jalrelor.xuanfeng.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;

/**
 * A web page under the title bar, with a progress bar while it loads.
 */
public class WebNewFragment extends BaseTitleFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    public static WebNewFragment newInstance(String title, String url) {
        // Same keys as the activity's extras, so a fragment given those extras as its arguments is
        // set up by initView in the same way.
        Bundle args = new Bundle();
        args.putString(WebActivity.EXTRA_TITLE, title);
        args.putString(WebActivity.EXTRA_WEB_URL, url);
        WebNewFragment fragment = new WebNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_new;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(getArguments().getString(WebActivity.EXTRA_TITLE));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Example: 40 shows the bar at 40, 100 hides it, and a later load reporting below
                // 100 shows it again.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.loadUrl(getArguments().getString(WebActivity.EXTRA_WEB_URL));
    }
}
