/*
 * Handles the VIP-time response for SpeedV2Fragment. On success with data, it starts the countdown
 * from vipDuration and stores the client IP in userIp, and checkSelectedLine follows either way.
 * On error it resets the speed state to 0 and then branches on the code: 1 opens login, 4 opens
 * upgrade, 2 shows the expired toast and registers the proxy listener, and any other code shows
 * the error message.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.VipTimeBean;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

class SpeedV2VipTimeCallback extends ApiCallback<BaseResponse<VipTimeBean>> {
    final SpeedV2Fragment fragment;

    SpeedV2VipTimeCallback(SpeedV2Fragment speedV2Fragment) {
        this.fragment = speedV2Fragment;
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onSuccess(BaseResponse<VipTimeBean> response) {
        if (response.data != null) {
            this.fragment.startCountDown(response.data.getVipDuration());
            this.fragment.userIp = response.data.getClientIp();
        }
        // This runs even when data is null, so an empty response still checks the selected line.
        this.fragment.checkSelectedLine();
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onError(ApiError apiError) {
        // The speed state is reset before any branch, so every error code leaves it at 0.
        this.fragment.setSpeedState(0);
        if (apiError.getCode() == 1) {
            Navigator.startLogin(this.fragment.getActivity());
        } else if (apiError.getCode() == 4) {
            Navigator.navigateToUpgrade(this.fragment.getActivity());
        } else if (apiError.getCode() == 2) {
            ToastUtils.showError(this.fragment.getString(R.string.t_your_account_has_expired));
            this.fragment.registerProxyListener();
        } else {
            ToastUtils.showError(apiError.getMessage());
        }
    }
}
