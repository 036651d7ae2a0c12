package com.dradevel.heigu.http;

public final class OnError$_CC {
    /**
     * Static forms of the default accept. This overload casts, so a non-Throwable argument throws
     * ClassCastException.
     */
    public static void $default$accept(OnError _this, Object obj) throws Throwable {
        _this.accept((Throwable) obj);
    }

    public static void $default$accept(OnError _this, Throwable e) throws Exception {
        _this.onError(new ErrorInfo(e));
    }
}
