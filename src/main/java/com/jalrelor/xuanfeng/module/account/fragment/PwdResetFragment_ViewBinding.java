/*
 * Connects a password reset fragment to its inflated layout. The constructor finds each view by id
 * and stores it in the fragment's fields, then attaches click listeners to the code button and the
 * confirm button. unbind undoes all of this, and the binding holds the fragment only between the
 * two calls.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import com.libracore.lib.widget.TimerButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class PwdResetFragment_ViewBinding implements Unbinder {
  private PwdResetFragment target;

  private View timerButtonView;

  private View confirmView;

  @UiThread
  public PwdResetFragment_ViewBinding(final PwdResetFragment target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mEtPwdNew'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    // The code button is both a field and a click target, so it is found once, cast to TimerButton
    // for the field, and kept in timerButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTimerButton' and method 'onViewClicked'");
    target.mTimerButton = Utils.castView(view, R.id.tb_code, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    view.setOnClickListener(new PwdResetCodeClickListener(this, target));
    // The confirm button has no field; confirmView is its only reference, kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new PwdResetConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdResetFragment target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtVerifyCode = null;
    target.mEtPwdNew = null;
    target.mEtPwdConfirm = null;
    target.mTimerButton = null;
    // Removing the listeners drops the listener objects, which were built with the binding and the
    // fragment, so the views no longer reach either.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
