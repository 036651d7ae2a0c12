/*
 * Connects OnError to AmwayDeatilaActivity's static _lambda$liebiao$3. onError forwards the
 * ErrorInfo there and passes on whatever it throws without wrapping. The accept overloads delegate
 * to OnErrorDefaults.accept, passing this handler along.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilaActivityListErrorHandler implements OnError {
    /**
     * Shared singleton: this is the class's only field and the constructor is private, so one
     * instance serves every caller.
     */
    public static final AmwayDeatilaActivityListErrorHandler INSTANCE = new AmwayDeatilaActivityListErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilaActivityListErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilaActivity._lambda$liebiao$3(errorInfo);
        } catch (Throwable throwable) {
            // rethrow is declared to return RuntimeException only so this statement can use throw;
            // rethrow throws before any return happens.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
