package com.jalrelor.xuanfeng.module.speed.fragment;

class SpeedTypeGuideListener implements com.app.hubert.guide.b.b_2 {
  final SpeedTypeFragment fragment;
  
   SpeedTypeGuideListener(SpeedTypeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void b(com.app.hubert.guide.core.b_2 controller) {
    // showWhiteApp is cleared before the editor is shown, so each time the flag is set it opens
    // the editor once.
    if (fragment.showWhiteApp) {
      fragment.showWhiteApp = false;
      fragment.showFragment(EditWhiteAppFragment.newInstance());
    }
  }

  @Override
  public void a(com.app.hubert.guide.core.b_2 controller) {

  }
}
