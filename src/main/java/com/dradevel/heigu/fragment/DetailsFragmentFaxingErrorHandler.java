/*
 * Passes errors to the static DetailsFragment._lambda$getUserInfo$3. onError forwards each
 * ErrorInfo, and both accept overloads defer to OnErrorDefaults with this handler.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class DetailsFragmentFaxingErrorHandler implements OnError {
    /**
     * Stateless, so this shared instance is reused for every call, and the private constructor
     * allows no other.
     */
    public static final DetailsFragmentFaxingErrorHandler INSTANCE = new DetailsFragmentFaxingErrorHandler();

    private DetailsFragmentFaxingErrorHandler() {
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
            DetailsFragment._lambda$getUserInfo$3(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape as if it were unchecked, with its type and
        // stack intact.
        throw (T) thrown;
    }
}
