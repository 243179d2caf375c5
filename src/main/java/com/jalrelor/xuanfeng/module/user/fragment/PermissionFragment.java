/*
 * Permission guide page: createAdapter gives the base list an empty permission adapter. loadData
 * fetches the permission steps and passes the list to showRecords, which sets the empty view and
 * replaces the rows.
 */
package com.jalrelor.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.PermissionEntity;
import com.jalrelor.xuanfeng.module.user.adapter.PermissionAdapter;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置: the guide to the permissions the app needs, one picture a step.
 */
public class PermissionFragment extends RecordListFragment<PermissionEntity> {

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.mine_permission;
    }

    @Override
    protected BaseQuickAdapter<PermissionEntity, BaseViewHolder> createAdapter() {
        return new PermissionAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        // Only onSuccess is overridden, and only it calls showRecords. On a failed request the
        // list keeps its initial empty state without the empty view.
        UserApi.getPermissionList(new ApiCallback<BaseResponse<List<PermissionEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<PermissionEntity>> response) {
                showRecords(response.data);
            }
        }, this);
    }
}
