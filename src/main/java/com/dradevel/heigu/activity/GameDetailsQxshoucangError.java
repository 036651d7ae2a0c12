/*
 * Exposes GameDetailsActivity.onCancelFavorError as a shared OnError. Since onError declares
 * throws Exception, any exception from that method passes through unhandled.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Forwards failures to onCancelFavorError and shares no state with GameDetailsShoucangError.
 */
public final class GameDetailsQxshoucangError implements OnError {
    public static final GameDetailsQxshoucangError INSTANCE = new GameDetailsQxshoucangError();

    /**
     * Private constructor, so the static INSTANCE is the one object handed out.
     */
    private GameDetailsQxshoucangError() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onCancelFavorError(errorInfo);
    }
}
