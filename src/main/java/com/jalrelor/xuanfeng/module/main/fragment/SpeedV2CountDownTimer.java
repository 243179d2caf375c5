package com.jalrelor.xuanfeng.module.main.fragment;

import android.os.CountDownTimer;

/**
 * Countdown whose ticks do nothing; only the end of the countdown matters.
 */
class SpeedV2CountDownTimer extends CountDownTimer {
    final SpeedV2Fragment fragment;

    SpeedV2CountDownTimer(SpeedV2Fragment speedV2Fragment, long j, long j2) {
        super(j, j2);
        this.fragment = speedV2Fragment;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // When the countdown runs out, the proxy is stopped.
        this.fragment.disconnectProxy();
    }
}
