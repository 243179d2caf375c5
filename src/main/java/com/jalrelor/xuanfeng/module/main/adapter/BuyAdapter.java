package com.jalrelor.xuanfeng.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.manager.AccountManager;

/**
 * The packages of the buy page: name, price and list price; the chosen one is marked, and the
 * first carries the server's corner text.
 */
public class BuyAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    public BuyAdapter() {
        // The null data starts the adapter with an empty list.
        super(R.layout.item_buy, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        // Read from the app config on every bind. A null or empty text hides the corner, even on
        // the first item.
        String corner = AccountManager.getInstance().getAppConfig().getBuyCornerText();
        helper.setText(R.id.tv_buy_name, item.getName())
                .setText(R.id.tv_buy_price, helper.itemView.getContext().getString(R.string.buy_money_unit) + item.getPayPrice())
                .setText(R.id.tv_buy_list_price, helper.itemView.getContext().getString(R.string.buy_list_price, item.getPrice()))
                .setText(R.id.tv_buy_corner, corner)
                .setVisible(R.id.tv_buy_corner, item.isFirst() && corner != null && !corner.isEmpty());
        // Selection is read from the bean on each bind, so changing isSelect shows only after the
        // row is bound again.
        helper.itemView.setSelected(item.isSelect());
    }
}
