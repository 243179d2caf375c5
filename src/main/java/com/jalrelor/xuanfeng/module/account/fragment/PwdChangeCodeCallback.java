/*
 * Handles the server reply to a verification-code request on the password-change screen: success
 * starts the fragment's countdown button, failure shows the ApiError message as an error toast.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

class PwdChangeCodeCallback extends ApiCallback<BaseResponse<Void>> {

  final PwdChangeFragment fragment;

  PwdChangeCodeCallback(PwdChangeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(BaseResponse<Void> baseResponse) {
    // The countdown starts only once the server accepts the request, so a failed request leaves
    // the button as it was.
    fragment.mTimerButton.start();
  }

  @Override
  public void onFailure(ApiError apiError) {
    ToastUtils.showError(apiError.getMessage());
  }
}
