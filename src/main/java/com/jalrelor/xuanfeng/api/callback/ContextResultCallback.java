/*
 * Reports any failed API call as a short toast of the error's message, shown with the context
 * passed to the constructor; handling a successful reply is left to subclasses.
 */
package com.jalrelor.xuanfeng.api.callback;

import android.content.Context;
import android.widget.Toast;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;

/**
 * An API callback that shows its errors with the screen's context.
 */
public abstract class ContextResultCallback<T> extends ApiCallback<T> {

    /**
     * Used only to build the failure toast.
     */
    private final Context context;

    public ContextResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(ApiError error) {
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
