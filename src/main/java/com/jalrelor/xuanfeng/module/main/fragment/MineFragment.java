/*
 * Shows the "mine" tab: the account name, the VIP end time and rows that open account pages. On
 * resume it first shows the values cached in the session and then asks for fresh user info. The
 * result arrives as a UserBean event on the main thread. The fragment is subscribed to EventBus
 * from onViewCreated until onDestroyView.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.entity.UserBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.general.activity.QrGetActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 我的
 *
 * The account and its VIP time, and the rows that open the account pages.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_vip_time)
    TextView mTvVipTime;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Registration is paired with the unregister in onDestroyView; EventBus throws if the same
     * subscriber registers twice, so the pairing must stay balanced.
     */
    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached values show at once; refreshUserInfo(null) passes no callback, so the fresh
        // values arrive only through onUserInfo.
        showAccount(UserSession.getInstance().getUsername(), UserSession.getInstance().getExpireTime());
        UserSession.getInstance().refreshUserInfo(null);
    }

    /**
     * The user info arrived; it is posted before the session stores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(UserBean user) {
        // The values come from the event itself, because the session may still hold the old values
        // at this point.
        showAccount(user.getUsername(), user.getVipTime());
    }

    /**
     * vipTime is in seconds and is compared with the current time in seconds. If it is 100 seconds
     * ahead of now, the end time is shown after being multiplied by 1000 to get milliseconds. If
     * it is 0, or equal to or earlier than now, the "none" text is shown.
     */
    private void showAccount(String username, long vipTime) {
        mTvAccount.setText(username);
        if (vipTime > System.currentTimeMillis() / 1000L) {
            mTvVipTime.setText(getString(R.string.mine_vip_until, TimeUtils.millis2String(vipTime * 1000L,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))));
        } else {
            mTvVipTime.setText(R.string.mine_vip_none);
        }
    }

    /**
     * Each row id opens one account page through Navigator, except scan, which starts
     * QrGetActivity directly; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_account:
                Navigator.startPage(getActivity(), AccountPage.ACCOUNT_INFO);
                break;
            case R.id.tv_mine_coupon:
                Navigator.startPage(getActivity(), AccountPage.COUPON);
                break;
            case R.id.tv_mine_buy_record:
                Navigator.startPage(getActivity(), AccountPage.BUY_RECORD);
                break;
            case R.id.tv_mine_use_record:
                Navigator.startPage(getActivity(), AccountPage.USE_RECORD);
                break;
            case R.id.tv_mine_news:
                Navigator.startPage(getActivity(), AccountPage.NEWS);
                break;
            case R.id.tv_mine_permission:
                Navigator.startPage(getActivity(), AccountPage.PERMISSION);
                break;
            case R.id.tv_mine_about:
                Navigator.startPage(getActivity(), AccountPage.ABOUT);
                break;
            case R.id.tv_mine_invite:
                Navigator.startPage(getActivity(), AccountPage.INVITATION_CODE);
                break;
            case R.id.tv_mine_package:
                Navigator.startPage(getActivity(), AccountPage.PAY_PACKAGE);
                break;
            case R.id.tv_mine_scan:
                startActivity(new Intent(getActivity(), QrGetActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later events from writing to text views that are about to be
        // released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
