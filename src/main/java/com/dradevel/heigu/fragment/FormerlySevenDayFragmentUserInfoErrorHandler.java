/*
 * Binds OnError to one FormerlySevenDayFragment. onError calls that fragment's instance method
 * _lambda$getUserInfo$1$FormerlySevenDayFragment with the ErrorInfo, and both accept overloads
 * defer to OnErrorDefaults with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class FormerlySevenDayFragmentUserInfoErrorHandler implements OnError {
    /**
     * The final reference fixed at construction; every error this handler sees goes to this one
     * fragment.
     */
    private final FormerlySevenDayFragment fragment;

    /**
     * Callers build one handler per fragment because the handler carries that fragment.
     */
    public FormerlySevenDayFragmentUserInfoErrorHandler(FormerlySevenDayFragment formerlySevenDayFragment) {
        this.fragment = formerlySevenDayFragment;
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
            this.fragment._lambda$getUserInfo$1$FormerlySevenDayFragment(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through with its original type.
        throw (T) thrown;
    }
}
