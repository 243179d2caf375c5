/*
 * Debounced click handler for the account settings WeChat entry. It forwards the clicked view to
 * the fragment's shared onViewClicked, where the view alone selects the action.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSettingWechatClickListener extends DebouncingOnClickListener {
    final AccountSettingFragment_ViewBinding binding;
    final AccountSettingFragment fragment;


    AccountSettingWechatClickListener(final AccountSettingFragment_ViewBinding binding, final AccountSettingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
