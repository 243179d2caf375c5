/*
 * Fills item_use_record rows from UseRecordBean entries, showing the use time as given and the
 * start time formatted as a date, with convert passing each row to bindUseRecordItem.
 */
package com.jalrelor.xuanfeng.module.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.UseRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class UseRecordAdapter extends BaseQuickAdapter<UseRecordBean, BaseViewHolder> {
    public UseRecordAdapter(List<UseRecordBean> data) {
        super(R.layout.item_use_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseRecordBean item) {
        bindUseRecordItem(helper, item);
    }

    /**
     * startTime is in seconds.
     */
    protected void bindUseRecordItem(BaseViewHolder helper, UseRecordBean item) {
        helper.setText(R.id.tv_speed_use_time, item.getUseTime());
        // The long literal makes the product a long, so large seconds values cannot overflow int
        // arithmetic; for example, 1600000000 becomes 1600000000000 ms, formatted down to seconds.
        helper.setText(R.id.tv_speed_use_start_time, TimeUtils.millis2String(item.getStartTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }
}
