package com.jalrelor.xuanfeng.module.web;

import android.app.Activity;
import android.content.Context;

/**
 * The first page of WebJsMethodActivty: the web page (JavaScript on) of the title and URL that the
 * activity was started with, under WebActivity's extras.
 */
public class WebJsMethodFragment extends WebNewFragment {

    public static WebJsMethodFragment newInstance() {
        return new WebJsMethodFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments come from the host intent, so it must carry WebActivity's title and URL
        // extras.
        setArguments(((Activity) context).getIntent().getExtras());
    }
}
