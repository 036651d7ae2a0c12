package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Kept apart from GameDetailsGetUserInfoError3 because this one routes failures to
 * onUserDetailError.
 */
public final class GameDetailsGetUserInfoError1 implements OnError {
    public static final GameDetailsGetUserInfoError1 INSTANCE = new GameDetailsGetUserInfoError1();

    private GameDetailsGetUserInfoError1() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onUserDetailError(errorInfo);
    }
}
