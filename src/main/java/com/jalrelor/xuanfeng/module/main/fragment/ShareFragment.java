/*
 * Shows a share page in a WebView and lets the user share it from the title bar icon. loadData
 * requests the share info, and ShareInfoCallback stores it in shareInfo, sets the title and loads
 * the page into the WebView. The WebView and Chrome clients built in initWebView show and hide the
 * progress bar during loads. share only acts once shareInfo is set, and the bound views must exist
 * before initWebView and the callbacks use them.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.api.UserApi;

public class ShareFragment extends BaseTitleFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    ShareInfoBean shareInfo;


    public static ShareFragment newInstance(){
        Bundle args = new Bundle();
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("　　　　　　  ");       // 这里显示的名称是服务器下发
        setRightIcon(R.drawable.icon_invide_share, new ShareClickListener(this));
        initWebView();
    }

    /**
     * Taps made before the share info response arrives are ignored, because shareInfo stays null
     * until ShareInfoCallback sets it.
     */
    final void share() {
        if (shareInfo != null){
            Navigator.share(getActivity(), shareInfo);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        UserApi.getShareInfo(new ShareInfoCallback(this), this);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView runs; the null check skips this when
        // no WebView was bound.
        if (mWebView != null){
            mWebView.destroy();
        }
        super.onDestroyView();
        // Reloads user info each time this view is torn down, passing a null callback argument.
        UserSession.getInstance().refreshUserInfo(null);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setAllowFileAccess(true);//开启文件获取
        settings.setUseWideViewPort(true);//将图片调整到适合webView大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        // Keeps the default user agent and appends the "(MDAPP)" marker to it.
        settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP)");

        //  Android 4.4 及以上自动加载图片，以下关闭
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        // Each client and the key listener is given this fragment; the two clients use it to reach
        // mProgressBar while pages load.
        mWebView.setWebViewClient(new ShareWebViewClient(this));
        mWebView.setWebChromeClient(new ShareWebChromeClient(this));
        mWebView.setOnKeyListener(new ShareFragmentBackKeyListener(this));
    }
}
