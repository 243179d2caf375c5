/*
 * Applies the init response at startup. The raw InitBean is cached under "initbean", each setting
 * is copied onto the AccountManager and AppConfig, and the stage then moves to CHECK_VERSION.
 * Errors go to handleError instead, and the stage does not advance.
 */
package com.jalrelor.xuanfeng.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.jalrelor.xuanfeng.entity.InitBean;
import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the init request
    class InitCallback extends ApiCallback<BaseResponse<InitBean>> {

        final AccountManager presenter;

        InitCallback(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseResponse<InitBean> response) {
            InitBean initBean = response.data;
            CacheDoubleStaticUtils.put("initbean", response.data);
            presenter.setAgreementUrl(initBean.getAgreementUrl());
            presenter.setPrivacyUrl(initBean.getPrivacyUrl());
            presenter.setCompanyName(initBean.getCompanyName());
            presenter.setChkEnableUrl(initBean.getChkEnableUrl());
            presenter.setFreeRadiusAccount(initBean.getFreeRadiusAccount());
            presenter.setFreeRadiusPassword(initBean.getFreeRadiusPassword());
            presenter.setClientApiUrl(initBean.getClientApiUrl());
            // These two switch values are stored as strings through String.valueOf; e.g. a value
            // of 1 is stored as "1".
            presenter.setOemGoogleUpSwitch(String.valueOf(initBean.getOemGoogleUpSwitch()));
            presenter.setGooglePayNotify(initBean.getGooglePayNotify());
            presenter.setShowSignBtn(String.valueOf(initBean.getShowSignBtn()));
            presenter.setHelpUrl(initBean.getHelpUrl());
            presenter.setInitBean(null);
            presenter.setInitBean(initBean);
            // A default package that AppConfig already holds is kept; the server value fills it
            // only when it is empty.
            if (TextUtils.isEmpty(AppConfig.getInstance().getDefaultPackage())) {
                AppConfig.getInstance().setDefaultPackage(initBean.getDefaultPackage());
            }
            // The disallowed package list applies only when the exclude flag equals 1. Any other
            // value clears it to an empty string, so a list from an earlier init does not linger.
            if (initBean.getIsExcludeShield() == 1) {
                AppConfig.getInstance().setDisallowPackage(initBean.getDisallowpackage());
            } else {
                AppConfig.getInstance().setDisallowPackage("");
            }
            presenter.stage = StartStage.CHECK_VERSION;
            presenter.proceed();
        }

        @Override
        public void onError(ApiError e) {
            presenter.handleError(e.getCode(), e.getMsg());
        }
    }
