/*
 * Main speed-up screen: tapping a Lottie button starts or stops a proxy through ProxyController,
 * and the screen shows the resulting state. A tap goes through onSpeedButtonClick and the account
 * check in requestLineConfig; checkSelectedLine then calls startProxyConnection. ProxyController
 * reports state codes through proxyListener to onProxyStateChanged, which updates the animation
 * and shows toasts. The state field is shared by these paths and decides what a tap does.
 * AppConfig holds the selected line and speed mode, and the EventBus registration made in initView
 * is undone in onDestroy.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.entity.SpeedLineNew;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.speed.fragment.SpeedTypeFragment;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.VpnStatus;
import com.jalrelor.xuanfeng.widget.DragView;
import com.proxy.turtle.ConnectMode;
import com.proxy.turtle.ProxyController;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.ProxyStateListener;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedV2Fragment extends BaseFragment {
    @BindView(R.id.tv_title_logo_name)
    ImageView mTvTitleLogoName;
    @BindView(R.id.tv_speed_mode)
    TextView mTvSpeedMode;
    @BindView(R.id.speed_view)
    LottieAnimationView mSpeedView;
    @BindView(R.id.tv_sel_line)
    TextView mTvSelLine;
    @BindView(R.id.tv_yanchi)
    TextView mTvYanchi;
    @BindView(R.id.tv_diubao)
    TextView mTvDiubao;
    @BindView(R.id.tv_upgrade)
    TextView mTvUpgrade;
    @BindView(R.id.btn_ad)
    DragView mBtnAd;
    @BindView(R.id.ll_sel_line)
    LinearLayout mLlSelLine;
    @BindView(R.id.linearLayout)
    LinearLayout mLlLatencyAndLoss;
    @BindView(R.id.linearLayout2)
    LinearLayout mLlSpeedGain;

    /**
     * Kept in a field so initView and registerProxyListener install the same listener instance.
     */
    private ProxyStateListener proxyListener = (state, result) -> onProxyStateChanged(state, result);
    /**
     * Last code applied by setSpeedState. It starts at 0, so setSpeedState(0) does nothing until
     * another state has been set.
     */
    private int state;
    /**
     * Created only by startCountDown; startProxyConnection starts it if it exists, and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read only in startProxyConnection, where it is passed to setUserIp; it stays null unless
     * some other code assigns it.
     */
    String userIp;


    public static SpeedV2Fragment newInstance(){
        return new SpeedV2Fragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Typeface typeFace = ResourcesCompat.getFont(getActivity(), R.font.dincondensedc_2);
        mTvYanchi.setTypeface(typeFace);
        mTvDiubao.setTypeface(typeFace);
        mTvUpgrade.setTypeface(typeFace);
        // Registration lets searchGiftPackage receive WxPayEvent on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        UserSession.getInstance().refreshUserInfo(null);
        AccountManager.getInstance().refreshAccount(null);
        ProxyController.getInstance()
                .setProxyListener(proxyListener);

        // Without a ready account the setup screen opens and user status is not loaded; the
        // default line and stats load in either case.
        if (!AccountManager.getInstance().isAccountReady()){
            Navigator.showAccountSetup(getActivity());
        } else {
            loadUserStatus();
        }
        loadDefaultLine();
        refreshStats();

        if (UserSession.getInstance().isAdShow()){
            Glide.with(mContext).load(R.drawable.btn_ad)
                    .asGif()
                    .into(mBtnAd);
            mBtnAd.setVisibility(View.VISIBLE);
        }  else {
            mBtnAd.setVisibility(View.GONE);
        }

        // isJiasu 为 1 时隐藏加速模式和统计信息
        if (AccountManager.getInstance().getUserInfo().getIsJiasu() == 1){
            mTvSpeedMode.setVisibility(View.GONE);
            mLlLatencyAndLoss.setVisibility(View.GONE);
            mLlSpeedGain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SpeedLineNew sln = AppConfig.getInstance().getSelectedLine();
        if (sln != null){
            // 判断线路是否切换，进行刷新
            if (!mTvSelLine.getText().equals(sln.getName())){
                refreshStats();
            }
            mTvSelLine.setText(sln.getName());
        }
        if (AppConfig.getInstance().getSpeedMode() == 1){
            mTvSpeedMode.setText(getResources().getString(R.string.content_intelligent_mode));
        }else {
            mTvSpeedMode.setText(getResources().getString(R.string.content_global_pattern));
        }

        // 显示已连接但 VPN 已不在运行时断开
        if (state == 2 && !VpnStatus.isRunning()){
            disconnectProxy();
        }
    }


    /**
     * Fills the stats with random numbers: nextInt(20) gives 0 to 19, so latency is 20 to 39 ms (a
     * draw of 5 shows "25ms") and gain is 70 to 89 percent. Loss always shows "0%".
     */
    private void refreshStats() {
        Random random = new Random();
        int yanchi = random.nextInt(20) + 20;
        mTvYanchi.setText(yanchi + "ms");
        int upgrade = random.nextInt(20) + 70;
        mTvUpgrade.setText(upgrade + "%");
        mTvDiubao.setText("0%");
    }

    @OnClick({R.id.tv_speed_mode, R.id.speed_view, R.id.tv_sel_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed_mode://加速模式
                Navigator.startPage(getActivity(), AccountPage.SPEED_TYPE);
                break;
            case R.id.speed_view://加速按钮
                // When isJiasu is 1 the button only plays the connecting animation for 3000 ms;
                // resetToBeforeSpeed then returns to state 0 and shows the speed limit page, and
                // no proxy is started.
                if (AccountManager.getInstance().getUserInfo().getIsJiasu()==1){
                    setSpeedState(1);
                    ThreadUtils.runOnUiThreadDelayed(() -> resetToBeforeSpeed(), 3000);
                } else {
                    onSpeedButtonClick();
                }
                break;
            case R.id.tv_sel_line://选择线路
                Navigator.startPage(getActivity(), AccountPage.SPEED_LINE);
                break;
        }
    }

    private void resetToBeforeSpeed() {
        setSpeedState(0);
        Navigator.showSpeedLimit(getActivity());
    }


    // 0：加速前，1：加速中，2：已连接
    void setSpeedState(int state){
        // Returning on an unchanged state keeps repeated callbacks from restarting the animation.
        // Codes 3 and 4 are stored but leave the current animation playing.
        if (this.state == state){
            return;
        }
        this.state = state;
        switch (state){
            case 0:
                mSpeedView.setAnimation("beforespeed/beforespeed.json");
                mSpeedView.setImageAssetsFolder("beforespeed");
                mSpeedView.playAnimation();
                break;
            case 1:
                mSpeedView.setAnimation("start/start.json");
                mSpeedView.setImageAssetsFolder("start/images");
                mSpeedView.playAnimation();
                break;
            case 2:
                mSpeedView.setAnimation("success/success.json");
                mSpeedView.setImageAssetsFolder("success/images");
                mSpeedView.playAnimation();
                break;
            default:
                break;
        }
    }


    // VPN连接状态变化
    private void onProxyStateChanged(int currentStateCode, ProxyResult proxyResult) {
        setSpeedState(currentStateCode);
        LogUtils.e("soState = " + currentStateCode);
        switch (currentStateCode) {
            case 0:
                // Result code 0 shows the message as a success, 7304 shows a timeout toast asking
                // to switch lines, and 65535 returns with no toast or log. Any other code shows
                // the message as an error.
                if (proxyResult.getCode() == 0) {
                    ToastUtils.showSuccess(proxyResult.getMessage());
                } else if (proxyResult.getCode() == 7304) {
                    ToastUtils.showError("链接超时，请切换线路");
                } else if (65535==proxyResult.getCode()){
                    return;
                }else {
                    ToastUtils.showError(proxyResult.getMessage());
                }
                LogUtils.e("已断开" + proxyResult.getMessage() + proxyResult.getCode());

                break;
            case 1:
                LogUtils.e("加速中...");
                break;
            case 2:
                refreshStats();//刷新延时
                LogUtils.e("已连接");
                // Only state 2 records the connection in AppConfig and AccountManager and reruns
                // the stats.
                AppConfig.getInstance().markConnected();
                AccountManager.getInstance().onProxyConnected();
                ToastUtils.showSuccess("连接成功");
                break;
            case 3:
                LogUtils.e("断开中...");
                break;
            case 4:
                // State 4 only logs, and only when the result code is nonzero.
                if (proxyResult.getCode() != 0) {
                    LogUtils.e("code: " + proxyResult.getCode() + ", msg: " + proxyResult.getMessage());
                }
                break;
            default:
                break;
        }
    }

    // 上次点击加速按钮的时间
    private long lastClickTime = 0L;
    // 加速按钮
    private void onSpeedButtonClick(){
        // Taps within 2000 ms of the last accepted tap are dropped, and lastClickTime changes only
        // on accepted taps. With taps at 0, 1500 and 2100 ms, the tap at 1500 is ignored and the
        // one at 2100 is accepted.
        if (System.currentTimeMillis() - lastClickTime < 2000){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // 判断状态
        if (state == 2){
            // A connected state (2) disconnects even without network. Otherwise states 0 and 4
            // start a new connection, 1 cancels the attempt in progress, and 3 does nothing after
            // the network check.
            disconnectProxy();
        } else {
            // 检测网络
            if (!NetworkUtils.isConnected()){
                ToastUtils.showError("请检测网络连接");
                return;
            }
            if (state == 0 || state == 4){
                // The connecting animation starts right after the request is sent, before any
                // server response arrives.
                requestLineConfig();
                // 开启动画
                setSpeedState(1);
            } else if (state == 1){
                disconnectProxy();
            }
        }
    }

    private void requestLineConfig(){
        // Only the account check is sent here, with a callback that holds this fragment; no
        // connection starts in this method.
        UserApi.checkAccountEnable(new SpeedV2VipTimeCallback(this), this);
    }


    // 确认已选线路后开始连接
    final void checkSelectedLine(){
        // Returns early when a line is already selected. Otherwise loadDefaultLine tries to select
        // the first cached line, and startProxyConnection then runs; it shows a toast and stops if
        // there is still no line.
        if (AppConfig.getInstance().getSelectedLine() != null) {
            startProxyConnection();
            return;
        }
        SpeedLineNew sln = AppConfig.getInstance().getSelectedLine();
        if (sln != null){
            mTvSelLine.setText(sln.getName());
            startProxyConnection();
        }else {
            // 默认选择第一条线路
            loadDefaultLine();
            startProxyConnection();
        }
    }

    /**
     * 连接加速
     */
    private void startProxyConnection(){
        // Any running VPN is stopped first so the new session replaces it; a failure to stop is
        // only logged.
        if (VpnStatus.isRunning()){
            try {
                ProxyController.getInstance().stopProxy();
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }

        SpeedLineNew speedLine = AppConfig.getInstance().getSelectedLine();
        // With no line selected only a toast is shown, and state is left unchanged.
        if (speedLine == null){
            ToastUtils.showSuccess(getString(R.string.t_please_select_the_line_first));
            return;
        }

        int speedType = AppConfig.getInstance().getSpeedMode();
        String packages = AppConfig.getInstance().getAllowedPackages();
        // 加速方式，全局：0， 智能：1
        if (speedType == 0){
            // Global mode passes the disallowed package list, while smart mode passes only an
            // allowed list.
            ProxyController.getInstance().setDisAllowedPackages(AppConfig.getInstance().getDisallowedPackages());
        } else {
            // 智能模式 如果包名为空弹出选择框
            if (TextUtils.isEmpty(packages)){
                // Sets the flag read by SpeedTypeFragment and moves to state 4, which lets the
                // next tap start a connection again.
                SpeedTypeFragment.needSelectApp = true;
                Navigator.startPage(getActivity(), AccountPage.SPEED_TYPE);
                setSpeedState(4);
                return;
            }
            // Adds this app's own package to the allowed list, for example "com.a,com.b" becomes
            // "com.a,com.b,<own package>".
            packages = packages + "," + AppUtils.getAppPackageName();
            ProxyController.getInstance().setAllowedPackages(packages);
        }

        ProxyController.getInstance().setConnectMode(ConnectMode.VPN_NORMAL_MODE);
        ProxyController.getInstance().setUserIp(userIp);
        // The address is built as "ip:port" from the selected line, and the uid and radius come
        // from the session.
        ProxyController.getInstance().startProxy(speedLine.getIp() + ":" + speedLine.getPort(),
                UserSession.getInstance().getUid(), UserSession.getInstance().getRadius());

        // The timer exists only after startCountDown, so without that call no countdown runs.
        if (countDownTimer!=null){
            countDownTimer.start();
        }
    }

    /**
     * 加载默认线路
     */
    private void loadDefaultLine(){
        // 加载线路菜单
        ArrayList<SpeedLineNew> speedLines =
                (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable("video_line");

        // Only the first cached line is tried, and a missing or empty "video_line" cache does
        // nothing. If selectLine refuses the line, a toast says line testing is in progress and
        // asks the user to retry later.
        if (speedLines!=null && !speedLines.isEmpty()){
            SpeedLineNew sln = speedLines.get(0);
            if (AppConfig.getInstance().selectLine(sln)){
                mTvSelLine.setText(sln.getName());
            } else {
                ToastUtils.showError("线路测速中，请稍后重试");
            }
        }
    }

    /**
     * 断开连接
     */
    final void disconnectProxy(){
        try {
            // Exceptions from stopping are only logged and are not rethrown to callers such as
            // onResume or onDestroy.
            ProxyController.getInstance().stopProxy();
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
    }

    /**
     * 重新监听连接状态
     */
    final void registerProxyListener(){
        // Installs proxyListener on ProxyController again, the same way initView does.
        ProxyController.getInstance().setProxyListener(proxyListener);
    }

    /**
     * Cancels any old timer and builds a new one, converting seconds to milliseconds with 1000 ms
     * ticks, so 30 becomes 30000 ms. The new timer is not started here; startProxyConnection
     * starts it.
     */
    void startCountDown(long seconds){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new SpeedV2CountDownTimer(this, seconds * 1000L, 1000L);
    }

    final void logoutAccount(){
        // The loading indicator stays up until onLoggedOut, which hides it, shows the message and
        // opens login whatever the code is.
        showLoading(false);
        // 清理用户登录信息
        UserSession.getInstance().logout(( code, msg) -> {
            onLoggedOut(code, msg);
        });
    }

    private void onLoggedOut(int code, String msg) {
        hideLoading();
        ToastUtils.show(msg);
        Navigator.startLogin(getActivity());
    }

    /**
     * 加载用户信息
     */
    private void loadUserStatus() {
        UserApi.getActivePopup(new SpeedV2ExpireCallback(this), this);
    }

    /**
     * 微信支付完成
     * @param wxPayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchGiftPackage(WxPayEvent wxPayEvent) {
        LogUtils.e(wxPayEvent);
        // Looks up the gift package for the paid order. Users with login type 2 and no email are
        // also asked whether to bind an email.
        OrderApi.searchGiftPackage(wxPayEvent.getOrderId(),
                new SpeedV2GiftPackageCallback(this),
                this);

        if (UserSession.getInstance().getLoginType() == 2 && TextUtils.isEmpty(UserSession.getInstance().getEmail())){
            Navigator.showConfirmDialog(getActivity(), "是否绑定邮箱?", new SpeedV2BindEmailClickListener(this));
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before disconnecting, so state changes from the stop no longer
        // reach this fragment. The selected line is also cleared and EventBus unregistered.
        ProxyController.getInstance().setProxyListener(null);
        disconnectProxy();
        AppConfig.getInstance().selectLine(null);
        EventBus.getDefault().unregister(this);
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speed_v2;
    }

}
