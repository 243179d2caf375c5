/*
 * Connects the tab strip and pager fields of CouponSwitchFragment to the views with matching ids
 * inside a given root view, and clears them again on unbind.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CouponSwitchFragment_ViewBinding implements Unbinder {
  private CouponSwitchFragment target;

  @UiThread
  public CouponSwitchFragment_ViewBinding(CouponSwitchFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, and names the field in the message.
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSwitchFragment target = this.target;
    // A second call to unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.viewPager = null;
  }
}
