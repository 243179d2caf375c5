/*
 * One of several small click adapters for BuyFragment, each holding the binding and the fragment
 * and delegating to a single fragment method.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls onCouponClicked and ignores the view.
 */
class BuyFragmentCouponClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentCouponClickListener(BuyFragment_ViewBinding buyFragment_ViewBinding, BuyFragment buyFragment) {
        this.binding = buyFragment_ViewBinding;
        this.fragment = buyFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base class keeps a quick double tap from calling onCouponClicked twice
        // before clicks are re-enabled.
        this.fragment.onCouponClicked();
    }
}
