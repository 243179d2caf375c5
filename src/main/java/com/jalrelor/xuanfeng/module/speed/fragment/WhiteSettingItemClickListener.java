/*
 * Keeps the white list in AppConfig in step with the setting switches: a tap on a row's cb_setting
 * switch updates that row's bean, then rewrites the whole stored list from every checked bean.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.WhiteSettingBean;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.suke.widget.SwitchButton;

class WhiteSettingItemClickListener extends OnItemClickListener {
  final WhiteSettingFragment fragment;
  
   WhiteSettingItemClickListener(WhiteSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemChildClick(adapter, view, position);
    switch (view.getId()) {
      case R.id.cb_setting:
        // The bean gets the opposite of the switch's isChecked value as read at tap time.
        if (((SwitchButton) view).isChecked()) {
          fragment.items.get(position).setCheck(false);
        } else {
          fragment.items.get(position).setCheck(true);
        }
        StringBuilder builder = new StringBuilder();
        // Each checked package name is followed by a comma, e.g. a and b checked gives "a,b,", and
        // none checked gives an empty string.
        for (int i = 0; i < fragment.items.size(); i++) {
          WhiteSettingBean bean = fragment.items.get(i);
          if (bean.isCheck()) builder.append(bean.getPackageName()).append(",");
        }
        String list = builder.toString();
        LogUtils.e(list);
        AppConfig.getInstance().setWhiteList(list);
        break;
    }
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

  }
}
