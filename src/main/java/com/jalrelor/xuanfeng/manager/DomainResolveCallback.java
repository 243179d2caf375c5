/*
 * Resolves the API base URL from a plain-text response, writes it to the shared DomainFetcher
 * config, saves it in SharedPreferences under "base_url", then tells the callback. Test mode
 * forces the test address on both paths.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jalrelor.xuanfeng.DebugFlags;
import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.util.ToastUtils;

class DomainResolveCallback extends StringCallback {

        final DomainFetcher fetcher;
        final ResultCallback callback;

        DomainResolveCallback(DomainFetcher fetcher, ResultCallback callback) {
            this.fetcher = fetcher;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (DebugFlags.testMode) {
                DomainFetcher.config.baseUrl = "http://test-api.example/";
                ToastUtils.showToast("测试线路");
            } else {
                DomainFetcher.config.baseUrl = response.body().trim();
                if (!DomainFetcher.config.baseUrl.startsWith("http")) {
                    DomainFetcher.config.baseUrl = "http://api.example";
                }
            }

            SPUtils.getInstance().put("base_url", DomainFetcher.config.baseUrl);
            callback.complete(0, "域名解析OK");
        }

        @Override
        public void onError(Response<String> response) {
            if (DebugFlags.testMode) {
                DomainFetcher.config.baseUrl = "http://test-api.example/";
                ToastUtils.showToast("测试线路");
            } else {
                DomainFetcher.config.baseUrl = "http://api.example";

            }
            SPUtils.getInstance().put("base_url", DomainFetcher.config.baseUrl);
            // Failure still reports code 0, so the caller carries on with the default address.
            callback.complete(0, "域名解析OK");
        }
    }
