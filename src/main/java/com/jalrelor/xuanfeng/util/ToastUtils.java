/*
 * Keeps at most one toast on screen. Each show cancels the previous toast before making a new one
 * from the application context, and records the simple class name of the top activity as its tag.
 */
package com.jalrelor.xuanfeng.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * One toast at a time, tagged with the screen that showed it so that screen can cancel it when it
 * closes.
 */
public class ToastUtils {

    private static Toast toast;

    private static String toastTag;

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showSuccess(String msg) {
        showToast(msg);
    }

    public static void showError(String msg) {
        showToast(msg);
    }

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        Activity top = ActivityUtils.getTopActivity();
        toastTag = top == null ? null : top.getClass().getSimpleName();
        toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel(String tag) {
        // Only the screen that showed the toast can cancel it, so a closing screen leaves alone a
        // toast that was shown after the next screen came up.
        if (toast != null && tag.equals(toastTag)) {
            toast.cancel();
            toast = null;
        }
    }
}
