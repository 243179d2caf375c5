/*
 * Shows a pull-to-refresh list of parcels, loaded from OrderApi twenty at a time. The parcels list
 * is shared by the adapter and the callbacks: loadFirstPage clears it and requests page 1,
 * loadNextPage appends the page held in page, and each non-empty response advances page by one.
 * firstLoad lets whichever response arrives first hide the loading indicator that loadData shows.
 * After each successful response, updateEmptyState swaps the list for an empty-state image
 * whenever parcels is empty. Row clicks either copy a parcel's code or toggle its description.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.entity.ParcelBean;
import com.jalrelor.xuanfeng.entity.ParcelListBean;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.module.coupon.adapter.ParcelListAdapter;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ParcelListFragment extends BaseFragment {


    @BindView(R.id.iv_null)
    ImageView           mIvNull;
    private static final String TYPE_KEY = "OLD_type";
    @BindView(R.id.rv_coupon)
    RecyclerView        mRvPay;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout  mRereshLayout;
    private ParcelListAdapter       adapter;
    private       PayBean           payBean;
    /**
     * The same list instance the adapter displays. The callbacks mutate it and then notify the
     * adapter, so it must not be replaced with a new list.
     */
    private       List<ParcelBean> parcels = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1 and advances only after a page arrives with
     * items.
     */
    private                         int         page      = 1;
    /**
     * Stays true until the first response, success or error, has hidden the loading indicator.
     */
    private      boolean      firstLoad=true;
    public static ParcelListFragment newInstance() {
        Bundle args = new Bundle();
        ParcelListFragment fragment = new ParcelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        initRecyclerView();
        setupRefreshLayout();
    }

    @Override
    protected void loadData() {
        showLoading(true);
        loadFirstPage();
    }


    private void initRecyclerView() {
        adapter = new ParcelListAdapter(parcels);
        // The adapter's own load-more is turned off; paging is driven by the load-more listener on
        // the refresh layout instead.
        adapter.setEnableLoadMore(false);
        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPay.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() ==R.id.iv_copy) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // position indexes parcels directly, which works because the adapter shows
                    // that same list.
                    ClipData clip = ClipData.newPlainText("copy from demo",parcels.get(position).getCode());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showToast("复制成功");
                }else if (view.getId()==R.id.tv_des) {
                    // Toggle the expanded state of the description
                    ((ParcelBean) (ParcelListFragment.this.adapter.getItem(position))).setClick(!((ParcelBean) (ParcelListFragment.this.adapter.getItem(position))).isClick());
                    // Rebinds only this row so that the toggled flag is displayed.
                    ParcelListFragment.this.adapter.notifyItemChanged(position);
                }

            }
        });


    }


    public void loadFirstPage() {
        page = 1;
        // Clearing before the request empties the displayed list at once, before any response
        // arrives.
        parcels.clear();
        adapter.setNewData(parcels);
        OrderApi.getParcelList(page, 20, new ApiCallback<BaseResponse<ParcelListBean>>() {
            @Override
            public void onSuccess(BaseResponse<ParcelListBean> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad=false;
                }
                mRereshLayout.finishRefresh();
                ParcelListBean data = response.data;
                // An empty first page leaves parcels empty, so updateEmptyState hides the list and
                // shows the empty image.
                if (data.getData() == null || data.getData().size() == 0) {
                    updateEmptyState();
                    return;
                }
                // Example: a first page of 20 items sets page to 2 and fills parcels with 20
                // entries, so the next load-more asks for page 2.
                page++;
                parcels.addAll(data.getData());
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
                if (firstLoad) {
                    hideLoading();
                    firstLoad=false;
                }
                // Ends the refresh animation after a 2000 ms delay. page stays 1, and the
                // empty-state views are not updated.
                mRereshLayout.finishRefresh(2000);
            }
        }, ParcelListFragment.this);
    }

    private void setupRefreshLayout() {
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
        // page is already the next one: 2 after the first load, then bumped on each page that comes.
        OrderApi.getParcelList(page, 20, new ApiCallback<BaseResponse<ParcelListBean>>() {
            @Override
            public void onSuccess(BaseResponse<ParcelListBean> response) {
                // Checked here as well, in case a load-more response is the first one to arrive.
                if (firstLoad) {
                    hideLoading();
                    firstLoad=false;
                }
                mRereshLayout.finishLoadMore();
                ParcelListBean data = response.data;
                // An empty page leaves page unchanged, so the next load-more requests the same
                // page again.
                if (data.getData() == null || data.getData().size() == 0) {
                    updateEmptyState();
                    return;
                }
                page++;
                parcels.addAll(data.getData());
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
                if (firstLoad) {
                    hideLoading();
                    firstLoad=false;
                }
                mRereshLayout.finishLoadMore(2000);
            }
        }, ParcelListFragment.this);
    }


    private void updateEmptyState(){
        // Called only after successful responses, so after an error the previous visibility stays
        // as it was.
        if (parcels.size() == 0) {
            mRereshLayout.setVisibility(View.GONE);
            mIvNull.setVisibility(View.VISIBLE);
        } else {
            mRereshLayout.setVisibility(View.VISIBLE);
            mIvNull.setVisibility(View.GONE);
        }
    }
}
