/*
 * Builder-style holder of a message and two cancel flags. show asks the static factory for a
 * dialog on the top activity, applies the message and flags, and shows it; cancel dismisses the
 * dialog and forgets it. setFactory has to run before the first show.
 */
package com.jalrelor.xuanfeng.widget;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.dyhdyh.widget.loading.factory.DialogFactory;

/**
 * Loading dialog over the top activity, made by the factory the Application sets.
 */
public class LoadingDialog {

    private static DialogFactory factory;

    private String message;
    private boolean cancelable;
    private boolean cancelOutside;
    private Dialog dialog;

    public static void setFactory(DialogFactory dialogFactory) {
        factory = dialogFactory;
    }

    public static LoadingDialog builder() {
        return new LoadingDialog();
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        // Nothing happens without a top activity or while this instance's dialog is still up, so
        // repeated show calls don't stack dialogs.
        if (activity == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = factory.onCreateDialog(activity);
        factory.setMessage(dialog, message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        // A style id of 0 means the factory has no animation, and the window keeps its default
        // one.
        if (factory.getAnimateStyleId() != 0) {
            dialog.getWindow().setWindowAnimations(factory.getAnimateStyleId());
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
