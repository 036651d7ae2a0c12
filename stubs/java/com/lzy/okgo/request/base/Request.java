/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request), which no package registry serves: the
 * request builder (url, headers, params, tag). It is Serializable because a download's record keeps
 * it, so that a download can be resumed after the app restarts. All HTTP requests of the stand-in
 * are built in generateRequest(), the one place to change where requests go.
 */
package com.lzy.okgo.request.base;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final LinkedHashMap<String, ArrayList<String>> params = new LinkedHashMap<>();
    private transient Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** isReplace (default true): false keeps the key's earlier values, and the key is sent once for each. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        ArrayList<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    /** The OkHttp request for this request: url with the params as query, headers, tag. */
    public okhttp3.Request generateRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, ArrayList<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                urlBuilder.addQueryParameter(param.getKey(), value);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).get();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder.build();
    }

    /**
     * Runs the request in the background. The callback's onStart, downloadProgress, onSuccess and
     * onError are called on the main thread; nothing is called after the request was cancelled.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            postError(callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) postError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final T body = callback.convertResponse(response);
                    if (call.isCanceled()) return;
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    if (!call.isCanceled()) postError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postError(final Callback<T> callback, Throwable e) {
        Log.w("OkGo", "request failed: " + url, e);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        });
    }
}
