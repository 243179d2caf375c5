/*
 * Binds the fragment's WebView field from the inflated source view, and unbind clears it; unbind
 * may run only once per binding.
 */
package com.jalrelor.xuanfeng.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class WxWebFragment_ViewBinding implements Unbinder {
  private WxWebFragment target;

  @UiThread
  public WxWebFragment_ViewBinding(WxWebFragment target, View source) {
    this.target = target;

    // Throws if source holds no view with this id or that view is not a WebView.
    target.mWvUrl = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'mWvUrl'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.mWvUrl = null;
  }
}
