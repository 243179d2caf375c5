/*
 * Sends debounced taps on its view to MineFragment.onViewClicked; the base class drops repeats
 * that land before clicks are re-enabled.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentUseRecordClickListener extends DebouncingOnClickListener {
    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentUseRecordClickListener(MineFragment_ViewBinding mineFragment_ViewBinding, MineFragment mineFragment) {
        this.binding = mineFragment_ViewBinding;
        this.fragment = mineFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // onViewClicked receives the same view the tap landed on.
        this.fragment.onViewClicked(view);
    }
}
