/*
 * Keeps the share info response on the fragment for later sharing, sets the title from its name,
 * and loads its URL with the session id and username appended as query parameters.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

class ShareInfoCallback extends ApiCallback<BaseResponse<ShareInfoBean>> {
    final ShareFragment fragment;
    ShareInfoCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(BaseResponse<ShareInfoBean> response) {
        fragment.shareInfo = response.data;
        fragment.setTitle(fragment.shareInfo.getName());
        // The separator is "&" when the URL already has a query and "?" otherwise, for example
        // "a?x=1" becomes "a?x=1&session=...".
        fragment.mWebView.loadUrl(fragment.shareInfo.getUrl() + (fragment.shareInfo.getUrl().contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId() + "&account=" + UserSession.getInstance().getUsername());
    }
}
