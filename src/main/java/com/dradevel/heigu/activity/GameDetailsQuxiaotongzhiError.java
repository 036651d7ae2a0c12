/*
 * Turns the static GameDetailsActivity.onCancelReserveError into an OnError value. Nothing is
 * caught here, so exceptions it throws reach whoever runs the callback.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Stateless singleton. Everything done about the failure lives in
 * GameDetailsActivity.onCancelReserveError.
 */
public final class GameDetailsQuxiaotongzhiError implements OnError {
    public static final GameDetailsQuxiaotongzhiError INSTANCE = new GameDetailsQuxiaotongzhiError();

    /**
     * Private, so INSTANCE is the only object. Callers pass that reference rather than
     * constructing their own.
     */
    private GameDetailsQuxiaotongzhiError() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onCancelReserveError(errorInfo);
    }
}
