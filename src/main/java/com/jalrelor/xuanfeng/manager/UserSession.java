/*
 * Keeps the signed-in user's state in a process-wide singleton and starts the account requests.
 * Each request method hands UserApi or UserInfoApi a dedicated callback object plus the session
 * itself, and the callbacks write results back through the package-private saveLoginInfo,
 * clearSession and retryAllowed. Most setters write straight to SPUtils, and several also keep an
 * in-memory copy that the matching getter reloads from preferences when that copy is null, zero or
 * empty. The VIP flag and expiry exist only in memory, and WeChat name changes are pushed to
 * registered listeners.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.login.LoginManager;
import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.http.api.UserInfoApi;
import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.util.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户会话
 *
 * 登录、保存用户信息
 *
 */

public class UserSession {

    private static final String KEY_LOGIN_TYPE = "sp_login_type";

    private static final String KEY_SESSION_ID = "sp_session_id";

    private static final String KEY_AWARD_FLAG = "sp_award_flag";

    private static final String KEY_AWARD_DAY = "sp_award_day";

    private static final String KEY_AWARD_TITLE = "sp_award_title";

    private static final String KEY_ARTICLE_ID = "sp_article_id";

    private static final String KEY_NICKNAME = "sp_nickname";

    private static final String KEY_UID = "sp_uid";

    private static final String KEY_RADIUS = "sp_radius";

    private static final String KEY_DEVICE_TOKEN = "sp_device_token";

    private static final String KEY_ACCOUNT_ID = "sp_account_id";

    private static final String KEY_PASSWORD = "sp_password";

    private static final String KEY_USERNAME = "sp_username";

    private static final String KEY_HAS_REG_DAY = "sp_hasRegDay";

    private static final String KEY_EMAIL = "sp_email";

    private static final String KEY_YUNQUE_SHOW = "yun_que_show";

    private static final String KEY_SPEED_TYPE = "sp_speed_type";

    private static final String KEY_THIRD_LOGIN_CODE = "sp_third_login_code";

    private static final String KEY_THIRD_LOGIN_ORIGIN = "sp_third_login_origin";

    /**
     * Created on the first getInstance call; because the constructor is private, every callback
     * that receives a UserSession holds this one object.
     */
    private static UserSession instance;

    /**
     * Fields from here to hasRegDay cache preference values; for those with lazy getters, null, 0
     * or empty means the next get reads the value from SPUtils.
     */
    private String sessionId;

    private int uid;

    private int awardFlag;

    private String awardDay;

    private String awardTitle;

    private String articleId;

    private String nickname;

    private String radius;

    private String username;

    private boolean loginFlag;

    /**
     * Set only by setExpireTime and never persisted, so it reads false after a restart until an
     * expiry is set again.
     */
    private boolean vipActive = false;

    private long expireTime;

    private String hasRegDay;

    /**
     * Read and cleared by LoginCallback, so a 60001 login error triggers at most one
     * forced-offline retry while this stays false.
     */
    boolean retryAllowed = true;

    /**
     * Listeners for setWechatName; a listener added twice is kept twice and notified twice.
     */
    private final List<ResultCallback> wechatChangeListeners = new ArrayList<>();

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 注册
     *
     * @param username 用户名
     * @param password 密码
     * @param email    邮箱
     * @param code     验证码
     * @param callback 结果回调
     */
    public void register(String username, String password, String email, String code, ResultCallback callback) {
        // On success RegisterCallback reports code 0 and then clears the session, so registering
        // does not sign the user in.
        UserApi.register(username, password, email, code, new RegisterCallback(this, callback), this);
    }

    /**
     * 用户名密码登录
     *
     * @param username 用户名
     * @param password 密码
     * @param callback 结果回调
     */
    public void login(String username, String password, ResultCallback callback) {
        // LoginCallback keeps the username and password so that a 60001 error can be retried once
        // with the same credentials.
        UserApi.login(username, password, new LoginCallback(this, username, password, callback), this);
    }

    /**
     * 三方登录
     */
    public void signIn(String id, String code, ResultCallback callback) {
        UserApi.thirdPartyLogin(id, code, new SignInCallback(this, id, code, callback), this);
    }

    /**
     * 账号验证
     *
     * @param callback 结果回调
     */
    public void deviceLogin(ResultCallback callback) {
        // The same client id goes to both the request and DeviceLoginCallback.
        String accountId = AccountManager.getInstance().getClientId();
        UserApi.deviceLogin(accountId, new DeviceLoginCallback(this, callback, accountId), this);
    }

    /**
     * 请求下线
     *
     * @param username 账号
     * @param callback 结果回调
     */
    public void requestOffline(String username, ResultCallback callback) {
        // LoginCallback also uses this to force an account offline before it retries a login that
        // failed with 60001.
        UserApi.clearSession(username, new ClearSessionCallback(this, callback), this);
    }

    /**
     * 退出登录
     *
     * @param callback 结果回调
     */
    public void logout(ResultCallback callback) {
        // The third-party SDK sign-out runs locally before the server request, so it happens
        // whether or not that request succeeds.
        logoutThirdParty();
        UserApi.clearCurrentSession(new LogoutCallback(this, callback), this);
    }

    /**
     * 绑定账号
     *
     * @param username 邮箱
     * @param password 密码
     * @param callback 结果回调
     */
    public void bindAccount(String username, String password, ResultCallback callback) {
        // changePassword takes the password before the account name, the reverse of this method's
        // parameter order.
        UserApi.changePassword(password, username, new PasswordChangeCallback(this, password, callback),this);
    }

    /**
     * 通过验证码重置密码
     *
     * @param username 用户名/邮箱
     * @param password 新密码
     * @param code     验证码
     * @param callback 结果回调
     */
    public void resetPassword(String username, String password, String code, ResultCallback callback)
    {
        UserApi.resetPassword(username, password, code, null, new PasswordResetCallback(this, callback), this);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(ResultCallback callback)
    {
        UserInfoApi.getUserInfo(new UserInfoCallback(this, callback), this);
    }

    /**
     * 保存登录状态信息与用户信息
     */
    void saveLoginInfo(LoginBean loginBean) {
        //保存用户信息
        setRadius(loginBean.getRadius());
        // Only session data is written here; LoginCallback sets the login type, account id and
        // password before calling this.
        setSessionId(loginBean.getSessionId());
        setUsername(loginBean.getUsername());
        setHasRegDay(loginBean.getHasRegDay());
        setUid(loginBean.getUid());
        setAwardFlag(loginBean.getAwardFlag());
        // Award day is stored as text, so the value from LoginBean is converted with
        // String.valueOf before saving.
        setAwardDay(String.valueOf(loginBean.getAwardDay()));
        setAwardTitle(loginBean.getAwardTitle());
    }

    public void logoutThirdParty() {
        String origin = getThirdLoginOrigin();
        // Only the "facebook" origin signs out of the Facebook SDK; any other stored origin leaves
        // nothing to undo here.
        switch (origin) {
            case "facebook":
                LoginManager.getInstance().logOut();
                break;
        }
    }

    public void clearSession() {
        // Empty strings and zeros are written, not null, so the lazy getters return them. Radius,
        // nickname, device token, account id, third-party login code and origin, WeChat name and
        // the yunque flag are not touched and survive this reset.
        setSessionId("");
        // Login type 0 is what makes isLoggedIn return false.
        setLoginType(0);
        setUsername("");
        setHasRegDay("");
        setUid(0);
        setPassword("");
        setEmail("");
        setSpeedType(0);
        setAwardFlag(0);
        setAwardDay("");
        setAwardTitle("");
        setArticleId("");
    }

    public String getSessionId() {
        // Null only before the first load; after clearSession it holds an empty string and is
        // returned without reading preferences.
        if (sessionId == null) {
            sessionId = SPUtils.getInstance().getString(KEY_SESSION_ID);
        }
        return sessionId;
    }

    public int getUid() {
        // Zero is both the default and a cleared uid, so in that state every call reads
        // preferences and gets back the stored 0.
        if (uid == 0) {
            uid = SPUtils.getInstance().getInt(KEY_UID);
        }
        return uid;
    }

    public int getAwardFlag() {
        if (awardFlag == 0) {
            awardFlag = SPUtils.getInstance().getInt(KEY_AWARD_FLAG);
        }
        return awardFlag;
    }

    public boolean isArticleEnabled() {
        if (articleId == null) {
            articleId = SPUtils.getInstance().getString(KEY_ARTICLE_ID);
        }
        // Only the exact string "1" enables it; empty, null or any other value means disabled.
        return "1".equals(articleId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
        SPUtils.getInstance().put(KEY_ARTICLE_ID, articleId);
    }

    public void setNickname(String nickname) {
        SPUtils.getInstance().put(KEY_NICKNAME, nickname);
    }

    public String getNickname() {
        return SPUtils.getInstance().getString(KEY_NICKNAME);
    }

    public void setDeviceToken(String deviceToken) {
        SPUtils.getInstance().put(KEY_DEVICE_TOKEN, deviceToken);
    }

    public String getDeviceToken() {
        return SPUtils.getInstance().getString(KEY_DEVICE_TOKEN, "");
    }

    public String getAwardDay() {
        return SPUtils.getInstance().getString(KEY_AWARD_DAY, "");
    }

    public String getAwardTitle() {
        return SPUtils.getInstance().getString(KEY_AWARD_TITLE, "");
    }

    public void setRadius(String radius) {
        SPUtils.getInstance().put(KEY_RADIUS, radius);
        // The raw value goes to preferences and the decrypted form stays in memory. When the
        // memory value is empty, as in a fresh process, getRadius decrypts the stored copy again.
        this.radius = CryptoUtils.decrypt(radius, "ENCRYPT_KEY_PLACEHOLDER");
    }

    public String getRadius() {
        if (ObjectUtils.isEmpty(radius)) {
            radius = CryptoUtils.decrypt(SPUtils.getInstance().getString(KEY_RADIUS), "ENCRYPT_KEY_PLACEHOLDER");
        }
        return radius;
    }

    public String getAccountId() {
        return SPUtils.getInstance().getString(KEY_ACCOUNT_ID);
    }

    public String getPassword() {
        return SPUtils.getInstance().getString(KEY_PASSWORD);
    }

    public void setLoginType(int loginType) {
        SPUtils.getInstance().put(KEY_LOGIN_TYPE, loginType);
    }

    public int getLoginType() {
        return SPUtils.getInstance().getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setThirdLoginCode(String code) {
        SPUtils.getInstance().put(KEY_THIRD_LOGIN_CODE, code);
    }

    public String getThirdLoginCode() {
        return SPUtils.getInstance().getString(KEY_THIRD_LOGIN_CODE);
    }

    public void setThirdLoginOrigin(String origin) {
        SPUtils.getInstance().put(KEY_THIRD_LOGIN_ORIGIN, origin);
    }

    public String getThirdLoginOrigin() {
        return SPUtils.getInstance().getString(KEY_THIRD_LOGIN_ORIGIN);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        SPUtils.getInstance().put(KEY_SESSION_ID, sessionId);
    }

    public void setUid(int uid) {
        this.uid = uid;
        SPUtils.getInstance().put(KEY_UID, uid);
    }

    public void setAwardFlag(int awardFlag) {
        this.awardFlag = awardFlag;
        SPUtils.getInstance().put(KEY_AWARD_FLAG, awardFlag);
    }

    public void setAwardDay(String awardDay) {
        this.awardDay = awardDay;
        SPUtils.getInstance().put(KEY_AWARD_DAY, awardDay);
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
        SPUtils.getInstance().put(KEY_AWARD_TITLE, awardTitle);
    }

    public void setAccountId(String accountId) {
        SPUtils.getInstance().put(KEY_ACCOUNT_ID, accountId);
    }

    public void setPassword(String password) {
        SPUtils.getInstance().put(KEY_PASSWORD, password);
    }

    public void setUsername(String username) {
        this.username = username;
        SPUtils.getInstance().put(KEY_USERNAME, username);
    }

    public String getUsername() {
        // Empty counts as not loaded, so after clearSession every call reads preferences, which
        // hold the same empty string.
        if (ObjectUtils.isEmpty(username)) {
            username = SPUtils.getInstance().getString(KEY_USERNAME);
        }
        return username;
    }

    public void setEmail(String email) {
        SPUtils.getInstance().put(KEY_EMAIL, email);
    }

    public String getEmail() {
        return SPUtils.getInstance().getString(KEY_EMAIL);
    }

    public boolean isLoggedIn() {
        // Any non-zero type counts as logged in; password login stores 1 and clearSession stores
        // 0.
        return getLoginType() != 0;
    }

    public void setSpeedType(int speed) {
        SPUtils.getInstance().put(KEY_SPEED_TYPE, speed);
    }

    public int getSpeedType() {
        return SPUtils.getInstance().getInt(KEY_SPEED_TYPE);
    }

    public boolean isVip() {
        return vipActive;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        // expireTime is compared in seconds against the current time in seconds, so an expiry
        // equal to the current second counts as expired (1000 when now is 1000 gives false). The
        // flag is fixed when this is called and does not turn false later as the expiry passes.
        if (expireTime > System.currentTimeMillis() / 1000L) {
            vipActive = true;
        } else {
            vipActive = false;
        }
        this.expireTime = expireTime;
    }

    public String getHasRegDay() {
        if (ObjectUtils.isEmpty(hasRegDay)) {
            hasRegDay = SPUtils.getInstance().getString(KEY_HAS_REG_DAY);
        }
        return hasRegDay;
    }

    public void setHasRegDay(String hasRegDay) {
        this.hasRegDay = hasRegDay;
        SPUtils.getInstance().put(KEY_HAS_REG_DAY, hasRegDay);
    }

    public void setWechatName(String wechatName) {
        // The change test runs before the new name is stored and compares the stored name with the
        // new one, treating null as empty; setting the same name again notifies no one.
        boolean changed = !getWechatName().equals(wechatName == null ? "" : wechatName);
        SPUtils.getInstance().put("user_wechat_name", wechatName);
        if (changed) {
            // 1 bound, 0 unbound, with the new name
            for (ResultCallback listener : new ArrayList<>(wechatChangeListeners)) {
                listener.complete(ObjectUtils.isEmpty(wechatName) ? 0 : 1, wechatName);
            }
        }
    }

    /**
     * Told each time the bound WeChat account changes.
     */
    public void addWechatChangeListener(ResultCallback listener) {
        wechatChangeListeners.add(listener);
    }

    public void removeWechatChangeListener(ResultCallback listener) {
        // Removes one occurrence, since add allows the same listener more than once.
        wechatChangeListeners.remove(listener);
    }

    public String getWechatName() {
        return SPUtils.getInstance().getString("user_wechat_name");
    }

    public void setYunqueShow(String show) {
        SPUtils.getInstance().put(KEY_YUNQUE_SHOW, show);
    }

    public boolean isYunqueShow() {
        // A missing key defaults to "0", so the flag stays off until a stored value equals "1".
        return "1".equals(SPUtils.getInstance().getString(KEY_YUNQUE_SHOW, "0"));
    }

    /**
     * The floating ad button of the speed tab shows on the login's yunque_show flag.
     */
    public boolean isAdShow() {
        return isYunqueShow();
    }
}
