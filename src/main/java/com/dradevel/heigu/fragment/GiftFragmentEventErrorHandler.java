/*
 * Forwards errors to the static GiftFragment._lambda$onEventMainThread$1. onError passes each
 * ErrorInfo there, and the accept overloads leave raw input to OnErrorDefaults together with this
 * handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class GiftFragmentEventErrorHandler implements OnError {
    /**
     * Stateless, so this one instance is shared, and the private constructor prevents any other.
     */
    public static final GiftFragmentEventErrorHandler INSTANCE = new GiftFragmentEventErrorHandler();

    private GiftFragmentEventErrorHandler() {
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
            GiftFragment._lambda$onEventMainThread$1(errorInfo);
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw here only ends the path for the compiler.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
