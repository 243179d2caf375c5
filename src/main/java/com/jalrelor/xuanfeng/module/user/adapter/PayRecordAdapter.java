/*
 * Fills item_pay_record rows from PayRecordBean entries with the order id, the price after a yuan
 * sign, the creation time, status views chosen by pay status and a readable payment-method label.
 * convert passes each row to bindPayRecordItem, and taps on the to-pay view reach the host's
 * child-click handler.
 */
package com.jalrelor.xuanfeng.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.PayRecordBean;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {

    public PayRecordAdapter(List<PayRecordBean> data) {
        super(R.layout.item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordBean item) {
        bindPayRecordItem(helper, item);
    }

    /**
     * Pay status 1 shows the "to pay" button, 3 shows the paid state.
     */
    protected void bindPayRecordItem(BaseViewHolder helper, PayRecordBean item) {
        helper.setText(R.id.tv_order_id, item.getOrderId())
                .setText(R.id.tv_pay_price, "¥" + item.getTrueMoney())
                .setText(R.id.tv_pay_time, item.getCreateTimeShow());

        // Status 1 shows the to-pay button and the second state label, and status 3 shows only the
        // first state label. Any other status hides all three.
        helper.setVisible(R.id.tv_to_pay, 1 == item.getPayStatus());
        helper.setVisible(R.id.tv_pay_state2, 1 == item.getPayStatus());
        helper.setVisible(R.id.tv_pay_state, 3 == item.getPayStatus());
        // Registers the to-pay view with the adapter so the item-child-click listener receives
        // taps on it for this row.
        helper.addOnClickListener(R.id.tv_to_pay);

        // Unmatched pay types fall through the switch and leave the label empty. Both wechat types
        // map to the same label.
        String payType = "";
        switch (item.getPayType()) {
            case "alipay_app":
                payType = "支付宝支付";
                break;
            case "wechat_app":
                payType = "微信支付";
                break;
            case "wechat_h5":
                payType = "微信支付";
                break;
            case "google_pay":
                payType = "谷歌支付";
                break;
        }
        helper.setText(R.id.tv_pay_type, payType);
    }
}
