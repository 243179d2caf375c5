/*
 * Answers a BindEmailDialog click by opening the AccountPage.BIND_EMAIL page from
 * SpeedV2Fragment's activity through Navigator.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.module.account.dialog.BindEmailDialog;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;

class SpeedV2BindEmailClickListener implements BindEmailDialog.ClickCallback {
    final SpeedV2Fragment fragment;

    SpeedV2BindEmailClickListener(SpeedV2Fragment speedV2Fragment) {
        this.fragment = speedV2Fragment;
    }

    @Override // com.jalrelor.xuanfeng.module.account.dialog.BindEmailDialog.ClickCallback
    public void onClick() {
        // getActivity is read when the click happens, not when the listener is built.
        Navigator.startPage(this.fragment.getActivity(), AccountPage.BIND_EMAIL);
    }
}
