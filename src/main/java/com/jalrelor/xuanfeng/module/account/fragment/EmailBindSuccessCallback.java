/*
 * Handles a successful email binding request. It shows a success toast, saves the password and
 * email it was built with into the user session, and then schedules the fragment to finish
 * binding.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.content.Context;
import android.os.Handler;

import com.jalrelor.xuanfeng.api.callback.ContextResultCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.ToastUtils;

class EmailBindSuccessCallback extends ContextResultCallback<BaseResponse<Void>> {

    final EmailBindFragment fragment;
    final String password;
    final String email;

    EmailBindSuccessCallback(EmailBindFragment fragment, Context context, String password, String email) {
        super(context);
        this.fragment = fragment;

        this.password = password;
        this.email = email;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        ToastUtils.showSuccess("邮箱绑定成功");
        UserSession.getInstance().setPassword(password);
        UserSession.getInstance().setEmail(email);
        // The 1500 ms delay keeps the toast visible before finishBinding runs. The Handler is tied
        // to the looper of the thread that calls onSuccess.
        new Handler().postDelayed(new EmailBindDelayRunnable(this), 1500L);
    }
}
