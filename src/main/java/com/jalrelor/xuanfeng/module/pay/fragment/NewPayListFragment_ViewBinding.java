/*
 * Binds NewPayListFragment to its layout: the constructor looks up the indicator, pager, price
 * text and bottom bar into the fragment's fields and routes taps on the pay button to
 * onViewClicked. unbind reverses this, and a second unbind throws, so it must be called once per
 * binding.
 */
package com.jalrelor.xuanfeng.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewPayListFragment_ViewBinding implements Unbinder {
    private NewPayListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View payButton;

    @UiThread
    public NewPayListFragment_ViewBinding(final NewPayListFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the layout lacks the id or the view has another type,
        // naming the field in the message.
        target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'viewPager'", ViewPager.class);
        target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_btn, "method 'onViewClicked'");
        payButton = view;
        // The debouncing listener drops taps that come right after another, so one burst of taps
        // starts one payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPayListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.scrollIndicatorView = null;
        target.viewPager = null;
        target.mTvPayPrice = null;
        target.mRlBottom = null;

        payButton.setOnClickListener(null);
        payButton = null;
    }
}
