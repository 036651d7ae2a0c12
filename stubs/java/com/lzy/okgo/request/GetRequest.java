/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest), which no package registry serves: a GET
 * request; its params become query parameters of the URL.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }
}
