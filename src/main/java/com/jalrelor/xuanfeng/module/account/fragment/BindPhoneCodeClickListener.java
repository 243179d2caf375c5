/*
 * Debounced click handler on the bind-phone screen. It ignores the clicked view and calls the
 * fragment's onTbCodeClicked directly, because that method takes no view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneCodeClickListener extends DebouncingOnClickListener {

    final BindPhoneFragment_ViewBinding binding;
    final BindPhoneFragment fragment;

    BindPhoneCodeClickListener(BindPhoneFragment_ViewBinding viewBinding, BindPhoneFragment bindPhoneFragment) {
        binding = viewBinding;
        fragment = bindPhoneFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTbCodeClicked();
    }
}
