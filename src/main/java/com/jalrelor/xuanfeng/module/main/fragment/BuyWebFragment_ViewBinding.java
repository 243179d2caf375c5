/*
 * Binds BuyWebFragment's WebView field to the wv_url view of its layout and clears it in unbind.
 * Binding fails if that view is missing or is not a WebView, and a second unbind throws because
 * target is already null.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class BuyWebFragment_ViewBinding implements Unbinder {
  private BuyWebFragment target;

  @UiThread
  public BuyWebFragment_ViewBinding(BuyWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
