/*
 * Drives the registration screen: the submit button is enabled only while both fields are filled
 * and the password has 6 to 20 characters. Submitting calls UserSession.register with
 * RegisterResultCallback, which logs in with the same credentials and hands the result to
 * RegisterLoginResultCallback. Device login, the reset page and going back are reached through
 * onViewClicked. Keyboard-height events from EventBus move the title and top block so the inputs
 * stay in view; EventBus registration in onViewCreated pairs with unregistering in onDestroy.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.entity.KeyBoardChangeEvent;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.anim.ViewAnimUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.tv_login_title)
    TextView mTvLoginTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_login)
    TextView mIvLogin;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.iv_device_login)
    ImageView mIvDeviceLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;
    @BindView(R.id.iv_fb_login)
    ImageView mIvFbLogin;
    @BindView(R.id.tv_pwd_reset)
    TextView mTvPwdReset;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.view_bg)
    ConstraintLayout mViewBg;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        EventBus.getDefault().register(this);
        // Both fields are empty when the view is created, so the button starts disabled until
        // onTextChanged finds valid input.
        mIvLogin.setEnabled(false);
    }

    @OnTextChanged({R.id.et_pwd, R.id.et_account})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Worked lengths: a 5-character password keeps the button disabled, 6 or 20 characters
        // enable it, 21 disables it again.
        String pwd = TextInputUtils.getText(mEtPwd);
        if (TextInputUtils.isEmpty(mEtAccount) || TextInputUtils.isEmpty(mEtPwd)
                || pwd.length() < 6 || pwd.length() > 20) {
            mIvLogin.setEnabled(false);
        } else {
            mIvLogin.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardChange(KeyBoardChangeEvent keyBoardChangeEvent) {
        // Offset is how far the keyboard reaches past the space below mLlTop; for example a
        // keyboard of 800 on a 1920 screen with mLlTop ending at 1400 gives 800 - 520 = 280.
        int offset = keyBoardChangeEvent.getHeight() - (ScreenUtils.getScreenHeight() - mLlTop.getBottom());
        // With offset 280 the title gets -140 and mLlTop gets 310, the extra 30 adding a margin
        // above the keyboard.
        if (offset > 0 && keyBoardChangeEvent.getHeight() > 0) {
            ViewAnimUtils.scaleAndTranslate(mTvLoginTitle, 1.0f, -offset * 0.5f);
            ViewAnimUtils.translateY(mLlTop, offset + 30);
        } else if (keyBoardChangeEvent.getHeight() == 0) {
            ViewAnimUtils.resetTranslation(mLlTop);
            ViewAnimUtils.scale(mTvLoginTitle, 1.0f);
        }
    }

    @OnClick({R.id.iv_login, R.id.tv_to_register, R.id.tv_pwd_reset, R.id.iv_device_login})
    public void onViewClicked(View view) {
        // Returns early when DebouncingUtils.isValid(view) is false, so no action runs for that click.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        // The tv_to_register view leads back with goBack rather than opening a new page, and
        // iv_login submits a registration.
        switch (view.getId()) {
            case R.id.iv_device_login:
                loginByDevice();
                break;
            case R.id.iv_login:
                registerAccount();
                break;
            case R.id.tv_pwd_reset:
                Navigator.startPage(getActivity(), AccountPage.FORGET_PASSWORD);
                break;
            case R.id.tv_to_register:
                goBack();
                break;
        }
    }

    private void loginByDevice() {
        showLoading(false);
        // The loading shown above is hidden only in onDeviceLoginResult, so every outcome of
        // deviceLogin must call back.
        UserSession.getInstance().deviceLogin((code, message) -> {
            onDeviceLoginResult(code, message);
        });
    }

    /**
     * Runs for both outcomes of the device login so the loading is always hidden; only code 0
     * opens the main screen.
     */
    private void onDeviceLoginResult(int code, String message) {
        hideLoading();
        if (code == 0) {
            ToastUtils.showSuccess(message);
            Navigator.openMain(getActivity());
        } else {
            ToastUtils.showError(message);
        }
    }

    /**
     * The loading shown here is hidden by RegisterResultCallback on failure, or by
     * RegisterLoginResultCallback once the follow-up login finishes.
     */
    private void registerAccount() {
        showLoading(false);
        UserSession.getInstance().register(TextInputUtils.getText(mEtAccount),
                TextInputUtils.getText(mEtPwd), "0000", "", new RegisterResultCallback(this));
    }

    /**
     * Unregistering here matches the register call in onViewCreated, so EventBus drops its
     * reference to this fragment and stops delivering keyboard events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
