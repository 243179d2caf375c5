/*
 * Connects the network error fragment to its layout: the message text view goes into the
 * fragment's field, and the retry view's clicks call onRetryClicked. unbind clears both and may
 * run only once.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class NetErrorFragment_ViewBinding implements Unbinder {
  private NetErrorFragment target;

  private View retryView;

  @UiThread
  public NetErrorFragment_ViewBinding(final NetErrorFragment target, View source) {
    this.target = target;

    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    retryView = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetryClicked'");
    // The debouncing listener filters rapid repeated taps, so a double tap does not start the
    // account start request twice.
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds target null and throws.
    this.target = null;

    target.mTvErrorMsg = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
