/*
 * Consumes the pay-list response for BuyFragment by handing the plans to buyAdapter and then
 * choosing which plan sets the displayed price, either from a coupon already chosen or from the
 * response's own default flags. Unless the account pay mode is "0", it also caches every plan sn
 * and asks payPresenter for pay ways. In every case it ends by revealing the pay text and coupon
 * row and calling refreshPayView.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.entity.PayListBean;
import com.jalrelor.xuanfeng.module.pay.manager.PayCache;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

class BuyFragmentPayListCallback extends ApiCallback<BaseResponse<PayListBean>> {
    final BuyFragment fragment;

    BuyFragmentPayListCallback(BuyFragment buyFragment) {
        this.fragment = buyFragment;
    }

    @Override // com.jalrelor.xuanfeng.net.callback.ApiCallback
    public void onSuccess(BaseResponse<PayListBean> response) {
        // The size guard lets an empty list skip the first-item mark instead of failing on get(0).
        if (response.data.getmPayList().size() > 0) {
            response.data.getmPayList().get(0).setFirst(true);
        }
        this.fragment.buyAdapter.addData(response.data.getmPayList());
        if (ObjectUtils.isNotEmpty(this.fragment.selectedCouponSn)) {
            for (int i = 0; i < response.data.getmPayList().size(); i++) {
                // Each plan's sn is compared with selectedCouponSn. A match becomes default "true"
                // and gets couponBean, and every non-match is reset to "", which overrides the
                // flags that came in the response.
                if (response.data.getmPayList().get(i).getSn().equals(this.fragment.selectedCouponSn)) {
                    response.data.getmPayList().get(i).setmDefault("true");
                    this.fragment.payBean = response.data.getmPayList().get(i);
                    this.fragment.payBean.setCouponBean(this.fragment.couponBean);
                    this.fragment.selectedCouponSn = this.fragment.couponBean.getSn();
                    this.fragment.refreshPayPrice(this.fragment.payBean);
                    this.fragment.mTvCouponNum.setText("-¥" + this.fragment.couponBean.getMoney());
                    this.fragment.mTvCouponNum.setSelected(true);
                } else {
                    response.data.getmPayList().get(i).setmDefault("");
                }
            }
        } else {
            for (PayBean payBean : response.data.getmPayList()) {
                // With no coupon chosen, refreshPayPrice and refreshCouponNum run once for each
                // plan flagged "true", in list order.
                if ("true".equals(payBean.getmDefault())) {
                    this.fragment.refreshPayPrice(payBean);
                    this.fragment.refreshCouponNum(payBean);
                }
            }
        }
        // Any pay mode other than "0", null included, builds the sn array. For example, three
        // plans give a three-element snList before loadPayWays.
        if (!"0".equals(AccountManager.getInstance().getPayMode())) {
            String[] sns = new String[response.data.getmPayList().size()];
            for (int i = 0; i < response.data.getmPayList().size(); i++) {
                sns[i] = response.data.getmPayList().get(i).getSn();
            }
            PayCache.snList = sns;
            this.fragment.payPresenter.loadPayWays();
        }
        this.fragment.mIvPayText.setVisibility(View.VISIBLE);
        this.fragment.mRlCoupon.setVisibility(View.VISIBLE);
        this.fragment.refreshPayView();
    }
}
