/*
 * Lists purchase packages in a three-column grid and keeps one of them chosen. loadData fetches
 * the list, shows the header image and coupon row, and chooses the package whose sn matches the
 * "package_sn" argument. A tap on a package chooses it too. Choosing marks the package in the
 * adapter, updates the coupon count and posts the PayBean on EventBus. onViewClicked opens the
 * coupon list for the chosen package and passes the sn of any coupon given at creation.
 */
package com.jalrelor.xuanfeng.module.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.entity.PayListBean;
import com.jalrelor.xuanfeng.module.coupon.fragment.CouponListTitleFragment;
import com.jalrelor.xuanfeng.module.main.adapter.BuyAdapter;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab of the package purchase page: the server's packages, the one of the given serial chosen
 * first. The chosen package is posted (PayBean) to the page; the coupon row opens the coupon
 * picker for it.
 */
public class PayListFragment extends ContentFragment {

    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;

    /**
     * One adapter is kept for the fragment's life; setNewData replaces its list on each load.
     */
    private final BuyAdapter adapter = new BuyAdapter();
    /**
     * payBean stays null until a package is chosen, and the coupon click does nothing until then.
     */
    private PayBean payBean;

    public static PayListFragment newInstance(String packageSn) {
        return newInstance(packageSn, null);
    }

    /**
     * coupon may be null; it is stored as is, and onViewClicked then passes an empty sn.
     */
    public static PayListFragment newInstance(String packageSn, CouponBean coupon) {
        Bundle args = new Bundle();
        args.putString("package_sn", packageSn);
        args.putSerializable("coupon_bean", coupon);
        PayListFragment fragment = new PayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_list;
    }

    @Override
    protected void initView(View root) {
        // The grid has three columns.
        mRvPay.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvPay.setAdapter(adapter);
        adapter.setOnItemClickListener((list, view, position) -> choose(adapter.getData().get(position)));
    }

    @Override
    protected void loadData() {
        // The package list is requested with "com", and the fragment itself is passed as the last
        // argument.
        OrderApi.getPackageList("com", new ApiCallback<BaseResponse<PayListBean>>() {
            @Override
            public void onSuccess(BaseResponse<PayListBean> response) {
                adapter.setNewData(response.data.getmPayList());
                mIvPayText.setVisibility(View.VISIBLE);
                mRlCoupon.setVisibility(View.VISIBLE);
                // Every package is compared with the requested sn. If none matches, or the sn is
                // null, nothing is chosen; if several match, the last one stays chosen.
                for (PayBean bean : response.data.getmPayList()) {
                    if (bean.getSn().equals(getArguments().getString("package_sn"))) {
                        choose(bean);
                    }
                }
            }
        }, this);
    }

    /**
     * Selection is by identity, so exactly one item of the current list is marked and all rows are
     * redrawn. A coupon count of "0" shows the "none" text; any other value, such as "2", is put
     * into the count text.
     */
    private void choose(PayBean bean) {
        for (PayBean item : adapter.getData()) {
            item.setSelect(item == bean);
        }
        adapter.notifyDataSetChanged();
        payBean = bean;
        mTvCouponNum.setText("0".equals(bean.getCouponNum()) ? getString(R.string.coupon_none)
                : getString(R.string.coupon_count, bean.getCouponNum()));
        EventBus.getDefault().post(bean);
    }

    public void onViewClicked() {
        if (payBean == null) {
            return;
        }
        CouponBean coupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        // The coupon list gets the chosen package's sn and type and the starting coupon's sn, or
        // "" when there is none.
        startFragment(CouponListTitleFragment.newInstance(payBean.getSn(), payBean.getType(), coupon == null ? "" : coupon.getSn()));
    }
}
