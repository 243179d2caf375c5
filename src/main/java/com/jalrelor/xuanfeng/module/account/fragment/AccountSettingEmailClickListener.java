/*
 * Debounced click handler for the account settings email entry. It passes the clicked view to the
 * fragment's shared onViewClicked, which uses that view to tell the controls apart.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSettingEmailClickListener extends DebouncingOnClickListener {
    final AccountSettingFragment_ViewBinding binding;
    final AccountSettingFragment fragment;


    AccountSettingEmailClickListener(final AccountSettingFragment_ViewBinding binding, final AccountSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
