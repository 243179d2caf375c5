/*
 * Handles the server's line-list response: on success it caches both line lists and asks the
 * owning AppConfig to refresh each one; on failure it writes a flag under each line key in shared
 * preferences and logs the error.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.jalrelor.xuanfeng.entity.LineList;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;

/**
 * 线路缓存回调
 */

class LineCacheCallback extends ApiCallback<BaseResponse<LineList>> {

    private final AppConfig owner;

    LineCacheCallback(AppConfig config) {
        this.owner = config;
    }

    @Override
    public void onSuccess(BaseResponse<LineList> result) {
        // The lists are copied into ArrayList because CacheDoubleUtils stores Serializable values;
        // these key names are the same ones passed to updateLine below.
        CacheDoubleUtils.getInstance().put("game_line", new ArrayList<>(result.data.getYouxi()));
        CacheDoubleUtils.getInstance().put("video_line", new ArrayList<>(result.data.getYingyin()));
        owner.updateLine("game_line");
        owner.updateLine("video_line");
    }

    @Override
    public void onError(ApiError error) {
        SPUtils.getInstance().put("game_line", true);
        SPUtils.getInstance().put("video_line", true);
        LogUtils.e(error.toString());
    }

}
