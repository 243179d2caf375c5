/*
 * Binds BuyFragment's fields and click handlers to the views of its layout and releases them
 * again. The constructor looks up each id in source, casts the view to the field's type and stores
 * it on the fragment. Each clickable view also gets a listener object built from this binding and
 * the fragment, and is kept here so unbind can detach it. unbind clears every field and listener
 * and may run only once per binding.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.module.main.widget.Ad2View;

public class BuyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a second unbind finds null and throws.
   */
  private BuyFragment target;

  /**
   * These views carry listeners and are kept only so unbind can remove them.
   */
  private View tvToPayView;
  private View rlCouponView;
  private View ivAd1View;
  private View ivAd1VisibilityView;
  private View rlAlipayView;
  private View rlWeichatView;
  private View rlGooglePayView;
  private View tvToBottomView;

  @UiThread
  public BuyFragment_ViewBinding(final BuyFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: if the layout lacks the id, or the view there has another type,
    // binding fails here with a message naming the field.
    target.mListBuy = Utils.findRequiredViewAsType(source, R.id.list_buy, "field 'mListBuy'", RecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, because the same view then
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'tvToPayClick'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    tvToPayView = view;
    view.setOnClickListener(new BuyFragmentPayClickListener(this, target));
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mIvPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'mIvPayText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onCouponClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new BuyFragmentCouponClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'mIvAd1' and method 'onViewClicked'");
    target.mIvAd1 = Utils.castView(view, R.id.iv_ad1, "field 'mIvAd1'", ImageView.class);
    ivAd1View = view;
    view.setOnClickListener(new BuyFragmentAdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_ad1_visibility, "field 'mIvAd1Visibility' and method 'onViewClicked'");
    target.mIvAd1Visibility = Utils.castView(view, R.id.iv_ad1_visibility, "field 'mIvAd1Visibility'", ImageView.class);
    ivAd1VisibilityView = view;
    view.setOnClickListener(new BuyFragmentAdCloseClickListener(this, target));
    target.mRlAd1Bg = Utils.findRequiredViewAsType(source, R.id.rl_ad1_bg, "field 'mRlAd1Bg'", RCRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'payWayClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new BuyFragmentAlipayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_weichat, "field 'mRlWeichat' and method 'payWayClick'");
    target.mRlWeichat = Utils.castView(view, R.id.rl_weichat, "field 'mRlWeichat'", RelativeLayout.class);
    rlWeichatView = view;
    view.setOnClickListener(new BuyFragmentWechatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_google_pay, "field 'mRlGooglePay' and method 'payWayClick'");
    target.mRlGooglePay = Utils.castView(view, R.id.rl_google_pay, "field 'mRlGooglePay'", RelativeLayout.class);
    rlGooglePayView = view;
    view.setOnClickListener(new BuyFragmentGooglePayClickListener(this, target));
    target.mSrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mSrollLayout'", ScrollView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
    target.mLlAdBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom1, "field 'mLlAdBottom1'", LinearLayout.class);
    target.mLlAdBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom2, "field 'mLlAdBottom2'", LinearLayout.class);
    // This button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_to_bottom, "method 'toBottomView'");
    tvToBottomView = view;
    view.setOnClickListener(new BuyFragmentBottomViewClickListener(this, target));
    // The list order sets the indices payWayClick uses: 0 Alipay, 1 WeChat, 2 Google Pay.
    target.mPayWayList = Utils.listOf(
        Utils.findRequiredView(source, R.id.iv_alipay_click, "field 'mPayWayList'"), 
        Utils.findRequiredView(source, R.id.iv_wechat_click, "field 'mPayWayList'"), 
        Utils.findRequiredView(source, R.id.iv_google_pay_click, "field 'mPayWayList'"));
    // Slots 1 to 4 become indices 0 to 3, which showFootAds fills by index.
    target.mFootAdViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ad_foot_1, "field 'mFootAdViews'", Ad2View.class), 
        Utils.findRequiredViewAsType(source, R.id.ad_foot_2, "field 'mFootAdViews'", Ad2View.class), 
        Utils.findRequiredViewAsType(source, R.id.ad_foot_3, "field 'mFootAdViews'", Ad2View.class), 
        Utils.findRequiredViewAsType(source, R.id.ad_foot_4, "field 'mFootAdViews'", Ad2View.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views it no longer shows.
    target.mListBuy = null;
    target.mTvMoney = null;
    target.mTvToPay = null;
    target.mTvCouponNum = null;
    target.mIvPayText = null;
    target.mRlCoupon = null;
    target.mIvAd1 = null;
    target.mIvAd1Visibility = null;
    target.mRlAd1Bg = null;
    target.mRlAlipay = null;
    target.mRlWeichat = null;
    target.mRlGooglePay = null;
    target.mSrollLayout = null;
    target.mTvAdTitle = null;
    target.mLlAdBottom1 = null;
    target.mLlAdBottom2 = null;
    target.mPayWayList = null;
    target.mFootAdViews = null;

    // Listeners are removed so the views no longer point back into this binding or the fragment.
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    ivAd1View.setOnClickListener(null);
    ivAd1View = null;
    ivAd1VisibilityView.setOnClickListener(null);
    ivAd1VisibilityView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWeichatView.setOnClickListener(null);
    rlWeichatView = null;
    rlGooglePayView.setOnClickListener(null);
    rlGooglePayView = null;
    tvToBottomView.setOnClickListener(null);
    tvToBottomView = null;
  }
}
