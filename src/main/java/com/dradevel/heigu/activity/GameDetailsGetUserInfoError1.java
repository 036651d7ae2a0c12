package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Kept apart from GameDetailsGetUserInfoError3 because this one routes failures to
 * _lambda$getUserInfo$1.
 */
public final class GameDetailsGetUserInfoError1 implements OnError {
    public static final GameDetailsGetUserInfoError1 INSTANCE = new GameDetailsGetUserInfoError1();

    private GameDetailsGetUserInfoError1() {
    }

    public final void onError(ErrorInfo errorInfo) {
        GameDetailsActivity._lambda$getUserInfo$1(errorInfo);
    }
}
