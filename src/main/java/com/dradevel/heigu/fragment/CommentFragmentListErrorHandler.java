/*
 * Adapts CommentFragment's static error callback _lambda$liebiao$1 to the OnError interface.
 * onError forwards each ErrorInfo there, and both accept overloads defer to OnErrorDefaults with
 * this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class CommentFragmentListErrorHandler implements OnError {
    /**
     * The handler holds no state, so this one shared instance serves every request, and the
     * private constructor keeps it the only one.
     */
    public static final CommentFragmentListErrorHandler INSTANCE = new CommentFragmentListErrorHandler();

    private CommentFragmentListErrorHandler() {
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
            CommentFragment._lambda$liebiao$1(errorInfo);
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the outer throw only marks this path as ending.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
