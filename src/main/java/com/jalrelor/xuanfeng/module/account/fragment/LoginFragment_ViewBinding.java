/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field and attaches text watchers or click listeners built from this
 * binding and the fragment; unbind reverses all of it. Views that carry a listener are also kept
 * in private fields, because unbind nulls the fragment's fields first and still needs those views
 * to detach listeners. The constructor is marked for the UI thread and takes the fragment's root
 * view, and unbind may run only once.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  /**
   * Kept together with its watcher so the exact TextWatcher instance can be removed later; a new
   * watcher would not match the one that was added.
   */
  private View accountView;

  private TextWatcher accountTextWatcher;

  private View pwdView;

  private TextWatcher pwdTextWatcher;

  private View pwdResetView;

  private View toRegisterView;

  private View loginView;

  private View deviceLoginView;

  private View wechatLoginView;

  private View fbLoginView;

  private View userAgreementView;

  private View privacyView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws, with this description in its message, if source lacks the id; castView throws
    // likewise if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    accountView = view;
    // The watcher is built from this binding and the target and kept in accountTextWatcher so
    // unbind can remove it.
    accountTextWatcher = new LoginAccountWatcher(this, target);
    ((TextView) view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    pwdView = view;
    pwdTextWatcher = new LoginPwdWatcher(this, target);
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "field 'mTvPwdReset' and method 'onViewClicked'");
    target.mTvPwdReset = Utils.castView(view, R.id.tv_pwd_reset, "field 'mTvPwdReset'", TextView.class);
    pwdResetView = view;
    view.setOnClickListener(new LoginPwdResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    toRegisterView = view;
    view.setOnClickListener(new LoginToRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    // Views with no listener are found and cast in one call and need no private field, since
    // unbind only nulls the fragment's reference to them.
    target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_login, "field 'mIvDeviceLogin' and method 'onViewClicked'");
    target.mIvDeviceLogin = Utils.castView(view, R.id.iv_device_login, "field 'mIvDeviceLogin'", ImageView.class);
    deviceLoginView = view;
    view.setOnClickListener(new LoginDeviceLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'mIvWechatLogin' and method 'onViewClicked'");
    target.mIvWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new LoginWechatLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "field 'mIvFbLogin' and method 'onViewClicked'");
    target.mIvFbLogin = Utils.castView(view, R.id.iv_fb_login, "field 'mIvFbLogin'", ImageView.class);
    fbLoginView = view;
    view.setOnClickListener(new LoginFacebookLoginClickListener(this, target));
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ConstraintLayout.class);
    target.mTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTvLoginTitle'", TextView.class);
    target.mCbLoginXieyi = Utils.findRequiredViewAsType(source, R.id.cb_login_xieyi, "field 'mCbLoginXieyi'", CheckBox.class);
    // tv_login_yh and tv_login_yisi have no field in the fragment; they are bound for clicks only,
    // and each gets its own LoginAgreementClickListener instance.
    view = Utils.findRequiredView(source, R.id.tv_login_yh, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new LoginAgreementClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_yisi, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new LoginAgreementClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, every view field of the fragment reads null.
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mTvPwdReset = null;
    target.mTvToRegister = null;
    target.mIvLogin = null;
    target.mTvLoginType = null;
    target.mIvDeviceLogin = null;
    target.mIvWechatLogin = null;
    target.mIvFbLogin = null;
    target.mLlTop = null;
    target.mViewBg = null;
    target.mTvLoginTitle = null;
    target.mCbLoginXieyi = null;

    ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    // Detaches each click listener through the retained view, then drops the reference so the
    // binding holds no view either.
    pwdResetView.setOnClickListener(null);
    pwdResetView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    deviceLoginView.setOnClickListener(null);
    deviceLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
