/*
 * On a successful expiry request it marks the returned ExpireBean and shows the expire dialog on
 * SpeedV2Fragment's activity. Errors are swallowed, because the empty onError override skips any
 * base-class error handling.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.entity.ExpireBean;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

class SpeedV2ExpireCallback extends ApiCallback<BaseResponse<ExpireBean>> {
    final SpeedV2Fragment fragment;

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onError(ApiError apiError) {
    }

    SpeedV2ExpireCallback(SpeedV2Fragment speedV2Fragment) {
        this.fragment = speedV2Fragment;
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onSuccess(BaseResponse<ExpireBean> response) {
        // setMark(true) runs before showExpireDialog receives the bean, so the dialog always gets
        // a marked bean.
        response.data.setMark(true);
        Navigator.showExpireDialog(this.fragment.getActivity(), response.data);
    }
}
