/*
 * Debounced click handler for the account settings logout control. It hands the clicked view to
 * the fragment's shared onViewClicked, so the fragment picks the action from the view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSettingLogoutClickListener extends DebouncingOnClickListener {
    final AccountSettingFragment_ViewBinding binding;
    final AccountSettingFragment fragment;


    AccountSettingLogoutClickListener(final AccountSettingFragment_ViewBinding binding, final AccountSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
