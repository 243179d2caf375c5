package com.rendavan.xuanfeng.module.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.bi;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.router.ContentType;
import com.rendavan.xuanfeng.router.CouponRouter;
import com.rendavan.xuanfeng.entity.ShareInfoBean;
import com.rendavan.xuanfeng.entity.WxPayEvent;
import com.rendavan.xuanfeng.module.main.activity.MainActivityV2;
import com.rendavan.xuanfeng.module.main.dialog.ShareDialog;
import com.rendavan.xuanfeng.module.pay.helper.PayCallback;
import com.rendavan.xuanfeng.module.pay.helper.PayHelper;
import com.rendavan.xuanfeng.util.ToastUtil;
import com.rendavan.xuanfeng.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class WebNewShareFragment extends BaseFragment3 {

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
    private LoadingDialog loadingDialog;
    private ShareInfoBean shareInfo;
    private PayHelper payHelper;

    public static WebNewShareFragment newInstance(String title, String url) {
        WebNewShareFragment fragment = new WebNewShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            webUrl = getArguments().getString(EXTRA_WEB_URL);
        }
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtil.show(getString(R.string.t_urls_cannot_be_empty));
            closePage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleText(title);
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
        // Logged-in users get their session details passed to the page
        if (UserManager.getInstance().isLoggedIn()) {
            url = webUrl + "?session=" + UserManager.getInstance().getSession()
                    + "&account=" + UserManager.getInstance().getAccount()
                    + "&uid=" + UserManager.getInstance().getUid();
        }
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(this, "JumpApi");
        payHelper = new PayHelper(getActivity(), new PayCallback() {
            @Override
            public void onPaySuccess(String type) {
                hideLoading();
                EventBus.getDefault().post(new WxPayEvent(type));
                mWebView.loadUrl("javascript:pay_success('" + type + "','1')");
            }

            @Override
            public void onPayFailed() {
                hideLoading();
                LogUtils.e("支付失败");
                mWebView.loadUrl("javascript:pay_success('','0')");
            }

            @Override
            public void onPayCancel() {
                hideLoading();
            }
        });
    }

    private void onShareClicked(View view) {
        shareCurrentPage();
    }

    private void navigateByButtonUrl() {
        switch (getArguments().getString("btnUrl", "")) {
            case "1":
                Intent intent = new Intent(getActivity(), MainActivityV2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case "2":
                CouponRouter.navigate(getActivity(), ContentType.PAY_PACKAGE);
                break;
            case "3":
                CouponRouter.navigate(getActivity(), ContentType.COUPON);
                break;
            case "4":
                CouponRouter.navigate(getActivity(), ContentType.SPEED_LINE);
                break;
            case "5":
                CouponRouter.navigate(getActivity(), ContentType.NEWS);
                break;
            case "6":
                CouponRouter.navigate(getActivity(), ContentType.INVITATION_CODE);
                break;
        }
    }

    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        String s = webSettings.getUserAgentString();
        webSettings.setUserAgentString(s + "(MDAPP)");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 90) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        // Back key walks the WebView history first, then closes the page
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        closePage();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void shareCurrentPage() {
        if (shareInfo == null) {
            shareInfo = new ShareInfoBean();
            shareInfo.setShareTitle(title);
            shareInfo.setShareUrl(webUrl);
            shareInfo.setShareDesc(bi.a(R.string.app_name));
        }
        CouponRouter.share(getActivity(), shareInfo);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create().message("").cancelable(true).cancelOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    private void clearWebView() {
        mWebView.loadUrl("");
    }

    @JavascriptInterface
    public void showPage(String page) {
        CouponRouter.openPage(ActivityUtils.getTopActivity(), page);
    }

    @JavascriptInterface
    public void pay(String uid, String account, String pid, String code) {
        mActivity.runOnUiThread(() -> startPay(uid, account, pid, code));
    }

    private void startPay(String uid, String account, String pid, String code) {
        showLoading();
        payHelper.pay(uid, account, pid, code);
    }

    @JavascriptInterface
    public void share(String shareUrl, String shareTitle, String shareDesc, String sharePic) {
        mActivity.runOnUiThread(() -> openShareDialog(shareUrl, shareTitle, shareDesc, sharePic));
    }

    private void openShareDialog(String shareUrl, String shareTitle, String shareDesc, String sharePic) {
        ShareInfoBean shareInfo = new ShareInfoBean();
        shareInfo.setShareUrl(shareUrl);
        shareInfo.setShareTitle(shareTitle);
        shareInfo.setShareDesc(shareDesc);
        shareInfo.setSharePic(sharePic);
        ShareDialog.newInstance(shareInfo).show(mActivity.getSupportFragmentManager(), "Share");
    }

    @JavascriptInterface
    public void setShareLink(String shareUrl, String shareTitle, String shareDesc, String sharePic) {
        if (!TextUtils.isEmpty(shareUrl)) {
            shareInfo = new ShareInfoBean();
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setShareTitle(shareTitle);
            shareInfo.setShareDesc(shareDesc);
            shareInfo.setSharePic(sharePic);
        } else {
            shareInfo = null;
        }
    }
}
