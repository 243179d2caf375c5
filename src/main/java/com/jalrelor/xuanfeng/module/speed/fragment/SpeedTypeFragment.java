package com.rendavan.xuanfeng.module.speed.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.al;
import com.blankj.utilcode.util.bb;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.manager.SpeedLineManager;
import com.rendavan.xuanfeng.helper.CouponRouter;
import com.rendavan.xuanfeng.module.account.callback.AccountCallbacks;
import com.rendavan.xuanfeng.util.SpeedPagerAdapter;
import com.rendavan.xuanfeng.util.ConnectionUtils;
import com.rendavan.xuanfeng.widget.NoScrollViewPager;
import com.proxy.turtle.ProxyManager;

import java.util.Arrays;

public class SpeedTypeFragment extends BaseFragment3 {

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

    /**
     * Page order matters. Index 0 is the smart mode list and index 1 the global mode page;
     * onViewClicked selects pages by these indices.
     */
    private Fragment[] pages = new Fragment[]{WhiteModeFragment.newInstance(), ContentType.newInstance(),};

    public static SpeedTypeFragment newInstance() {
        return new SpeedTypeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(getString(R.string.content_acceleration_mode));

        mViewpager.setNoScroll(true);
        SpeedPagerAdapter adapter = new SpeedPagerAdapter(getChildFragmentManager(), Arrays.asList(pages));
        mViewpager.setAdapter(adapter);

        // This runs while firstSwitch is still true, so restoring the saved mode never asks to
        // disconnect.
        restoreSelectedMode();
        // Speed mode 1 is smart; any other value is treated as global.
        if (SpeedLineManager.getInstance().getSpeedMode() == 1) showSpeedTypeGuide();
        // guideShown is static and is reset by showAddAppGuide, so this guide shows once each time
        // the flag is set.
        if (bb.a("NewbieGuide", 0).c("guide2") >= 0 && guideShown) showAddAppGuide();
    }

    private void restoreSelectedMode() {
        if (SpeedLineManager.getInstance().getSpeedMode() == 1) {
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
     * Lets the first onViewClicked, from restoreSelectedMode, skip the disconnect prompt.
     */
    private boolean firstSwitch = true;

    @OnClick({R.id.ll_speed_type_smart, R.id.ll_speed_type_global, R.id.tv_add})
    public void onViewClicked(View view) {
        // 已连接时，更换模式前先确认并断开代理
        if (ConnectionUtils.isConnected() && !firstSwitch) {
            // tv_add passes through the same check, so opening the editor while connected also
            // asks to disconnect.
            CouponRouter.showConfirmDialog(getActivity(), "更换模式需要断开当前连接，是否继续？", (AccountCallbacks.OnConfirmListener) () -> {
                try {
                    ProxyManager.getInstance().stopProxy();
                } catch (Exception e) {
                    al.e(e.toString());
                }
                // The click is replayed 400 ms after stopping and goes through the connection
                // check again. If still connected, the prompt shows once more.
                new Handler().postDelayed(() -> dispatchClick(view), 400);
            });
            return;
        }
        firstSwitch = false;

        switch (view.getId()) {
            case R.id.ll_speed_type_smart:
                SpeedLineManager.getInstance().setSpeedMode(1);
                mViewpager.setCurrentItem(0);
                mIvSpeedTypeGlobal.setSelected(false);
                mIvSpeedTypeSmart.setSelected(true);
                mTvAdd.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_speed_type_global:
                SpeedLineManager.getInstance().setSpeedMode(0);
                mViewpager.setCurrentItem(1);
                mIvSpeedTypeGlobal.setSelected(true);
                mIvSpeedTypeSmart.setSelected(false);
                mTvAdd.setVisibility(View.GONE);
                break;

            case R.id.tv_add:
                start(EditWhiteAppFragment.newInstance());
                break;
        }
    }

    private void dispatchClick(View view) {
        onViewClicked(view);
    }

    /**
     * Keeps the guide callback from opening the editor more than once per fragment instance.
     */
    private boolean guideCallbackPending = true;

    private void showAddAppGuide() {
        guideShown = false;
        com.app.hubert.guide.b_2.a(this).a("guide3").a(true).a(com.app.hubert.guide.c.a_2.a().a(mTvAdd).a(R.layout.dialog_guide_home5, new int[0])).a(new com.app.hubert.guide.b.b_2() {
            @Override
            public void a(com.app.hubert.guide.core.b_2 controller) {
            }

            @Override
            public void b(com.app.hubert.guide.core.b_2 controller) {
                if (guideCallbackPending) {
                    guideCallbackPending = false;
                    SpeedTypeFragment.this.start(EditWhiteAppFragment.newInstance());
                }
            }
        }).b();
    }

    private void showSpeedTypeGuide() {
        com.app.hubert.guide.b_2.a(this).a("guide2").a(com.app.hubert.guide.c.a_2.a().a(false).a(mLlSpeedTypeSmart).a(R.layout.dialog_guide_home3, new int[]{R.id.iv_next})).a(com.app.hubert.guide.c.a_2.a().a(false).a(mTvAdd).a(R.layout.dialog_guide_home5, new int[]{R.id.iv_next})).b();
    }

    public static boolean guideShown = false;
}
