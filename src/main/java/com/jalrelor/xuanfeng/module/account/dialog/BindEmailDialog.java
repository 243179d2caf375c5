package com.jalrelor.xuanfeng.module.account.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalrelor.xuanfeng.R;

/**
 * 绑定邮箱提示
 *
 * Asks the question; its OK button runs the callback, cancel only closes it.
 */
public class BindEmailDialog {

    public interface ClickCallback {
        void onClick();
    }

    /**
     * Shows the dialog at once and returns it. callback is called without a null check, so a
     * caller that allows OK must pass one.
     */
    public static AlertDialog show(Activity activity, String message, ClickCallback callback) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> callback.onClick())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
