/*
 * Adapts the static handler _lambda$onItemChildClick$3 in GameDetailsActivity$2 to the OnError
 * interface, so one shared object can be passed wherever an OnError is expected.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class GameDetailsItemChildClickError3 implements OnError {
    /**
     * Holds no fields, so this single instance can be reused for every call.
     */
    public static final GameDetailsItemChildClickError3 INSTANCE = new GameDetailsItemChildClickError3();

    private GameDetailsItemChildClickError3() {
    }

    public final void onError(ErrorInfo errorInfo) {
        GameDetailsActivity$2._lambda$onItemChildClick$3(errorInfo);
    }
}
