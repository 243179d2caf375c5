/*
 * Binds each coupon into a row of the item_coupon layout, showing its amount, range, name, expiry
 * date and a use button whose text and enabled state follow its status. Two adapter fields shape
 * every row: selectedSn highlights the coupon with that sn, and showUseButton shows or hides the
 * button. Both setters redraw all rows.
 */
package com.jalrelor.xuanfeng.module.coupon.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.CouponBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter {
    private String selectedSn = "";
    private boolean showUseButton = true;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The list is raw, so each item is cast here; an item that is not a CouponBean throws
        // ClassCastException.
        CouponBean bean = (CouponBean) o;
        bindCoupon(baseViewHolder, bean);
    }

    public CouponListAdapter(List data) {
        super(R.layout.item_coupon, data);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_coupon_range, item.getBindPack());
        helper.setText(R.id.tv_name, item.getName());
        // End time is scaled by 1000 into milliseconds before formatting, e.g. 1500000000 becomes
        // 1500000000000.
        long time = Long.valueOf(item.getEndTime()) * 1000;
        helper.setText(R.id.tv_time, "有效期至：" + TimeUtils.millis2String(time, new SimpleDateFormat("yyyy-MM-dd")));
        TextView tvUse = helper.getView(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_use);
        // Status 1 reads "use now" and is the only status that enables and selects the button; 2
        // reads expired and 3 used.
        tvUse.setSelected(item.getStatus() == 1);
        if (item.getStatus() == 1) {
            tvUse.setText("立即使用");
        } else if (item.getStatus() == 2) {
            tvUse.setText("已过期");
        } else if (item.getStatus() == 3) {
            tvUse.setText("已使用");
        }
        helper.getView(R.id.tv_use).setEnabled(item.getStatus() == 1);
        helper.getView(R.id.tv_use).setSelected(item.getStatus() == 1);
        // selectedSn must not be null, since equals is called on it; only the row whose sn matches
        // shows the check image and highlighted halves.
        helper.setGone(R.id.iv_sel, selectedSn.equals(item.getSn()));
        helper.getView(R.id.ly_left).setSelected(selectedSn.equals(item.getSn()));
        helper.getView(R.id.ly_right).setSelected(selectedSn.equals(item.getSn()));
        // setGone shows tv_use when true and removes it from the layout when false.
        helper.setGone(R.id.tv_use, showUseButton);
    }

    public void setShowUseButton(boolean showUseButton) {
        this.showUseButton = showUseButton;
        notifyDataSetChanged();
    }

    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
        notifyDataSetChanged();
    }

    public String getSelectedSn() {
        return selectedSn;
    }
}
