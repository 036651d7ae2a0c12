/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.model.Response), which no package registry serves: the result
 * handed to a callback; body() is null for an error.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
