/*
 * Wires the account settings layout to AccountSettingFragment. The constructor looks up the three
 * text views into the fragment's fields and gives each of the four clickable rows a listener built
 * with the fragment. Each row view is kept, so unbind can take its listener off again. unbind
 * clears the fields and listeners and may run only once.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  private AccountSettingFragment target;

  private View wechatView;

  private View pwdView;

  private View emailView;

  private View logoutView;

  @UiThread
  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field for the error raised when the layout lacks this view.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'mTvAccount'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_setting_email, "field 'mTvEmail'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting_wechat, "field 'mTvWechat'", TextView.class);
    // The view is reused for each row. Keeping it in its own field is what lets unbind reach it
    // later.
    view = Utils.findRequiredView(source, R.id.rl_setting_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new AccountSettingWechatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "method 'onViewClicked'");
    pwdView = view;
    view.setOnClickListener(new AccountSettingPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_setting_email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new AccountSettingEmailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new AccountSettingLogoutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields null, fragment code that checks for null views, such as refreshView, skips
    // its updates.
    target.mTvAccount = null;
    target.mTvEmail = null;
    target.mTvWechat = null;
    // Removing the listener drops the row's hold on the fragment, since each listener was built
    // with it.
    wechatView.setOnClickListener(null);
    wechatView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
