/*
 * Routes errors to the static DiscoveryFragment._lambda$getUserInfo$1. onError delivers each
 * ErrorInfo, while both accept overloads hand their input and this handler to OnErrorDefaults.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DiscoveryFragmentUserInfoErrorHandler implements OnError {
    /**
     * One stateless instance is shared by all uses, and the private constructor ensures no second
     * one exists.
     */
    public static final DiscoveryFragmentUserInfoErrorHandler INSTANCE = new DiscoveryFragmentUserInfoErrorHandler();

    private DiscoveryFragmentUserInfoErrorHandler() {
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
            DiscoveryFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure leaves this cast unchecked, so checked exceptions pass through without a throws
        // clause or a wrapper.
        throw (T) thrown;
    }
}
