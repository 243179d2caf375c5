package com.jalrelor.xuanfeng.service;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer through AndPermission, which asks for the
 * install permission first; the actions tell the user the answer.
 */
public class ApkInstaller {

    /**
     * Every call builds a new permission request; both actions get this installer to report back.
     */
    public void install(Context context, File apk) {
        AndPermission.with(context)
                .install()
                .file(apk)
                .onGranted(new InstallGrantedAction(this))
                .onDenied(new InstallDeniedAction(this))
                .start();
    }
}
