/*
 * Resets a forgotten password in two steps on one screen: the code button sends a verification
 * code to the e-mail address typed in the account field, and the confirm button sends that
 * address, the new password and the code to the session. Both buttons pass through one click
 * handler, which checks the e-mail address first. The views and clicks are wired by the companion
 * binding class.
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
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.util.InputValidator;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.libracore.lib.widget.TimerButton;

/**
 * 忘记密码
 *
 * Sends a code to the account's e-mail address and sets a new password with it.
 */
public class PwdResetFragment extends BaseTitleFragment {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;

    /**
     * The bundle is empty; nothing in this class reads its arguments.
     */
    public static PwdResetFragment newInstance() {
        Bundle args = new Bundle();
        PwdResetFragment fragment = new PwdResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_reset;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.str_pwd_reset);
    }

    /**
     * The address check runs before the switch, so an invalid address (for example one with no
     * "@") shows the error toast and neither a code request nor a reset is sent.
     */
    @OnClick({R.id.tb_code, R.id.sb_confirm})
    public void onViewClicked(View view) {
        String email = TextInputUtils.getText(mEtAccount);
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showError("请输入正确的邮箱地址");
            return;
        }
        switch (view.getId()) {
            case R.id.tb_code:
                // The "reset_pass" string is sent with the address, and the fragment itself is
                // passed as the last argument of the request.
                UserApi.sendEmailCode(email, "reset_pass", new PwdResetCodeCallback(this), this);
                break;
            case R.id.sb_confirm:
                String password = TextInputUtils.getText(mEtPwdNew);
                String code = TextInputUtils.getText(mEtVerifyCode);
                // The validator gets the new password, the confirmation and the code; on false the
                // handler stops before any loading is shown or request is made.
                if (!InputValidator.validatePasswordChange(password, TextInputUtils.getText(mEtPwdConfirm), code)) {
                    return;
                }
                // The loading view is shown before the reset request starts; its result goes to
                // the result callback built with this fragment.
                showLoading(false);
                UserSession.getInstance().resetPassword(email, password, code, new PwdResetResultCallback(this));
                break;
        }
    }
}
