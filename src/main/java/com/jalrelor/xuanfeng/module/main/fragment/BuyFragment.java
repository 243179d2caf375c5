/*
 * Shows a grid of packages to buy, the price to pay, a coupon count, pay-method options and cached
 * ad slots, and starts a payment. initView reads the arguments, registers this fragment for the
 * UnifyPay plugin's result, then sets up pay methods, the list, the package request and the ads.
 * Picking an item, or a coupon arriving over EventBus, goes through refreshPayPrice, which shows
 * the price and also sets payBean. The pay, coupon and coupon-event paths all read payBean. WeChat
 * pay creates an order and hands its data to the UnifyPay plugin, whose result comes back in
 * onResult; other methods go through PayPresenter.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.entity.AdBean;
import com.jalrelor.xuanfeng.entity.AdItemBean;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.entity.WxBean;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.module.coupon.fragment.CouponListTitleFragment;
import com.jalrelor.xuanfeng.module.main.adapter.BuyAdapter;
import com.jalrelor.xuanfeng.module.main.widget.Ad2View;
import com.jalrelor.xuanfeng.module.pay.presenter.OnPayCallback;
import com.jalrelor.xuanfeng.module.pay.presenter.PayPresenter;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.PayQmCallback;
import com.jalrelor.xuanfeng.widget.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取套餐列表
 */
public class BuyFragment extends BaseTitleFragment implements UnifyPayListener {

    @BindView(R.id.list_buy)
    RecyclerView mListBuy;
    /**
     * Created in initBuyList; refreshPayView redraws the list through it.
     */
    BuyAdapter buyAdapter;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.iv_ad1)
    ImageView mIvAd1;
    @BindView(R.id.iv_ad1_visibility)
    ImageView mIvAd1Visibility;
    @BindView(R.id.rl_ad1_bg)
    RCRelativeLayout mRlAd1Bg;

    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_weichat)
    RelativeLayout mRlWeichat;
    @BindView(R.id.rl_google_pay)
    RelativeLayout mRlGooglePay;
    @BindView(R.id.scroll_layout)
    ScrollView mSrollLayout;
    @BindView(R.id.tv_ad_title)
    TextView mTvAdTitle;
    @BindView(R.id.ll_ad_bottom1)
    LinearLayout mLlAdBottom1;
    @BindView(R.id.ll_ad_bottom2)
    LinearLayout mLlAdBottom2;

    /**
     * The order is Alipay, WeChat, Google Pay, and payWayClick ticks by index 0, 1 and 2, so this
     * order and those indices must stay in step.
     */
    @BindViews({R.id.iv_alipay_click, R.id.iv_wechat_click, R.id.iv_google_pay_click})
    List<View> mPayWayList;
    /**
     * Four footer slots, filled by index in showFootAds.
     */
    @BindViews({R.id.ad_foot_1, R.id.ad_foot_2, R.id.ad_foot_3, R.id.ad_foot_4})
    List<Ad2View> mFootAdViews;

    /**
     * Created in initPayWays and used by tvToPayClick for every method except wechat_app.
     */
    PayPresenter payPresenter;
    private boolean showBack;

    /**
     * 带优惠券，显示返回按钮
     *
     * @param packageSn
     * @param couponBean
     */
    public static BuyFragment newInstanceWithCoupon(String packageSn, CouponBean couponBean) {
        // showback true sends initView down the coupon path, which reads package_sn and
        // coupon_bean back from these arguments.
        Bundle args = new Bundle();
        args.putString("package_sn", packageSn);
        args.putSerializable("coupon_bean", couponBean);
        args.putBoolean("showback", true);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param showBack 是否显示返回按钮
     */
    public static BuyFragment newInstanceWithBack(boolean showBack) {
        Bundle args = new Bundle();
        args.putBoolean("showback", showBack);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 不显示返回按钮
     */
    public static BuyFragment newInstance() {
        return newInstanceWithBack(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so selectPayBean receives coupon events
        // from creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy;
    }


    /**
     * Empty means no coupon is chosen. It is passed to CouponListTitleFragment in onCouponClicked
     * and reset to empty whenever the package changes or the coupon is dropped.
     */
    String selectedCouponSn = ""; //选择的那个优惠券 sn从couponFragment来
    CouponBean couponBean;
    /**
     * The chosen package, null until refreshPayPrice first runs; paying, opening the coupon list
     * and coupon events all do nothing while it is null.
     */
    PayBean payBean;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        setTitle("套餐购买");
        // getArguments() is read without a null check, so the fragment must be made by one of the
        // factory methods, all of which set arguments.
        if (!getArguments().getBoolean("showback")) {//直接加载BuyFragment的页面
            hideBackButton();
        } else {// 从优惠券送出的页面加载
            setRootPage(false);
            selectedCouponSn = getArguments().getString("package_sn", "");
            couponBean = (CouponBean) getArguments().getSerializable("coupon_bean");

        }

        //支付类  注意回调
        UnifyPayPlugin.getInstance(getActivity()).setListener(this);

        // initPayWays must run before any tap on the pay button, since it sets payWayType and
        // creates payPresenter.
        initPayWays();
        initBuyList();
        fetchPackages();
        showFootAds();
        showPackageAd();
    }

    private void showPackageAd() {
        // The same cached AdBean is kept in adBean for onViewClicked. On a cache miss this returns
        // early and leaves the banner's visibility as the layout set it.
        adBean = (AdBean) CacheDoubleUtils.getInstance().getSerializable("ad_init");
        if (adBean == null) {
            return;
        }
        if (adBean.getPackageAd() != null) {
            AdItemBean packageAd = adBean.getPackageAd();
            // Only the first ad entry's image is shown.
            Glide.with(getActivity()).load(packageAd.getAdInfo().get(0).getImgUrl()).centerCrop().into(mIvAd1);
            mRlAd1Bg.setVisibility(View.VISIBLE);
        } else {
            mRlAd1Bg.setVisibility(View.GONE);
        }
    }

    private void showFootAds() {
        AdBean adNewsBean = (AdBean) CacheDoubleUtils.getInstance().getSerializable("ad_init");
        if (adNewsBean == null) {
            LogUtils.e("adNewsBean null");
            return;
        }
        if (adNewsBean.getUcenterFoot() != null) {
            mLlAdBottom1.setVisibility(View.VISIBLE);
            mLlAdBottom2.setVisibility(View.VISIBLE);
            mTvAdTitle.setVisibility(View.VISIBLE);
            mTvAdTitle.setText(adNewsBean.getUcenterFoot().getTitle());

            // Entry i goes to footer view i, so with two entries only the first two slots are
            // filled.
            for (int i = 0; i < adNewsBean.getUcenterFoot().getAdInfo().size(); i++) {
                mFootAdViews.get(i).setAdChildBean(adNewsBean.getUcenterFoot().getAdInfo().get(i));
            }
        } else {
            mLlAdBottom1.setVisibility(View.GONE);
            mLlAdBottom2.setVisibility(View.GONE);
            mTvAdTitle.setVisibility(View.GONE);
        }
    }


    private void initPayWays() {

        // App pay type 1 shows Alipay only, 2 shows WeChat only, and any other value shows both.
        // payWayClick is passed the row itself so its id matches a switch case, which sets both
        // payWayType and the tick mark.
        if (AccountManager.getInstance().getAppConfig().getAppAayType() == 1) {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.GONE);
            payWayClick(mRlAlipay);
        } else if (AccountManager.getInstance().getAppConfig().getAppAayType() == 2) {
            mRlAlipay.setVisibility(View.GONE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlWeichat);
        } else {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlAlipay);
        }
        payPresenter = new PayPresenter(getActivity());

    }

    private void initBuyList() {
        buyAdapter = new BuyAdapter();
        mListBuy.setNestedScrollingEnabled(false);
        // Three columns. Nested scrolling is off so the grid moves with the outer ScrollView.
        mListBuy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListBuy.setAdapter(buyAdapter);
        buyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every item is unselected first, so only the tapped one stays selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PayBean payBean = (PayBean) adapter.getData().get(i);
                    payBean.setSelect(false);
                }
                PayBean payBean = (PayBean) adapter.getData().get(position);
                payBean.setSelect(true);

                // The coupon is cleared before the coupon count and price are refreshed, so the
                // price shown is the package's own; refreshPayPrice also makes this item the
                // current payBean.
                adapter.notifyDataSetChanged();
                payBean.setCouponBean(null);
                selectedCouponSn = "";
                // 刷新优惠券数量和支付金额
                refreshCouponNum(payBean);
                refreshPayPrice(payBean);

            }


        });
    }

    @OnClick(R.id.tv_to_pay)
    public void tvToPayClick(View view) {
        // DebouncingUtils rejects a quick repeat tap on the same view, so one tap starts one
        // payment.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showError("网络异常，请检测网络连接");
            return;
        }

        // "wechat_h5" is never assigned in this class, so the loading dialog is shown whenever a
        // package is chosen.
        if (payBean != null && !payWayType.equals("wechat_h5")) {
            showLoading();
        }

        // With no package chosen, the tap only passes the network check and does nothing else.
        if (payBean != null) {
            //如果是微信，先获取支付信息
            if (payWayType.equals("wechat_app")) {
                // The WeChat route goes through the UMS SDK, and the dialog is dismissed by the
                // result callback onResult() or on request failure.
                payByWechatApp();
                return;
            }

            // alipay_jump and google_pay go through the presenter: set the callback, prepare with
            // the package and method, then start. Both startPay callbacks only close the dialog.
            payPresenter.setCallback(new BuyFragmentWxPayCallback(this));
            payPresenter.preparePay(payBean, payWayType);
            payPresenter.startPay(new OnPayCallback<WxBean>() {
                @Override
                public void payByAlipay(String orderInfo) {
                    dismissLoading();
                }

                @Override
                public void payByWeChat(WxBean wxBean) {
                    dismissLoading();
                }
            });

        }

    }


    private void payByWechatApp() {
        // The coupon sn is sent only when the package carries a coupon, otherwise an empty string.
        // On success the returned string becomes the plugin's payload.
        OrderApi.createOrder(UserSession.getInstance().getUsername(), payBean.getSn(), "wechat_app", ObjectUtils.isEmpty(payBean.getCouponBean()) ? "" : payBean.getCouponBean().getSn(), new PayQmCallback() {
            @Override
            protected void onSuccess(String payData) {
                startUmsPay(payData);
            }

            @Override
            protected void onReqFailure(String errorMsg) {
                super.onReqFailure(errorMsg);
                dismissLoading();
            }
        }, this);
    }

    /**
     * tn is the data returned by createOrder. The plugin reports the outcome to onResult through
     * the listener set in initView.
     */
    void startUmsPay(String tn) {
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "01";
        request.payData = tn;

        UnifyPayPlugin.getInstance(getActivity()).sendPayRequest(request);//调起银联支付入口
    }

    @OnClick(R.id.tv_to_bottom)
    public void toBottomView() {
        mSrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @OnClick(R.id.rl_coupon)
    public void onCouponClicked() {
        if (payBean == null) {
            return;
        }
        // Passes the chosen package's sn and type plus the current coupon sn.
        startFragment(CouponListTitleFragment.newInstance(payBean.getSn(), payBean.getType(), selectedCouponSn));
    }

    /**
     * Holds this default until initPayWays picks a row; payWayClick then overwrites it with
     * alipay_jump, wechat_app or google_pay.
     */
    private String payWayType = "alipay_jump";

    @OnClick({R.id.rl_alipay, R.id.rl_google_pay, R.id.rl_weichat})
    public void payWayClick(View view) {
        // All three ticks are cleared first so only one method shows as picked. A view id outside
        // the switch leaves all three unticked and payWayType unchanged.
        for (View mPayWay : mPayWayList) {
            mPayWay.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.rl_alipay:
                payWayType = "alipay_jump";
                mPayWayList.get(0).setSelected(true);
                break;
            case R.id.rl_weichat:
                payWayType = "wechat_app";
                mPayWayList.get(1).setSelected(true);
                break;
            case R.id.rl_google_pay:
                payWayType = "google_pay";
                mPayWayList.get(2).setSelected(true);
                break;
        }
    }


    /**
     * 获取套餐列表
     */
    private void fetchPackages() {

        // The result goes to BuyFragmentPayListCallback, which holds this fragment.
        OrderApi.getPackageList("com", new BuyFragmentPayListCallback(this), this);

    }


    /**
     * 选择优惠券后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPayBean(CouponBean couponBean) {
        //       选择优惠券，套餐页面回调
        if (payBean == null) {
            return;
        }
        // There are three cases. A coupon for the chosen package is applied and its amount is
        // shown, for example -¥5. A coupon with an empty sn means no coupon, which restores the
        // count and the full price. A coupon for another package is only logged and changes
        // nothing.
        if (payBean.getSn().equals(couponBean.getPackSn())) {
            payBean.setCouponBean(couponBean);
            selectedCouponSn = couponBean.getSn(); //记录选择的优惠券SN
            refreshPayPrice(payBean);
            mTvCouponNum.setText("-¥" + couponBean.getMoney());
        } else if (ObjectUtils.isEmpty(couponBean.getSn())) {
            //       不使用优惠券
            payBean.setCouponBean(null);
            refreshCouponNum(payBean);
            selectedCouponSn = "";
            refreshPayPrice(payBean);
        } else {
            LogUtils.e("222");
        }

    }


    /**
     * @param payBean 刷新优惠券数量
     */
    void refreshCouponNum(PayBean payBean) {
        // Example: couponNum "3" shows 3张可用 and selects the view; "0" shows 暂无可用 and deselects it.
        if ("0".equals(payBean.getCouponNum())) {
            mTvCouponNum.setText("暂无可用");
        } else {
            mTvCouponNum.setText(payBean.getCouponNum() + "张可用");
        }
        mTvCouponNum.setSelected(!"0".equals(payBean.getCouponNum())); //设置选择状态
    }

    /**
     * 刷新支付金额
     *
     * @param payBean
     */
    void refreshPayPrice(PayBean payBean) {

        // Prices and coupon money must be whole-number strings, since Long.parseLong throws
        // otherwise. Example with payPrice 30, price 40 and coupon 5: activityCoupon "1" gives 40
        // − 5 = 35, taken from the list price, and any other value gives 30 − 5 = 25. Without a
        // coupon it shows 30.
        long price = Long.parseLong(payBean.getPayPrice());
        if (payBean.getCouponBean() != null) {
            if ("1".equals(payBean.getActivityCoupon())) {
                price = Long.parseLong(payBean.getPrice()) - Long.parseLong(payBean.getCouponBean().getMoney());
            } else {
                price = price - Long.parseLong(payBean.getCouponBean().getMoney());
            }
        }
        mTvMoney.setText(price + "");
        // This is the only place payBean is set, so refreshing the price is also what makes a
        // package current.
        this.payBean = payBean;
    }

    private AdBean adBean = null;

    @OnClick({R.id.iv_ad1, R.id.iv_ad1_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad1_visibility:
                mRlAd1Bg.setVisibility(View.GONE);
                break;
            case R.id.iv_ad1:
                // The ad type is reported as an ad_click event, and then the first ad entry's
                // target is opened.
                if (ObjectUtils.isNotEmpty(adBean.getPackageAd())) {
                    AccountManager.getInstance().reportAdEvent(adBean.getPackageAd().getAdType(), "ad_click");
                    Navigator.openAd(getActivity()
                            , adBean.getPackageAd().getAdInfo().get(0).getIsActive()
                            , adBean.getPackageAd().getAdInfo().get(0).getJumpTitle()
                            , adBean.getPackageAd().getAdInfo().get(0).getJumpUrl()
                            , adBean.getPackageAd().getAdType());
                }
                break;
        }
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Closes the dialog opened in tvToPayClick whatever the outcome. Code 0000 shows success;
        // any other code shows resultMsg read from the resultInfo JSON.
        dismissLoading();
        if (resultCode.equals("0000")) {
            ToastUtils.showSuccess("支付成功");
        } else {
            ToastUtils.showError(JsonUtils.getString(resultInfo, "resultMsg"));
        }
    }


    private LoadingDialog loadingDialog;

    /**
     * The list's rows after the package list has set which one is chosen.
     */
    void refreshPayView() {
        buyAdapter.notifyDataSetChanged();
    }

    private void showLoading() {
        // Built once and reused. The user can dismiss it with back or by tapping outside.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog
                    .builder()
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true);
        }
        loadingDialog.show();
    }

    final void dismissLoading() {
        // The null check lets callbacks close the dialog even if it was never shown.
        if (loadingDialog != null)
            loadingDialog.cancel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
