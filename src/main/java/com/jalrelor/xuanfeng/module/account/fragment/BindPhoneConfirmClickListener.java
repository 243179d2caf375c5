/*
 * Debounced click handler on the bind-phone screen for confirming. It does not pass on the clicked
 * view and instead calls the fragment's parameterless onSbConfirmClicked.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneConfirmClickListener extends DebouncingOnClickListener {

    final BindPhoneFragment_ViewBinding binding;
    final BindPhoneFragment fragment;

    BindPhoneConfirmClickListener(BindPhoneFragment_ViewBinding viewBinding, BindPhoneFragment bindPhoneFragment) {
        binding = viewBinding;
        fragment = bindPhoneFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSbConfirmClicked();
    }
}
