/*
 * Lets a lambda take an ErrorInfo wherever RxJava expects a Throwable consumer: accept wraps each
 * throwable before calling onError.
 */
package com.dradevel.heigu.http;

import io.reactivex.rxjava3.functions.Consumer;

public interface OnError extends Consumer<Throwable> {

    /**
     * @param e 错误信息
     * @throws Exception Exception
     */
    void onError(ErrorInfo e) throws Exception;

    @Override
    default void accept(Throwable e) throws Exception {
        onError(new ErrorInfo(e));
    }
}
