/*
 * Butter Knife binding for WebNewFragment: the constructor finds the WebView and progress bar in
 * the given view tree and writes them into the fragment's fields, and unbind clears them again.
 */
package com.jalrelor.xuanfeng.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class WebNewFragment_ViewBinding implements Unbinder {
  private WebNewFragment target;

  @UiThread
  public WebNewFragment_ViewBinding(WebNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, naming the
    // quoted field in its message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNewFragment target = this.target;
    // A second unbind fails here, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
