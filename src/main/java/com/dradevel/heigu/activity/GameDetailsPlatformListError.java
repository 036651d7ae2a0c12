/*
 * Adapts GameDetailsActivity's static platform-list error handler to the OnError callback, so one
 * shared object serves every such request.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Stateless singleton that passes the ErrorInfo straight on to
 * GameDetailsActivity.onPlatformListError.
 */
public final class GameDetailsPlatformListError implements OnError {
    public static final GameDetailsPlatformListError INSTANCE = new GameDetailsPlatformListError();

    private GameDetailsPlatformListError() {
    }

    /**
     * Whatever the handler throws goes on to the caller through the declared throws Exception.
     */
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onPlatformListError(errorInfo);
    }
}
