/*
 * Binds LineRootFragment's TabLayout and ViewPager from its inflated view and clears them on
 * unbind, which throws if called a second time.
 */
package com.jalrelor.xuanfeng.module.speed.fragment.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class LineRootFragment_ViewBinding implements Unbinder {
  private LineRootFragment target;

  @UiThread
  public LineRootFragment_ViewBinding(LineRootFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; initView relies on
    // both fields being set.
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mTabBar'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabBar = null;
    target.mViewpager = null;
  }
}
