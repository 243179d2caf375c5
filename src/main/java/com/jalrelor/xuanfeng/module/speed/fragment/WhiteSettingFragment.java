/*
 * Builds the white-list screen. On view setup it reads the saved allowed packages and makes one
 * bean per non-system installed app, checked when its package is in that list. It binds them to a
 * list with a check box per row. Check-box clicks and the title's right icon go to the two
 * listener classes, which get this fragment and so can reach the shared items list.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;
import com.jalrelor.xuanfeng.entity.WhiteSettingBean;
import com.jalrelor.xuanfeng.manager.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单设置: a switch for each installed app; the apps switched on are the smart-mode list. The
 * title's right button opens the white-mode help.
 */
public class WhiteSettingFragment extends BaseTitleFragment {

    /**
     * Package-private so the listeners handed this fragment can read and change the rows; filled
     * in initView.
     */
    final List<WhiteSettingBean> items = new ArrayList<>();

    public static WhiteSettingFragment newInstance() {
        return new WhiteSettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.white_setting_title);
        setRightIcon(R.drawable.icon_select_line_file, new WhiteSettingClickListener(this));
        // Commas around the stored list and around each package make the match whole-name: with
        // "a.b,c.d" stored, package "c" is not matched, since ",c," is not in ",a.b,c.d,".
        String allowed = "," + AppConfig.getInstance().getAllowedPackages() + ",";
        for (AppUtils.AppInfo app : AppUtils.getAppsInfo()) {
            if (!app.isSystem()) {
                items.add(new WhiteSettingBean(app.getName(), app.getPackageName(), allowed.contains("," + app.getPackageName() + ",")));
            }
        }
        RecyclerView list = view.findViewById(R.id.list_app);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BaseQuickAdapter<WhiteSettingBean, BaseViewHolder>(R.layout.item_white_setting, items) {
            @Override
            protected void convert(BaseViewHolder helper, WhiteSettingBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setChecked(R.id.cb_setting, item.isCheck())
                        .addOnClickListener(R.id.cb_setting);
            }
        });
        list.addOnItemTouchListener(new WhiteSettingItemClickListener(this));
    }
}
