/*
 * Wraps a throwable in ErrorInfo for a handler's onError; the Object form casts it, then calls the
 * handler's accept.
 */
package com.dradevel.heigu.http;

public final class OnErrorDefaults {
    public static void accept(OnError handler, Object value) throws Throwable {
        handler.accept((Throwable) value);
    }

    public static void accept(OnError handler, Throwable e) throws Exception {
        handler.onError(new ErrorInfo(e));
    }
}
