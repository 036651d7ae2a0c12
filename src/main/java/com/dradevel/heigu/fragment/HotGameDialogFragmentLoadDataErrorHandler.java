/*
 * Routes errors to the static HotGameDialogFragment._lambda$loadData$1. onError forwards each
 * ErrorInfo, and the two accept overloads pass their raw input and this handler to
 * OnErrorDefaults.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class HotGameDialogFragmentLoadDataErrorHandler implements OnError {
    /**
     * No state is kept, so this single instance is shared, and the private constructor stops any
     * other from being made.
     */
    public static final HotGameDialogFragmentLoadDataErrorHandler INSTANCE = new HotGameDialogFragmentLoadDataErrorHandler();

    private HotGameDialogFragmentLoadDataErrorHandler() {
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
            HotGameDialogFragment._lambda$loadData$1(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked at runtime and the caught throwable leaves as
        // it is.
        throw (T) thrown;
    }
}
