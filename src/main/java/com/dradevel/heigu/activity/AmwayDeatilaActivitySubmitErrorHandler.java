/*
 * Bridges OnError to AmwayDeatilaActivity._lambda$submit$5. Each ErrorInfo given to onError goes
 * to that static method, and any Throwable it raises is thrown onward unchanged. Both accept
 * overloads hand off to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilaActivitySubmitErrorHandler implements OnError {
    /**
     * The class is stateless, so one instance is created and the private constructor blocks any
     * others.
     */
    public static final AmwayDeatilaActivitySubmitErrorHandler INSTANCE = new AmwayDeatilaActivitySubmitErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilaActivitySubmitErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilaActivity._lambda$submit$5(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed; at
        // runtime the cast does nothing and the caught object is thrown.
        throw (T) thrown;
    }
}
