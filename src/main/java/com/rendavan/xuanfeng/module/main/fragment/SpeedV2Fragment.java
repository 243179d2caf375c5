/*
 * Drives the main speed-up screen: it shows the selected line and mode, starts and stops the proxy
 * or VPN through ProxyManager and a VPN service, and animates a Lottie button by connection state.
 * A connect click fetches VIP info from AccountApi, which supplies the server address, client IP,
 * a session duration and a closeVpn flag. The flag decides whether the connection goes through the
 * system VPN consent and the service's START action, or straight through startProxy2. ProxyManager
 * reports back through proxyListener into onProxyStateChanged, which updates soState, the field
 * every click handler checks. EventBus delivers payment events and the "close_vpn" string, so
 * registering in initViews is paired with unregistering in onDestroy.
 */
package com.rendavan.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.router.CouponRouter;
import com.rendavan.xuanfeng.router.ContentType;
import com.rendavan.xuanfeng.entity.ExpireBean;
import com.rendavan.xuanfeng.entity.GIftPackageShowBean;
import com.rendavan.xuanfeng.entity.SpeedLineNew;
import com.rendavan.xuanfeng.entity.VipTimeBean;
import com.rendavan.xuanfeng.entity.WxPayEvent;
import com.rendavan.xuanfeng.module.speed.fragment.SpeedTypeFragment;
import com.rendavan.xuanfeng.service.CpnService;
import com.rendavan.xuanfeng.util.VpnUtils;
import com.rendavan.xuanfeng.util.ToastUtil;
import com.rendavan.xuanfeng.widget.DragView;
import com.proxy.turtle.ConnectMode;
import com.proxy.turtle.ProxyInfo;
import com.proxy.turtle.ProxyListener;
import com.proxy.turtle.ProxyManager;
import com.rendavan.xuanfeng.manager.AppConfig;
import com.rendavan.xuanfeng.manager.SpeedLineManager;
import com.rendavan.xuanfeng.api.callback.ApiCallback;
import com.rendavan.xuanfeng.api.exception.ApiException;
import com.rendavan.xuanfeng.api.response.ApiResponse;
import com.rendavan.xuanfeng.api.service.AccountApi;
import com.rendavan.xuanfeng.api.service.CouponApi;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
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

    /**
     * Forwards every ProxyManager state callback to onProxyStateChanged; it is held in a field so
     * one instance is registered in initViews.
     */
    private final ProxyListener proxyListener = (state, info) -> SpeedV2Fragment.this.onProxyStateChanged(state, info);
    /**
     * Connection state, mirrored from ProxyManager or set locally: 0 idle, 1 connecting, 2
     * connected. States 2 and 3 block line and mode changes, and 0 or 4 let a click start a new
     * connect. It starts at 0, so a first setSoState(0) plays no animation.
     */
    private int soState;
    /**
     * Last VIP response data, null until requestVipInfo succeeds with data; read by startProxy2
     * and by the disconnect branch of onConnectClicked.
     */
    private VipTimeBean vipInfo;
    private String clientIp;
    /**
     * Time in ms of the last accepted connect click, used for the 2-second debounce.
     */
    private long lastClickTime = 0;
    /**
     * Session timer built by startCountdown but only started by startProxy2; it is cancelled when
     * a new countdown is built and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.linearLayout2)
    LinearLayout mLinearLayout2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speed_v2;
    }

    public static SpeedV2Fragment newInstance() {
        return new SpeedV2Fragment();
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Applies the same bundled font to the three stat labels.
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.dincondensedc_2);
        mTvYanchi.setTypeface(typeface);
        mTvDiubao.setTypeface(typeface);
        mTvUpgrade.setTypeface(typeface);
        // This registration is matched by unregister in onDestroy; without it searchGiftPackage
        // and closeVpn receive no events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Clears the state listeners on UserManager and AppConfig before installing this
        // fragment's proxy listener.
        UserManager.getInstance().setStateListener(null);
        AppConfig.getInstance().setStateListener(null);
        ProxyManager.getInstance().setProxyListener(proxyListener);

        // Startup order: the expire dialog is requested, then the cached line is restored so
        // mTvSelLine has a name, then the stats are filled.
        loadExpireInfo();
        restoreSelectedLine();
        randomizeStats();
        // The ad button shows an animated GIF only when UserManager reports ads visible; otherwise
        // it is removed from layout with GONE.
        if (UserManager.getInstance().isAdVisible()) {
            Glide.with(mContext).load(R.drawable.btn_ad).asGif().into(mBtnAd);
            mBtnAd.setVisibility(View.VISIBLE);
        } else {
            mBtnAd.setVisibility(View.GONE);
        }

        // A positive coupon count shows the startup popup each time initViews runs.
        if (UserManager.getInstance().getCouponCount() > 0) {
            CouponRouter.showStartupPopup(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SpeedLineNew line = SpeedLineManager.getInstance().getSelectedLine();
        if (line != null) {
            // Stats are re-randomized only when the selected line's name differs from the label,
            // so coming back with the same line keeps the shown numbers.
            if (!mTvSelLine.getText().equals(line.getName())) {
                randomizeStats();
            }
            mTvSelLine.setText(line.getName());
        }
        // Speed mode 1 shows the intelligent label; any other value, including 0, shows the global
        // label.
        if (SpeedLineManager.getInstance().getSpeedMode() == 1) {
            mTvSpeedMode.setText(getResources().getString(R.string.content_intelligent_mode));
        } else {
            mTvSpeedMode.setText(getResources().getString(R.string.content_global_pattern));
        }
        // If the state still says connected but VpnUtils reports no VPN running, the proxy is
        // stopped so ProxyManager can report the real state.
        if (soState == 2 && !VpnUtils.isRunning()) {
            stopProxy2();
        }
    }

    /**
     * Fills the stat labels with random values rather than measurements: latency nextInt(20)+20
     * gives 20 to 39 ms, the percent label nextInt(20)+70 gives 70 to 89, and the loss label is
     * always "0%".
     */
    private void randomizeStats() {
        Random random = new Random();
        int yanchi = random.nextInt(20) + 20;
        mTvYanchi.setText(yanchi + "ms");
        int upgrade = random.nextInt(20) + 70;
        mTvUpgrade.setText(upgrade + "%");
        mTvDiubao.setText("0%");
    }

    @OnClick({R.id.speed_view, R.id.tv_sel_line, R.id.tv_speed_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speed_view:
                // Connecting needs a selected line; without one only a toast is shown.
                if (SpeedLineManager.getInstance().getSelectedLine() == null) {
                    ToastUtil.showToast(getString(R.string.t_please_select_the_line_first));
                    break;
                }
                onConnectClicked();
                break;
            case R.id.tv_sel_line:
                // Line and mode pages are refused with an error toast while connected (2) or
                // disconnecting (3); in any other state the page opens.
                if (soState == 2 || soState == 3) {
                    ToastUtil.showError("请先断开线路");
                    break;
                }
                CouponRouter.openPage(getActivity(), ContentType.SPEED_LINE);
                break;
            case R.id.tv_speed_mode:
                if (soState == 2 || soState == 3) {
                    ToastUtil.showError("请先断开线路");
                    break;
                }
                CouponRouter.openPage(getActivity(), ContentType.SPEED_TYPE);
                break;
        }
    }

    private void setSoState(int state) {
        // Repeated states are ignored, so an animation restarts only on a change; states 3 and 4
        // are stored but load no new animation, leaving the current one in place.
        if (soState == state) {
            return;
        }
        soState = state;
        switch (state) {
            case 0:
                mSpeedView.setAnimation("beforespeed/beforespeed.json");//加载动画资源文件
                mSpeedView.setImageAssetsFolder("beforespeed");  //设置图片文件夹
                mSpeedView.playAnimation();
                break;
            case 1:
                mSpeedView.setAnimation("start/start.json");//加载动画资源文件
                mSpeedView.setImageAssetsFolder("start/images");  //设置图片文件夹
                mSpeedView.playAnimation();
                break;
            case 2:
                mSpeedView.setAnimation("success/success.json");//加载动画资源文件
                mSpeedView.setImageAssetsFolder("success/images");  //设置图片文件夹
                mSpeedView.playAnimation();
                break;
        }
    }

    private void onProxyStateChanged(int state, ProxyInfo info) {
        // The state is stored first, so even the early return below leaves soState updated.
        setSoState(state);
        LogUtils.e("soState = " + state);

        switch (state) {
            case 0:
                // For state 0, code 0 shows the message as a plain toast, 7304 shows a line-switch
                // error, 65535 returns with no toast or log, and any other code shows the message
                // as an error.
                int code = info.getCode();
                if (code == 0) {
                    ToastUtil.showToast(info.getMessage());
                } else if (info.getCode() == 7304) {
                    ToastUtil.showError("链接超时，请切换线路");
                } else if (65535 == info.getCode()) {
                    return;
                } else {
                    ToastUtil.showError(info.getMessage());
                }
                LogUtils.e("已断开" + info.getMessage() + info.getCode());
                break;
            case 1:
                LogUtils.e("加速中...");
                break;
            case 2:
                // On a successful connect the stats are refreshed, the line manager is told
                // through onConnected and the app config is reloaded.
                randomizeStats();
                LogUtils.e("已连接");
                com.rendavan.xuanfeng.manager.SpeedLineManager.getInstance().onConnected();
                AppConfig.getInstance().refreshConfig();
                ToastUtil.showToast("连接成功");
                break;
            case 3:
                LogUtils.e("断开中...");
                break;
            case 4:
                // State 4 only logs, and only when a nonzero code came with it.
                if (info.getCode() != 0) {
                    LogUtils.e("code: " + info.getCode() + ", msg: " + info.getMessage());
                }
                break;
        }
    }

    private void onConnectClicked() {
        // Clicks within 2000 ms of the last accepted one are dropped: if a click was accepted at
        // 10000, one at 11500 gives 1500 < 2000 and is ignored, and lastClickTime stays 10000.
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showError("请检测网络连接");
        } else {
            if (!"xuanfeng_vivo".equals("xuanfeng_vivo")) {
            } else if (UserManager.getInstance().getBindEmail().isEmpty()) {
                CouponRouter.showConfirm(getActivity(), "请先绑定邮箱", () -> openAccountInfo());
                return;
            }
            // For 0 or 4 the VIP info is fetched and the button shows connecting; for 1 the
            // attempt is cancelled by stopping the proxy; otherwise, 2 or 3, the closeVpn flag
            // picks the disconnect route.
            if (soState == 0 || soState == 4) {
                requestVipInfo();
                setSoState(1);
            } else if (soState == 1) {
                stopProxy2();
            } else {
                // closeVpn为1时通过服务停止VPN
                if (vipInfo.getCloseVpn().equals("1")) {
                    setSoState(0);
                    // The STOP request to the service runs on a new thread, and the state is set
                    // to 0 first without waiting for the service.
                    new Thread(() -> startVpnService()).start();
                } else {
                    ProxyManager.getInstance().stopProxy();
                }
            }
        }
    }

    private void openAccountInfo() {
        CouponRouter.openPage(mContext, ContentType.ACCOUNT_INFO);
    }

    private void startVpnService() {
        // Sends the STOP action to CpnService; onConnectClicked calls it off the main thread.
        getActivity().startService(createVpnIntent().setAction("com.jalrelor.xuanfeng.STOP"));
    }

    private void requestVipInfo() {
        // VIP info is requested for the selected line's sn, so a line must be selected; the click
        // handler checks this before reaching here.
        AccountApi.getVipInfo(SpeedLineManager.getInstance().getSelectedLine().getSn(),
                new ApiCallback<ApiResponse<VipTimeBean>>() {
                    @Override
                    public void onSuccess(final ApiResponse<VipTimeBean> vipTimeBeanApiResponse) {
                        vipInfo = vipTimeBeanApiResponse.data;
                        // With no data the countdown is not started and the connect goes through
                        // ProxyManager.
                        if (vipTimeBeanApiResponse.data != null) {
                            startCountdown(vipTimeBeanApiResponse.data.getVipDuration());
                            clientIp = vipTimeBeanApiResponse.data.getClientIp();
                        }
                        // A closeVpn of "1" goes through system VPN consent: prepare returns an
                        // intent when consent is still needed, which is shown with request 1111,
                        // while null means consent was already granted. Any other value, or null
                        // vipInfo, goes through connectIfLineReady.
                        if (vipInfo != null && vipInfo.getCloseVpn().equals("1")) {
                            Intent intent = VpnService.prepare(getActivity());
                            if (intent != null) {
                                getActivity().startActivityForResult(intent, 1111);
                            } else {
                                onActivityResult(1111, Activity.RESULT_OK, null);
                            }
                        } else {
                            connectIfLineReady();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Every error first resets to idle, then routes by code: 1 opens login, 4
                        // recharge, 2 shows an expiry toast and the logged-out handling, 10 the
                        // VIP upgrade page, and any other code shows the message.
                        setSoState(0);
                        if (e.getCode() == 1) {
                            CouponRouter.openLogin(getActivity());
                        } else if (e.getCode() == 4) {
                            CouponRouter.openRecharge(getActivity());
                        } else if (e.getCode() == 2) {
                            ToastUtil.showError(SpeedV2Fragment.this.getString(R.string.t_your_account_has_expired));
                            resetToLoggedOutState();
                        } else if (e.getCode() == 10) {
                            CouponRouter.openVipUpgrade(mContext);
                        } else {
                            ToastUtil.showError(e.getMessage());
                        }
                    }
                }, this);
    }

    private void connectIfLineReady() {
        // With a line selected the proxy starts at once; otherwise the first cached line is tried
        // through restoreSelectedLine and the start goes ahead anyway, leaving startProxy2 to fall
        // back to idle if there is still no line.
        if (com.rendavan.xuanfeng.manager.SpeedLineManager.getInstance().getSelectedLine() != null) {
            startProxy2();
        } else {
            SpeedLineNew line = SpeedLineManager.getInstance().getSelectedLine();
            if (line != null) {
                mTvSelLine.setText(line.getName());
                startProxy2();
            } else {
                restoreSelectedLine();
                startProxy2();
            }
        }
    }

    private void startProxy2() {
        // Any running VPN is stopped first; a failure here is only logged, so the new start still
        // goes ahead.
        if (VpnUtils.isRunning()) {
            try {
                ProxyManager.getInstance().stopProxy();
            } catch (Exception e) {
                LogUtils.e(new Object[]{e.toString()});
            }
        }
        // Without a line the state returns to idle and a toast is shown.
        if (SpeedLineManager.getInstance().getSelectedLine() == null) {
            setSoState(0);
            ToastUtil.showToast(getString(R.string.t_please_select_the_line_first));
            return;
        }
        int speedMode = SpeedLineManager.getInstance().getSpeedMode();
        String allowedPackages = SpeedLineManager.getInstance().getAllowedPackages();
        // Mode 0 proxies everything except a disallowed list built as the fixed package name, a
        // comma, then the manager's list: "a.b" gives "com.jalrelor.xuanfeng,a.b".
        if (speedMode == 0) {
            //全局模式，排除本应用自身的流量
            ProxyManager.getInstance().setDisAllowedPackages("com.jalrelor.xuanfeng," + SpeedLineManager.getInstance().getDisallowedPackages());
        } else {
            // In the other modes an empty app list sends the user to the mode page with needSelect
            // set and sets state 4, which lets the next click start a connect again.
            if (TextUtils.isEmpty(allowedPackages)) {
                SpeedTypeFragment.needSelect = true;
                CouponRouter.openPage(getActivity(), ContentType.SPEED_TYPE);
                setSoState(4);
                return;
            } else {
                //智能模式，只代理所选应用
                allowedPackages = allowedPackages + "," + AppUtils.getAppPackageName();
                // This app's own package is appended: "x.y" becomes "x.y," followed by the app
                // package name.
                ProxyManager.getInstance().setAllowedPackages(allowedPackages);
            }
        }
        ProxyManager.getInstance().setConnectMode(ConnectMode.VPN_NORMAL_MODE);
        ProxyManager.getInstance().setUserIp(clientIp);
        ProxyManager.getInstance().startProxy(vipInfo.getServerIp() + ":" + vipInfo.getServerPort(), UserManager.getInstance().getAuthUser(), UserManager.getInstance().getAuthPassword());

        // The countdown built in requestVipInfo starts only here, after startProxy; if the
        // response had no data, the field stays null or keeps the previous timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void restoreSelectedLine() {
        // Reads the cached line list under "video_line" and selects only its first entry; a
        // missing or empty list leaves the selection unchanged.
        final ArrayList<SpeedLineNew> lines = (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable("video_line");
        if (lines == null || lines.isEmpty()) {
            return;
        }
        SpeedLineNew line = lines.get(0);
        // When selectLine returns false the label is left as it is and an error toast is shown.
        if (com.rendavan.xuanfeng.manager.SpeedLineManager.getInstance().selectLine(line)) {
            mTvSelLine.setText(line.getName());
        } else {
            ToastUtil.showError("线路测速中，请稍后重试");
        }
    }

    private void stopProxy2() {
        // Exceptions from stopProxy are logged and swallowed, so callers such as onResume and
        // onDestroy carry on.
        try {
            ProxyManager.getInstance().stopProxy();
        } catch (Exception e) {
            LogUtils.e(new Object[]{e.toString()});
        }
    }

    private void startCountdown(long duration) {
        // Any previous timer is cancelled so that only one session timer exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The duration is in seconds: 3600 gives 3,600,000 ms with a 1000 ms tick. Ticks do
        // nothing and onFinish stops the proxy; the timer is not started here.
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stopProxy2();
            }
        };
    }

    private void resetToLoggedOutState() {
        // Hides loading, then adds a UserManager state listener that dismisses loading, shows the
        // message and opens the login page whenever UserManager reports a state.
        setLoading(false);
        UserManager.getInstance().addStateListener((state, message) -> onAccountError(state, message));
    }

    private void onAccountError(int errorCode, String message) {
        dismissLoading();
        ToastUtil.showMessage(message);
        CouponRouter.openLoginPage(getActivity());
    }

    private void loadExpireInfo() {
        AccountApi.getExpireInfo(new ApiCallback<ApiResponse<ExpireBean>>() {
            @Override
            public void onSuccess(ApiResponse<ExpireBean> expireBeanApiResponse) {
                // The expire data is marked, then the dialog is shown only when it has an image;
                // errors are ignored.
                expireBeanApiResponse.data.setMark(true);
                if (ObjectUtils.isNotEmpty(expireBeanApiResponse.data.getImg())) {
                    CouponRouter.showExpireDialog(getActivity(), expireBeanApiResponse.data);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchGiftPackage(WxPayEvent event) {
        LogUtils.e(event);
        // On a payment event the gift package for its order id is queried and shown only when show
        // equals 1; errors are ignored.
        CouponApi.queryGiftPackage(event.getOrderId(), new ApiCallback<ApiResponse<GIftPackageShowBean>>() {
            @Override
            public void onSuccess(ApiResponse<GIftPackageShowBean> giFtPackageShowBeanApiResponse) {
                if (giFtPackageShowBeanApiResponse.data.getShow() == 1) {
                    CouponRouter.showGiftDialog(getActivity(), giFtPackageShowBeanApiResponse.data);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, this);
        // This check runs right after the query is sent, not after its result: login type 2 with
        // no bound email gets a prompt to bind one.
        if (UserManager.getInstance().getLoginType() == 2 && TextUtils.isEmpty(UserManager.getInstance().getBindEmail())) {
            CouponRouter.showConfirm(getActivity(), "是否绑定邮箱?", () -> openBindEmail());
        }
    }

    private void openBindEmail() {
        CouponRouter.openPage(getHostActivity(), ContentType.BIND_EMAIL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared so the ProxyManager singleton no longer calls into this
        // fragment; then the proxy is stopped, the selection cleared, EventBus unregistered and
        // the timer cancelled.
        ProxyManager.getInstance().setProxyListener(null);
        stopProxy2();
        com.rendavan.xuanfeng.manager.SpeedLineManager.getInstance().selectLine(null);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeVpn(String link) {
        // Only the string "close_vpn" is handled, and it does what granted VPN consent does: state
        // 2, new stats and the START action sent to CpnService.
        if (link.equals("close_vpn")) {
            LogUtils.e("授权");
            setSoState(2);
            randomizeStats();
            getActivity().startService(createVpnIntent().setAction("com.jalrelor.xuanfeng.START"));
        }
    }

    private Intent createVpnIntent() {
        // Both the START and STOP requests use this explicit intent to CpnService.
        return new Intent(getActivity(), CpnService.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.e("授权");
        // Only the VPN consent (request 1111) granted starts the service; the direct call from
        // requestVipInfo passes 1111 and RESULT_OK.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            LogUtils.e("连接");
            // The state is set to connected before the service is started, so the success
            // animation plays at once.
            setSoState(2);
            randomizeStats();
            getActivity().startService(createVpnIntent().setAction("com.jalrelor.xuanfeng.START"));
        }
    }
}
