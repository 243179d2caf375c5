/*
 * Receives the loaded app sections for EditWhiteAppFragment: each emitted list is appended to the
 * fragment's allApps and to its adapter, the empty view is attached to mListApp, and the loading
 * view is hidden.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.AppSectionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class EditWhiteAppLoadCallback implements Observer<Object> {
  final EditWhiteAppFragment outerFragment;
  
   EditWhiteAppLoadCallback(EditWhiteAppFragment outerFragment) {
    this.outerFragment = outerFragment;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(Object o) {
    // The emitted value must be an ArrayList of AppSectionBean, or this cast throws.
    addAppSections((ArrayList<AppSectionBean>) o);
  }

  public void addAppSections(ArrayList<AppSectionBean> data) {
    outerFragment.allApps.addAll(data);
    outerFragment.adapter.addData(data);
    outerFragment.adapter.setEmptyView(R.layout.view_proxy_mode_empty, outerFragment.mListApp);
    outerFragment.hideLoading();
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }
}
