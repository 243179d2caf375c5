/*
 * Shows a web page with a share icon and an optional button, and lets page JavaScript call into
 * the app through the object registered as "JumpApi". The factory methods put title, URL and
 * button settings into the arguments; onViewCreated reads title and URL, and initView sets up the
 * WebView, may append session parameters, loads the page and creates the share helper and pay
 * presenter. shareInfo is shared state: the page's setShareLink sets or clears it, and the share
 * icon builds a default from title and URL while it is null.
 */
package com.jalrelor.xuanfeng.module.web;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.module.pay.presenter.PayPresenter;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.share.ShareHelper;

public class WebNewShareFragment extends BaseTitleFragment {

    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_web_btn)
    TextView mTvWebBtn;
    private String webUrl;
    private String title;
    /**
     * Share data for the share icon; null means shareCurrentPage builds it from title and webUrl.
     */
    private ShareInfoBean shareInfo;
    ShareHelper shareHelper;
    private PayPresenter payPresenter;

    /**
     * Puts in no button keys, so initView reads btnShow as "" and hides the button.
     */
    public static WebNewShareFragment newInstance(String title, String url) {
        WebNewShareFragment fragment = new WebNewShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The button is shown only when show is exactly "1", labelled with text; a tap passes action
     * to Navigator.openPage.
     */
    public static WebNewShareFragment newInstanceWithButton(String title, String url,
            String show, String text, String action) {
        WebNewShareFragment fragment = new WebNewShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, url);
        args.putString("btnShow", show);
        args.putString("btnName", text);
        args.putString("btnUrl", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            webUrl = getArguments().getString(EXTRA_WEB_URL);
        }
        // An empty or missing URL shows a toast and calls goBack.
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtils.show(getString(R.string.t_urls_cannot_be_empty));
            goBack();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(title);
        setRightIcon(R.drawable.icon_invide_share, this::onShareClicked);
        if ("1".equals(getArguments().getString("btnShow", ""))) {
            mTvWebBtn.setVisibility(View.VISIBLE);
            String btnName = getArguments().getString("btnName", "");
            mTvWebBtn.setText(btnName);
            mTvWebBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateByButtonUrl();
                }
            });
        } else {
            mTvWebBtn.setVisibility(View.GONE);
        }
        setupWebView();
        String url = webUrl;
        // Logged-in users get their session details passed to the API server's own pages (its
        // base URL as ApiClient takes it)
        String apiBase = TextUtils.isEmpty(DomainFetcher.config.baseUrl) ? SPUtils.getInstance().getString("base_url") : DomainFetcher.config.baseUrl;
        if (UserSession.getInstance().isLoggedIn()
                && TextUtils.equals(Uri.parse(webUrl).getHost(), Uri.parse(apiBase).getHost())) {
            url = webUrl + (webUrl.contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId()
                    + "&account=" + UserSession.getInstance().getUsername()
                    + "&uid=" + UserSession.getInstance().getUid();
        }
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(this, "JumpApi");
        // payPresenter is what startPay uses for payments that the page starts through
        // JumpApi.pay.
        shareHelper = new ShareHelper(getActivity());
        payPresenter = new PayPresenter(getActivity(), new WebSharePayListener(this));
    }

    private void onShareClicked(View view) {
        shareCurrentPage();
    }

    private void navigateByButtonUrl() {
        Navigator.openPage(getActivity(), getArguments().getString("btnUrl", ""));
    }

    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new ShareWebViewClient(this));
        mWebView.setWebChromeClient(new ShareWebChromeClient(this));
        // Back key walks the WebView history first, then closes the page
        mWebView.setOnKeyListener(new ShareBackKeyListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading state on each resume, including one that startPay turned on.
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds default share data from the title, the webUrl as passed in (without session
     * parameters) and the app name, unless setShareLink supplied its own; once built it is kept
     * for later shares.
     */
    private void shareCurrentPage() {
        if (shareInfo == null) {
            shareInfo = new ShareInfoBean();
            shareInfo.setName(title);
            shareInfo.setUrl(webUrl);
            shareInfo.setShareDesc(StringUtils.getString(R.string.app_name));
        }
        Navigator.share(getActivity(), shareInfo);
    }

    void showLoading() {
        showLoading(true);
    }

    private void clearWebView() {
        mWebView.loadUrl("");
    }

    /**
     * Called from page JavaScript as JumpApi.showPage; opens the page from the top activity that
     * ActivityUtils reports, not from this fragment's activity.
     */
    @JavascriptInterface
    public void showPage(String page) {
        Navigator.openPage(ActivityUtils.getTopActivity(), page);
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the payment is started
     * on the UI thread; all four values reach PayPresenter unchanged.
     */
    @JavascriptInterface
    public void pay(String uid, String account, String pid, String code) {
        getActivity().runOnUiThread(() -> startPay(uid, account, pid, code));
    }

    private void startPay(String uid, String account, String pid, String code) {
        showLoading();
        payPresenter.pay(uid, account, pid, code);
    }

    /**
     * Shares the page's own values at once without touching shareInfo; ShareTask takes title,
     * description, URL, picture, in a different order from this method.
     */
    @JavascriptInterface
    public void share(String shareUrl, String shareTitle, String shareDesc, String sharePic) {
        getActivity().runOnUiThread(new ShareTask(this, shareTitle, shareDesc, shareUrl, sharePic));
    }

    /**
     * Keeps the page's share data for the share icon; an empty URL resets shareInfo, so the icon
     * falls back to the page title and URL.
     */
    @JavascriptInterface
    public void setShareLink(String shareUrl, String shareTitle, String shareDesc, String sharePic) {
        if (!TextUtils.isEmpty(shareUrl)) {
            shareInfo = new ShareInfoBean();
            shareInfo.setUrl(shareUrl);
            shareInfo.setName(shareTitle);
            shareInfo.setShareDesc(shareDesc);
            shareInfo.setSharePic(sharePic);
        } else {
            shareInfo = null;
        }
    }
}
