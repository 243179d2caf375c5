/*
 * Wires the e-mail binding layout to EmailBindFragment. The constructor fills the three text
 * fields and the countdown button, and attaches listeners for the code and confirm buttons.
 * unbind, allowed once, clears the fields and takes both listeners off again.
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

public class EmailBindFragment_ViewBinding implements Unbinder {
  private EmailBindFragment target;

  private View timerButtonView;

  private View confirmView;

  @UiThread
  public EmailBindFragment_ViewBinding(final EmailBindFragment target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // The description names both the field and the method, because this one view fills
    // mTimerButton and takes clicks.
    view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTimerButton' and method 'onViewClicked'");
    // castView fails if the view at tb_code is not a TimerButton.
    target.mTimerButton = Utils.castView(view, R.id.tb_code, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    view.setOnClickListener(new EmailBindCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new EmailBindConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailBindFragment target = this.target;
    // target is the marker for a live binding. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mEtVerifyCode = null;
    target.mEtPwd = null;
    target.mTimerButton = null;
    // Taking the listener off drops its hold on the fragment, since the listener was created with
    // it.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
