/*
 * Callback run when the install permission is granted: the data passed in is cast to File and a
 * success toast is shown.
 */
package com.jalrelor.xuanfeng.service;

import com.jalrelor.xuanfeng.util.ToastUtils;
import com.yanzhenjie.permission.Action;

import java.io.File;

class InstallGrantedAction implements Action {

    final ApkInstaller owner;

    InstallGrantedAction(ApkInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(Object data) {
        // Data that is not a File fails this cast with a ClassCastException.
        onInstallGranted((File) data);
    }

    public void onInstallGranted(File file) {
        ToastUtils.showSuccess("同意了安装权限");
    }
}
