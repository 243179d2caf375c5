/*
 * Runs the package purchase screen: a tab indicator over a ViewPager whose pages come from the
 * fragments list, with one PayListFragment added in onViewCreated, and a bottom bar that shows the
 * price to pay. Choices arrive over EventBus between onCreate and onDestroy: PayBean events fill a
 * VIP or senior slot by their type, and CouponBean events set or clear the coupon of the visible
 * tab. currentType, switched by page changes, decides which bean and coupon pair the price text
 * and the pay button use. Prices are the bean price minus the coupon money, both parsed with
 * Long.valueOf, so they must be integer strings.
 */
package com.jalrelor.xuanfeng.module.pay.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.module.pay.presenter.PayPresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPayListFragment extends BaseTitleFragment {

    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    /**
     * Filled in initTabs; getViewForTab indexes it by page position, so it needs at least as many
     * entries as fragments.
     */
    String[] tabTitles;

    /**
     * Backs TabPagerAdapter: its size is the page and tab count, and each entry is the page at
     * that index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int selectedIndex;
    private LayoutInflater inflater;

    private IndicatorViewPager indicatorViewPager;

    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private String packageSn;
    /**
     * Set to "1" when arguments exist and left null otherwise; when it is not "1", the page gets
     * an empty package sn and the pager opens at position 1.
     */
    private String typeFlag;

    /**
     * One bean and coupon slot per tab; selectPayBean and selectPrice fill them, and page changes
     * and the pay button read the pair for currentType.
     */
    private PayBean vipPayBean;
    private PayBean seniorPayBean;
    private CouponBean vipCoupon;
    private CouponBean seniorCoupon;

    private static final String VIP_TYPE = "vip_type";
    /**
     * VIP_TYPE while page 1 is selected and "" on any other page; it starts as "", so the senior
     * pair is used until page 1 is shown.
     */
    private String currentType = "";

    /**
     * The single coupon goes into both the VIP and the senior slot in onCreate; it must be
     * Serializable to go into the Bundle.
     */
    public static NewPayListFragment newInstance(String packageSn, String type, CouponBean coupon) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        bundle.putString("type", type);
        bundle.putSerializable("coupon_bean", coupon);
        NewPayListFragment newPayListFragment = new NewPayListFragment();
        newPayListFragment.setArguments(bundle);
        return newPayListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both coupon slots read the same "coupon_bean" entry, so they start as the same object.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packageSn = getArguments().getString("package_sn");
            typeFlag = "1";
            vipCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
            seniorCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }
        // Paired with the call in onDestroy; the @Subscribe handlers below run on the main thread as
        // ThreadMode.MAIN requests.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setTitle(R.string.t_packag_purchase);
        // Uses the factory overload that takes a coupon when one was passed in.
        if (ObjectUtils.isNotEmpty(seniorCoupon)) {
            fragments.add(PayListFragment.newInstance("1".equals(typeFlag) ? packageSn : "", seniorCoupon));
        } else {
            fragments.add(PayListFragment.newInstance("1".equals(typeFlag) ? packageSn : ""));
        }
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_pay;
    }

    private void initTabs() {
        tabTitles = getResources().getStringArray(R.array.pay_tab_vip_or_senior_txt);
        // Underline bar in the selected colour, 4 high, sized to the tab text width.
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(getActivity(), scrollIndicatorView, getResources().getColor(R.color.color_48a3f2), 4));
        selectedIndex = -1;
        int normalColor = getResources().getColor(R.color.color_949494);
        int selectColor = getResources().getColor(R.color.color_48a3f2);
        // Selected tab text is drawn at 18 and others at 15, fading between the two colours.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, normalColor).setSize(18.0F, 15.0F));

        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflater = LayoutInflater.from(getContext());
        indicatorViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // On a page change, recomputes the price from the stored bean and coupon for that tab; if
        // that tab has no bean yet, the text stays as it was. Example: price "100", coupon money
        // "30" and matching pack sn give "¥ 70"; a coupon for another package gives "¥ 100".
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    currentType = VIP_TYPE;
                    if (ObjectUtils.isNotEmpty(vipPayBean)) {
                        if (ObjectUtils.isNotEmpty(vipCoupon)) {
                            if (vipCoupon.getPackSn().equals(vipPayBean.getSn())) {
                                long paySum = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(vipCoupon.getMoney());
                                mTvPayPrice.setText("¥ " + paySum);
                            } else {
                                mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                            }
                        } else {
                            mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                        }
                    }
                } else {
                    currentType = "";
                    if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                        if (ObjectUtils.isNotEmpty(seniorCoupon)) {
                            if (seniorCoupon.getPackSn().equals(seniorPayBean.getSn())) {
                                long paySum = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(seniorCoupon.getMoney());
                                mTvPayPrice.setText("¥ " + paySum);
                            } else {
                                mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                            }
                        } else {
                            mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                        }
                    }
                }
            }
        });
        // Indicator and pager are both moved so the highlighted tab matches the shown page: page 0
        // for typeFlag "1", page 1 otherwise.
        int itemPos = "1".equals(typeFlag) ? 0 : 1;
        scrollIndicatorView.setCurrentItem(itemPos);
        viewPager.setCurrentItem(itemPos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPayBean(PayBean bean) {
        if (bean.getType().equals(VIP_TYPE)) {
            vipPayBean = bean;

        } else {
            seniorPayBean = bean;
        }
        if (currentType.equals(VIP_TYPE) && bean.getType().equals(VIP_TYPE)) {
            if (ObjectUtils.isNotEmpty(vipPayBean)) {
                // A coupon counts only if the bean's couponNum is not "0" and the coupon is for this
                // package; otherwise it is dropped, so later pricing and paying for this tab see no
                // coupon.
                if (ObjectUtils.isNotEmpty(vipCoupon) && !"0".equals(vipPayBean.getCouponNum()) && vipCoupon.getPackSn().equals(vipPayBean.getSn())) {
                    long paySum = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(vipCoupon.getMoney());
                    mTvPayPrice.setText("¥ " + paySum);
                } else {
                    mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                    vipCoupon = null;
                }
            }
        } else if ("".equals(currentType)) {
            if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                if (ObjectUtils.isNotEmpty(seniorCoupon) && !"0".equals(seniorPayBean.getCouponNum()) && seniorCoupon.getPackSn().equals(seniorPayBean.getSn())) {
                    long paySum = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(seniorCoupon.getMoney());
                    mTvPayPrice.setText("¥ " + paySum);
                } else {
                    mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                    seniorCoupon = null;
                }
            }
        }
        mRlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 选择优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPrice(CouponBean couponBean) {
        LogUtils.e("外层");
        if (ObjectUtils.isEmpty(couponBean.getSn())) {
            vipCoupon = null;
            seniorCoupon = null;
            if (currentType.equals(VIP_TYPE)) {
                if (ObjectUtils.isNotEmpty(vipPayBean)) {
                    long price = Long.valueOf(vipPayBean.getPrice());
                    mTvPayPrice.setText("¥ " + price);
                }
            } else {
                if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                    long price = Long.valueOf(seniorPayBean.getPrice());
                    mTvPayPrice.setText("¥ " + price);
                }
            }
        } else {
            if (currentType.equals(VIP_TYPE)) {
                vipCoupon = couponBean;
                if (ObjectUtils.isNotEmpty(vipPayBean)) {
                    long price = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(couponBean.getMoney());
                    mTvPayPrice.setText("¥ " + price);
                }
            } else {
                seniorCoupon = couponBean;
                if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                    long price = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(couponBean.getMoney());
                    mTvPayPrice.setText("¥ " + price);
                }
            }
            mRlBottom.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchGiftPackage(WxPayEvent e) {
        // A WxPayEvent closes this screen through goBack.
        goBack();
    }

    @OnClick(R.id.tv_pay_btn)
    public void onViewClicked() {
        if (currentType.equals(VIP_TYPE)) {
            pay(vipPayBean, vipCoupon);
        } else {
            pay(seniorPayBean, seniorCoupon);
        }
    }

    /**
     * Does nothing when no bean is chosen for the tab. A coupon with an empty packSn leaves the
     * bean's coupon as it was; otherwise the coupon is attached if its packSn equals the bean's
     * sn, or null is set. Payment is then prepared with the "alipay_jump" mode and started.
     */
    private void pay(PayBean bean, CouponBean coupon) {
        if (bean == null) {
            return;
        }
        // The coupon goes with the order only if it is for this package.
        if (coupon != null) {
            if (ObjectUtils.isNotEmpty(coupon.getPackSn())) {
                bean.setCouponBean(coupon.getPackSn().equals(bean.getSn()) ? coupon : null);
            }
        }
        PayPresenter payPresenter = new PayPresenter(getActivity());
        payPresenter.preparePay(bean, "alipay_jump");
        payPresenter.startPay(null);
    }

    /**
     * Shows one tab and one page per entry in fragments.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view; the inflated layout's root must be a TextView for the
            // cast below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top_txt_with_icon, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            textView.setPadding(10, 0, 10, 0);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_fire_pay_list_top_nor);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_fire_pay_list_top);
            // Both icons take the first icon's minimum size so they match; the tab at position 1
            // gets the second icon.
            drawableRight.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            if (position == 1) {
                textView.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                textView.setCompoundDrawables(null, null, drawableLeft, null);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so pages are
            // recreated on notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
