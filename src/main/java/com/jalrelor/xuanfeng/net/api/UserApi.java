/*
 * Builds request parameters for the account, login, session, invitation, popup, sharing, record
 * and WeChat-binding endpoints, then hands each request to ApiClient.request along with the
 * caller's callback and tag. Each method creates its own parameter map, so calls share no
 * parameter state. The only shared state read is the UserSession and AccountManager singletons,
 * which supply the device token, session id, login type and username at the moment of the call.
 * login and clearCurrentSession can finish without any request by passing an ApiError carrying
 * BaseApi.defaultErrorCode straight to the callback on the caller's thread.
 */
package com.jalrelor.xuanfeng.net.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.jalrelor.xuanfeng.entity.ActivityBean;
import com.jalrelor.xuanfeng.entity.ExpireBean;
import com.jalrelor.xuanfeng.entity.InviteCode;
import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.entity.MemberShipBean;
import com.jalrelor.xuanfeng.entity.NewsList;
import com.jalrelor.xuanfeng.entity.PermissionEntity;
import com.jalrelor.xuanfeng.entity.ShareInfoBean;
import com.jalrelor.xuanfeng.entity.UseRecordBean;
import com.jalrelor.xuanfeng.entity.VipTimeBean;
import com.jalrelor.xuanfeng.entity.WechatSubscriptiBean;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.callback.ErrorCallback;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User Management API
 *
 * Handles user authentication, registration, and account operations
 */
public class UserApi extends BaseApi {
    // Authentication endpoints
    private static final String REG_PATH = "api/account/reg";
    private static final String LOGIN_PATH = "api/account/login";
    private static final String THIRD_PARTY_LOGIN_PATH = "api/account/third_party_login";
    private static final String DEVICE_LOGIN_PATH = "api/account/device_login";
    private static final String CLEAR_SESSION_PATH = "api/account/clear_session";

    // Account management
    private static final String CHANGE_PASS_PATH = "api/users/change_pass";
    private static final String RESET_PASS_PATH = "api/users/reset_pass";
    private static final String BIND_PATH = "api/account/bind";
    private static final String CHK_ACCOUNT_ENABLE_PATH = "api/account/chk_account_enable";
    private static final String SEND_CODE_PATH = "api/account/send_code";

    // Popup and notification endpoints
    private static final String IS_POPUP_PATH = "api/msg/is_popup";
    private static final String ACTIVE_POPUP_PATH = "api/msg/active_popup";
    private static final String RE_PAY_POP_PATH = "api/msg/re_pay_pop";
    private static final String EXPIRE_POPUP_PATH = "api/msg/expire_popup";

    // Sharing and invitation
    private static final String SHARE_ADD_TIME_PATH = "api/account/share_add_time";
    private static final String GET_LIST_PATH = "api/article/get_list";
    private static final String GET_INVITE_CODE_PATH = "api/account/get_invite_code";
    private static final String GET_SHARE_PATH = "api/article/get_share";
    private static final String SET_INVITE_PATH = "api/account/set_invite";

    // Records and guides
    private static final String USE_RECORD_PATH = "api/account/use_record";
    private static final String PERMISSION_PATH = "api/article/permission";

    // WeChat integration
    private static final String BIND_WECHAT_PATH = "api/users/bind_wechat";
    private static final String WECHAT_POPUP_PATH = "api/msg/wechat_popup";
    private static final String UNBIND_WECHAT_PATH = "api/users/unbind_wechat";
    private static final String CLIENT_SCAN_CODE_PATH = "api/account/client_scan_code";

    // Push notifications
    private static final String PUSH_PATH = "api/msg/push";

    /**
     * Endpoints that need no input pass a fresh empty map, so a request never shares its map with
     * another call.
     */
    public static void pushMessage(ApiCallback<BaseResponse<Void>> callback, Object tag) {
        ApiClient.request(PUSH_PATH, new HashMap<>(), callback, tag);
    }

    public static void getInviteCode(ApiCallback<BaseResponse<InviteCode>> callback, Object tag) {
        ApiClient.request(GET_INVITE_CODE_PATH, new HashMap<>(), callback, tag);
    }

    public static void getShareInfo(ApiCallback<BaseResponse<ShareInfoBean>> callback, Object tag) {
        ApiClient.request(GET_SHARE_PATH, new HashMap<>(), callback, tag);
    }

    /**
     * The invitation code goes under the fill_code key unchecked, so a null or empty code is still
     * placed in the map and sent.
     */
    public static void setInvite(String invitationCode, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("fill_code", invitationCode);
        ApiClient.request(SET_INVITE_PATH, params, callback, tag);
    }

    /**
     * Both integers become strings by concatenation, so page 2 with pageSize 20 sends "2" and
     * "20". The page size travels under the pre_page key, and the code key is fixed for every
     * call.
     */
    public static void getArticleList(int page, int pageSize, ApiCallback<BaseResponse<NewsList>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("code", "turtle_push_message");
        params.put("page", page + "");
        params.put("pre_page", pageSize + "");
        ApiClient.request(GET_LIST_PATH, params, callback, tag);
    }

    /**
     * Uses the ApiClient.request overload that takes no parameter map. The callback type expects a
     * list of UseRecordBean as the payload.
     */
    public static void getUseRecord(ApiCallback<BaseResponse<List<UseRecordBean>>> callback, Object tag) {
        ApiClient.request(USE_RECORD_PATH, callback, tag);
    }

    public static void getPermissionList(ApiCallback<BaseResponse<List<PermissionEntity>>> callback, Object tag) {
        ApiClient.request(PERMISSION_PATH, callback, tag);
    }

    /**
     * The scanned text is forwarded unchanged under the qrcode key, with no format check here.
     */
    public static void scanClientCode(String qrcode, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", qrcode);
        ApiClient.request(CLIENT_SCAN_CODE_PATH, params, callback, tag);
    }

    /**
     * The popup getters differ only in path and expected payload type. Note that getActivePopup
     * and getExpirePopup both expect ExpireBean.
     */
    public static void getMembershipPopup(ApiCallback<BaseResponse<MemberShipBean>> callback, Object tag) {
        ApiClient.request(IS_POPUP_PATH, new HashMap<>(), callback, tag);
    }

    public static void getActivePopup(ApiCallback<BaseResponse<ExpireBean>> callback, Object tag) {
        ApiClient.request(ACTIVE_POPUP_PATH, new HashMap<>(), callback, tag);
    }

    public static void getRePayPopup(ApiCallback<BaseResponse<ActivityBean>> callback, Object tag) {
        ApiClient.request(RE_PAY_POP_PATH, new HashMap<>(), callback, tag);
    }

    public static void getExpirePopup(ApiCallback<BaseResponse<ExpireBean>> callback, Object tag) {
        ApiClient.request(EXPIRE_POPUP_PATH, new HashMap<>(), callback, tag);
    }

    public static void addShareTime(ApiCallback<BaseResponse<Void>> callback, Object tag) {
        ApiClient.request(SHARE_ADD_TIME_PATH, new HashMap<>(), callback, tag);
    }

    /**
     * The origin is fixed to "android", and the device token is read from UserSession when the
     * call is made rather than cached here.
     */
    public static void deviceLogin(String clientId, ApiCallback<BaseResponse<LoginBean>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("origin", "android");
        params.put("device_token", UserSession.getInstance().getDeviceToken());
        ApiClient.request(DEVICE_LOGIN_PATH, params, callback, tag);
    }

    public static void login(String email, String password,
                             ApiCallback<BaseResponse<LoginBean>> callback,
                             Object tag) {
        // Validation runs before the map is built. On failure the callback has already received
        // onError, so returning here sends no request.
        if (!validateCredentials(email, password, callback)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The device token is taken from the session at call time, so a token set later only
        // affects later logins.
        params.put("device_token", UserSession.getInstance().getDeviceToken());
        params.put("username", email);
        params.put("password", password);
        ApiClient.request(LOGIN_PATH, params, callback, tag);
    }

    public static void phoneLogin(String phone, String code,
                                        String inviteCode,
                                        ApiCallback<BaseResponse<LoginBean>> callback,
                                        Object tag) {}

    public static void thirdPartyLogin(String token, String device,
                                       ApiCallback<BaseResponse<LoginBean>> callback,
                                       Object tag) {
        // The request is skipped only when both token and device fail the ObjectUtils.isEmpty check; if either
        // passes, it is sent. On skip the callback is never called, so callers get no success or
        // error.
        if (ObjectUtils.isEmpty(token) && ObjectUtils.isEmpty(device)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", token);
        params.put("origin", device);

        ApiClient.request(THIRD_PARTY_LOGIN_PATH, params, callback, tag);
    }

    /**
     * Every argument is put into the map as given, with no validation. A null invite code or
     * verification code is therefore still present as a key with a null value.
     */
    public static void register(String email, String password, String code,
                                String inviteCode,
                                ApiCallback<BaseResponse<LoginBean>> callback,
                                Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", password);
        params.put("verify", code);
        params.put("invite_code", inviteCode);
        // The platform marker goes under the q key here, while deviceLogin uses origin for the
        // same "android" value.
        params.put("q", "android");
        ApiClient.request(REG_PATH, params, callback, tag);
    }

    /**
     * Chooses where the username comes from based on the session's login type. Type 1 uses the
     * session account id, type 2 uses the AccountManager username, and any other value reports an
     * error without a request.
     */
    public static void clearCurrentSession(ApiCallback<BaseResponse<Void>> callback, Object tag) {
        String username;

        if (UserSession.getInstance().getLoginType() == 1) {
            username = UserSession.getInstance().getAccountId();
        } else if (UserSession.getInstance().getLoginType() == 2) {
            username = AccountManager.getInstance().getUsername();
        } else {
            // Error path for an unrecognised login type. The callback must be non-null here,
            // because it is invoked directly and not through ApiClient.
            callback.onError(new ApiError(defaultErrorCode, "未获取到用户名"));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Unlike clearSession, this request also sends the current session id from UserSession
        // alongside the username.
        params.put("session_id", UserSession.getInstance().getSessionId());
        params.put("username", username);
        ApiClient.request(CLEAR_SESSION_PATH, params, callback, tag);
    }

    /**
     * Sends only the given username, with no session id. The caller supplies the name instead of
     * having it derived from the login type.
     */
    public static void clearSession(String username,
                                    ApiCallback<BaseResponse<Void>> callback,
                                    Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        ApiClient.request(CLEAR_SESSION_PATH, params, callback, tag);
    }

    /**
     * Argument order is new password first. The old password travels under the plain password key,
     * so swapping the arguments would swap the fields.
     */
    public static void changePassword(String newPassword, String oldPassword,
                                      ApiCallback<BaseResponse<Void>> callback,
                                      Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("new_password", newPassword);
        params.put("password", oldPassword);
        ApiClient.request(CHANGE_PASS_PATH, params, callback, tag);
    }

    public static void resetPassword(String account, String password,
                                     String code, String inviteCode,
                                     ApiCallback<BaseResponse<Void>> callback,
                                     Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("code", code);
        params.put("password", password);
        // TextUtils.isEmpty treats both null and "" as empty, so the verify key is only present
        // when inviteCode has at least one character.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("verify", inviteCode);
        }
        ApiClient.request(RESET_PASS_PATH, params, callback, tag);
    }

    /**
     * Sends a code to the e-mail address; type "reset_pass" for a password reset, "bind" to bind
     * the address to the account.
     */
    public static void sendEmailCode(String email, String type,
                                     ApiCallback<BaseResponse<Void>> callback,
                                     Object tag) {
        // Both values are sent unchanged. The type string selects the purpose on the server, and
        // nothing here restricts it to the documented values.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("type", type);
        ApiClient.request(SEND_CODE_PATH, params, callback, tag);
    }

    public static void bindEmail(String email, String password, String code,
                                 ApiCallback<BaseResponse<Void>> callback,
                                 Object tag) {
        Map<String, String> params = new HashMap<>();
        // The e-mail address is sent under the account key, and the bind type is fixed to "email".
        params.put("account", email);
        params.put("code", code);
        params.put("password", password);
        params.put("type", "email");
        ApiClient.request(BIND_PATH, params, callback, tag);
    }

    public static void bindWechat(String nickName, String openid,
                                  ApiCallback<BaseResponse<Void>> callback,
                                  Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("nick_name", nickName);
        // The openid argument is sent under the union_id key, paired with the nickname.
        params.put("union_id", openid);
        ApiClient.request(BIND_WECHAT_PATH, params, callback, tag);
    }

    /**
     * Uses the overload without a parameter map, as do getWechatPopup and checkAccountEnable
     * below.
     */
    public static void unbindWechat(ApiCallback<BaseResponse<Void>> callback, Object tag) {
        ApiClient.request(UNBIND_WECHAT_PATH, callback, tag);
    }

    public static void getWechatPopup(ApiCallback<BaseResponse<WechatSubscriptiBean>> callback, Object tag) {
        ApiClient.request(WECHAT_POPUP_PATH, callback, tag);
    }

    public static void checkAccountEnable(ApiCallback<BaseResponse<VipTimeBean>> callback, Object tag) {
        ApiClient.request(CHK_ACCOUNT_ENABLE_PATH, callback, tag);
    }

    /**
     * Checks run in a fixed order, and the first failure alone is reported: empty email, empty
     * password, email format, then password length. The callback is an ErrorCallback, so only its
     * onError is used here.
     */
    private static boolean validateCredentials(String email, String password,
                                               ErrorCallback callback) {
        if (ObjectUtils.isEmpty(email)) {
            callback.onError(new ApiError(defaultErrorCode, "账户不能为空"));
            return false;
        }

        if (ObjectUtils.isEmpty(password)) {
            callback.onError(new ApiError(defaultErrorCode, "密码不能为空"));
            return false;
        }

        // Runs only after both emptiness checks, so the format check never sees a null or empty
        // email.
        if (!RegexUtils.isEmail(email)) {
            callback.onError(new ApiError(defaultErrorCode, "非法的邮箱格式"));
            return false;
        }

        // Accepts lengths 6 to 30 inclusive. A 5-character password fails, while 6 and 30 pass and
        // 31 fails. No check is made on which characters the password contains.
        if (password.length() < 6 || password.length() > 30) {
            callback.onError(new ApiError(defaultErrorCode, "请输入正确的密码"));
            return false;
        }

        return true;
    }
}
