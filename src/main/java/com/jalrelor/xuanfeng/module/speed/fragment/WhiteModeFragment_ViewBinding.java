/*
 * Binds the app list of WhiteModeFragment by id; unbind nulls it and throws if called a second
 * time.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class WhiteModeFragment_ViewBinding implements Unbinder {
  private WhiteModeFragment target;

  @UiThread
  public WhiteModeFragment_ViewBinding(WhiteModeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no list_app view or if that view is not a RecyclerView.
    target.mListApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'mListApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListApp = null;
  }
}
