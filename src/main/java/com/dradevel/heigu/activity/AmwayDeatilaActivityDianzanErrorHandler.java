/*
 * Routes OnError callbacks to AmwayDeatilaActivity. onError passes each ErrorInfo to its static
 * _lambda$dianzan$7 and lets any exception escape unwrapped. Both accept overloads defer to
 * OnErrorDefaults.accept, passing this handler along.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilaActivityDianzanErrorHandler implements OnError {
    /**
     * Sole instance: the handler holds no state and its constructor is private.
     */
    public static final AmwayDeatilaActivityDianzanErrorHandler INSTANCE = new AmwayDeatilaActivityDianzanErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilaActivityDianzanErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilaActivity._lambda$dianzan$7(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original Throwable, checked or not,
        // leaves onError as is.
        throw (T) thrown;
    }
}
