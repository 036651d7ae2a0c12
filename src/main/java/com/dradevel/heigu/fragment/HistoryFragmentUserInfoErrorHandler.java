/*
 * Sends errors to the static HistoryFragment._lambda$getUserInfo$1. onError forwards the
 * ErrorInfo, and both accept overloads hand their input and this handler to OnErrorDefaults.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class HistoryFragmentUserInfoErrorHandler implements OnError {
    /**
     * With no fields to hold, one shared instance serves every caller; the private constructor
     * keeps it unique.
     */
    public static final HistoryFragmentUserInfoErrorHandler INSTANCE = new HistoryFragmentUserInfoErrorHandler();

    private HistoryFragmentUserInfoErrorHandler() {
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
            HistoryFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast means any throwable, even a checked one, escapes onError unchanged.
        throw (T) thrown;
    }
}
