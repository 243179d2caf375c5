/*
 * Looks up the update screen's progress bar, text views and image views in a view tree and stores
 * them into an UpdateActivity's fields, then nulls those fields on unbind. The one-argument form
 * searches the activity's whole window; unbind works once, and a second call throws.
 */
package com.jalrelor.xuanfeng.module.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.libracore.lib.widget.NumberProgressBar;

public class UpdateActivity_ViewBinding implements Unbinder {
    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted field name appears in that error.
        target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
        target.mTextTargetSize = Utils.findRequiredViewAsType(source, R.id.tv_target_size, "field 'mTextTargetSize'", TextView.class);
        target.mTextUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTextUpdateInfo'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // Clearing target first marks the binding as spent, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberProgressBar = null;
        target.mBtnUpdate = null;
        target.mTextTargetSize = null;
        target.mTextUpdateInfo = null;
        target.mIvBg = null;
        target.mIvImg = null;
        target.mIvDialogClose = null;
    }

    /**
     * Non-null from construction until the first unbind, null afterwards.
     */
    private UpdateActivity target;
}
