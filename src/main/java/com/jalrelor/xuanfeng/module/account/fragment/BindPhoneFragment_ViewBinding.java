/*
 * Wires the phone form layout to BindPhoneFragment. The constructor fills the two text fields and
 * the countdown button, and attaches listeners that run the code and confirm actions. unbind,
 * allowed once, clears those fields and takes the listeners off the kept views.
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

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View timerButtonView;

  private View confirmView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    // One view serves as both the mTimerButton field and a click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTimerButton' and method 'onTbCodeClicked'");
    // castView checks that the view is a TimerButton before it is stored in the field.
    target.mTimerButton = Utils.castView(view, R.id.tb_code, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    view.setOnClickListener(new BindPhoneCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onSbConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new BindPhoneConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mTimerButton = null;
    // The listener held the fragment, so it is removed together with the view reference.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
