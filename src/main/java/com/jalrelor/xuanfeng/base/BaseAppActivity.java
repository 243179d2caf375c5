package com.jalrelor.xuanfeng.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen with its own layout; initViews() runs once onCreate, and the subclass's view binding
 * in it, are done.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here so its views exist by the time initViews() runs in onPostCreate.
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By now the subclass's onCreate has returned, so the bindings it made there are in place.
        initViews();
    }

    protected void initViews() {
    }
}
