/*
 * Sends errors to the static DetailsCommentsFragment._lambda$getUserInfo$1. onError forwards the
 * ErrorInfo, and the accept overloads pass their raw input and this handler to OnErrorDefaults.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsCommentsFragmentUserInfoErrorHandler implements OnError {
    /**
     * No state is kept, so one shared instance suffices; the private constructor keeps callers
     * from creating another.
     */
    public static final DetailsCommentsFragmentUserInfoErrorHandler INSTANCE = new DetailsCommentsFragmentUserInfoErrorHandler();

    private DetailsCommentsFragmentUserInfoErrorHandler() {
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
            DetailsCommentsFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            // rethrow cannot return, so this throw never runs itself; it only tells the compiler
            // that control ends here.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
