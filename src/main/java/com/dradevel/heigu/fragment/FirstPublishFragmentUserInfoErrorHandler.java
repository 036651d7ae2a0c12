/*
 * Binds OnError to one FirstPublishFragment. onError calls that fragment's instance method
 * _lambda$getUserInfo$1$FirstPublishFragment with each ErrorInfo, and the accept overloads
 * delegate to OnErrorDefaults with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class FirstPublishFragmentUserInfoErrorHandler implements OnError {
    /**
     * The fragment is set once in the constructor and never reassigned, so each handler serves
     * exactly one fragment.
     */
    private final FirstPublishFragment fragment;

    /**
     * A new handler is needed for each fragment, unlike the shared single instances of the
     * stateless handlers.
     */
    public FirstPublishFragmentUserInfoErrorHandler(FirstPublishFragment firstPublishFragment) {
        this.fragment = firstPublishFragment;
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
            this.fragment._lambda$getUserInfo$1$FirstPublishFragment(errorInfo);
        } catch (Throwable undeclared) {
            // The callback's throwable is rethrown as it is, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
