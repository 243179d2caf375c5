package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_account, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new MineFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new MineFragmentClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_buy_record, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new MineFragmentClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_use_record, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new MineFragmentClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_news, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new MineFragmentClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_permission, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new MineFragmentClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_about, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new MineFragmentClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_invite, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new MineFragmentClickListener8(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_package, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new MineFragmentClickListener9(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_scan, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new MineFragmentClickListener10(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvVipTime = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
