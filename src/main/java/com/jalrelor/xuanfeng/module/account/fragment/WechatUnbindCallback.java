package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * Reports the result of a WeChat unbind request back to the account settings fragment, refreshing
 * its view on both success and failure.
 */
class WechatUnbindCallback extends ApiCallback<BaseResponse<Void>> {

    final AccountSettingFragment fragment;

    WechatUnbindCallback(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        ToastUtils.showSuccess("微信解绑成功");
        fragment.refreshView();
        // Each successful call registers one more listener, so repeated unbinds stack listeners on
        // the session.
        UserSession.getInstance().addWechatChangeListener(this::onWechatChanged);
    }

    private void onWechatChanged(int oldState, String newState) {
        fragment.showWechatChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        fragment.refreshView();
    }
}
