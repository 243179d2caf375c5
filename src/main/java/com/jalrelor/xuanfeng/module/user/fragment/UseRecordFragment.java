/*
 * Usage history page, with the same flow as the other record pages: a use-record adapter, and the
 * server's use-record list handed to showRecords once it arrives.
 */
package com.jalrelor.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.UseRecordBean;
import com.jalrelor.xuanfeng.module.user.adapter.UseRecordAdapter;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用记录: when the account connected and for how long.
 */
public class UseRecordFragment extends RecordListFragment<UseRecordBean> {

    public static UseRecordFragment newInstance() {
        return new UseRecordFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.mine_use_record;
    }

    @Override
    protected BaseQuickAdapter<UseRecordBean, BaseViewHolder> createAdapter() {
        return new UseRecordAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        // Each loadData call replaces the rows rather than appending, since showRecords sets new
        // data on the adapter.
        UserApi.getUseRecord(new ApiCallback<BaseResponse<List<UseRecordBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UseRecordBean>> response) {
                showRecords(response.data);
            }
        }, this);
    }
}
