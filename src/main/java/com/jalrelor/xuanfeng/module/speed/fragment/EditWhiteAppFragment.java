/*
 * Lets the user choose which installed non-system apps are marked for acceleration and saves the
 * choice as a comma-joined package string. loadData builds allApps off the main thread as two
 * sections, each opened by a header bean: apps already in the allowed packages, then the rest,
 * with disallowed packages left out. The search field either filters the adapter or restores a
 * full copy of allApps. updateWhiteApp moves and toggles one bean in allApps, and refreshSelected
 * writes every checked package back to AppConfig in list order.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.AppUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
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

/**
 * Screen for choosing which apps go into the saved white list. allApps holds every app; the
 * adapter may show only a filtered copy.
 */
public class EditWhiteAppFragment extends BaseTitleFragment {

    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.list_app)
    RecyclerView mListApp;

    AppListAdapter adapter;
    ArrayList<AppSectionBean> allApps = new ArrayList<>();

    public static EditWhiteAppFragment newInstance() {
        Bundle args = new Bundle();
        EditWhiteAppFragment fragment = new EditWhiteAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle("编辑应用");

        adapter = new AppListAdapter(null);
        mListApp.setLayoutManager(new LinearLayoutManager(getContext()));
        mListApp.setAdapter(adapter);
        // Clearing the field sends the text watcher to the empty-text branch of onTextChange,
        // which restores the full list.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtEdit.setText("");
            }
        });

        // updateWhiteApp runs before the switch, so allApps is reordered by the old check state.
        // The switch then sets the flag explicitly on the same bean; the list is saved on every
        // click, so the stored string always follows allApps.
        adapter.setOnItemChildClickListener(new EditWhiteAppChildClickListener(this));
    }

    /**
     * Finds the first non-header bean with this package, moves it and then flips its check flag;
     * an unknown package leaves the list untouched. Index 0 must hold the first header, so index 1
     * is the top of the checked section. Example: from [H1, A checked, H2, B], clicking B gives
     * [H1, B, A, H2] with B checked; clicking A instead gives [H1, H2, B, A] with A unchecked.
     */
    void updateWhiteApp(String packageName) {
        AppSectionBean clickedBean = null;
        for (AppSectionBean sectionBean : this.allApps) {
            if (sectionBean.isHeader) {
                continue;
            }

            if (sectionBean.t.getPackageName().equals(packageName)) {
                clickedBean = sectionBean;
                break;
            }
        }

        if (clickedBean == null) return;

        this.allApps.remove(clickedBean);
        // 已加速的添加到头部分割线之下
        if (clickedBean.t.isCheck()) {
            this.allApps.add(clickedBean);
        } else {
            // An unchecked bean about to be checked goes right under the first header.
            this.allApps.add(1, clickedBean);
        }

        // 改变勾选状态
        clickedBean.t.setCheck(!clickedBean.t.isCheck());
    }

    /**
     * Joins the packages of every checked non-header bean in allApps order and stores the result,
     * which is empty when nothing is checked. Example: checked a.b then c.d stores "a.b,c.d" once
     * the trailing comma is cut.
     */
    void refreshSelected() {
        StringBuilder whiteList = new StringBuilder();
        for (int i = 0; i < allApps.size(); i++) {
            AppSectionBean sectionBean = allApps.get(i);
            if (sectionBean.isHeader) continue;

            if (sectionBean.t.isCheck()) {
                whiteList.append(sectionBean.t.getPackageName()).append(",");
            }
        }
        String whiteString = whiteList.toString();
        if (whiteString.endsWith(",")) {
            whiteString = whiteString.substring(0, whiteString.length() - 1);
        }

        AppConfig.getInstance().setWhiteList(whiteString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_white_app;
    }

    @OnTextChanged(R.id.et_edit)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) { // 清除输入文本
            mIvSearch.setBackgroundResource(R.drawable.icon_app_search);
            // This is a shallow copy. Adapter remove and addData calls reorder only the copy,
            // while the beans stay shared with allApps.
            adapter.setNewData((ArrayList<AppSectionBean>) allApps.clone());
        } else { // 正在输入文本
            mIvSearch.setBackgroundResource(R.drawable.icon_app_close);
            // Filtering applies to the adapter only; allApps keeps every app.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        showLoading(false);

        // App enumeration runs on an io thread, and the finished list reaches
        // EditWhiteAppLoadCallback on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> loadAppList(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EditWhiteAppLoadCallback(this));
    }

    /**
     * A package found in both stored strings counts as checked, because that test comes first.
     */
    private static void loadAppList(ObservableEmitter<Object> emitter) throws Exception {
        List<AppUtils.AppInfo> appInfoList = AppUtils.getAppsInfo();
        ArrayList<AppSectionBean> result = new ArrayList<>();
        // 分隔分割线成员与App成员,下面区分App是否已加速是，只需要插入App位置，不要插入分割线
        ArrayList<AppSectionBean> checkedList = new ArrayList<>();
        ArrayList<AppSectionBean> unCheckedList = new ArrayList<>();
        checkedList.add(new AppSectionBean(true, "已加速应用"));
        unCheckedList.add(new AppSectionBean(true, "未加速应用"));

        // Wrapping in commas makes the contains tests match whole names only: with "a.b,c.d"
        // stored the text is ",a.b,c.d,", so "c" searches for ",c," and misses, while "c.d"
        // matches.
        String whiteAppString = "," + AppConfig.getInstance().getAllowedPackages() + ",";
        String unPrivacyAppString = "," + AppConfig.getInstance().getDisallowedPackages() + ",";
        for (AppUtils.AppInfo appInfo : appInfoList) {
            if (appInfo.isSystem()) continue;

            if (whiteAppString.contains("," + appInfo.getPackageName() + ",")) { // 已选择加速的应用
                AppBean appBean = new AppBean(appInfo.getIcon(), appInfo.getName(), appInfo.getPackageName(), true);
                checkedList.add(new AppSectionBean(appBean));
            } else if (unPrivacyAppString.contains("," + appInfo.getPackageName() + ",")) { // 排除列表中的应用不显示
            } else { // 未加速应用
                AppBean appBean = new AppBean(appInfo.getIcon(), appInfo.getName(), appInfo.getPackageName(), false);
                unCheckedList.add(new AppSectionBean(appBean));
            }
        }

        // Putting the checked section first keeps its header at index 0, which updateWhiteApp
        // relies on.
        result.addAll(checkedList);
        result.addAll(unCheckedList);

        emitter.onNext(result);
    }
}
