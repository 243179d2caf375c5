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

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  @UiThread
  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'mTvAccount'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_setting_email, "field 'mTvEmail'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_wechat, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new AccountSettingClick1(this, target));
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new AccountSettingClick2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_setting_email, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new AccountSettingClick3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new AccountSettingClick4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvEmail = null;
    target.mTvWechat = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
