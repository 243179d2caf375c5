/*
 * Passes a debounced tap on its view straight to BuyFragment.onViewClicked; the fragment, not this
 * class, chooses what the tap does.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyFragmentAdCloseClickListener extends DebouncingOnClickListener {
    final BuyFragment_ViewBinding binding;
    final BuyFragment fragment;

    BuyFragmentAdCloseClickListener(BuyFragment_ViewBinding buyFragment_ViewBinding, BuyFragment buyFragment) {
        this.binding = buyFragment_ViewBinding;
        this.fragment = buyFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The view argument is what lets onViewClicked tell this tap apart from the others it
        // receives.
        this.fragment.onViewClicked(view);
    }
}
