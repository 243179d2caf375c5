/*
 * Order history page: the server's order list goes straight to showRecords. The adapter is built
 * with a child-click listener that opens the package page.
 */
package com.jalrelor.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.PayRecordBean;
import com.jalrelor.xuanfeng.module.user.adapter.PayRecordAdapter;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录: the account's orders; an unpaid one's pay button opens the package page.
 */
public class PayRecordFragment extends RecordListFragment<PayRecordBean> {

    public static PayRecordFragment newInstance() {
        return new PayRecordFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.mine_buy_record;
    }

    @Override
    protected BaseQuickAdapter<PayRecordBean, BaseViewHolder> createAdapter() {
        PayRecordAdapter payRecordAdapter = new PayRecordAdapter(new ArrayList<>());
        // Which child views fire this depends on the adapter's own binding. The handler reads
        // neither position nor view and always opens the package page.
        payRecordAdapter.setOnItemChildClickListener((adapter, view, position) ->
                Navigator.startPage(getActivity(), AccountPage.PAY_PACKAGE));
        return payRecordAdapter;
    }

    @Override
    protected void loadData() {
        OrderApi.getPayRecord(new ApiCallback<BaseResponse<List<PayRecordBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<PayRecordBean>> response) {
                // response.data is the list itself, unlike the news page, where the rows sit
                // inside a wrapper object.
                showRecords(response.data);
            }
        }, this);
    }
}
