/*
 * Connects the "mine" fragment to its inflated layout. It stores the account and VIP text views in
 * the fragment's fields and gives each of the ten menu rows its own click listener object, built
 * with this binding and the fragment. Each row view is kept in a field of this class. unbind
 * clears the fragment's fields, removes every row's listener and then drops the binding's
 * references, and it may run only once.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.xuanfeng.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound; it is set by the constructor and becomes null in unbind,
   * which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * The row view fields below are kept only so that unbind can remove their click listeners.
   */
  private View accountView;

  private View couponView;

  private View buyRecordView;

  private View useRecordView;

  private View newsView;

  private View permissionView;

  private View aboutView;

  private View inviteView;

  private View packageView;

  private View scanView;

  /**
   * Views are looked up by id in the given layout; the lookups are "required", so a row missing
   * from the layout stops binding with an error instead of leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    // The rows have no fragment field; each is found, stored here and given a listener of its own
    // class, so the layout must contain all ten ids.
    view = Utils.findRequiredView(source, R.id.tv_mine_account, "method 'onViewClicked'");
    accountView = view;
    view.setOnClickListener(new MineFragmentAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new MineFragmentCouponClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_buy_record, "method 'onViewClicked'");
    buyRecordView = view;
    view.setOnClickListener(new MineFragmentBuyRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_use_record, "method 'onViewClicked'");
    useRecordView = view;
    view.setOnClickListener(new MineFragmentUseRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_news, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new MineFragmentNewsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new MineFragmentPermissionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new MineFragmentAboutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new MineFragmentInviteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_package, "method 'onViewClicked'");
    packageView = view;
    view.setOnClickListener(new MineFragmentPackageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new MineFragmentScanClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The text fields are cleared before the listeners, so after unbind the fragment holds no view
    // from this layout.
    target.mTvAccount = null;
    target.mTvVipTime = null;
    // Removing each row's listener drops its reference to the binding and the fragment; every row
    // field is then set to null.
    accountView.setOnClickListener(null);
    accountView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    buyRecordView.setOnClickListener(null);
    buyRecordView = null;
    useRecordView.setOnClickListener(null);
    useRecordView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    packageView.setOnClickListener(null);
    packageView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
