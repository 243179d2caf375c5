/*
 * Opens the white mode help page from the fragment's host activity, passing an empty string.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import com.jalrelor.xuanfeng.navigation.Navigator;

class WhiteSettingClickListener implements View.OnClickListener {
  final WhiteSettingFragment fragment;
  
   WhiteSettingClickListener(WhiteSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Navigator.openWhiteModeHelp(fragment.getActivity(), "");
  }
}
