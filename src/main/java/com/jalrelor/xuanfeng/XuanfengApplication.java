package com.jalrelor.xuanfeng;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.jalrelor.xuanfeng.manager.ActivityTracker;
import com.jalrelor.xuanfeng.service.KeepLive2Service;
import com.jalrelor.xuanfeng.service.UmengPushService;
import com.jalrelor.xuanfeng.widget.LoadingDialog;
import com.jalrelor.xuanfeng.widget.LoadingDialogCreator;
import com.proxy.turtle.ProxyController;
import com.umeng.message.PushAgent;

/**
 * Sets up once what the app expects to be set up.
 */
public class XuanfengApplication extends Application {

    @Override
    public void onCreate() {
        // This runs once per process, before any activity is created, so everything set up here is
        // ready for the first screen.
        super.onCreate();
        // aapt merges no library manifests, so utilcode's and Facebook's own initialisers never run.
        Utils.init(this);
        FacebookSdk.sdkInitialize(this);
        ActivityTracker.install(this);
        LoadingDialog.setFactory(new LoadingDialogCreator());
        ProxyController.getInstance().init(this);
        startService(new Intent(this, KeepLive2Service.class));
        // Push setup comes last. Its device token arrives later through PushRegisterCallback, and
        // only if registration succeeds.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(UmengPushService.class);
        pushAgent.register(new PushRegisterCallback());
    }
}
