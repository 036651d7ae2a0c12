/*
 * Forwards request errors to one SearchGameActivity by calling its
 * _lambda$getUserInfo$1$SearchGameActivity with the ErrorInfo. accept passes the raw Throwable to
 * OnErrorDefaults.accept, and whatever the activity method throws leaves onError unchanged.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class SearchGameActivityUserInfoError implements OnError {
    /**
     * Final and set in the constructor. A null value here would fail inside onError, and that
     * failure is rethrown like any other.
     */
    private final SearchGameActivity activity;

    public SearchGameActivityUserInfoError(SearchGameActivity searchGameActivity) {
        this.activity = searchGameActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$getUserInfo$1$SearchGameActivity(errorInfo);
        } catch (Throwable throwable) {
            // Because Throwable is caught, errors and checked exceptions both leave this method as
            // they arrived.
            throw rethrow(throwable);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
