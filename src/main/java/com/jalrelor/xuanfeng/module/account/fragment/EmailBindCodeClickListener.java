/*
 * Debounced click handler for the code control on the email binding screen. It passes the clicked
 * view to the fragment's shared onViewClicked, which routes by view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailBindCodeClickListener extends DebouncingOnClickListener {

    final EmailBindFragment_ViewBinding binding;
    final EmailBindFragment fragment;

    EmailBindCodeClickListener(EmailBindFragment_ViewBinding viewBinding, EmailBindFragment fragment) {
        binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
