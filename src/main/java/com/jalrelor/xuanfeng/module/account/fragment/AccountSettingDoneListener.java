/*
 * Callback for the account settings screen. Whatever code or message it gets, it redraws the
 * fragment and then navigates back from the fragment's activity.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.navigation.Navigator;

class AccountSettingDoneListener implements ResultCallback {

    final AccountSettingFragment fragment;

    AccountSettingDoneListener(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(int code, String msg) {
        fragment.refreshView();
        Navigator.back(fragment.getActivity());
    }
}
