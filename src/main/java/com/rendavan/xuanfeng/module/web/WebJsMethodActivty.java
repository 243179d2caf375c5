package com.rendavan.xuanfeng.module.web;

import android.os.Bundle;

import com.rendavan.xuanfeng.R;
import com.rendavan.xuanfeng.base.BaseCommonActivity;
import com.rendavan.xuanfeng.base.BaseFragment2;

public class WebJsMethodActivty extends BaseCommonActivity {

    @Override
    protected BaseFragment2 getFirstFragment2() {
        return WebJsMethodFragment.newInstance();
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_js_method_activty);
        }

}
