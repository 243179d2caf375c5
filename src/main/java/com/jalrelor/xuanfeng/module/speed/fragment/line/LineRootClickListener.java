/*
 * Opens the line help page from the fragment's host activity, passing an empty string, when the
 * title bar's right icon is tapped.
 */
package com.jalrelor.xuanfeng.module.speed.fragment.line;

import android.view.View;

import com.jalrelor.xuanfeng.navigation.Navigator;

class LineRootClickListener implements View.OnClickListener {
  final LineRootFragment fragment;
  
   LineRootClickListener(LineRootFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Navigator.openLineHelp(fragment.getActivity(), "");
  }
}
