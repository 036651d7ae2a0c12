/*
 * Routes errors to the static DetailsCommentsFragment._lambda$dianzan$3. onError passes each
 * ErrorInfo straight through, and the two accept overloads hand their raw input to OnErrorDefaults
 * together with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsCommentsFragmentDianzanErrorHandler implements OnError {
    /**
     * The handler is stateless, so a single shared instance is enough, and the private constructor
     * prevents any other.
     */
    public static final DetailsCommentsFragmentDianzanErrorHandler INSTANCE = new DetailsCommentsFragmentDianzanErrorHandler();

    private DetailsCommentsFragmentDianzanErrorHandler() {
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
            DetailsCommentsFragment._lambda$dianzan$3(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable keeps its own type and
        // stack trace.
        throw (T) thrown;
    }
}
