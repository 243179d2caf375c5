/*
 * Package-purchase screen. It loads the pay packages into a three-column grid, lets the user pick
 * a package and a payment channel, and starts payment through PayHelper. newInstance supplies a
 * package sn and a coupon, while the newInstanceWithBack variants supply only the showback flag.
 * Selection state lives in selectedPay, payType and packageSn, and showPrice both shows a price
 * and makes that package the selected one. The fragment stays registered on the default EventBus
 * from onCreate to onDestroy to receive CouponBean events, and it posts a WxPayEvent when a
 * payment succeeds.
 */
package com.rendavan.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.api.callback.ApiCallback;
import com.rendavan.xuanfeng.api.exception.ApiException;
import com.rendavan.xuanfeng.api.response.ApiResponse;
import com.rendavan.xuanfeng.api.service.CouponApi;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.manager.AppConfig;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.helper.CouponRouter;
import com.rendavan.xuanfeng.entity.AdBean;
import com.rendavan.xuanfeng.entity.CouponBean;
import com.rendavan.xuanfeng.entity.PayBean;
import com.rendavan.xuanfeng.entity.PayQMBean;
import com.rendavan.xuanfeng.entity.WxPayEvent;
import com.rendavan.xuanfeng.module.main.adapter.BuyAdapter;
import com.rendavan.xuanfeng.module.main.widget.Ad2View;
import com.rendavan.xuanfeng.module.pay.helper.PayCallback;
import com.rendavan.xuanfeng.module.pay.helper.PayHelper;
import com.rendavan.xuanfeng.util.ToastUtil;
import com.rendavan.xuanfeng.widget.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class BuyFragment extends BaseFragment3 {

    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.scroll_layout)
    ScrollView mSrollLayout;


    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    private PayHelper payManager;


    @BindViews({R.id.iv_alipay_click, R.id.iv_wechat_click, R.id.iv_google_pay_click})
    List<View> mPayWayList;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.list_buy)
    RecyclerView mListBuy;
    @BindView(R.id.iv_ad1)
    ImageView mIvAd1;
    @BindView(R.id.iv_ad1_visibility)
    ImageView mIvAd1Visibility;

    @BindView(R.id.rl_ad1_bg)
    RCRelativeLayout mRlAd1Bg;
    @BindView(R.id.tv_ad_title)
    TextView mTvAdTitle;
    @BindViews({R.id.ad_foot_1, R.id.ad_foot_2, R.id.ad_foot_3, R.id.ad_foot_4})
    List<Ad2View> mFootAdViews;
    @BindView(R.id.ll_ad_bottom1)
    LinearLayout mLlAdBottom1;
    @BindView(R.id.ll_ad_bottom2)
    LinearLayout mLlAdBottom2;

    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_weichat)
    RelativeLayout mRlWeichat;
    @BindView(R.id.rl_google_pay)
    RelativeLayout mRlGooglePay;

    /**
     * This is the channel code passed to PayHelper.pay. payWayClick sets it to "alipay_app",
     * "wechat_h5" or "google_pay", and initPayWay selects a channel at start.
     */
    private String payType = "alipay_app";
    private BuyAdapter buyAdapter;
    /**
     * This is the package the pay button pays for. It is set by showPrice and by the sn match in
     * loadPayPackages, and it stays null until one of them runs.
     */
    private PayBean selectedPay;
    private boolean isCouponApplied;
    /**
     * It first holds the requested package sn from the arguments. After a match in loadPayPackages
     * it holds the coupon's sn instead, and selectPayBean or a grid tap change or clear it.
     */
    private String packageSn = "";
    private AdBean adBean;
    private LoadingDialog loadingDialog;
    // 优惠券
    private CouponBean selectedCoupon;

    public static BuyFragment newInstance(String packSn, CouponBean couponBean) {
        Bundle args = new Bundle();
        args.putString("package_sn", packSn);
        args.putSerializable("coupon_bean", couponBean);
        args.putBoolean("showback", true);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BuyFragment newInstanceWithBack(boolean showBack) {
        Bundle args = new Bundle();
        args.putBoolean("showback", showBack);
        BuyFragment fragment = new BuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BuyFragment newInstanceWithoutBack() {
        return newInstanceWithBack(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitleText("套餐购买");
        // Only a true showback flag reads the coupon extras. A missing package_sn becomes the
        // empty string, so newInstanceWithBack(true) behaves as if no package were requested.
        if (!getArguments().getBoolean("showback")) {
            hideBackButton();
        } else {
            initBackButton(false);
            packageSn = getArguments().getString("package_sn", "");
            selectedCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }
        // The order matters: initPayWay creates payManager and initBuyList creates buyAdapter, and
        // the loadPayPackages callback uses both.
        initPayWay();
        initBuyList();
        loadPayPackages();
        checkAdInit();
        initAds();
    }

    /**
     * Reads the cached "ad_init" entry from CacheDoubleUtils and logs when it is absent.
     */
    private void checkAdInit() {
        AdBean adNewsBean = (AdBean) CacheDoubleUtils.getInstance().getSerializable("ad_init");
        if (adNewsBean == null) {
            LogUtils.e("adNewsBean null");
            return;
        }
    }

    private void initPayWay() {
        // App pay type 1 shows only the Alipay row and 2 only the WeChat row. Any other value
        // shows both with Alipay preselected. The Google Pay row keeps its layout visibility.
        if (AppConfig.getInstance().getConfigInfo().getAppAayType() == 1) {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.GONE);
            payWayClick(mRlAlipay);
        } else if (AppConfig.getInstance().getConfigInfo().getAppAayType() == 2) {
            mRlAlipay.setVisibility(View.GONE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlWeichat);
        } else {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlAlipay);
        }
        // This first callback ignores every result. tvToPayClick installs a working callback for
        // each payment.
        payManager = new PayHelper(getActivity(), new PayCallback() {
            @Override
            public void onSuccess(String payCode) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initBuyList() {
        buyAdapter = new BuyAdapter();
        mListBuy.setNestedScrollingEnabled(false);
        mListBuy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListBuy.setAdapter(buyAdapter);
        buyAdapter.setOnItemClickListener(
                (adapter, view, position) -> onBuyItemClick(adapter, view, position)
        );
    }

    /**
     * Selection is single: every package's flag is cleared and the tapped one is set to "true".
     * Its price is shown, the coupon text is reset and packageSn is emptied, so a coupon chosen
     * earlier no longer applies. notifyDataSetChanged then redraws every cell with the new flags.
     */
    private void onBuyItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (PayBean datum : buyAdapter.getData()) {
            datum.setmDefault("");
        }
        ((PayBean) buyAdapter.getItem(position)).setmDefault("true");
        PayBean item = (PayBean) buyAdapter.getItem(position);
        showPrice(item);
        resetCouponText(item);
        packageSn = "";
        buyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_to_pay)
    public void tvToPayClick(View view) {
        // DebouncingUtils rejects a repeat tap on the same view within its window, so a double tap
        // does not start two payments.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showError("网络异常，请检测网络连接");
            return;
        }

        // WeChat H5 leaves the app, so no loading dialog is shown for it, nor with no package.
        if (selectedPay != null && !payType.equals("wechat_h5")) {
            showLoading();
        }


        // With no package selected the tap does nothing.
        if (selectedPay != null) {
            // pay is called first, and then the callback for this payment is installed. Each
            // outcome hides the loading dialog and sets the callback back to null.
            payManager.pay(selectedPay, payType);
            payManager.setCallback(new PayCallback() {
                @Override
                public void onSuccess(String payCode) {
                    hideLoading();
                    EventBus.getDefault().post(new WxPayEvent(payCode));
                    payManager.setCallback((PayCallback) null);
                }

                @Override
                public void onFailure() {
                    hideLoading();
                    // CouponRouter receives a retry action that re-runs this click handler with
                    // the pay button, so the debounce and network checks apply again.
                    CouponRouter.handlePayFailure(getActivity(), () -> retryPay());
                    LogUtils.e("支付失败");
                    payManager.setCallback((PayCallback) null);
                }

                @Override
                public void onCancel() {
                    hideLoading();
                    payManager.setCallback((PayCallback) null);
                }

                private void retryPay() {
                    tvToPayClick(mTvToPay);
                }
            });
        }
    }

    /**
     * Requests a "wechat_app" order for selectedPay with the user's token and an empty fourth
     * argument, and passes the returned data string to onPayResult. On error it runs the default
     * handling and then hides the loading dialog. selectedPay must be non-null here.
     */
    private void payByWechat() {
        CouponApi.createPayOrder(
                UserManager.getInstance().getToken(),
                selectedPay.getSn(),
                "wechat_app",
                "",
                new ApiCallback<ApiResponse<PayQMBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayQMBean> response) {
                        onPayResult(response.data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }, this);
    }

    @OnClick(2131362442)
    public void toBottomView() {
        mSrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @OnClick(R.id.rl_coupon)
    public void onCouponClicked() {
        ToastUtil.showInfo("暂无优惠券功能");
    }

    @OnClick({R.id.rl_alipay, R.id.rl_google_pay, R.id.rl_weichat})
    public void payWayClick(View view) {
        // All three indicators are cleared first, so at most one stays selected. The list order
        // follows the @BindViews ids: Alipay, WeChat, Google Pay. An id outside the cases leaves
        // payType unchanged and nothing selected.
        for (View view1 : mPayWayList) {
            view1.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.rl_alipay:
                payType = "alipay_app";
                mPayWayList.get(0).setSelected(true);
                break;
            case R.id.rl_weichat:
                payType = "wechat_h5";
                mPayWayList.get(1).setSelected(true);
                break;
            case R.id.rl_google_pay:
                payType = "google_pay";
                mPayWayList.get(2).setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the packages for "com", appends them to the grid and picks the first selection. Only
     * onSuccess is overridden here.
     */
    private void loadPayPackages() {
        CouponApi.getPayPackageList(
                "com",
                new ApiCallback<ApiResponse<List<PayBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<PayBean>> response) {
                        LogUtils.d("test", "getPayPackageList:" + new Gson().toJson(response.data));
                        buyAdapter.addData(response.data);
                        // When a package sn was requested, the matching package becomes the
                        // selected default and the passed coupon's amount is shown, so a money
                        // value of 10 shows "-¥10". Every other package's flag is cleared. Without
                        // a requested sn, the flags from the server stand.
                        if (ObjectUtils.isNotEmpty(packageSn)) {
                            for (int i = 0; i < response.data.size(); i++) {
                                if (response.data.get(i).getSn().equals(packageSn)) {
                                    response.data.get(i).setmDefault("true");
                                    selectedPay = response.data.get(i);
                                    packageSn = selectedCoupon.getSn();
                                    showPrice(selectedPay);
                                    mTvCouponNum.setText("-" + "¥" + selectedCoupon.getMoney());
                                    mTvCouponNum.setSelected(true);
                                } else {
                                    response.data.get(i).setmDefault("");
                                }
                            }
                        } else {
                            // If several packages arrive flagged "true", the last one ends up as
                            // selectedPay, because each showPrice call overwrites it.
                            for (PayBean datum : response.data) {
                                if ("true".equals(datum.getmDefault())) {
                                    showPrice(datum);
                                    resetCouponText(datum);
                                }
                            }
                        }


                        // Unless the pay flag is "0", all package sns are copied in list order
                        // into the static PayHelper.packageSns before queryProducts runs.
                        if (!"0".equals(AppConfig.getInstance().getPayFlag())) {
                            String[] strings = new String[response.data.size()];
                            for (int i = 0; i < response.data.size(); i++) {
                                strings[i] = response.data.get(i).getSn();
                            }
                            PayHelper.packageSns = strings;
                            payManager.queryProducts();
                        }

                        // The pay label and the coupon row become visible only after a successful
                        // load.
                        mIvPayText.setVisibility(View.VISIBLE);

                        mRlCoupon.setVisibility(View.VISIBLE);

                        showContentView();
                    }
                },
                this);
    }

    /**
     * Runs on the main thread for each posted CouponBean. A coupon whose package sn matches the
     * selected package is applied: packageSn takes the coupon's sn and its amount is shown. A
     * coupon with a null or empty sn clears the coupon. Any other coupon is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPayBean(CouponBean bean) {
        if (selectedPay.getSn().equals(bean.getPackSn())) {
            packageSn = bean.getSn();
            showPrice(selectedPay);
            mTvCouponNum.setText("-" + "¥" + bean.getMoney());
        } else if (ObjectUtils.isEmpty(bean.getSn())) {
            resetCouponText(selectedPay);
            packageSn = "";
            showPrice(selectedPay);
        } else {
            LogUtils.e("222");
        }

    }

    private void showPrice(PayBean datum) {
        // The price must be a whole-number string: "30" gives 30, while "30.00" or null makes
        // Long.parseLong throw NumberFormatException.
        long priceNum = Long.parseLong(datum.getPrice());
        mTvMoney.setText("" + priceNum);
        // Whatever package's price is shown also becomes selectedPay, the package tvToPayClick
        // pays for.
        this.selectedPay = datum;
    }

    private void resetCouponText(PayBean datum) {
        // The package argument is not read. The same no-coupon text is shown for every package.
        mTvCouponNum.setText("暂无可用");
    }

    private void showLoading() {
        // The dialog is built once and reused across payments. The user can cancel it with the
        // back key or an outside touch.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create().message("").cancelOutside(true).cancelable(true);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // Does nothing if showLoading has never run.
            loadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering CouponBean events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_ad1_visibility, R.id.iv_ad1})
    public void onViewClicked(View view) {
        // Only the close icon has an action: it hides the whole ad block, including the ad image.
        switch (view.getId()) {
            case R.id.iv_ad1_visibility:
                mRlAd1Bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initAds() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy;
    }

    private void onPayResult(String str) {

    }

}
