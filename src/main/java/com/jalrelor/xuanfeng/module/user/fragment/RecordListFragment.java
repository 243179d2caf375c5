package com.jalrelor.xuanfeng.module.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;

import java.util.List;

/**
 * A titled page with one list from the server; an empty list shows the empty view.
 */
abstract class RecordListFragment<T> extends BaseTitleFragment {

    /**
     * Both fields are set in initView, so showRecords must not run before the view exists.
     */
    RecyclerView mRvRecord;
    BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * A string resource id for the title bar, read once in initView.
     */
    protected abstract int getTitleId();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(getTitleId());
        mRvRecord = rootView.findViewById(R.id.rv_record);
        mRvRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built for each view, so listeners set in createAdapter are attached
        // again each time.
        adapter = createAdapter();
        mRvRecord.setAdapter(adapter);
    }

    /**
     * The rows the server sent; the empty view is set only now, so it does not show while loading.
     */
    void showRecords(List<T> records) {
        adapter.setEmptyView(R.layout.view_record_empty, mRvRecord);
        adapter.setNewData(records);
    }
}
