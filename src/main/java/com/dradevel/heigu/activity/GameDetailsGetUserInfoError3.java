package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Stateless singleton that passes the ErrorInfo straight on to
 * GameDetailsActivity.onPlatformListError.
 */
public final class GameDetailsGetUserInfoError3 implements OnError {
    public static final GameDetailsGetUserInfoError3 INSTANCE = new GameDetailsGetUserInfoError3();

    private GameDetailsGetUserInfoError3() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onPlatformListError(errorInfo);
    }
}
