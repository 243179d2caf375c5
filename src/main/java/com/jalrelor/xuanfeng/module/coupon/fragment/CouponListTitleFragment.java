/*
 * Lets the user pick a coupon for one package, paging the coupons filtered by packageSn 20 at a
 * time, with use buttons hidden and the passed-in coupon highlighted. onCreate reads the
 * arguments, which feed both the request and the coupon that gets posted. Tapping a usable coupon
 * posts it on the default EventBus and goes back. Tapping the highlighted coupon again posts a
 * coupon with an empty sn, while tapping an unusable one only moves the highlight.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.CouponListBean;
import com.jalrelor.xuanfeng.module.coupon.adapter.CouponListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListTitleFragment extends BaseTitleFragment {
    @BindView(R.id.iv_null)
    ImageView mIvNull;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvPay;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRereshLayout;
    private List<CouponBean> coupons = new ArrayList<>();
    private CouponListAdapter couponAdapter;
    private int pageIndex = 1;
    private boolean firstLoad = true;

    /**
     * Set from the arguments in onCreate; without a bundle, packageSn and packageType stay null
     * and couponSn stays "".
     */
    private String packageSn;
    private String packageType;
    private String couponSn = "";

    public static CouponListTitleFragment newInstance(String packageSn, String packageType, String couponSn) {
        Bundle args = new Bundle();
        args.putString("package_sn", packageSn);
        args.putString("package_type", packageType);
        args.putString("coupon_sn", couponSn);
        CouponListTitleFragment fragment = new CouponListTitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        // isNotEmpty is false for a null bundle, so all three reads are skipped then.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packageSn = getArguments().getString("package_sn");
            packageType = getArguments().getString("package_type");
            // couponSn becomes the adapter's selected sn, so it must not be null when rows bind.
            couponSn = getArguments().getString("coupon_sn");
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("我的优惠劵");
        setupRecyclerView();
        setupRefreshListeners();
    }

    @Override
    protected void loadData() {
        showLoading(true);
        loadFirstPage();
    }

    private void setupRecyclerView() {
        couponAdapter = new CouponListAdapter(coupons);
        couponAdapter.setEnableLoadMore(false);
        // With the use button gone, row taps are the only way to choose a coupon.
        couponAdapter.setShowUseButton(false);
        // Highlights the passed-in coupon once a loaded page contains it.
        couponAdapter.setSelectedSn(couponSn);

        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPay.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean couponBean = coupons.get(position);
                // Compares with the adapter's current selection rather than couponSn, so it
                // follows later taps too.
                if (couponAdapter.getSelectedSn().equals(couponBean.getSn())) {
                    // tapping the selected coupon again clears the selection
                    couponAdapter.setSelectedSn("");
                    // A new coupon with an empty sn tells the listener nothing is chosen; packSn
                    // and type are left unset.
                    CouponBean bean = new CouponBean();
                    bean.setSn("");
                    EventBus.getDefault().post(bean);
                    goBack();
                } else {
                    // The highlight moves before the status check, so an expired or used coupon
                    // gets highlighted but posts nothing and the page stays open.
                    couponAdapter.setSelectedSn(couponBean.getSn());
                    if (couponBean.getStatus() == 1 && ObjectUtils.isNotEmpty(couponBean)) {
                        // Changes the list's own coupon object, giving it this page's package sn
                        // and type before posting it.
                        couponBean.setPackSn(packageSn);
                        couponBean.setType(packageType);
                        EventBus.getDefault().post(couponBean);
                        goBack();
                    }
                }
            }
        });
    }

    /**
     * Like the full list, this clears the coupons first, so a refresh shows page 1 alone.
     */
    public void loadFirstPage() {
        pageIndex = 1;
        coupons.clear();
        couponAdapter.setNewData(coupons);
        // Unlike the full list, the request is filtered by packageSn.
        OrderApi.getCouponList(packageSn, pageIndex,
                20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                mRereshLayout.finishRefresh();

                CouponListBean couponListBean = response.data;
                if (couponListBean.getData() == null
                        || couponListBean.getData().size() == 0) {
                    updateEmptyState();
                    return;
                }

                // A non-empty first page raises pageIndex from 1 to 2.
                pageIndex += 1;
                coupons.addAll(couponListBean.getData());
                couponAdapter.notifyDataSetChanged();
                updateEmptyState();
            }

            @Override
            public void onFailure(ApiError exception) {
                super.onFailure(exception);
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }

                // Closes the header 2000 ms later; pageIndex stays 1 and the list stays cleared.
                mRereshLayout.finishRefresh(2000);
            }
        }, this);
    }

    /**
     * Pull-to-refresh loads the first page again, load-more the next one.
     */
    private void setupRefreshListeners() {
        mRereshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        mRereshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        // pageIndex is already the next page: 2 after page 1 came, raised by one on each page.
        OrderApi.getCouponList(packageSn, pageIndex,
                20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                // Closes the load-more footer rather than the header.
                mRereshLayout.finishLoadMore();

                CouponListBean couponListBean = response.data;
                if (couponListBean.getData() == null
                        || couponListBean.getData().size() == 0) {
                    // An empty page leaves pageIndex unchanged, so the next load-more requests
                    // that page again.
                    updateEmptyState();
                    return;
                }

                pageIndex += 1;
                coupons.addAll(couponListBean.getData());
                couponAdapter.notifyDataSetChanged();
                updateEmptyState();
            }

            @Override
            public void onFailure(ApiError exception) {
                super.onFailure(exception);
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }

                // The same page is retried after the footer closes 2000 ms later.
                mRereshLayout.finishLoadMore(2000);
            }
        }, this);
    }

    private void updateEmptyState() {
        // The empty image replaces the whole refresh layout, pull-to-refresh included.
        if (coupons.size() == 0) {
            mIvNull.setVisibility(View.VISIBLE);
            mRereshLayout.setVisibility(View.GONE);
        } else {
            mIvNull.setVisibility(View.GONE);
            mRereshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the full list, so the same three ids must be present.
        return R.layout.fragment_coupon_list;
    }
}
