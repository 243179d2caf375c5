/*
 * Binds AboutFragment's version text and list view by id and attaches click listeners to the
 * agreement and privacy views, both calling onViewClicked. The listener views are kept in fields
 * so unbind can detach them; unbind also nulls the fragment's fields and may run only once.
 */
package com.rendavan.xuanfeng.module.general.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendavan.xuanfeng.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    /**
     * Held so unbind can remove the listeners set on these views.
     */
    private View agreementView;
    private View privacyView;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mUseRecordView = Utils.findRequiredViewAsType(source, R.id.rv_about, "field 'mUseRecordView'", RecyclerView.class);
        // The description string names the bound method in the exception thrown if the view is
        // absent.
        agreementView = Utils.findRequiredView(source, R.id.tv_about_agreement, "method 'onViewClicked'");
        // The debouncing listener ignores a second click until the main thread has run again, so a
        // double tap opens the page once.
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        privacyView = Utils.findRequiredView(source, R.id.tv_about_privacy, "method 'onViewClicked'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching already-nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mUseRecordView = null;

        // Listeners are removed before the views are dropped so the views no longer hold the
        // fragment.
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
