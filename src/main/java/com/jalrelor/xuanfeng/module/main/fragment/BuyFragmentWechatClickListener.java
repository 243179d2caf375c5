/*
 * Debounced tap adapter for the WeChat option that hands the tapped view to
 * BuyFragment.payWayClick, the handler it shares with the Alipay and Google Pay listeners.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyFragmentWechatClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentWechatClickListener(BuyFragment_ViewBinding buyFragment_ViewBinding, BuyFragment buyFragment) {
        this.binding = buyFragment_ViewBinding;
        this.fragment = buyFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.fragment.payWayClick(view);
    }
}
