/*
 * Hosts RootFragment as the root screen and asks for two back presses within 2000 ms before
 * quitting when one back-stack entry remains. It also resets a resume counter on each resume and
 * forwards activity results to the fragment tagged "google_pay".
 */
package com.jalrelor.xuanfeng.module.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.jalrelor.xuanfeng.util.ResumeHelper;
import com.jalrelor.xuanfeng.module.main.fragment.RootFragment;

public class MainActivityV2 extends BaseCommonActivity {

    /**
     * Holds the time of the last back press that showed the exit warning; it starts at 0, so the
     * first press always shows the toast.
     */
    private long lastBackPressTime = 0L;

    @Override
    protected ContentFragment createRootFragment() {
        return RootFragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) { //只剩最后一个 fragment
                // For example, a warning at 10000 ms followed by a press at 11500 ms gives 1500,
                // which is not above 2000, so the app closes. A press at 12500 ms gives 2500 and
                // only repeats the warning.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.show(getResources().getString(R.string.tips_exit_out));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
                // Both branches consume the event here, so super.onKeyDown never sees this press.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counter is zeroed before ResumeHelper.onResume runs, so that call sees a fresh count
        // on every resume.
        ResumeHelper.counter = 0;
        ResumeHelper.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment with this tag receives the result; if no such fragment is attached,
        // handling ends after the base call.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("google_pay");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
