/*
 * Stores the customer service data from a successful response on the AccountManager and reports
 * the outcome to an optional ResultCallback.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.entity.CServiceBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/*
客服请求接口回调
 */
class CServiceCallback extends ApiCallback<BaseResponse<CServiceBean>> {

    final AccountManager presenter;
    final ResultCallback callback;

    CServiceCallback(AccountManager presenter, ResultCallback cb) {
        this.presenter = presenter;
        this.callback = cb;
    }

    @Override
    public void onSuccess(BaseResponse<CServiceBean> response) {
        presenter.setCServiceBean(response.data);
        if (callback != null) {
            // Success is reported as code 0 with the server's message; errors pass on the ApiError
            // code and message unchanged, and a null callback simply skips reporting.
            callback.complete(0, response.msg);
        }
    }

    @Override
    public void onError(ApiError error) {
        if (callback != null) {
            callback.complete(error.getCode(), error.getMsg());
        }
    }
}
