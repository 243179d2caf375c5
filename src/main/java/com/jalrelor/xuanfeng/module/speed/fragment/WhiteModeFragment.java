package com.rendavan.xuanfeng.module.speed.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import b.a.aa;
import b.a.ae;
import b.a.y;
import b.a.z;

import butterknife.BindView;

import com.blankj.utilcode.util.al;
import com.blankj.utilcode.util.d_2;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment;
import com.rendavan.xuanfeng.manager.SpeedLineManager;
import com.rendavan.xuanfeng.entity.AppBean;
import com.rendavan.xuanfeng.entity.AppSectionBean;
import com.rendavan.xuanfeng.module.speed.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.m;

/**
 * 智能线路
 */
public class WhiteModeFragment extends BaseFragment {

    @BindView(R.id.list_app)
    RecyclerView mListApp;

    private AppListAdapter adapter;

    public static WhiteModeFragment newInstance() {
        return new WhiteModeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        c_2.a().a(this);

        adapter = new AppListAdapter(null);
        adapter.setEditable(false);

        mListApp.setLayoutManager(new LinearLayoutManager(getContext()));
        mListApp.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_proxy_mode_empty2, mListApp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_mode;
    }

    /**
     * Receives the bean from EditWhiteAppFragment after its check flag is set, so the flag is the
     * new state. It runs under ThreadMode.MAIN.
     */
    @m(a = ThreadMode.MAIN)
    public void onPackageChage(AppSectionBean app) {
        if (app.t.isCheck()) {
            // Checked apps are appended without any duplicate check.
            adapter.addData(app);
        } else {
            for (AppSectionBean appSection : adapter.getData()) {
                if (appSection.t.getPackageName().equals(app.t.getPackageName())) {
                    // The break right after removal matters: continuing the for-each over the
                    // changed list would throw ConcurrentModificationException.
                    adapter.getData().remove(appSection);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        y.a((aa<Object>) emitter -> loadWhiteApps(emitter)).c(b.a.m.a_2.b()).a(b.a.a.b.a_2.a()).d(new ae() {
            @Override
            public void a(b.a.c.c_2 d) {
                showLoading(false);
            }

            @Override
            public void a_(Object o) {
                showApps((List<AppSectionBean>) o);
            }

            private void showApps(List<AppSectionBean> appSections) {
                // setNewData replaces the whole list, so reloading does not duplicate entries.
                adapter.setNewData(appSections);
                hideLoading();
            }

            @Override
            public void a(Throwable e) {
                al.e(e);
                hideLoading();
            }

            @Override
            public void c_() {
                hideLoading();
            }
        });
    }

    private static void loadWhiteApps(z emitter) throws Exception {
        // With no saved white list, no list is handed on and the empty view set in initView stays.
        if (TextUtils.isEmpty(SpeedLineManager.getInstance().getWhiteApps())) {
            emitter.m_();
        } else {
            // "a.b,c.d" splits into a.b and c.d. Packages for which no info comes back are left
            // out.
            String[] whiteApp = SpeedLineManager.getInstance().getWhiteApps().split(",");
            List<AppSectionBean> result = new ArrayList<>();
            for (String pkg : whiteApp) {
                d_2.a_2 appInfo = d_2.u(pkg);
                if (appInfo != null) {
                    result.add(new AppSectionBean(new AppBean(appInfo.a(), appInfo.d(), appInfo.c())));
                }
            }

            emitter.a(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes c_2.a().a(this) from initView; both follow the view lifecycle.
        c_2.a().c(this);
    }
}
