/*
 * Attaches the fragment's three views by id when its layout is bound and detaches them on unbind.
 * Each lookup is required: a missing view, or one of the wrong type, makes the constructor throw
 * with the field name in the message. unbind clears the fields and its own target, so a second
 * call throws IllegalStateException.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    // The ids must match those in fragment_coupon_list.
    target.mIvNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'mIvNull'", ImageView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvPay'", RecyclerView.class);
    target.mRereshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRereshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNull = null;
    target.mRvPay = null;
    target.mRereshLayout = null;
  }
}
