/*
 * Hosts WebJsMethodFragment as the root fragment of a common activity, and sets its own layout as
 * the content view once the base onCreate has run.
 */
package com.jalrelor.xuanfeng.module.web;

import android.os.Bundle;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.BaseTitleFragment;

public class WebJsMethodActivty extends BaseCommonActivity {

    @Override
    protected BaseTitleFragment createRootFragment() {
        return WebJsMethodFragment.newInstance();
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_js_method_activty);
        }

}
