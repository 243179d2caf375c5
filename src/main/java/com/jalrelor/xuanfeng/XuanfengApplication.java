package com.jalrelor.xuanfeng;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.proxy.turtle.ProxyController;

/**
 * Sets up once what the app expects to be set up.
 */
public class XuanfengApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // aapt merges no library manifests, so utilcode's own initialiser never runs.
        Utils.init(this);
        ProxyController.getInstance().init(this);
    }
}
