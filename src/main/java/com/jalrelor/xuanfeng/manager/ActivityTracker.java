/*
 * Keeps one process-wide tracker that registers for activity lifecycle callbacks and works out a
 * foreground flag from them. install must run before getInstance returns anything but null, and
 * later install calls are ignored. A counter goes up on each start and down on each stop. The
 * resumed flag turns on at any resume and turns off only when that counter gets back to zero.
 */
package com.jalrelor.xuanfeng.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * Tracks activity lifecycle to know whether the app is in the foreground.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance;

    public int status = -1;
    private Application application;


    private int startedCount;

    public static void install(Application application) {
        if (instance == null) {
            instance = new ActivityTracker(application);
        }
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private ActivityTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Stays true across a pause; e.g. A starts (count 1), B starts (2), A stops (1) keeps it true,
     * and only B stopping (0) clears it.
     */
    private boolean resumed;

    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            resumed = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Passes the destroyed activity's simple class name to ToastUtils.cancel.
        ToastUtils.cancel(activity.getClass().getSimpleName());
    }
}
