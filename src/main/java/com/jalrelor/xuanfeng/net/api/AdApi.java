package com.jalrelor.xuanfeng.net.api;

import com.jalrelor.xuanfeng.entity.AdBean;
import com.jalrelor.xuanfeng.entity.HomeInitBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Advertisement API
 */
public class AdApi {

    /**
     * fetchHomeInit and fetchAd share this path and send the same "code" parameter; only the
     * expected response type differs.
     */
    private static final String GET_AD_INFO_PATH = "api/msg/get_ad_info";
    private static final String NEW_AD_PATH = "api/rtb/new_ad";
    private static final String CLICK_STATS_PATH = "api/msg/click_stats";

    /**
     * Fetches home page initialization data
     *
     * @param code     advertisement code
     * @param callback API callback
     * @param tag      request tag
     */
    public static void fetchHomeInit(String code,
                                     ApiCallback<BaseResponse<HomeInitBean>> callback,
                                     Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiClient.request(GET_AD_INFO_PATH, params, callback, tag);
    }

    /**
     * Fetches advertisement by code
     *
     * @param code     advertisement code
     * @param callback API callback
     * @param tag      request tag
     */
    public static void fetchAd(String code,
                               ApiCallback<BaseResponse<AdBean>> callback,
                               Object tag) {
        // A null code is put into the map as is; no validation happens before the request.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        ApiClient.request(GET_AD_INFO_PATH, params, callback, tag);
    }

    /**
     * Reports advertisement click statistics
     *
     * @param clickTag advertisement code
     * @param type     click type
     */
    public static void reportClick(String clickTag, String type) {
        Map<String, String> params = new HashMap<>();
        // The server receives the click tag under the key "code", matching the key used by the
        // fetch calls.
        params.put("code", clickTag);
        params.put("type", type);

        // The result is discarded through a no-op callback, and the fixed tag "clickStats" is
        // shared by every click report.
        ApiClient.request(CLICK_STATS_PATH, params, new NoopCallback(), "clickStats");
    }

}
