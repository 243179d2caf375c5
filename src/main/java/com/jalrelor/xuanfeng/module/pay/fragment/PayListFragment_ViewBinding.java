/*
 * Binds PayListFragment to its layout: the constructor fills its pay image, coupon row, coupon
 * count and payment list fields and routes taps on the coupon row to onViewClicked. unbind nulls
 * these fields and removes the listener; calling it a second time throws.
 */
package com.jalrelor.xuanfeng.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class PayListFragment_ViewBinding implements Unbinder {
    private PayListFragment target;

    /**
     * Kept so unbind can remove the click listener from the coupon row.
     */
    private View couponView;

    @UiThread
    public PayListFragment_ViewBinding(final PayListFragment target, View source) {
        this.target = target;

        View view;
        target.mIvPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'mIvPayText'", ImageView.class);
        // One lookup serves both the field and the click handler, so both point at the same view.
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
        target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
        target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayListFragment target = this.target;
        // Throws on a second unbind, since the target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPayText = null;
        target.mRlCoupon = null;
        target.mTvCouponNum = null;
        target.mRvPay = null;

        couponView.setOnClickListener(null);
        couponView = null;
    }
}
