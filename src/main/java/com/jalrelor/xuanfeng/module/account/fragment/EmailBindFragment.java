/*
 * Handles the e-mail binding form. Both buttons first require a valid e-mail address. The code
 * button requests a code sent to that address, and confirm sends the address, password and code to
 * UserApi.bindEmail. A successful bind ends in finishBinding, which either tells doneCallback or
 * closes the page.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.libracore.lib.widget.TimerButton;

/**
 * 绑定邮箱
 *
 * Binds an e-mail address, checked by a code sent to it, and a password to the account, so it can
 * log in by e-mail.
 */
public class EmailBindFragment extends BaseTitleFragment {

    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;

    /**
     * Told when the binding is done; without one the page just closes.
     */
    ResultCallback doneCallback;

    public static EmailBindFragment newInstance() {
        Bundle args = new Bundle();
        EmailBindFragment fragment = new EmailBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_email_bind;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.str_email_bind);
    }

    /**
     * The generated binding class also attaches listeners to these two ids.
     */
    @OnClick({R.id.tb_code, R.id.sb_confirm})
    public void onViewClicked(View view) {
        // The address is checked before the switch, so neither the code request nor the binding
        // runs with an invalid address.
        String email = TextInputUtils.getText(mEtEmail);
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showError("请输入正确的邮箱地址");
            return;
        }
        switch (view.getId()) {
            case R.id.tb_code:
                // The "bind" argument marks the code as one for binding an e-mail.
                UserApi.sendEmailCode(email, "bind", new EmailCodeCallback(this), this);
                break;
            case R.id.sb_confirm:
                String password = TextInputUtils.getText(mEtPwd);
                UserApi.bindEmail(email, password, TextInputUtils.getText(mEtVerifyCode),
                        new EmailBindSuccessCallback(this, getContext(), password, email), this);
                break;
        }
    }

    /**
     * doneCallback always receives code 0 with an empty message. When doneCallback is set, the
     * page does not close itself here.
     */
    void finishBinding() {
        if (doneCallback != null) {
            doneCallback.complete(0, "");
        } else {
            goBack();
        }
    }
}
