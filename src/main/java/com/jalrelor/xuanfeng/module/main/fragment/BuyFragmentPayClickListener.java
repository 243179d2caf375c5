/*
 * Starts BuyFragment's pay action on a debounced tap by calling tvToPayClick with the tapped view.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyFragmentPayClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentPayClickListener(BuyFragment_ViewBinding buyFragment_ViewBinding, BuyFragment buyFragment) {
        this.binding = buyFragment_ViewBinding;
        this.fragment = buyFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // BuyFragmentWxPayCallback's retry calls the same tvToPayClick with mTvToPay, so a retry
        // follows the same path as a tap, minus the debounce.
        this.fragment.tvToPayClick(view);
    }
}
