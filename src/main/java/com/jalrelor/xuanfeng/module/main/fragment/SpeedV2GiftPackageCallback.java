/*
 * Shows the gift-package dialog for SpeedV2Fragment only when the response's show field equals 1.
 * Errors are dropped, since onError is overridden with an empty body and skips the base class's
 * handling.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.entity.GIftPackageShowBean;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

class SpeedV2GiftPackageCallback extends ApiCallback<BaseResponse<GIftPackageShowBean>> {
    final SpeedV2Fragment fragment;

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onError(ApiError apiError) {
    }

    SpeedV2GiftPackageCallback(SpeedV2Fragment speedV2Fragment) {
        this.fragment = speedV2Fragment;
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onSuccess(BaseResponse<GIftPackageShowBean> response) {
        // Any other show value, such as 0, shows nothing.
        if (response.data.getShow() == 1) {
            Navigator.showGiftPackageDialog(this.fragment.getActivity(), response.data);
        }
    }
}
