/*
 * Shows the account's coupons in a list loaded 20 at a time; pull-to-refresh reloads from page 1
 * and load-more appends the next page. The coupons list is one instance shared with the adapter,
 * so the request callbacks change it in place and then notify the adapter. pageIndex holds the
 * next page to request, and firstLoad lets the first response, success or failure, hide the
 * loading view that loadData showed. Tapping a usable coupon's row or its use button opens the
 * package payment page with that coupon.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.entity.CouponListBean;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.module.coupon.adapter.CouponListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment {
    @BindView(R.id.iv_null)
    ImageView mIvNull;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvPay;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRereshLayout;
    /**
     * The adapter shows this same list instance; the code clears and refills it but never replaces
     * it.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    private CouponListAdapter couponAdapter;
    private PayBean payBean;
    private int pageIndex = 1;
    /**
     * Stays true until the first response arrives, so hideLoading runs only once.
     */
    private boolean firstLoad = true;

    private static final String oldTypeKey = "OLD_type";

    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setupRecyclerView();
        setupRefreshListeners();
    }

    @Override
    protected void loadData() {
        // loadFirstPage uses couponAdapter, so initView must have built it before this runs.
        showLoading(true);
        loadFirstPage();
    }

    private void setupRecyclerView() {
        couponAdapter = new CouponListAdapter(coupons);
        // The adapter's own load-more is off; the refresh layout drives paging instead.
        couponAdapter.setEnableLoadMore(false);

        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPay.setAdapter(couponAdapter);
        // The library's OnItemClickListener is a touch listener on the RecyclerView. It reports
        // whole-row taps and taps on child views registered with addOnClickListener, here tv_use.
        mRvPay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only status 1 coupons react; expired or used ones ignore the tap.
                if (coupons.get(position).getStatus() == 1) {
                    CouponBean bean = coupons.get(position);
                    // Passes the package type derived from the coupon's pack sn, then the coupon
                    // itself.
                    Navigator.open(getActivity(), AccountPage.PAY_PACKAGE,
                            packTypeOf(coupons.get(position).getPackSn()), bean);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The id check limits this to the use button, the one child the adapter registers
                // for clicks.
                if (coupons.get(position).getStatus() == 1 && view.getId() == R.id.tv_use) {
                    CouponBean bean = coupons.get(position);
                    Navigator.open(getActivity(), AccountPage.PAY_PACKAGE,
                            packTypeOf(coupons.get(position).getPackSn()), bean);
                }
            }
        });
    }

    // 12- and 24-month packages are type "2", everything else type "1"
    private String packTypeOf(String packSn) {
        // packSn must not be null; e.g. an sn containing "_24_month" gives "2", one containing
        // "_3_month" gives "1".
        if (packSn.contains("_12_month") || packSn.contains("_24_month")) {
            return "2";
        }

        return "1";
    }

    public void loadFirstPage() {
        // The list is emptied and the adapter redrawn at once, so a refresh never mixes old rows
        // with the new first page.
        pageIndex = 1;
        coupons.clear();
        couponAdapter.setNewData(coupons);
        // Sends an empty pack filter, the page number and a page size of 20, with the fragment as
        // the last argument.
        OrderApi.getCouponList("", pageIndex, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                mRereshLayout.finishRefresh();

                CouponListBean couponListBean = response.data;
                // An empty page leaves pageIndex at 1 and the list empty, so updateEmptyState
                // shows the empty image.
                if (couponListBean.getData() == null
                        || couponListBean.getData().size() == 0) {
                    updateEmptyState();
                    return;
                }

                // After page 1 arrives, pageIndex becomes 2, the page load-more will ask for.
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

                // finishRefresh(2000) closes the header after 2000 ms; the list stays cleared and
                // pageIndex stays 1.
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
        OrderApi.getCouponList("", pageIndex, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                // Closes the load-more footer rather than the refresh header.
                mRereshLayout.finishLoadMore();

                CouponListBean couponListBean = response.data;
                if (couponListBean.getData() == null
                        || couponListBean.getData().size() == 0) {
                    // An empty page does not raise pageIndex, so the next load-more asks for the
                    // same page again.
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

                // pageIndex is unchanged on failure, so a retry asks for the same page once the
                // footer closes 2000 ms later.
                mRereshLayout.finishLoadMore(2000);
            }
        }, this);
    }

    private void updateEmptyState() {
        // With no coupons, the empty image replaces the whole refresh layout, pull-to-refresh
        // included, so the list returns only through a call to the public loadFirstPage.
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
        // The layout must hold iv_null, rv_coupon and refresh_layout, which the view binding looks
        // up by id.
        return R.layout.fragment_coupon_list;
    }
}
