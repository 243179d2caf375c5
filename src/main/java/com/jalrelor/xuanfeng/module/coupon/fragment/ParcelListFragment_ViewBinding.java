/*
 * Connects the empty-state image, recycler view and refresh layout fields of ParcelListFragment to
 * the views with matching ids inside a given root view, and nulls them on unbind so the fragment
 * no longer holds those views.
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

public class ParcelListFragment_ViewBinding implements Unbinder {
  private ParcelListFragment target;

  @UiThread
  public ParcelListFragment_ViewBinding(ParcelListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.mIvNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'mIvNull'", ImageView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvPay'", RecyclerView.class);
    target.mRereshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRereshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNull = null;
    target.mRvPay = null;
    target.mRereshLayout = null;
  }
}
