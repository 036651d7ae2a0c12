/*
 * Forwards errors to the static DetailsFragment._lambda$getUserInfo$1. onError passes the
 * ErrorInfo through, and the accept overloads give raw throwables and values to OnErrorDefaults
 * together with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsFragmentRelatedGamesErrorHandler implements OnError {
    /**
     * The handler has no fields, so this single shared instance serves all callers; the private
     * constructor blocks others.
     */
    public static final DetailsFragmentRelatedGamesErrorHandler INSTANCE = new DetailsFragmentRelatedGamesErrorHandler();

    private DetailsFragmentRelatedGamesErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    @Override
    public void accept(Object value) throws Throwable {
        OnErrorDefaults.accept(this, value);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            DetailsFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            // The original throwable propagates unchanged, with no wrapping exception added around
            // it.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
