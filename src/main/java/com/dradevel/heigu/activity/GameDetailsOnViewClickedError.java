/*
 * Lets GameDetailsActivity.onDownloadPlatformError serve as an OnError callback. Because onError
 * declares throws Exception, anything that method throws goes straight to whoever invoked the
 * callback.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Stateless singleton. The ErrorInfo goes straight to
 * GameDetailsActivity.onDownloadPlatformError.
 */
public final class GameDetailsOnViewClickedError implements OnError {
    public static final GameDetailsOnViewClickedError INSTANCE = new GameDetailsOnViewClickedError();

    /**
     * The private constructor keeps INSTANCE the only object, so callers share that reference.
     */
    private GameDetailsOnViewClickedError() {
    }

    public final void onError(ErrorInfo errorInfo) throws Exception {
        GameDetailsActivity.onDownloadPlatformError(errorInfo);
    }
}
