package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Umeng push's agent (a push service is not rebuilt): registering gives this run a
 * device token of its own; no push server sends messages.
 */
public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The service that messages go to; they are handed to it as intents with a "body" extra.
     */
    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
    }

    public void register(IUmengRegisterCallback callback) {
        // Answers at once here; Umeng answers later, asynchronously.
        callback.onSuccess(deviceToken);
    }
}
