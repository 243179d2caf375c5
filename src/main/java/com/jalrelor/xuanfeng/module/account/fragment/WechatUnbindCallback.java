/*
 * Handles the server reply to a WeChat unbind request from the account settings screen. Success
 * shows a toast, refreshes the view and subscribes a listener to WeChat changes in the user
 * session. Failure keeps the base failure handling and refreshes the view as well.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.ToastUtils;

class WechatUnbindCallback extends ApiCallback<BaseResponse<Void>> {

    final AccountSettingFragment fragment;
    /**
     * The listener is held in a field so that the same instance is both added and removed.
     */
    private final ResultCallback wechatListener = this::onWechatChanged;

    WechatUnbindCallback(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        ToastUtils.showSuccess("微信解绑成功");
        fragment.refreshView();
        // The listener waits for the refreshed account and then lets go of the session.
        UserSession.getInstance().addWechatChangeListener(wechatListener);
    }

    /**
     * It removes itself before showing the change, so the fragment hears only the first change
     * after unbinding. The bound and name values go unused.
     */
    private void onWechatChanged(int bound, String name) {
        UserSession.getInstance().removeWechatChangeListener(wechatListener);
        fragment.showWechatChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        fragment.refreshView();
    }
}
