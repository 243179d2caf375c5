/*
 * Handles a phone form with two buttons. The code button starts the button's countdown only once a
 * phone number has been typed. The confirm button sends the typed phone and code through
 * UserApi.phoneLogin and returns to the previous page on success.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.libracore.lib.widget.TimerButton;

/**
 * 绑定手机
 *
 * The phone form; its request is UserApi.phoneLogin, which sends nothing.
 */
public class BindPhoneFragment extends BaseTitleFragment {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;

    /**
     * The arguments are an empty Bundle, since the page needs no input.
     */
    public static BindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    void onTbCodeClicked() {
        // With no phone number, a toast is shown and the countdown stays idle.
        if (TextUtils.isEmpty(TextInputUtils.getText(mEtPhone))) {
            ToastUtils.showError("请输入手机号");
            return;
        }
        mTimerButton.start();
    }

    void onSbConfirmClicked() {
        // The third argument is passed as an empty string.
        UserApi.phoneLogin(TextInputUtils.getText(mEtPhone), TextInputUtils.getText(mEtVerifyCode), "",
                new ApiCallback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> response) {
                        goBack();
                    }
                }, this);
    }
}
