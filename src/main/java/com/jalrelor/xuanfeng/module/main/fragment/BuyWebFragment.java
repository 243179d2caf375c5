/*
 * Shows the package purchase page in a WebView. The pay URL comes from the cached init data with
 * the session appended and is sent with a Referer header. initView configures the WebView, builds
 * payUrl and loads it, and onResume loads it again on every resume. Back key presses walk the page
 * history, and interceptPayUrl lets the Alipay SDK take over pay URLs and then loads the page it
 * returns to.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.entity.InitBean;

import java.util.HashMap;
import java.util.Map;

public class BuyWebFragment extends BaseTitleFragment {

    @BindView(R.id.wv_url)
    WebView mWebView;
    /**
     * Sent with every load of payUrl; return pages after a payment are loaded without it.
     */
    Map<String, String> headers = new HashMap<>();
    /**
     * Empty until initView builds it.
     */
    private String payUrl = "";
    Activity activity;

    @Override
    public void onResume() {
        super.onResume();
        loadPayUrl();
    }

    public static BuyWebFragment newInstance() {
        Bundle args = new Bundle();
        BuyWebFragment fragment = new BuyWebFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Only this factory sets showback. newInstance leaves it absent, which reads as false and
     * hides the back button.
     */
    public static BuyWebFragment newInstance(boolean   showBack) {
        Bundle args = new Bundle();
        args.putBoolean("showback", showBack);
        BuyWebFragment fragment = new BuyWebFragment();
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
        activity = getActivity();
        if (!getArguments().getBoolean("showback")) {//直接加载页面时不显示返回按钮
            hideBackButton();
        }
        setTitle("套餐购买");
        initWebSettings();

        // The cached init data must exist, since getPayUrl is called on it without a null check.
        InitBean bean = (InitBean) CacheDoubleStaticUtils.getSerializable("initbean");
        headers.put("Referer", AccountManager.getInstance().getReferer());
        // Example: a pay URL ending in /pay becomes /pay?session=<id>; one already holding ?a=1
        // gets &session=<id>.
        payUrl = bean.getPayUrl() + (bean.getPayUrl().contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId();
        loadPayUrl();
    }

    private void loadPayUrl() {
        mWebView.loadUrl(payUrl, headers);
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        //如果访问的页面使用了viewport，如果这个属性值为false，那么页面浮动layout会全部失效，页面的宽度就是WebView的宽度;
        //如果布局是wrap——content,则WebView显示的内容宽度不固定，跟随html的内部宽度。
        webSettings.setUseWideViewPort(true);
        //网页自适应屏幕大小，双击屏幕适应大小切换
        webSettings.setLoadWithOverviewMode(true);
        //true表示支持DOM storage API；false表示不支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        // The marker is appended to the default user agent, so every request from this WebView
        // carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");
        //LOAD_NO_CACHE:不使用缓存，只使用网络资源
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Android 4.4及以上自动加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        //清除历史记录
        mWebView.clearHistory();
        //清除表单数据
        mWebView.clearFormData();
        // Together with LOAD_NO_CACHE, this makes each load fetch the page from the network.
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new BuyWebFragmentWebViewClient(this));
        mWebView.setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    }

    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the first down event of the back key. It goes back in the page history when
        // it can; returning false hands the key on when there is no history.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Lets the Alipay SDK take over pay URLs; when the payment finishes the page it returns to is
     * loaded on the UI thread.
     */
    boolean interceptPayUrl(WebView view, String url) {
        final PayTask task = new PayTask(activity);
        // true means the SDK takes the URL. Its callback supplies the page to return to, and an
        // empty return URL leaves the page as it is.
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                // 支付结果返回后加载返回页面
                final String returnUrl = result.getReturnUrl();
                if (TextUtils.isEmpty(returnUrl)) {
                    return;
                }
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(returnUrl);
                    }
                });
            }
        });
        LogUtils.e(isIntercepted);
        return isIntercepted;
    }

}
