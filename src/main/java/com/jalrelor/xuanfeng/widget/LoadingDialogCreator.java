/*
 * Supplies the loading library's DialogFactory: onCreateDialog builds a Dialog from the loadstyle
 * theme and the dialog_progress layout, and setMessage later writes text into that layout's
 * tv_progress_msg view.
 */
package com.jalrelor.xuanfeng.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalrelor.xuanfeng.R;

/**
 * Loading样式
 */
public class LoadingDialogCreator implements com.dyhdyh.widget.loading.factory.DialogFactory {

    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loadstyle);
        dialog.setContentView(R.layout.dialog_progress);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence title) {
        TextView progress_tv = dialog.findViewById(R.id.tv_progress_msg);
        // The null check lets a layout without tv_progress_msg simply drop the message instead of
        // failing.
        if (progress_tv != null) {
            progress_tv.setText(title);
        }
    }

    @Override
    public int getAnimateStyleId() {
        return 0;
    }
}
