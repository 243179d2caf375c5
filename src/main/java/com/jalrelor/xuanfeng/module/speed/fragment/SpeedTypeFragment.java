/*
 * Switches between two acceleration modes and shows the matching page: mode 1 selects page 0 and
 * shows the add button, and any other stored mode selects page 1 and hides it. The pager cannot be
 * swiped, so pages change only through onViewClicked, which also saves the mode in AppConfig.
 * While the VPN runs, any click after the first asks for confirmation, stops the proxy and replays
 * the click 400 ms later. initView restores the saved mode through the same click path and may
 * start the newbie guides.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.util.TabPagerAdapter;
import com.jalrelor.xuanfeng.util.VpnStatus;
import com.jalrelor.xuanfeng.widget.NoScrollViewPager;
import com.proxy.turtle.ProxyController;

import java.util.Arrays;

public class SpeedTypeFragment extends BaseTitleFragment {

    @BindView(R.id.iv_speed_type_smart)
    ImageView mIvSpeedTypeSmart;
    @BindView(R.id.ll_speed_type_smart)
    RelativeLayout mLlSpeedTypeSmart;
    @BindView(R.id.iv_speed_type_global)
    ImageView mIvSpeedTypeGlobal;
    @BindView(R.id.ll_speed_type_global)
    RelativeLayout mLlSpeedTypeGlobal;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    private Fragment[] pages = new Fragment[]{WhiteModeFragment.newInstance(), GlobalModeFragment.newInstance(),};

    public static SpeedTypeFragment newInstance() {
        return new SpeedTypeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(getString(R.string.content_acceleration_mode));

        mViewpager.setNoScroll(true);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), Arrays.asList(pages),
                Arrays.asList(getString(R.string.content_intelligent_mode), getString(R.string.content_global_pattern)));
        mViewpager.setAdapter(adapter);

        restoreSelectedMode();
        if (AppConfig.getInstance().getSpeedMode() == 1) showSpeedTypeGuide();
        // needSelectApp is static and is reset by showAddAppGuide, so this guide shows once each
        // time the flag is set.
        if (SPUtils.getInstance("NewbieGuide", Context.MODE_PRIVATE).getInt("guide2") >= 0 && needSelectApp) showAddAppGuide();
    }

    private void restoreSelectedMode() {
        if (AppConfig.getInstance().getSpeedMode() == 1) {
            onViewClicked(mLlSpeedTypeSmart);
        } else {
            onViewClicked(mLlSpeedTypeGlobal);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speed_type;
    }

    /**
     * Lets the first onViewClicked, made by restoreSelectedMode during initView, skip the
     * confirmation even while the VPN runs; it is cleared after that call and never set again for
     * this instance.
     */
    private boolean firstSwitch = true;

    @OnClick({R.id.ll_speed_type_smart, R.id.ll_speed_type_global, R.id.tv_add})
    public void onViewClicked(View view) {
        // 已连接时，更换模式前先确认并断开代理
        if (VpnStatus.isRunning() && !firstSwitch) {
            Navigator.showConfirm(getActivity(), "更换模式需要断开当前连接，是否继续？", () -> {
                try {
                    ProxyController.getInstance().stopProxy();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                new Handler().postDelayed(() -> dispatchClick(view), 400);
            });
            return;
        }
        firstSwitch = false;

        switch (view.getId()) {
            case R.id.ll_speed_type_smart:
                AppConfig.getInstance().setSpeedMode(1);
                mViewpager.setCurrentItem(0);
                mIvSpeedTypeGlobal.setSelected(false);
                mIvSpeedTypeSmart.setSelected(true);
                mTvAdd.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_speed_type_global:
                AppConfig.getInstance().setSpeedMode(0);
                mViewpager.setCurrentItem(1);
                mIvSpeedTypeGlobal.setSelected(true);
                mIvSpeedTypeSmart.setSelected(false);
                mTvAdd.setVisibility(View.GONE);
                break;

            case R.id.tv_add:
                startFragment(EditWhiteAppFragment.newInstance());
                break;
        }
    }

    private void dispatchClick(View view) {
        onViewClicked(view);
    }

    boolean showWhiteApp = true;

    /**
     * needSelectApp is cleared before the guide shows, and alwaysShow(true) lets the guide appear
     * again whenever the flag is set again.
     */
    private void showAddAppGuide() {
        needSelectApp = false;
        NewbieGuide.with(this).setLabel("guide3").alwaysShow(true).addGuidePage(GuidePage.newInstance().addHighLight(mTvAdd).setLayoutRes(R.layout.dialog_guide_home5)).setOnGuideChangedListener(new SpeedTypeGuideListener(this)).show();
    }

    /**
     * Two highlight pages, first the smart mode row and then the add button; neither closes on an
     * outside tap, and each names R.id.iv_next as its view for moving on.
     */
    private void showSpeedTypeGuide() {
        NewbieGuide.with(this).setLabel("guide2").addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(mLlSpeedTypeSmart).setLayoutRes(R.layout.dialog_guide_home3, R.id.iv_next)).addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(mTvAdd).setLayoutRes(R.layout.dialog_guide_home5, R.id.iv_next)).show();
    }

    /**
     * Static, so all instances share it and it outlives any one screen; initView reads it and
     * showAddAppGuide clears it.
     */
    public static boolean needSelectApp = false;
}
