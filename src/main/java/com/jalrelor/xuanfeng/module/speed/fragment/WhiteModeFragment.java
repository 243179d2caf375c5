/*
 * Shows the apps stored as allowed packages, with editing turned off. loadData resolves each
 * stored package to installed app info on an io thread and hands the list to WhiteModeLoadCallback
 * on the main thread. While the view exists, the fragment also listens on the default EventBus for
 * AppSectionBean events: checked apps are added to the shown list and unchecked ones are removed.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.entity.AppBean;
import com.jalrelor.xuanfeng.entity.AppSectionBean;
import com.jalrelor.xuanfeng.module.speed.adapter.AppListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能线路
 */
public class WhiteModeFragment extends BaseFragment {

    @BindView(R.id.list_app)
    RecyclerView mListApp;

    AppListAdapter adapter;

    public static WhiteModeFragment newInstance() {
        return new WhiteModeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChange(AppSectionBean app) {
        if (app.t.isCheck()) {
            adapter.addData(app);
        } else {
            for (AppSectionBean appSection : adapter.getData()) {
                if (appSection.t.getPackageName().equals(app.t.getPackageName())) {
                    // The loop stops right after the removal, because continuing a for-each over
                    // the changed list would throw ConcurrentModificationException. The removal
                    // bypasses the adapter, so the full refresh is needed.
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

        Observable.create((ObservableOnSubscribe<Object>) emitter -> loadWhiteApps(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WhiteModeLoadCallback(this));
    }

    private static void loadWhiteApps(ObservableEmitter<Object> emitter) throws Exception {
        // With no stored packages the stream completes without emitting an item.
        if (TextUtils.isEmpty(AppConfig.getInstance().getAllowedPackages())) {
            emitter.onComplete();
        } else {
            String[] whiteApp = AppConfig.getInstance().getAllowedPackages().split(",");
            List<AppSectionBean> result = new ArrayList<>();
            for (String pkg : whiteApp) {
                // Packages that no longer resolve return null and are skipped: if "a,b" is stored
                // and only a is installed, the list has one row.
                AppUtils.AppInfo appInfo = AppUtils.getAppInfo(pkg);
                if (appInfo != null) {
                    result.add(new AppSectionBean(new AppBean(appInfo.getIcon(), appInfo.getName(), appInfo.getPackageName())));
                }
            }

            emitter.onNext(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register from initView; both follow the view lifecycle.
        EventBus.getDefault().unregister(this);
    }
}
