/*
 * Opens a web page in its own screen: start packs a title and URL into the launch intent,
 * parseIntent reads them back into fields, and createRootFragment hands both to WebNewFragment.
 */
package com.jalrelor.xuanfeng.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;

public class WebActivity extends BaseCommonActivity {

    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_TITLE = "extra_title";
    private String webUrl;
    private String title;

    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }

    @Override
    protected ContentFragment createRootFragment() {
        return WebNewFragment.newInstance(title, webUrl);
    }

    @Override
    protected boolean parseIntent(Bundle savedInstanceState) {
        // Reads the extras that start put in; a key that is absent leaves its field null.
        Bundle arguments = getIntent().getExtras();
        title = arguments.getString(EXTRA_TITLE);
        webUrl = arguments.getString(EXTRA_WEB_URL);
        return true;
    }
}
