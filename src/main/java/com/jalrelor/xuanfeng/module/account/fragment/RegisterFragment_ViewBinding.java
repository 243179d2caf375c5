/*
 * Binds RegisterFragment's views: each id is looked up in the source view, cast and stored in the
 * fragment's field, and views with handlers get a watcher or click listener that forwards to the
 * fragment. Views carrying a listener are also kept here so unbind can detach exactly those
 * listeners. unbind nulls the fragment's fields, then removes watchers and click listeners; it may
 * run once, and a second call throws IllegalStateException.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RegisterFragment target;

  /**
   * Each watched view is stored with its watcher instance, since removeTextChangedListener needs
   * the same object that was added.
   */
  private View accountView;

  private TextWatcher accountWatcher;

  private View pwdView;

  private TextWatcher pwdWatcher;

  /**
   * Click-handling views are stored so unbind can clear their listeners after the fragment fields
   * are nulled.
   */
  private View loginView;

  private View pwdResetView;

  private View toRegisterView;

  private View deviceLoginView;

  /**
   * Each lookup fails with a message built from its description string when the id is missing from
   * the layout or has another type.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.mTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTvLoginTitle'", TextView.class);
    View view;
    // Both et_account and et_pwd get a watcher that calls onTextChanged, so editing either field
    // re-runs the button check.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    accountView = view;
    accountWatcher = new RegisterAccountWatcher(this, target);
    ((TextView) view).addTextChangedListener(accountWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    pwdView = view;
    pwdWatcher = new RegisterPwdWatcher(this, target);
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
    // The iv_login view is cast to TextView to match the type of mIvLogin in the fragment.
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", TextView.class);
    loginView = view;
    // Clicks go through RegisterLoginClickListener to onViewClicked, which starts registerAccount.
    view.setOnClickListener(new RegisterLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "field 'mTvPwdReset' and method 'onViewClicked'");
    target.mTvPwdReset = Utils.castView(view, R.id.tv_pwd_reset, "field 'mTvPwdReset'", TextView.class);
    pwdResetView = view;
    view.setOnClickListener(new RegisterPwdResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    toRegisterView = view;
    // This listener also forwards to onViewClicked, where tv_to_register leads to goBack.
    view.setOnClickListener(new RegisterToRegisterClickListener(this, target));
    // Views without handlers are found and cast in one step and are not kept here, since nothing
    // on them needs detaching.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_login, "field 'mIvDeviceLogin' and method 'onViewClicked'");
    target.mIvDeviceLogin = Utils.castView(view, R.id.iv_device_login, "field 'mIvDeviceLogin'", ImageView.class);
    deviceLoginView = view;
    // The device-login icon forwards to onViewClicked, which runs loginByDevice.
    view.setOnClickListener(new RegisterDeviceLoginClickListener(this, target));
    target.mIvWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
    target.mIvFbLogin = Utils.findRequiredViewAsType(source, R.id.iv_fb_login, "field 'mIvFbLogin'", ImageView.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the cleanup makes a repeated unbind hit the null check and throw
    // instead of cleaning twice.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginTitle = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mIvLogin = null;
    target.mTvPwdReset = null;
    target.mTvToRegister = null;
    target.mLlTop = null;
    target.mTvLoginType = null;
    target.mIvDeviceLogin = null;
    target.mIvWechatLogin = null;
    target.mIvFbLogin = null;
    target.mViewBg = null;

    ((TextView) accountView).removeTextChangedListener(accountWatcher);
    accountWatcher = null;
    accountView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    pwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    pwdResetView.setOnClickListener(null);
    pwdResetView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    deviceLoginView.setOnClickListener(null);
    deviceLoginView = null;
  }
}
