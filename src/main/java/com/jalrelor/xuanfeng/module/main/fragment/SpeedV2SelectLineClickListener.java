/*
 * Forwards debounced taps to SpeedV2Fragment.onViewClicked with the tapped view; all three SpeedV2
 * click listeners share that handler, so the view is what sets them apart.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpeedV2SelectLineClickListener extends DebouncingOnClickListener {
    final SpeedV2Fragment_ViewBinding binding;
    final SpeedV2Fragment fragment;

    SpeedV2SelectLineClickListener(SpeedV2Fragment_ViewBinding speedV2Fragment_ViewBinding, SpeedV2Fragment speedV2Fragment) {
        this.binding = speedV2Fragment_ViewBinding;
        this.fragment = speedV2Fragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
