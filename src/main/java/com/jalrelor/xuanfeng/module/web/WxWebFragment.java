/*
 * WeChat pay page: initView reads the order from the arguments, sets the title and back handler,
 * and loads the order's URL with JavaScript on. onResume skips its first call. On every later call
 * it asks the server for the order's state, and WxPayCallback handles the answer.
 */
package com.jalrelor.xuanfeng.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.WebEntity;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.widget.CommonTopBar;

/**
 * The WeChat web pay page of an order. The page hands the payment to WeChat; each time this page
 * comes back into view the server is asked whether the order is paid (WxPayCallback).
 */
public class WxWebFragment extends BaseTitleFragment {

    @BindView(R.id.wv_url)
    WebView mWvUrl;
    WebEntity orderInfo;
    /**
     * False until the first onResume has run, so the first display sends no query and each later
     * resume, such as the return from WeChat, does.
     */
    private boolean shown;

    public static WxWebFragment newInstance(WebEntity web) {
        Bundle args = new Bundle();
        // This key must match the one initView reads back.
        args.putSerializable("webview", web);
        WxWebFragment fragment = new WxWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        orderInfo = (WebEntity) getArguments().getSerializable("webview");
        setTitle(R.string.buy_wechat);
        ((CommonTopBar) rootView.findViewById(R.id.top_bar)).setLeftListener(new WxWebBackClickListener(this));
        mWvUrl.getSettings().setJavaScriptEnabled(true);
        mWvUrl.setWebViewClient(new WebViewClient());
        mWvUrl.loadUrl(orderInfo.getUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            OrderApi.queryOrder(orderInfo.getOrderId(), new WxPayCallback(this), this);
        }
        shown = true;
    }
}
