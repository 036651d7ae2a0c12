/*
 * Connects OnError to the static DetailsCommentsFragment._lambda$nozan$7. Each ErrorInfo reaching
 * onError goes there unchanged, while the accept overloads leave raw throwables and values to
 * OnErrorDefaults.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsCommentsFragmentNozanErrorHandler implements OnError {
    /**
     * This is the single reusable instance; with no fields, one handler can be shared across
     * calls.
     */
    public static final DetailsCommentsFragmentNozanErrorHandler INSTANCE = new DetailsCommentsFragmentNozanErrorHandler();

    private DetailsCommentsFragmentNozanErrorHandler() {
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
            // Whatever this call throws, checked or unchecked, leaves onError unwrapped through
            // rethrow below.
            DetailsCommentsFragment._lambda$nozan$7(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
