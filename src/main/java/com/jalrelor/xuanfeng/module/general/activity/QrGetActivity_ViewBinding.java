/*
 * Connects QrGetActivity's two view fields to the views with ids zbarview and top_bar, by default
 * looking them up in the window's decor view, and clears them on unbind. The lookup throws if
 * either view is missing or of the wrong type.
 */
package com.jalrelor.xuanfeng.module.general.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.jalrelor.xuanfeng.R;

public class QrGetActivity_ViewBinding implements Unbinder {
  private QrGetActivity target;

  @UiThread
  public QrGetActivity_ViewBinding(QrGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrGetActivity_ViewBinding(QrGetActivity target, View source) {
    this.target = target;

    target.mZbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarview'", ZBarView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrGetActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZbarview = null;
    target.mTopBar = null;
  }
}
