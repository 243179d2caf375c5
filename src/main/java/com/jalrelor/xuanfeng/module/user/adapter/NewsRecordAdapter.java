/*
 * Fills item_news_record rows from NewsBean entries with a formatted creation time, the text and
 * the title, with convert passing each row to bindNewsRecordItem.
 */
package com.jalrelor.xuanfeng.module.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.NewsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsRecordAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsRecordAdapter(List<NewsBean> data) {
        super(R.layout.item_news_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        bindNewsRecordItem(helper, item);
    }

    /**
     * createTime is in seconds.
     */
    protected void bindNewsRecordItem(BaseViewHolder helper, NewsBean item) {
        // Multiplies the seconds by 1000 to get the milliseconds millis2String expects; for
        // example, 1600000000 becomes 1600000000000 before formatting as year-month-day
        // hour:minute in the device time zone.
        helper.setText(R.id.tv_speed_news_time, TimeUtils.millis2String(Long.valueOf(item.getCreateTime()) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        helper.setText(R.id.tv_content, item.getText());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
