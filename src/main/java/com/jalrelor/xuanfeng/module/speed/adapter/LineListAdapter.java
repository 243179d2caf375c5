/*
 * Binds each line to a row with its name, and shows the selected marker only on lines whose select
 * flag is set. The adapter starts with no data and is filled later through the base adapter.
 */
package com.jalrelor.xuanfeng.module.speed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.SpeedLineNew;

/**
 * The lines of one line list; the chosen one is marked.
 */
public class LineListAdapter extends BaseQuickAdapter<SpeedLineNew, BaseViewHolder> {

    public LineListAdapter() {
        super(R.layout.item_line, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedLineNew item) {
        helper.setText(R.id.tv_line_name, item.getName())
                .setVisible(R.id.tv_line_selected, item.isSelect());
    }
}
