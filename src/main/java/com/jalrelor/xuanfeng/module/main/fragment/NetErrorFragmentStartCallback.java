/*
 * Calls NetErrorFragment.retry whatever the home-init result is; none of the stage, code, message
 * or data arguments are read.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.jalrelor.xuanfeng.entity.HomeInitBean;
import com.jalrelor.xuanfeng.module.start.HomeInitCallback;
import com.jalrelor.xuanfeng.module.start.StartStage;

class NetErrorFragmentStartCallback implements HomeInitCallback {
    final NetErrorFragment fragment;

    NetErrorFragmentStartCallback(NetErrorFragment netErrorFragment) {
        this.fragment = netErrorFragment;
    }

    @Override // com.jalrelor.xuanfeng.module.start.HomeInitCallback
    public void onResult(StartStage stage, int code, String msg, HomeInitBean data) {
        // A failed init therefore triggers retry just as a successful one does.
        this.fragment.retry();
    }
}
