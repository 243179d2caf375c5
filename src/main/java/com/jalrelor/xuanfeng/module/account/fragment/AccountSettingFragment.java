/*
 * Shows the session's username, e-mail and WeChat name, each empty value as the unbound text. A
 * click on the WeChat row binds or unbinds WeChat depending on whether a WeChat name is stored.
 * The e-mail row opens EmailBindFragment with a listener that reports back here. The logout row
 * logs out and opens the login screen. The views and click listeners are attached by
 * AccountSettingFragment_ViewBinding.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 账号设置
 *
 * Shows the account; binds and unbinds WeChat, opens the password change and the e-mail binding,
 * and logs out.
 */
public class AccountSettingFragment extends BaseTitleFragment {

    @BindView(R.id.tv_setting_account)
    TextView mTvAccount;
    @BindView(R.id.tv_setting_email)
    TextView mTvEmail;
    @BindView(R.id.tv_setting_wechat)
    TextView mTvWechat;

    public static AccountSettingFragment newInstance() {
        Bundle args = new Bundle();
        AccountSettingFragment fragment = new AccountSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_setting;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.mine_account);
        refreshView();
    }

    /**
     * Called by the click listeners that AccountSettingFragment_ViewBinding attaches to the four
     * rows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_wechat:
                showLoading(true);
                // An empty stored WeChat name counts as unbound, so WeChat authorisation starts.
                // Otherwise the row unbinds the current WeChat account.
                if (TextUtils.isEmpty(UserSession.getInstance().getWechatName())) {
                    UMShareAPI.get(getContext()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new AccountSettingShareListener(this));
                } else {
                    UserApi.unbindWechat(new WechatUnbindCallback(this), this);
                }
                break;
            case R.id.rl_setting_pwd:
                startFragment(PwdChangeFragment.newInstance());
                break;
            case R.id.rl_setting_email:
                EmailBindFragment fragment = EmailBindFragment.newInstance();
                // The listener is set before the page opens, so the e-mail page reports a finished
                // binding here instead of just closing.
                fragment.doneCallback = new AccountSettingDoneListener(this);
                startFragment(fragment);
                break;
            case R.id.tv_logout:
                showLoading(false);
                // The callback ignores code and msg, so the login screen opens whatever the logout
                // result.
                UserSession.getInstance().logout((code, msg) -> {
                    hideLoading();
                    Navigator.startLogin(getActivity());
                });
                break;
        }
    }

    /**
     * WeChat authorised the app: its profile is asked for next.
     */
    void onAuthComplete() {
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new ThirdPartyLoginListener(this));
    }

    /**
     * The WeChat name and unionid from the profile are sent as they arrive to bind WeChat to the
     * account.
     */
    void onThirdLoginResult(String name, String unionid) {
        UserApi.bindWechat(name, unionid, new WechatBindCallback(this), this);
    }

    /**
     * Shows the session's account, then asks the server for it again.
     */
    void refreshView() {
        // The loading view is hidden before the early return, so loading ends even when this
        // page's views are gone.
        hideLoading();
        if (mTvAccount == null) {
            // under another page: initView shows it again
            return;
        }
        UserSession session = UserSession.getInstance();
        mTvAccount.setText(session.getUsername());
        mTvEmail.setText(TextUtils.isEmpty(session.getEmail()) ? getString(R.string.setting_unbound) : session.getEmail());
        showWechatChanged();
        // No callback is passed, so the values shown above come from the session as it is now, not
        // from the server's reply.
        session.refreshUserInfo(null);
    }

    void showWechatChanged() {
        String name = UserSession.getInstance().getWechatName();
        // mTvWechat is null after the binding is undone, so a late WeChat change does not touch
        // the view.
        if (mTvWechat != null) {
            mTvWechat.setText(TextUtils.isEmpty(name) ? getString(R.string.setting_unbound) : name);
        }
    }
}
