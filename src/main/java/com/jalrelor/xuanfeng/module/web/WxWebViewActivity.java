package com.jalrelor.xuanfeng.module.web;

import android.app.Activity;
import android.content.Intent;

import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.entity.WebEntity;

public class WxWebViewActivity extends BaseCommonActivity {

    /**
     * The WebEntity travels as a Serializable extra under the key "webview", which
     * createRootFragment must read back with the same key.
     */
    public static Intent newIntent(Activity activity, WebEntity web) {
        Intent intent = new Intent(activity, WxWebViewActivity.class);
        intent.putExtra("webview", web);

        return intent;
    }

    @Override
    protected ContentFragment createRootFragment() {
        // If the intent lacks the extra, the cast yields null and the fragment receives a null
        // WebEntity.
        return WxWebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
    }

}
