/*
 * Links OnError to the static DetailsCommentsFragment._lambda$qxnozan$9. onError hands each
 * ErrorInfo there, and raw throwables or values from the accept overloads go to OnErrorDefaults
 * together with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsCommentsFragmentQxnozanErrorHandler implements OnError {
    /**
     * A single stateless instance shared by every caller; the private constructor makes it the
     * only one.
     */
    public static final DetailsCommentsFragmentQxnozanErrorHandler INSTANCE = new DetailsCommentsFragmentQxnozanErrorHandler();

    private DetailsCommentsFragmentQxnozanErrorHandler() {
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
            DetailsCommentsFragment._lambda$qxnozan$9(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is never checked at runtime and cannot raise a
        // ClassCastException.
        throw (T) thrown;
    }
}
