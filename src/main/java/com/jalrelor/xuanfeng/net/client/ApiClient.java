/*
 * Sends every API call as a form POST through one shared OkHttp client and brings the parsed reply
 * back to the main thread. request builds the form, adds the session and URL, resolves from the
 * callback's class the type to parse into, and enqueues the call. OkHttp's background callback
 * reads the envelope code and passes either the parsed reply or an ApiError to deliver. deliver
 * posts to the main looper and drops the result if cancel has marked its tag.
 */
package com.jalrelor.xuanfeng.net.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.jalrelor.xuanfeng.manager.ErrorResponseFactory;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to the API base URL, adds the session, parses the reply into the callback's type
 * and calls onSuccess on code 0 or onError otherwise, on the main thread.
 */
public class ApiClient {

    /**
     * A single client shared by all calls, so they reuse one connection pool; a call that takes
     * more than 15 seconds to connect or to read fails into onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Gson gson = new Gson();

    /**
     * Weak keys let the garbage collector reclaim a closed page's tag instead of this set holding
     * on to it.
     */
    private static final Set<Object> closedTags = Collections.newSetFromMap(new WeakHashMap<>());

    public static <T> void request(String path, ApiCallback<T> callback, Object tag) {
        request(path, new HashMap<>(), callback, tag);
    }

    public static <T> void request(String path, Map<String, String> params, ApiCallback<T> callback, Object tag) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        // The session field is always sent, as an empty string when there is none, so the server
        // sees the key on every call.
        String session = UserSession.getInstance().getSessionId();
        form.add("session", session == null ? "" : session);

        // The domain fetched at runtime wins; the base URL saved in preferences is used only while
        // that one is empty.
        String base = DomainFetcher.config.baseUrl;
        if (TextUtils.isEmpty(base)) {
            base = SPUtils.getInstance().getString("base_url");
        }
        Request request = new Request.Builder()
                .url(base.endsWith("/") ? base + path : base + "/" + path)
                .post(form.build())
                .tag(tag)
                .build();
        Type type = responseType(callback.getClass());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(tag, callback, null, ErrorResponseFactory.errorResponse(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // The body is parsed first into the raw envelope, only to read code and msg,
                    // so a failure reply is never parsed into the payload type; only code 0 parses
                    // the body a second time into the full type.
                    BaseResponse<?> envelope = gson.fromJson(body, BaseResponse.class);
                    if (envelope.code != 0) {
                        deliver(tag, callback, null, new ApiError(envelope.code, envelope.msg));
                    } else {
                        deliver(tag, callback, gson.fromJson(body, type), null);
                    }
                } catch (Exception e) {
                    deliver(tag, callback, null, ErrorResponseFactory.errorResponse(e.getMessage()));
                }
            }
        });
    }

    /**
     * The tag's page is closed: the replies to the calls made with its tag are not delivered.
     */
    public static void cancel(Object tag) {
        closedTags.add(tag);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Object tag, ApiCallback<T> callback, Object result, ApiError error) {
        mainHandler.post(() -> {
            // Checked when the posted task runs on the main thread, so a cancel made after the
            // reply arrived but before delivery still drops it.
            if (closedTags.contains(tag)) {
                return;
            } else if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess((T) result);
            }
        });
    }

    /**
     * The type argument the callback's class gives ApiCallback, through any generic base classes;
     * a raw ApiCallback reads the plain envelope.
     */
    private static Type responseType(Class<?> cls) {
        // Maps each generic base class's type variables to what its subclass passed in, so a
        // variable handed up through several levels still resolves. Example: with Y extends X<Foo>
        // and X<T> extends ApiCallback<T>, visiting X<Foo> records T as Foo, and visiting
        // ApiCallback<T> then looks up T and yields Foo.
        Map<TypeVariable<?>, Type> vars = new HashMap<>();
        Type type = cls.getGenericSuperclass();
        while (type != null) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] names = raw.getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    vars.put(names[i], vars.containsKey(args[i]) ? vars.get(args[i]) : args[i]);
                }
            }
            if (raw == ApiCallback.class) {
                Type result = vars.get(raw.getTypeParameters()[0]);
                return result == null || result instanceof TypeVariable ? BaseResponse.class : result;
            }
            type = raw.getGenericSuperclass();
        }
        return BaseResponse.class;
    }
}
