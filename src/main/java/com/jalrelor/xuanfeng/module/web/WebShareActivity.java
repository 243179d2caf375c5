/*
 * Launches WebNewShareFragment in its own screen, passing title, URL and optional button settings
 * through the intent. start and startWithButton write extras under the fragment's own key names,
 * parseIntent reads them back, and createRootFragment always uses newInstanceWithButton, so a
 * plain start simply gives a hidden button. When the screen finishes, it starts MainActivityV2 if
 * that screen is no longer in the activity stack.
 */
package com.jalrelor.xuanfeng.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;

public class WebShareActivity extends BaseCommonActivity {

    private String webUrl;
    private String title;
    private String btnShow;
    private String btnName;
    private String btnUrl;

    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra(WebNewShareFragment.EXTRA_TITLE, title);
        intent.putExtra(WebNewShareFragment.EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }

    public static void startWithButton(Context context, String title, String webUrl,
            String show, String text, String action) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra(WebNewShareFragment.EXTRA_TITLE, title);
        intent.putExtra(WebNewShareFragment.EXTRA_WEB_URL, webUrl);
        intent.putExtra("btnShow", show);
        intent.putExtra("btnName", text);
        intent.putExtra("btnUrl", action);
        context.startActivity(intent);
    }

    @Override
    protected ContentFragment createRootFragment() {
        // Used for both start paths; after a plain start the three button fields are "".
        return WebNewShareFragment.newInstanceWithButton(title, webUrl, btnShow, btnName, btnUrl);
    }

    @Override
    protected boolean parseIntent(Bundle savedInstanceState) {
        Bundle arguments = getIntent().getExtras();
        title = arguments.getString(WebNewShareFragment.EXTRA_TITLE);
        webUrl = arguments.getString(WebNewShareFragment.EXTRA_WEB_URL);
        // start sets no button extras, so these default to ""; the fragment shows the button only
        // for "1".
        btnShow = arguments.getString("btnShow", "");
        btnName = arguments.getString("btnName", "");
        btnUrl = arguments.getString("btnUrl", "");
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        LogUtils.e("finish");
        super.finish();
        // Runs after super.finish, so closing this screen when MainActivityV2 is not in the stack
        // opens it.
        if (!ActivityUtils.isActivityExistsInStack(MainActivityV2.class)) {
            startActivity(new Intent(this, MainActivityV2.class));
        }
    }
}
