/*
 * Handles taps on a row's add or delete icon in the white-app editing list: it hands the app's
 * package to the fragment, moves the row within the adapter and sets its check flag, then
 * refreshes the fragment's selection state and posts the changed item on EventBus.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.AppSectionBean;

import org.greenrobot.eventbus.EventBus;

class EditWhiteAppChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  final EditWhiteAppFragment outerFragment;
  
   EditWhiteAppChildClickListener(EditWhiteAppFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    AppSectionBean item = (AppSectionBean) outerFragment.adapter.getItem(position);
    outerFragment.updateWhiteApp(item.t.getPackageName());

    switch (view.getId()) {
      case R.id.iv_add:
        item.t.setCheck(true);
        outerFragment.adapter.remove(position);
        // An added row is reinserted at index 1, just after the entry at index 0, while a deleted
        // row is appended at the end of the data.
        outerFragment.adapter.addData(1, item);
        break;
      case R.id.iv_del:
        item.t.setCheck(false);
        outerFragment.adapter.remove(position);
        outerFragment.adapter.addData(item);
        break;
    }
    outerFragment.refreshSelected();
    outerFragment.adapter.notifyDataSetChanged();
    EventBus.getDefault().post(item);
  }
}
