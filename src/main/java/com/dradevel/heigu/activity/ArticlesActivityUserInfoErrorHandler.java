/*
 * Routes onError to ArticlesActivity.onGetUserInfoError and rethrows any Throwable from it
 * unchanged. Only accept(Throwable) is overridden here, and it delegates to
 * OnErrorDefaults.accept; accept(Object) is not overridden in this class.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class ArticlesActivityUserInfoErrorHandler implements OnError {
    /**
     * Single instance; the handler holds no state.
     */
    public static final ArticlesActivityUserInfoErrorHandler INSTANCE = new ArticlesActivityUserInfoErrorHandler();

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private ArticlesActivityUserInfoErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            ArticlesActivity.onGetUserInfoError(errorInfo);
        } catch (Throwable throwable) {
            // rethrow throws before returning; the throw keyword just ends this path for the
            // compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
