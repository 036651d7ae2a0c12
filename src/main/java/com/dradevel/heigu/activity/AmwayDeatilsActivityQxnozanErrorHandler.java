/*
 * Links OnError to AmwayDeatilsActivity._lambda$qxnozan$13. onError hands over the ErrorInfo and
 * rethrows any failure unchanged. accept(Object) and accept(Throwable) both delegate to
 * OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilsActivityQxnozanErrorHandler implements OnError {
    /**
     * Singleton; the private constructor keeps this the only instance.
     */
    public static final AmwayDeatilsActivityQxnozanErrorHandler INSTANCE = new AmwayDeatilsActivityQxnozanErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilsActivityQxnozanErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilsActivity._lambda$qxnozan$13(errorInfo);
        } catch (Throwable throwable) {
            // The throw keyword here only satisfies the compiler; rethrow itself throws first.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
