/*
 * Forwards error reports to the static DetailsCommentsFragment._lambda$qxdianzan$5. onError
 * delivers the ErrorInfo, and both accept overloads delegate to OnErrorDefaults, passing this
 * handler as the first argument.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsCommentsFragmentQxdianzanErrorHandler implements OnError {
    /**
     * The class has no fields, so this one instance can be shared, and the private constructor
     * stops further instances.
     */
    public static final DetailsCommentsFragmentQxdianzanErrorHandler INSTANCE = new DetailsCommentsFragmentQxdianzanErrorHandler();

    private DetailsCommentsFragmentQxdianzanErrorHandler() {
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
            DetailsCommentsFragment._lambda$qxdianzan$5(errorInfo);
        } catch (Throwable undeclared) {
            // T is inferred as RuntimeException here, so the compiler accepts the throw while the
            // caught throwable leaves as it is.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
