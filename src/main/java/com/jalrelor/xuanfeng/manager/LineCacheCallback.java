package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.s;
import com.jalrelor.xuanfeng.entity.LineList;
import com.jalrelor.xuanfeng.http.callback.ApiCallback;
import com.jalrelor.xuanfeng.http.exception.ApiError;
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
        s.a().a("game_line", new ArrayList<>(result.data.getYouxi()));
        s.a().a("video_line", new ArrayList<>(result.data.getYingyin()));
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
