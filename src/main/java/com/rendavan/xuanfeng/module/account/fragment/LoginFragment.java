package com.rendavan.xuanfeng.module.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.bc;
import com.blankj.utilcode.util.x;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment;
import com.rendavan.xuanfeng.entity.KeyBoardChangeEvent;
import com.rendavan.xuanfeng.manager.AppConfig;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.router.ContentType;
import com.rendavan.xuanfeng.router.CouponRouter;
import com.rendavan.xuanfeng.util.EditTextUtils;
import com.rendavan.xuanfeng.util.ToastUtil;
import com.rendavan.xuanfeng.util.anim.AnimUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_pwd_reset)
    TextView mTvPwdReset;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.iv_login)
    TextView mIvLogin;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.iv_device_login)
    ImageView mIvDeviceLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;
    @BindView(R.id.iv_fb_login)
    ImageView mIvFbLogin;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.view_bg)
    ConstraintLayout mViewBg;
    @BindView(R.id.tv_login_title)
    TextView mTvLoginTitle;
    @BindView(R.id.cb_login_xieyi)
    CheckBox mCbLoginXieyi;

    private CallbackManager callbackManager;


    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        EventBus.getDefault().register(this);
        mIvLogin.setEnabled(false);

        setupFacebookCallback();

        if("xuanfeng_vivo".equals("xuanfeng_vivo")){
            mIvDeviceLogin.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardChange(KeyBoardChangeEvent event) {
        int offset = event.getHeight() - (bc.b() - mLlTop.getBottom());
        if (offset > 0 && event.getHeight() > 0){
            AnimUtils.scaleAndMoveY(mTvLoginTitle,1, -offset*0.5f);
            AnimUtils.moveY(mLlTop, offset + 30);
        } else if(event.getHeight() == 0) {
            AnimUtils.reset(mLlTop);
            AnimUtils.resetScale(mTvLoginTitle,1);
        }
    }

    @OnTextChanged(value = {R.id.et_pwd, R.id.et_account})
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String pwd = EditTextUtils.getText(mEtPwd);
        if (!EditTextUtils.isEmpty(mEtAccount) && !EditTextUtils.isEmpty(mEtPwd) && pwd.length()>=6 && pwd.length()<=20) {
            mIvLogin.setEnabled(true);
        } else {
            mIvLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_pwd_reset, R.id.tv_to_register, R.id.iv_login, R.id.iv_device_login, R.id.iv_wechat_login, R.id.iv_fb_login, R.id.tv_login_yh, R.id.tv_login_yisi})
    public void onViewClicked(View view) {
        if (!x.a(view)) return;
        switch (view.getId()) {
            case R.id.tv_pwd_reset:
                CouponRouter.openContent(getActivity(), ContentType.FORGET_PASSWORD);
                break;
            case R.id.tv_to_register:
                startFragment(RegisterFragment.newInstance());
                break;
            case R.id.iv_login:
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.b("登录前请先确认并同意隐私协议条款");
                }else {
                    loginWithAccount();
                }
                break;
            case R.id.iv_device_login:
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.b("登录前请先确认并同意隐私协议条款");
                }else {
                    loginWithDevice();
                }
                break;
            case R.id.iv_wechat_login:
                loginWithWechat();
                break;
            case R.id.iv_fb_login:
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
                break;
            case R.id.tv_login_yh:
                CouponRouter.openWebPage(getContext(), "用户协议", "https://docs.example/agreement/user.html");
                break;
            case R.id.tv_login_yisi:
                CouponRouter.openWebPage(getContext(), "隐私政策", "https://docs.example/agreement/privacy.html");
                break;
            default:
        }
    }

    private void loginWithWechat() {
    }

    private void onWechatLoginResult() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    LogUtils.e("onSuccess" + loginResult.getAccessToken().toString());
                    LoginFragment.this.loginWithFacebook(loginResult.getAccessToken().getUserId(), "facebook");
                }

                @Override
                public void onCancel() {
                    LogUtils.e("onCancel");
                }

                @Override
                public void onError(FacebookException exception) {
                    LogUtils.e("onError" + exception.toString());
                    ToastUtil.showError("Facebook连接失败！");
                }
            }
        );
    }

    private void loginWithFacebook(String openId, String platform) {
        showLoading(false);
        UserManager.getInstance().thirdPartyLogin(openId, platform, (code, msg) -> {
            onFacebookLoginComplete(code, msg);
        });
    }

    private void onFacebookLoginComplete(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtil.showSuccess(msg);
            CouponRouter.toMain(getActivity());
        } else {
            ToastUtil.showError(msg);
        }
    }

    private void loginWithAccount() {
        showLoading(false);
        UserManager.getInstance().login(EditTextUtils.getText(mEtAccount), EditTextUtils.getText(mEtPwd),
                (code, msg) -> onLoginComplete(code, msg));
    }

    private void onLoginComplete(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtil.showSuccess(msg);
            AppConfig.getInstance().onAccountLogin();

            CouponRouter.toMain(getActivity());
        } else {
            ToastUtil.showError(msg);
        }
    }

    private void loginWithDevice() {
        showLoading(false);
        UserManager.getInstance().deviceLogin((code, msg) -> onDeviceLoginComplete(code, msg));
    }

    private void onDeviceLoginComplete(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtil.showSuccess(msg);
            CouponRouter.toMain(getActivity());
        } else {
            ToastUtil.showError(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
