package com.jalrelor.xuanfeng.module.account.activity;

import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.module.account.fragment.LoginFragment;

/**
 * The login screen; register and password reset open over it.
 */
public class LoginActivity extends BaseCommonActivity {

    /**
     * A new LoginFragment is made each time the activity asks for its root.
     */
    @Override
    protected ContentFragment createRootFragment() {
        return LoginFragment.newInstance();
    }
}
