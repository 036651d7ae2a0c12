/*
 * Adapts the static DiscoveryFragment._lambda$whatLike$3 to OnError. onError forwards the
 * ErrorInfo, and the accept overloads defer to OnErrorDefaults, passing this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DiscoveryFragmentWhatLikeErrorHandler implements OnError {
    /**
     * The class keeps no state, so callers reuse this single instance; the private constructor
     * rules out others.
     */
    public static final DiscoveryFragmentWhatLikeErrorHandler INSTANCE = new DiscoveryFragmentWhatLikeErrorHandler();

    private DiscoveryFragmentWhatLikeErrorHandler() {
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
            DiscoveryFragment._lambda$whatLike$3(errorInfo);
        } catch (Throwable undeclared) {
            // Any throwable from the callback leaves here unchanged, because rethrow throws it as
            // it is.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
