/*
 * Binds a PwdChangeFragment to its layout. The constructor fills the fragment's five view fields
 * by id and routes clicks on the code button and the confirm button through listeners that hold
 * this binding and the target. unbind clears the fields and listeners, and fails if called twice.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.libracore.lib.widget.TimerButton;

public class PwdChangeFragment_ViewBinding implements Unbinder {
  private PwdChangeFragment target;

  private View timerButtonView;

  private View confirmView;

  @UiThread
  public PwdChangeFragment_ViewBinding(final PwdChangeFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email_name, "field 'mEmailText'", TextView.class);
    target.mPwdNewEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mPwdNewEdit'", EditText.class);
    target.mPwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mPwdConfirmEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTimerButton' and method 'onViewClicked'");
    target.mTimerButton = Utils.castView(view, R.id.tb_code, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    view.setOnClickListener(new PwdChangeCodeClickListener(this, target));
    target.mVerifyCodeField = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeField'", EditText.class);
    // The confirm button has no fragment field, so confirmView is the only reference unbind can
    // use to detach its listener.
    view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new PwdChangeConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdChangeFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call throws IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailText = null;
    target.mPwdNewEdit = null;
    target.mPwdConfirmEdit = null;
    target.mTimerButton = null;
    target.mVerifyCodeField = null;

    // Listeners are removed through the retained views because the fragment's fields were nulled
    // above.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
