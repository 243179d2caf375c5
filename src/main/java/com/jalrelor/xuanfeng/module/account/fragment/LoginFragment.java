/*
 * Login screen offering account-and-password, device, WeChat and Facebook sign-in. Account, device
 * and third-party sign-ins go through UserSession: they show a loading indicator, and on result
 * code 0 they toast success and open the main page, otherwise they toast the error message.
 * initView disables the login button, registers for keyboard events on the EventBus and creates
 * the Facebook callback manager; onDestroy unregisters from the EventBus. Text changes in either
 * input decide whether the login button is enabled, and one debounced click handler routes every
 * button to its flow.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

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

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.entity.KeyBoardChangeEvent;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.anim.ViewAnimUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
    /**
     * Starts disabled in initView, and only onTextChanged enables it.
     */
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
    /**
     * Must be checked before account or device login starts; the WeChat and Facebook clicks do not
     * read it.
     */
    @BindView(R.id.cb_login_xieyi)
    CheckBox mCbLoginXieyi;

    /**
     * Created in initView; onActivityResult dereferences it, so it must exist before any result
     * arrives.
     */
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
        // Paired with the unregister in onDestroy, and lets onKeyboardChange receive
        // KeyBoardChangeEvent posts on the main thread.
        EventBus.getDefault().register(this);
        mIvLogin.setEnabled(false);

        setupFacebookCallback();

        if("xuanfeng_vivo".equals("xuanfeng_vivo")){
            mIvDeviceLogin.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardChange(KeyBoardChangeEvent event) {
        // How far the keyboard overlaps the bottom of mLlTop: keyboard height minus the screen
        // space below it. A screen of 1920, a bottom of 1400 and a keyboard of 800 give 800 - 520
        // = 280.
        int offset = event.getHeight() - (ScreenUtils.getScreenHeight() - mLlTop.getBottom());
        // With offset 280 the title moves by -140 at scale 1 and mLlTop moves by 310; a visible
        // keyboard that does not overlap changes nothing.
        if (offset > 0 && event.getHeight() > 0){
            ViewAnimUtils.scaleAndTranslate(mTvLoginTitle,1, -offset*0.5f);
            ViewAnimUtils.translateY(mLlTop, offset + 30);
        } else if(event.getHeight() == 0) {
            ViewAnimUtils.resetTranslation(mLlTop);
            ViewAnimUtils.scale(mTvLoginTitle,1);
        }
    }

    @OnTextChanged(value = {R.id.et_pwd, R.id.et_account})
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String pwd = TextInputUtils.getText(mEtPwd);
        // Needs both fields non-empty and a password of 6 to 20 characters, so a length of 5 or 21
        // keeps the button disabled. Typing in either field re-checks both.
        if (!TextInputUtils.isEmpty(mEtAccount) && !TextInputUtils.isEmpty(mEtPwd) && pwd.length()>=6 && pwd.length()<=20) {
            mIvLogin.setEnabled(true);
        } else {
            mIvLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_pwd_reset, R.id.tv_to_register, R.id.iv_login, R.id.iv_device_login, R.id.iv_wechat_login, R.id.iv_fb_login, R.id.tv_login_yh, R.id.tv_login_yisi})
    public void onViewClicked(View view) {
        // Ignores repeat taps on the same view within the debounce window, so one double tap
        // cannot start two requests.
        if (!DebouncingUtils.isValid(view)) return;
        switch (view.getId()) {
            case R.id.tv_pwd_reset:
                Navigator.startPage(getActivity(), AccountPage.FORGET_PASSWORD);
                break;
            case R.id.tv_to_register:
                startFragment(RegisterFragment.newInstance());
                break;
            case R.id.iv_login:
                // If the agreement box is unchecked, only a toast is shown and no request is made.
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.show("登录前请先确认并同意隐私协议条款");
                }else {
                    loginWithAccount();
                }
                break;
            case R.id.iv_device_login:
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.show("登录前请先确认并同意隐私协议条款");
                }else {
                    loginWithDevice();
                }
                break;
            case R.id.iv_wechat_login:
                loginWithWechat();
                break;
            case R.id.iv_fb_login:
                // Asks only for public_profile; the outcome returns through onActivityResult to
                // the callback registered in setupFacebookCallback.
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
                break;
            case R.id.tv_login_yh:
                Navigator.openWebPage(getContext(), "用户协议", "https://docs.example/agreement/user.html");
                break;
            case R.id.tv_login_yisi:
                Navigator.openWebPage(getContext(), "隐私政策", "https://docs.example/agreement/privacy.html");
                break;
            default:
        }
    }

    private void loginWithWechat() {
        // Clears the stored WeChat authorization, then requests profile info; both calls go out
        // back to back without waiting for the first callback.
        UMShareAPI.get(getContext()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new WechatLoginIgnoreCallback(this));
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new WechatLoginCallback(this));
    }

    private void onWechatLoginResult() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forwarding the result lets the Facebook SDK deliver its login outcome to
        // FacebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    /**
     * Package-private sign-in with a platform's open id and name; onThirdPartyLoginComplete hides
     * the loading indicator shown here.
     */
    void thirdPartyLogin(String openId, String platform) {
        showLoading(false);
        UserSession.getInstance().signIn(openId, platform, (code, msg) -> {
            onThirdPartyLoginComplete(code, msg);
        });
    }

    private void onThirdPartyLoginComplete(int code, String msg) {
        hideLoading();
        // Code 0 means success in all three result handlers; any other code leaves the user here
        // with msg shown as an error.
        if (code == 0) {
            ToastUtils.showSuccess(msg);
            Navigator.openMain(getActivity());
        } else {
            ToastUtils.showError(msg);
        }
    }

    private void loginWithAccount() {
        showLoading(false);
        UserSession.getInstance().login(TextInputUtils.getText(mEtAccount), TextInputUtils.getText(mEtPwd),
                (code, msg) -> onLoginComplete(code, msg));
    }

    private void onLoginComplete(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtils.showSuccess(msg);
            // Only account login notifies AccountManager before leaving; device and third-party
            // success skip this step.
            AccountManager.getInstance().onAccountLogin();

            Navigator.openMain(getActivity());
        } else {
            ToastUtils.showError(msg);
        }
    }

    private void loginWithDevice() {
        showLoading(false);
        UserSession.getInstance().deviceLogin((code, msg) -> onDeviceLoginComplete(code, msg));
    }

    private void onDeviceLoginComplete(int code, String msg) {
        hideLoading();
        if (code == 0) {
            ToastUtils.showSuccess(msg);
            Navigator.openMain(getActivity());
        } else {
            ToastUtils.showError(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so a destroyed fragment stops receiving
        // keyboard events.
        EventBus.getDefault().unregister(this);
    }
}
