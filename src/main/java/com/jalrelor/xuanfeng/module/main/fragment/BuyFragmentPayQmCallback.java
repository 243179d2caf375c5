/*
 * Bridges the PayQM request to BuyFragment. A successful response's inner data goes to
 * startUmsPay, and an error goes through the base ApiCallback handling before the loading
 * indicator is dismissed.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.entity.PayQMBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

class BuyFragmentPayQmCallback extends ApiCallback<BaseResponse<PayQMBean>> {
    final BuyFragment fragment;

    BuyFragmentPayQmCallback(BuyFragment buyFragment) {
        this.fragment = buyFragment;
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onSuccess(BaseResponse<PayQMBean> response) {
        this.fragment.startUmsPay(response.data.getData());
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onError(ApiError apiError) {
        // super.onError keeps the shared error handling ahead of the fragment's cleanup.
        super.onError(apiError);
        this.fragment.dismissLoading();
    }
}
