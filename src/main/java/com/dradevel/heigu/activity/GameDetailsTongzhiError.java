/*
 * Wraps the static GameDetailsActivity.onReserveError as a shared, stateless OnError callback that
 * keeps no fields and adds no handling of its own.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class GameDetailsTongzhiError implements OnError {
    public static final GameDetailsTongzhiError INSTANCE = new GameDetailsTongzhiError();

    private GameDetailsTongzhiError() {
    }

    /**
     * Nothing is caught here; onError declares throws Exception, so failures propagate to the
     * caller.
     */
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onReserveError(errorInfo);
    }
}
