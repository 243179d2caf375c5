/*
 * Password change for the signed-in user: shows the session's email, sends a verification code to
 * it, and submits the new password with that code. The code request takes the email from
 * UserSession and checks that it is non-empty and well formed, while submission reads the email
 * back from the label set in initView.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.util.InputValidator;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.libracore.lib.widget.TimerButton;

public class PwdChangeFragment extends BaseTitleFragment {

    @BindView(R.id.tv_email_name)
    TextView mEmailText;
    @BindView(R.id.et_pwd_new)
    EditText mPwdNewEdit;
    @BindView(R.id.et_pwd_confirm)
    EditText mPwdConfirmEdit;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;


    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeField;

    public static PwdChangeFragment newInstance() {
        Bundle args = new Bundle();

        PwdChangeFragment fragment = new PwdChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_change;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.str_pwd_change);
        String email = UserSession.getInstance().getEmail();
        mEmailText.setText(email);
    }

    @OnClick({R.id.sb_confirm, R.id.tb_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_confirm:
                submitPasswordChange();
                break;
            case R.id.tb_code:
                // Reads the email from the session, not from the screen. An empty value stops
                // before the format check, and either failure shows an error and sends nothing.
                String email = UserSession.getInstance().getEmail();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showError("邮箱不能为空");
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showError("请输入正确的邮箱地址");
                    return;
                }

                // Requests a code of type reset_pass, passing the fragment as the last argument
                // along with a callback that wraps it.
                UserApi.sendEmailCode(email, "reset_pass", new PwdChangeCodeCallback(this), this);

                break;
        }
    }

    private void submitPasswordChange() {
        String pwd_new = mPwdNewEdit.getText().toString().trim();
        String pwd_confirm = mPwdConfirmEdit.getText().toString().trim();
        String verifyCode = mVerifyCodeField.getText().toString().trim();
        String email = mEmailText.getText().toString().trim();
        // All three inputs are trimmed before InputValidator checks them. A failed check returns
        // before the loading indicator appears, so nothing needs hiding.
        if (!InputValidator.validatePasswordChange(pwd_new, pwd_confirm, verifyCode)) return;
        showLoading(false);

        // The email goes to the result callback as well as to resetPassword.
        UserSession.getInstance().resetPassword(email, pwd_new, verifyCode, new PwdChangeResultCallback(this, email));
    }
}
