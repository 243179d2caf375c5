/*
 * Binds a gift package row with its amount in a custom font, expiry date, name, code and usage
 * text. Taps on the copy icon and the description toggle go to the adapter's child-click listener.
 * The description area shows only while the item's isClick flag is true.
 */
package com.jalrelor.xuanfeng.module.coupon.adapter;

import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.ParcelBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ParcelListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindParcel(baseViewHolder, (ParcelBean) o);
    }

    public ParcelListAdapter(List data) {
        super(R.layout.item_gift_package, data);
    }

    protected void bindParcel(BaseViewHolder helper, ParcelBean item) {
        // Uses the same seconds-to-milliseconds scaling as the coupon list, but here the date goes
        // into tv_coupon_range.
        long time = Long.valueOf(item.getEndTime())*1000;
        String dateStr = TimeUtils.millis2String(time, new SimpleDateFormat("yyyy-MM-dd"));

        // The font is looked up again each time a row is bound.
        Typeface tf = ResourcesCompat.getFont(mContext, R.font.dincondensedc_2);
        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setTypeface(tf);
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_coupon_range, "有效期至：" + dateStr);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_code, item.getCode());
        helper.setText(R.id.tv_condition, "使用方法：" + item.getCondition());
        helper.addOnClickListener(R.id.iv_copy);
        helper.addOnClickListener(R.id.tv_des);
        // ll_des and the selected look of tv_des both follow isClick, so the toggle always matches
        // whether the description is open.
        helper.setGone(R.id.ll_des, item.isClick());
        helper.getView(R.id.tv_des).setSelected(item.isClick());
    }
}
