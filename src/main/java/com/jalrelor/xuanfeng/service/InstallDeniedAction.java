/*
 * Callback run when the install permission is refused: the data passed in is cast to File and an
 * error toast is shown.
 */
package com.jalrelor.xuanfeng.service;

import com.jalrelor.xuanfeng.util.ToastUtils;
import com.yanzhenjie.permission.Action;

import java.io.File;

class InstallDeniedAction implements Action {

    final ApkInstaller owner;

    InstallDeniedAction(ApkInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(Object data) {
        // Data that is not a File fails this cast with a ClassCastException.
        onInstallDenied((File) data);
    }

    public void onInstallDenied(File file) {
        ToastUtils.showError("拒绝了安装权限");
    }
}
