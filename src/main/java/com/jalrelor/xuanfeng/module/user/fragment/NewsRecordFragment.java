/*
 * Message list page: the base class sets the title and the list with a news adapter. loadData asks
 * the server for page 1 of 20 articles and hands that page's rows to showRecords, which also turns
 * on the empty view. No later page is ever requested.
 */
package com.jalrelor.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.NewsBean;
import com.jalrelor.xuanfeng.entity.NewsList;
import com.jalrelor.xuanfeng.module.user.adapter.NewsRecordAdapter;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;

/**
 * 消息中心: the first page of the messages from the server.
 */
public class NewsRecordFragment extends RecordListFragment<NewsBean> {

    public static NewsRecordFragment newInstance() {
        return new NewsRecordFragment();
    }

    @Override
    protected int getTitleId() {
        return R.string.mine_news;
    }

    @Override
    protected BaseQuickAdapter<NewsBean, BaseViewHolder> createAdapter() {
        return new NewsRecordAdapter(new ArrayList<>());
    }

    @Override
    protected void loadData() {
        // Page 1 with size 20, so at most twenty messages show here; the rows sit one level
        // deeper, in response.data.getData().
        UserApi.getArticleList(1, 20, new ApiCallback<BaseResponse<NewsList>>() {
            @Override
            public void onSuccess(BaseResponse<NewsList> response) {
                showRecords(response.data.getData());
            }
        }, this);
    }
}
