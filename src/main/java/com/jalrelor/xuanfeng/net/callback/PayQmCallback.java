package com.jalrelor.xuanfeng.net.callback;

import com.jalrelor.xuanfeng.entity.PayQMBean;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * Callback of an order request: hands on the pay data of the created order, or the error message.
 */
public abstract class PayQmCallback extends ApiCallback<BaseResponse<PayQMBean>> {

    protected abstract void onSuccess(String payData);

    protected void onReqFailure(String errorMsg) {
        ToastUtils.showError(errorMsg);
    }

    @Override
    public void onSuccess(BaseResponse<PayQMBean> response) {
        // Only the pay string in the reply's data reaches the subclass; the rest of the envelope
        // is dropped.
        onSuccess(response.data.getData());
    }

    @Override
    public void onError(ApiError error) {
        // This overrides onError, so ApiCallback.onFailure never runs here; only the message is
        // passed on, not the code.
        onReqFailure(error.getMsg());
    }
}
