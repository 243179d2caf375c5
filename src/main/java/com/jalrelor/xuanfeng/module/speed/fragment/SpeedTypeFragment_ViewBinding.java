/*
 * Finds the mode rows, their icons, the pager and the add button of SpeedTypeFragment by id. The
 * two rows and the add button each get their own click listener object, which holds both this
 * binding and the fragment. unbind nulls every bound field, detaches the three listeners and fails
 * if called twice.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.widget.NoScrollViewPager;

public class SpeedTypeFragment_ViewBinding implements Unbinder {
  private SpeedTypeFragment target;

  private View smartView;

  private View globalView;

  private View addView;

  @UiThread
  public SpeedTypeFragment_ViewBinding(final SpeedTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvSpeedTypeSmart = Utils.findRequiredViewAsType(source, R.id.iv_speed_type_smart, "field 'mIvSpeedTypeSmart'", ImageView.class);
    // Clickable views are fetched untyped first so the same View object can be kept for unbind,
    // then cast into the fragment field.
    view = Utils.findRequiredView(source, R.id.ll_speed_type_smart, "field 'mLlSpeedTypeSmart' and method 'onViewClicked'");
    target.mLlSpeedTypeSmart = Utils.castView(view, R.id.ll_speed_type_smart, "field 'mLlSpeedTypeSmart'", RelativeLayout.class);
    // Kept so unbind can clear this listener after the fragment field is nulled.
    smartView = view;
    view.setOnClickListener(new SpeedTypeSmartClickListener(this, target));
    target.mIvSpeedTypeGlobal = Utils.findRequiredViewAsType(source, R.id.iv_speed_type_global, "field 'mIvSpeedTypeGlobal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed_type_global, "field 'mLlSpeedTypeGlobal' and method 'onViewClicked'");
    target.mLlSpeedTypeGlobal = Utils.castView(view, R.id.ll_speed_type_global, "field 'mLlSpeedTypeGlobal'", RelativeLayout.class);
    globalView = view;
    view.setOnClickListener(new SpeedTypeGlobalClickListener(this, target));
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new SpeedTypeAddClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mIvSpeedTypeSmart = null;
    target.mLlSpeedTypeSmart = null;
    target.mIvSpeedTypeGlobal = null;
    target.mLlSpeedTypeGlobal = null;
    target.mViewpager = null;
    target.mTvAdd = null;

    // Detaching the listeners drops their references to this binding and to the fragment.
    smartView.setOnClickListener(null);
    smartView = null;
    globalView.setOnClickListener(null);
    globalView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
