/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback), which no package registry serves: what a
 * request reports to. convertResponse runs on the background thread, the others on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    /** Turns the successful HTTP response into the result; runs on the background thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
