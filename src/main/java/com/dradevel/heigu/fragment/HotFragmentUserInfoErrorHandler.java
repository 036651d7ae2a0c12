/*
 * Connects OnError to the static HotFragment._lambda$getUserInfo$1. onError passes each ErrorInfo
 * through, while the accept overloads defer to OnErrorDefaults with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class HotFragmentUserInfoErrorHandler implements OnError {
    /**
     * The single stateless instance, reused by all callers; the private constructor forbids
     * others.
     */
    public static final HotFragmentUserInfoErrorHandler INSTANCE = new HotFragmentUserInfoErrorHandler();

    private HotFragmentUserInfoErrorHandler() {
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
            HotFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            // The original throwable is thrown again as it is, so its type and stack trace
            // survive.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
