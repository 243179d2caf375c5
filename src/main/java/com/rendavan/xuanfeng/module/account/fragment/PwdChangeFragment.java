package com.rendavan.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.api.callback.ApiCallback;
import com.rendavan.xuanfeng.api.exception.ApiException;
import com.rendavan.xuanfeng.api.response.ApiResponse;
import com.rendavan.xuanfeng.api.service.AboutApi;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.listener.OnCompleteListener;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.router.CouponRouter;
import com.rendavan.xuanfeng.util.InputValidator;
import com.rendavan.xuanfeng.util.ToastUtil;
import com.libracore.lib.widget.TimerButton;

public class PwdChangeFragment extends BaseFragment3 {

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
        String email = UserManager.getInstance().getEmail();
        mEmailText.setText(email);
    }

    @OnClick({R.id.sb_confirm, R.id.tb_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_confirm:
                submitPasswordChange();
                break;
            case R.id.tb_code:
                String email = UserManager.getInstance().getEmail();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showError("邮箱不能为空");
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtil.showError("请输入正确的邮箱地址");
                    return;
                }

                AboutApi.sendEmailCode(email, "reset_pass", null, new ApiCallback<ApiResponse<Void>>() {
                    @Override
                    public void onSuccess(ApiResponse<Void> response) {
                        mTimerButton.startTimer();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.showError(e.getErrorMessage());
                    }
                }, this);

                break;
        }
    }

    private void submitPasswordChange() {
        String pwd_new = mPwdNewEdit.getText().toString().trim();
        String pwd_confirm = mPwdConfirmEdit.getText().toString().trim();
        String verifyCode = mVerifyCodeField.getText().toString().trim();
        String email = mEmailText.getText().toString().trim();
        if (!InputValidator.validatePasswordChange(pwd_new, pwd_confirm, verifyCode)) return;
        showLoading(false);

        UserManager.getInstance().resetPassword(email, pwd_new, verifyCode, new OnCompleteListener() {
            @Override
            public void complete(int code, String msg) {
                hideLoading();
                if (code == 0) {
                    UserManager.getInstance().onPasswordChanged(email);
                    ToastUtil.showSuccess("你已成功修改密码，请重新登录");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CouponRouter.toLogin(getActivity());
                        }
                    }, 1500);
                } else {
                    ToastUtil.showError(msg);
                }
            }
        });
    }
}
