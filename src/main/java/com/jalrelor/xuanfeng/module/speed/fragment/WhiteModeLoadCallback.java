package com.jalrelor.xuanfeng.module.speed.fragment;

import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.entity.AppSectionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class WhiteModeLoadCallback implements Observer<Object> {
  final WhiteModeFragment fragment;

   WhiteModeLoadCallback(WhiteModeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // The loading view is shown here, not cancelable, before any data is delivered.
    fragment.showLoading(false);
  }

  @Override
  public void onNext(Object o) {
    loadApps((List<AppSectionBean>) o);
  }

  public void loadApps(List<AppSectionBean> list) {
    // setNewData replaces the adapter contents instead of appending to them.
    fragment.adapter.setNewData(list);
    fragment.hideLoading();
  }

  @Override
  public void onError(Throwable e) {
      LogUtils.e(e);
    // hideLoading runs on the error path and in onComplete, so the loading view is cleared whichever way
    // the load ends.
    fragment.hideLoading();
  }

  @Override
  public void onComplete() {
    fragment.hideLoading();
  }
}
