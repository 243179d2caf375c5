/*
 * Binds SpeedV2Fragment's eleven view fields from its layout and attaches a listener object, built
 * from this binding and the fragment, to the speed-mode label, the speed button and the line
 * label. Those three lookups name onViewClicked in their error text. The three clickable views are
 * kept in fields of their own so unbind can remove their listeners after nulling the fragment's
 * fields. findRequiredView and findRequiredViewAsType throw when a view is missing, and castView
 * throws when a view has the wrong type. unbind may run only once.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.widget.DragView;

public class SpeedV2Fragment_ViewBinding implements Unbinder {
  private SpeedV2Fragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those fields before it removes
   * the listeners.
   */
  private View viewTvSpeedMode;

  private View viewSpeedView;

  private View viewTvSelLine;

  @UiThread
  public SpeedV2Fragment_ViewBinding(final SpeedV2Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView finds it, castView checks its type, and the
    // description string is used in the exception message on failure.
    View view;
    target.mTvTitleLogoName = Utils.findRequiredViewAsType(source, R.id.tv_title_logo_name, "field 'mTvTitleLogoName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed_mode, "field 'mTvSpeedMode' and method 'onViewClicked'");
    target.mTvSpeedMode = Utils.castView(view, R.id.tv_speed_mode, "field 'mTvSpeedMode'", TextView.class);
    viewTvSpeedMode = view;
    view.setOnClickListener(new SpeedV2SpeedModeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.speed_view, "field 'mSpeedView' and method 'onViewClicked'");
    target.mSpeedView = Utils.castView(view, R.id.speed_view, "field 'mSpeedView'", LottieAnimationView.class);
    viewSpeedView = view;
    view.setOnClickListener(new SpeedV2SpeedButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sel_line, "field 'mTvSelLine' and method 'onViewClicked'");
    target.mTvSelLine = Utils.castView(view, R.id.tv_sel_line, "field 'mTvSelLine'", TextView.class);
    viewTvSelLine = view;
    view.setOnClickListener(new SpeedV2SelectLineClickListener(this, target));
    target.mTvYanchi = Utils.findRequiredViewAsType(source, R.id.tv_yanchi, "field 'mTvYanchi'", TextView.class);
    target.mTvDiubao = Utils.findRequiredViewAsType(source, R.id.tv_diubao, "field 'mTvDiubao'", TextView.class);
    target.mTvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'mTvUpgrade'", TextView.class);
    target.mBtnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'mBtnAd'", DragView.class);
    target.mLlSelLine = Utils.findRequiredViewAsType(source, R.id.ll_sel_line, "field 'mLlSelLine'", LinearLayout.class);
    // The ids linearLayout and linearLayout2 feed mLlLatencyAndLoss and mLlSpeedGain, which
    // initView hides when isJiasu is 1.
    target.mLlLatencyAndLoss = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLlLatencyAndLoss'", LinearLayout.class);
    target.mLlSpeedGain = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'mLlSpeedGain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedV2Fragment target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleLogoName = null;
    target.mTvSpeedMode = null;
    target.mSpeedView = null;
    target.mTvSelLine = null;
    target.mTvYanchi = null;
    target.mTvDiubao = null;
    target.mTvUpgrade = null;
    target.mBtnAd = null;
    target.mLlSelLine = null;
    target.mLlLatencyAndLoss = null;
    target.mLlSpeedGain = null;

    // Listeners are removed through the kept references, since the fragment's own fields were
    // already set to null above.
    viewTvSpeedMode.setOnClickListener(null);
    viewTvSpeedMode = null;
    viewSpeedView.setOnClickListener(null);
    viewSpeedView = null;
    viewTvSelLine.setOnClickListener(null);
    viewTvSelLine = null;
  }
}
