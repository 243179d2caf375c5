/*
 * When the guide overlay is removed and the fragment's showWhiteApp flag is set, clears the flag
 * and opens EditWhiteAppFragment.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;

class SpeedTypeGuideListener implements OnGuideChangedListener {
  final SpeedTypeFragment fragment;
  
   SpeedTypeGuideListener(SpeedTypeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRemoved(Controller controller) {
    if (fragment.showWhiteApp) {
      // The flag is cleared before navigating, so a later removal does not open the screen again.
      fragment.showWhiteApp = false;
      fragment.startFragment(EditWhiteAppFragment.newInstance());
    }
  }

  @Override
  public void onShowed(Controller controller) {

  }
}
