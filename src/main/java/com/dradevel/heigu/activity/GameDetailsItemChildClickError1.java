/*
 * Adapts the static handler _lambda$onItemChildClick$1 in GameDetailsActivity$2 to the OnError
 * interface, so one shared object can be passed wherever an OnError is expected.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class GameDetailsItemChildClickError1 implements OnError {
    /**
     * Holds no fields, so this single instance can be reused for every call.
     */
    public static final GameDetailsItemChildClickError1 INSTANCE = new GameDetailsItemChildClickError1();

    private GameDetailsItemChildClickError1() {
    }

    public final void onError(ErrorInfo errorInfo) {
        GameDetailsActivity$2._lambda$onItemChildClick$1(errorInfo);
    }
}
