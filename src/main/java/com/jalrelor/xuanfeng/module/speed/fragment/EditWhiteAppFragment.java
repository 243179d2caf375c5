package com.rendavan.xuanfeng.module.speed.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import b.a.aa;
import b.a.ae;
import b.a.y;
import b.a.z;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.d_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseFragment3;
import com.rendavan.xuanfeng.manager.SpeedLineManager;
import com.rendavan.xuanfeng.entity.AppBean;
import com.rendavan.xuanfeng.entity.AppSectionBean;
import com.rendavan.xuanfeng.module.speed.adapter.AppListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.c_2;

/**
 * Screen for choosing which apps go into the saved white list. sectionList holds every app; the
 * adapter may show only a filtered copy.
 */
public class EditWhiteAppFragment extends BaseFragment3 {

    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.list_app)
    RecyclerView mListApp;

    private AppListAdapter adapter;
    /**
     * Master list, laid out as [checked header, checked apps, unchecked header, unchecked apps].
     * Saving and the search reset read from it, never from the adapter.
     */
    private ArrayList<AppSectionBean> sectionList = new ArrayList<>();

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
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChange with an empty string, which restores the
                // full list.
                mEtEdit.setText("");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // toggleAppCheck runs before the switch, so sectionList is reordered by the old
                // check state. The switch then sets the flag explicitly on the same bean.
                AppSectionBean clickedBean = (AppSectionBean) EditWhiteAppFragment.this.adapter.getItem(position);
                toggleAppCheck(clickedBean.t.getPackageName());
                switch (view.getId()) {
                    case R.id.iv_add:
                        clickedBean.t.setCheck(true);
                        EditWhiteAppFragment.this.adapter.remove(position);
                        // Index 1 is just below the "已加速应用" header at index 0.
                        EditWhiteAppFragment.this.adapter.addData(1, clickedBean);
                        break;

                    case R.id.iv_del:
                        clickedBean.t.setCheck(false);
                        EditWhiteAppFragment.this.adapter.remove(position);
                        // Unchecked apps go to the end of the list, the bottom of the unchecked
                        // section.
                        EditWhiteAppFragment.this.adapter.addData(clickedBean);
                        break;
                }

                // Saved on every click, so the stored string always follows sectionList.
                saveWhiteList();

                EditWhiteAppFragment.this.adapter.notifyDataSetChanged();
                c_2.a().d(clickedBean);
            }
        });
    }

    private void toggleAppCheck(String packageName) {
        AppSectionBean clickedBean = null;
        for (AppSectionBean sectionBean : this.sectionList) {
            if (sectionBean.isHeader) {
                continue;
            }

            if (sectionBean.t.getPackageName().equals(packageName)) {
                clickedBean = sectionBean;
                break;
            }
        }

        // If nothing matches, such as a header-only list or an unknown package, everything is left
        // untouched.
        if (clickedBean == null) return;

        // The move depends on the state before the flip below. A checked app goes to the end of
        // the list; an unchecked one goes to index 1, under the first header.
        this.sectionList.remove(clickedBean);
        // 已加速的添加到头部分割线之下
        if (clickedBean.t.isCheck()) {
            this.sectionList.add(clickedBean);
        } else {
            this.sectionList.add(1, clickedBean);
        }

        // 改变勾选状态
        clickedBean.t.setCheck(!clickedBean.t.isCheck());
    }

    private void saveWhiteList() {
        StringBuilder whiteList = new StringBuilder();
        // Headers carry no app and are skipped. Example: checked a.b and c.d give "a.b,c.d"; with
        // none checked the stored value is an empty string.
        for (int i = 0; i < sectionList.size(); i++) {
            AppSectionBean sectionBean = sectionList.get(i);
            if (sectionBean.isHeader) continue;

            if (sectionBean.t.isCheck()) {
                whiteList.append(sectionBean.t.getPackageName()).append(",");
            }
        }
        String whiteString = whiteList.toString();
        if (whiteString.endsWith(",")) {
            whiteString = whiteString.substring(0, whiteString.length() - 1);
        }

        SpeedLineManager.getInstance().setWhiteApps(whiteString);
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
            // while the beans stay shared with sectionList.
            adapter.setNewData((ArrayList<AppSectionBean>) sectionList.clone());
        } else { // 正在输入文本
            mIvSearch.setBackgroundResource(R.drawable.icon_app_close);
            // Filtering applies to the adapter only; sectionList keeps every app.
            adapter.getFilter().filter(s);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        showLoading(false);

        y.a((aa<Object>) emitter -> loadAppList(emitter)).c(b.a.m.a_2.b()).a(b.a.a.b.a_2.a()).d(new ae() {
            @Override
            public void a(b.a.c.c_2 d) {

            }

            @Override
            public void a_(Object o) {
                onAppsLoaded((ArrayList<AppSectionBean>) o);
            }

            public void onAppsLoaded(ArrayList<AppSectionBean> sectionBeans) {
                // The same bean objects go into sectionList and the adapter, so a flag changed
                // through either is seen by both.
                sectionList.addAll(sectionBeans);
                adapter.addData(sectionBeans);
                adapter.setEmptyView(R.layout.view_proxy_mode_empty, mListApp);
                hideLoading();
            }

            @Override
            public void a(Throwable e) {

            }

            @Override
            public void c_() {

            }
        });
    }

    private static void loadAppList(z emitter) throws Exception {
        List<d_2.a_2> appInfoList = d_2.u();
        ArrayList<AppSectionBean> result = new ArrayList<>();
        // 分隔分割线成员与App成员,下面区分App是否已加速是，只需要插入App位置，不要插入分割线
        ArrayList<AppSectionBean> checkedList = new ArrayList<>();
        ArrayList<AppSectionBean> unCheckedList = new ArrayList<>();
        checkedList.add(new AppSectionBean(true, "已加速应用"));
        unCheckedList.add(new AppSectionBean(true, "未加速应用"));

        // Wrapping in commas makes contains match whole names only: ",a.b,c.d," contains ",a.b,"
        // but not ",a,".
        String whiteAppString = "," + SpeedLineManager.getInstance().getWhiteApps() + ",";
        String unPrivacyAppString = "," + SpeedLineManager.getInstance().getExcludedApps() + ",";
        for (d_2.a_2 appInfo : appInfoList) {
            if (appInfo.b()) continue;

            // The white list is tested first, so an app found in both lists shows as checked.
            if (whiteAppString.contains("," + appInfo.c() + ",")) { // 已选择加速的应用
                AppBean appBean = new AppBean(appInfo.a(), appInfo.d(), appInfo.c(), true);
                checkedList.add(new AppSectionBean(appBean));
            } else if (unPrivacyAppString.contains("," + appInfo.c() + ",")) { // 排除列表中的应用不显示
            } else { // 未加速应用
                AppBean appBean = new AppBean(appInfo.a(), appInfo.d(), appInfo.c(), false);
                unCheckedList.add(new AppSectionBean(appBean));
            }
        }

        // Putting the checked section first keeps its header at index 0, which the moves to index
        // 1 depend on.
        result.addAll(checkedList);
        result.addAll(unCheckedList);

        emitter.a(result);
    }
}
