/*
 * Routes load failures to HotGameDialogfragFragment._lambda$loadData$1: accept hands the throwable
 * to OnErrorDefaults, which wraps it in an ErrorInfo and calls onError back on this one shared
 * instance.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class HotGameDialogfragFragmentLoadDataErrorHandler implements OnError {
    public static final HotGameDialogfragFragmentLoadDataErrorHandler INSTANCE = new HotGameDialogfragFragmentLoadDataErrorHandler();

    private HotGameDialogfragFragmentLoadDataErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            HotGameDialogfragFragment._lambda$loadData$1(errorInfo);
        } catch (Throwable undeclared) {
            // Whatever the target throws, checked or not, leaves here unchanged and unwrapped; the
            // RuntimeException return type only lets the call be written as a throw.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
