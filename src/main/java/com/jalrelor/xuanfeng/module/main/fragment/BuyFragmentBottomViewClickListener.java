/*
 * Turns a debounced tap into a call to BuyFragment.toBottomView; unlike most BuyFragment listeners
 * here, it does not pass on the tapped view.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyFragmentBottomViewClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentBottomViewClickListener(BuyFragment_ViewBinding buyFragment_ViewBinding, BuyFragment buyFragment) {
        this.binding = buyFragment_ViewBinding;
        this.fragment = buyFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // toBottomView takes no arguments, so the view given to doClick is dropped.
        this.fragment.toBottomView();
    }
}
