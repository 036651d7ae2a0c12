package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Kept apart from GameDetailsPlatformListError because this one routes failures to
 * onUserDetailError.
 */
public final class GameDetailsUserDetailError implements OnError {
    public static final GameDetailsUserDetailError INSTANCE = new GameDetailsUserDetailError();

    private GameDetailsUserDetailError() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onUserDetailError(errorInfo);
    }
}
