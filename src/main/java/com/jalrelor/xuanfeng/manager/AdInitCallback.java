/*
 * Handles the ad setup response during startup by caching its data under "ad_init", setting the
 * AccountManager stage to FIRST_START and calling proceed. Errors make the same stage change
 * without touching the cache, so a failed ad request never halts startup and any earlier cached
 * value stays.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.jalrelor.xuanfeng.entity.AdBean;
import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the ad init request
    class AdInitCallback extends ApiCallback<BaseResponse<AdBean>> {

        final AccountManager presenter;

        AdInitCallback(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseResponse<AdBean> response) {
            CacheDoubleUtils.getInstance().put("ad_init", response.data);
            presenter.stage = StartStage.FIRST_START;
            presenter.proceed();
        }

        @Override
        public void onError(ApiError e) {
            // 手动忽略所有错误
            presenter.stage = StartStage.FIRST_START;
            presenter.proceed();
        }
    }
