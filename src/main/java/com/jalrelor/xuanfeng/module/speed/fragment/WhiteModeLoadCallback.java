package com.jalrelor.xuanfeng.module.speed.fragment;

import b.a.af;
import b.a.c.c_2;

import com.blankj.utilcode.util.be;
import com.jalrelor.xuanfeng.entity.AppSectionBean;

import java.util.List;

class WhiteModeLoadCallback implements af {
  final WhiteModeFragment fragment;

   WhiteModeLoadCallback(WhiteModeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(c_2 d) {
    // The loading flag is cleared here, before any data is delivered.
    fragment.setLoading(false);
  }

  @Override
  public void a_(Object o) {
    loadApps((List<AppSectionBean>) o);
  }

  public void loadApps(List<AppSectionBean> list) {
    // setNewData replaces the adapter contents instead of appending to them.
    fragment.adapter.setNewData(list);
    fragment.hideLoading();
  }

  @Override
  public void a(Throwable e) {
      be.e(e);
    // hideLoading runs on the error path and in i_, so the loading view is cleared whichever way
    // the load ends.
    fragment.hideLoading();
  }

  @Override
  public void i_() {
    fragment.hideLoading();
  }
}
