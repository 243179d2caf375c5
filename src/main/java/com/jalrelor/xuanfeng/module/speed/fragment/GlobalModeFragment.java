/*
 * Fragment whose only own behaviour is supplying the fragment_global_mode layout to BaseFragment.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseFragment;

/** 全局模式 */
public class GlobalModeFragment extends BaseFragment {
  public static GlobalModeFragment newInstance() {
    return new GlobalModeFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_global_mode;
  }
}
