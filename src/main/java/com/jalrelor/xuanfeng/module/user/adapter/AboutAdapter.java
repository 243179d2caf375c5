/*
 * Fills item_about rows from a list of AboutBean entries, one row per entry, with convert passing
 * each row to bindAboutItem.
 */
package com.jalrelor.xuanfeng.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.AboutBean;

import java.util.List;

public class AboutAdapter extends BaseQuickAdapter<AboutBean, BaseViewHolder> {

    public AboutAdapter(List<AboutBean> data) {
        super(R.layout.item_about, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutBean item) {
        bindAboutItem(helper, item);
    }

    /**
     * Shows the value for plain items and a "more" arrow for items with a link.
     */
    protected void bindAboutItem(BaseViewHolder helper, AboutBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, item.getValue());

        // getUrl() must not be null, since isEmpty is called on it. An empty URL keeps the value
        // text and hides the arrow, and any other string swaps the two.
        if (item.getUrl().isEmpty()) {
            helper.setVisible(R.id.tv_value, true);
            helper.setVisible(R.id.iv_more, false);
        } else {
            helper.setVisible(R.id.tv_value, false);
            helper.setVisible(R.id.iv_more, true);
        }
    }
}
