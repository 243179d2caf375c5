/*
 * Butter Knife binding for WebNewShareFragment: the constructor finds the WebView, progress bar
 * and button text view in the given view tree and writes them into the fragment's fields; unbind
 * nulls them and fails if called a second time.
 */
package com.jalrelor.xuanfeng.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class WebNewShareFragment_ViewBinding implements Unbinder {
  private WebNewShareFragment target;

  @UiThread
  public WebNewShareFragment_ViewBinding(WebNewShareFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The layout must contain tv_web_btn even for pages whose button stays hidden, or binding
    // throws.
    target.mTvWebBtn = Utils.findRequiredViewAsType(source, R.id.tv_web_btn, "field 'mTvWebBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNewShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvWebBtn = null;
  }
}
