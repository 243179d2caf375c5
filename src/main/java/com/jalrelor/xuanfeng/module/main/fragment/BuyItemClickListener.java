/*
 * Handles a tap on a purchase list row by making that row the only selected plan, clearing its
 * coupon, then refreshing the fragment's price, coupon count, coupon selection and list.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.xuanfeng.entity.PayBean;

class BuyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BuyFragment fragment;
    BuyItemClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every item first leaves at most one item flagged "true", so the tapped row
        // becomes the single selection.
        for (PayBean payBean : fragment.buyAdapter.getData()) {
            payBean.setmDefault("");
        }
        PayBean payBean1 = fragment.buyAdapter.getItem(position);
        payBean1.setmDefault("true");
        payBean1 = fragment.buyAdapter.getItem(position);
        payBean1.setCouponBean(null);
        fragment.refreshPayPrice(payBean1);
        fragment.refreshCouponNum(payBean1);
        fragment.selectedCouponSn = "";
        fragment.buyAdapter.notifyDataSetChanged();
    }
}
