/*
 * Builds the form of each order, package and coupon call and hands it to ApiClient.request
 * together with the caller's callback and tag. ApiClient adds the session, posts to the base URL
 * joined with the path constant, and runs the callback on the main thread. Every method is static
 * and keeps no state, so the calls may come in any order. The tag lets ApiClient.cancel drop the
 * replies meant for a closed page. ApiClient leaves parameters with a null value out of the form
 * instead of sending them empty.
 */
package com.jalrelor.xuanfeng.net.api;

import com.jalrelor.xuanfeng.entity.CouponListBean;
import com.jalrelor.xuanfeng.entity.GIftPackageShowBean;
import com.jalrelor.xuanfeng.entity.ParcelListBean;
import com.jalrelor.xuanfeng.entity.PayListBean;
import com.jalrelor.xuanfeng.entity.PayRecordBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.callback.PayQmCallback;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Packages, orders and the gift package shown after a payment
 */
public class OrderApi extends BaseApi {
    /**
     * Paths are relative to the API base URL; ApiClient inserts the slash between base and path
     * when the base lacks one.
     */
    private static final String PACKAGE_LIST_PATH = "api/order/package_list";
    private static final String CREATE_ORDER_PATH = "api/order/create";
    private static final String QUERY_ORDER_PATH = "api/order/query";
    private static final String GIFT_PACKAGE_PATH = "api/order/gift_package";
    private static final String COUPON_LIST_PATH = "api/coupon/get_list";
    private static final String PARCEL_LIST_PATH = "api/coupon/parcel_list";
    private static final String EXCHANGE_COUPON_PATH = "api/coupon/exchange";
    private static final String PAY_RECORD_PATH = "api/order/pay_record";

    public static void getPackageList(String type, ApiCallback<BaseResponse<PayListBean>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        ApiClient.request(PACKAGE_LIST_PATH, params, callback, tag);
    }

    /**
     * The PayQmCallback unwraps the reply to the created order's pay data string and reports
     * errors through its own onReqFailure, not through the toast of ApiCallback.onFailure. A null
     * couponSn leaves coupon_sn out of the form.
     */
    public static void createOrder(String username, String packageSn, String payType, String couponSn,
                                   PayQmCallback callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("package_sn", packageSn);
        params.put("pay_type", payType);
        params.put("coupon_sn", couponSn);
        ApiClient.request(CREATE_ORDER_PATH, params, callback, tag);
    }

    /**
     * Succeeds once the order is paid.
     */
    public static void queryOrder(String orderId, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        ApiClient.request(QUERY_ORDER_PATH, params, callback, tag);
    }

    public static void searchGiftPackage(String orderId, ApiCallback<BaseResponse<GIftPackageShowBean>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        ApiClient.request(GIFT_PACKAGE_PATH, params, callback, tag);
    }

    /**
     * Uses the overload without parameters, so the form carries only the session.
     */
    public static void getPayRecord(ApiCallback<BaseResponse<List<PayRecordBean>>> callback, Object tag) {
        ApiClient.request(PAY_RECORD_PATH, callback, tag);
    }

    /**
     * The user's coupons for the package, or all of them for an empty package sn.
     */
    public static void getCouponList(String packSn, int page, int size, ApiCallback<BaseResponse<CouponListBean>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("pack_sn", packSn);
        params.put("page", String.valueOf(page));
        // The page size goes to the server under the key pre_page, and both numbers are sent as
        // decimal strings: page 2 and size 20 give page=2 and pre_page=20.
        params.put("pre_page", String.valueOf(size));
        ApiClient.request(COUPON_LIST_PATH, params, callback, tag);
    }

    public static void getParcelList(int page, int size, ApiCallback<BaseResponse<ParcelListBean>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pre_page", String.valueOf(size));
        ApiClient.request(PARCEL_LIST_PATH, params, callback, tag);
    }

    /**
     * Redeems a gift parcel's code for a coupon.
     */
    public static void exchangeCoupon(String code, ApiCallback<BaseResponse<Object>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiClient.request(EXCHANGE_COUPON_PATH, params, callback, tag);
    }
}
