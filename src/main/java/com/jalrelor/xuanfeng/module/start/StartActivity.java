/*
 * Start screen: on create it hands itself to the account manager as the callback, which runs the
 * start stages and reports one final result. A finish stage replaces the task with the main or
 * login screen. Any other stage puts the error fragment with the message into the container.
 */
package com.jalrelor.xuanfeng.module.start;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.HomeInitBean;
import com.jalrelor.xuanfeng.manager.AccountManager;
import com.jalrelor.xuanfeng.module.main.fragment.NetErrorFragment;
import com.jalrelor.xuanfeng.navigation.Navigator;

/**
 * 启动页
 *
 * Runs the start-up stages and then opens the main screen or the login screen; an error shows the
 * network error page.
 */
public class StartActivity extends AppCompatActivity implements HomeInitCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        AccountManager.getInstance().start(this);
    }

    @Override
    public void onResult(StartStage stage, int code, String msg, HomeInitBean data) {
        // A result arriving while the screen is closing is dropped, so nothing navigates or
        // changes fragments on a screen on its way out.
        if (isFinishing()) {
            return;
        }
        if (stage == StartStage.FINISH_MAIN) {
            Navigator.openMain(this);
        } else if (stage == StartStage.FINISH_LOGIN) {
            Navigator.startLogin(this);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, NetErrorFragment.newInstance(msg))
                    .commitAllowingStateLoss();
        }
    }
}
