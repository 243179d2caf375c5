/*
 * Drives the app start-up as a state machine: stage names the step, proceed() starts that step,
 * and the step is handed a callback bound to this manager. The run ends with FINISH_MAIN or
 * FINISH_LOGIN, or with handleError, reported once to the HomeInitCallback given to start. Between
 * runs the manager keeps the init config and customer-service data that setters store, answers
 * contact and config getters from them, and issues follow-up requests after a login or once the
 * proxy is connected. Every request it makes uses the manager itself as its tag.
 */
package com.jalrelor.xuanfeng.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.entity.CServiceBean;
import com.jalrelor.xuanfeng.entity.InitBean;
import com.jalrelor.xuanfeng.entity.VersionBean;
import com.jalrelor.xuanfeng.module.start.HomeInitCallback;
import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.module.update.UpdateActivity;
import com.jalrelor.xuanfeng.net.api.AdApi;
import com.jalrelor.xuanfeng.net.client.ApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 启动流程与初始化配置
 *
 * Runs the start-up stages one after another (the stage callbacks set the next stage and call
 * proceed), keeps the init and customer-service settings and the device id.
 */
public class AccountManager {

    private static final String INIT_PATH = "api/app/init";
    private static final String CHECK_VERSION_PATH = "api/app/check_version";
    private static final String FIRST_START_PATH = "api/app/first_start";
    private static final String CSERVICE_PATH = "api/app/cservice";
    private static final String MY_IP_PATH = "api/app/my_ip";
    private static final String LINE_LIST_PATH = "api/line/get_list";

    private static final String KEY_CLIENT_ID = "sp_client_id";

    /**
     * Ad slot code of the start-up ad request; the reply holds every slot.
     */
    private static final String AD_CODE = "ad_init";

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static AccountManager instance;

    /**
     * Package-private so the stage callbacks in this package can move it; proceed() reads it, and
     * handleError reports it as the stage that failed.
     */
    StartStage stage = StartStage.FETCH_DOMAIN;

    /**
     * Replaced on every start(), so only the latest caller receives the result.
     */
    private HomeInitCallback startCallback;

    /**
     * One fetcher shared by all runs; each start() reuses it for the domain stage.
     */
    private final DomainFetcher domainFetcher = new DomainFetcher();

    /**
     * Null until setInitBean stores the init reply; isAccountReady and getAppConfig test for that.
     */
    private InitBean initBean;

    /**
     * Once set, its contact fields take the place of the init config's in the customer-service
     * getters.
     */
    private CServiceBean cServiceBean;

    /**
     * Values stored through the setters below; each stays null until its setter is called.
     */
    private String agreementUrl;
    private String privacyUrl;
    private String companyName;
    private String chkEnableUrl;
    private String freeRadiusAccount;
    private String freeRadiusPassword;
    private String clientApiUrl;
    private String oemGoogleUpSwitch;
    private String googlePayNotify;
    private String showSignBtn;
    private String helpUrl;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Runs the start-up from its first stage; the callback gets FINISH_MAIN, FINISH_LOGIN or the
     * failed stage with its error.
     */
    public void start(HomeInitCallback callback) {
        // Resetting the stage means a repeated start() runs every step again from the domain
        // fetch.
        startCallback = callback;
        stage = StartStage.FETCH_DOMAIN;
        proceed();
    }

    /**
     * Runs the current stage.
     */
    void proceed() {
        // Each case only starts one step or reports; apart from autoLogin's fallback nothing here
        // changes stage, so moving on is up to the callback each case is given.
        switch (stage) {
            case FETCH_DOMAIN:
                domainFetcher.fetch(new FetchInitStepListener(this));
                break;
            case FETCH_INIT:
                ApiClient.request(INIT_PATH, new InitCallback(this), this);
                break;
            case CHECK_VERSION:
                Map<String, String> params = new HashMap<>();
                // Sends the installed app's version code and name with the check.
                params.put("version_code", String.valueOf(AppUtils.getAppVersionCode()));
                params.put("version_name", AppUtils.getAppVersionName());
                ApiClient.request(CHECK_VERSION_PATH, params, new VersionCheckCallback(this), this);
                break;
            case HOME_PAGE_SWITCH:
                // One request under AD_CODE covers every ad slot; this is also the stage
                // skipUpdate resumes at.
                AdApi.fetchAd(AD_CODE, new AdInitCallback(this), this);
                break;
            case FIRST_START:
                ApiClient.request(FIRST_START_PATH, new AutoLoginStepCallback(this), this);
                break;
            case AUTO_LOGIN:
                autoLogin();
                break;
            case FINISH_MAIN:
                // Only starts the line-list request, then reports success without waiting for its
                // reply.
                onAccountLogin();
                // Code 0 with an empty message is success; no data object is passed.
                startCallback.onResult(stage, 0, "", null);
                break;
            case FINISH_LOGIN:
                // The same success report, without loading the line lists.
                startCallback.onResult(stage, 0, "", null);
                break;
        }
    }

    /**
     * Logs in again the way the saved session was made; without one the start ends on the login
     * page.
     */
    private void autoLogin() {
        UserSession session = UserSession.getInstance();
        // Example: a saved type 1 session logs in again with the stored account id and password,
        // type 2 uses the device login, type 3 the stored third-party code and origin; each path
        // gets its own listener bound to this manager.
        switch (session.getLoginType()) {
            case 1:
                session.login(session.getAccountId(), session.getPassword(), new FinishMainListener(this));
                break;
            case 2:
                session.deviceLogin(new FinishLoginListener(this));
                break;
            case 3:
                session.signIn(session.getThirdLoginCode(), session.getThirdLoginOrigin(), new FinishStartupListener(this));
                break;
            default:
                // Any other login type goes straight to FINISH_LOGIN without a request.
                stage = StartStage.FINISH_LOGIN;
                proceed();
                break;
        }
    }

    /**
     * Stops the start-up in the current stage and reports the error.
     */
    void handleError(int code, String msg) {
        // stage is left unchanged, so the callback sees which step failed; a later start() begins
        // again from the domain stage.
        startCallback.onResult(stage, code, msg, null);
    }

    /**
     * A newer version exists: the update screen shows it, and goes on with the start when closed.
     */
    void handleVersion(VersionBean versionBean) {
        // Started with the application object from utilcode's Utils, since no screen is at hand
        // here.
        UpdateActivity.start(Utils.getApp(), versionBean);
    }

    /**
     * The update screen was closed: the start goes on after the version check.
     */
    public void skipUpdate() {
        // Resumes after CHECK_VERSION, so the version check is not repeated.
        stage = StartStage.HOME_PAGE_SWITCH;
        proceed();
    }

    /**
     * The auto login may take the account's other session offline once more.
     */
    void clearAutoLoginState() {
        UserSession.getInstance().retryAllowed = true;
    }

    /**
     * After a login: loads the line lists.
     */
    public void onAccountLogin() {
        // The reply goes to a LineCacheCallback bound to AppConfig's instance, so the lines are
        // kept there rather than in this manager.
        ApiClient.request(LINE_LIST_PATH, new LineCacheCallback(AppConfig.getInstance()), this);
    }

    public void refreshAccount(ResultCallback callback) {
        // The caller's ResultCallback is passed on together with the manager, so it hears how the
        // customer-service request ended.
        ApiClient.request(CSERVICE_PATH, new CServiceCallback(this, callback), this);
    }

    public void onProxyConnected() {
        // Asks for the current IP once the proxy reports it is connected.
        ApiClient.request(MY_IP_PATH, new MyIpCallback(this), this);
    }

    public void reportAdEvent(String adType, String event) {
        AdApi.reportClick(adType, event);
    }

    /**
     * Device id sent with the device login, made once per install.
     */
    public String getClientId() {
        // Example: the first call finds no stored id, makes a random UUID and saves it under
        // sp_client_id; later calls return that saved value until the app's preferences are
        // cleared.
        String id = SPUtils.getInstance().getString(KEY_CLIENT_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SPUtils.getInstance().put(KEY_CLIENT_ID, id);
        }
        return id;
    }

    public String getUsername() {
        return UserSession.getInstance().getUsername();
    }

    public boolean isAccountReady() {
        // True once a non-null init reply has been stored with setInitBean.
        return initBean != null;
    }

    public InitBean getAppConfig() {
        // Never null: before init a new default InitBean is returned, a fresh one on each call, so
        // changes made to it are not kept.
        return initBean == null ? new InitBean() : initBean;
    }

    public InitBean getUserInfo() {
        return getAppConfig();
    }

    public String getPayMode() {
        // Turns the init's pay switch into a string; before init the default InitBean's value is
        // used.
        return String.valueOf(getAppConfig().getPaySwtich());
    }

    public String getReferer() {
        return getAppConfig().getH5Referer();
    }

    public String getServiceQq() {
        // A stored customer-service reply wins over the init config; until setCServiceBean stores
        // one, the init values are used, and the next three getters follow the same rule.
        return cServiceBean == null ? getAppConfig().getServiceQq() : cServiceBean.getQq();
    }

    public String getServiceQqGroup() {
        return cServiceBean == null ? getAppConfig().getServerQqGroup() : cServiceBean.getServerQqGroup();
    }

    public String getEmail() {
        return cServiceBean == null ? getAppConfig().getServerEmail() : cServiceBean.getServerEmail();
    }

    public String getWechatSubscribe() {
        return cServiceBean == null ? getAppConfig().getServerWechat() : cServiceBean.getServerWechat();
    }

    public String getCompanyName() {
        // Null until setCompanyName is called.
        return companyName;
    }

    public void setInitBean(InitBean initBean) {
        // A non-null value also makes isAccountReady return true.
        this.initBean = initBean;
    }

    public void setCServiceBean(CServiceBean cServiceBean) {
        this.cServiceBean = cServiceBean;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setChkEnableUrl(String chkEnableUrl) {
        this.chkEnableUrl = chkEnableUrl;
    }

    public void setFreeRadiusAccount(String freeRadiusAccount) {
        this.freeRadiusAccount = freeRadiusAccount;
    }

    public void setFreeRadiusPassword(String freeRadiusPassword) {
        this.freeRadiusPassword = freeRadiusPassword;
    }

    public void setClientApiUrl(String clientApiUrl) {
        this.clientApiUrl = clientApiUrl;
    }

    public void setOemGoogleUpSwitch(String oemGoogleUpSwitch) {
        this.oemGoogleUpSwitch = oemGoogleUpSwitch;
    }

    public void setGooglePayNotify(String googlePayNotify) {
        this.googlePayNotify = googlePayNotify;
    }

    public void setShowSignBtn(String showSignBtn) {
        this.showSignBtn = showSignBtn;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
}
