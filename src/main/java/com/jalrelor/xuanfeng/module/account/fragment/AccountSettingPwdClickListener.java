/*
 * Debounced click handler for the account settings password entry. It forwards the clicked view to
 * the fragment's shared onViewClicked, which decides what to do from that view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSettingPwdClickListener extends DebouncingOnClickListener {
    final AccountSettingFragment_ViewBinding binding;
    final AccountSettingFragment fragment;


    AccountSettingPwdClickListener(final AccountSettingFragment_ViewBinding binding, final AccountSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
