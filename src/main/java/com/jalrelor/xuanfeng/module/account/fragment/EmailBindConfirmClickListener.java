/*
 * Debounced click handler for the confirm control on the email binding screen. It forwards the
 * clicked view to the same onViewClicked that the code control uses.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailBindConfirmClickListener extends DebouncingOnClickListener {
    final EmailBindFragment_ViewBinding binding;
    final EmailBindFragment fragment;


    EmailBindConfirmClickListener(EmailBindFragment_ViewBinding viewBinding, EmailBindFragment emailBindFragment) {
        binding = viewBinding;
        fragment = emailBindFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
