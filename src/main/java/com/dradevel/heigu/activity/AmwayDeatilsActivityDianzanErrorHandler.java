/*
 * Hands OnError callbacks to AmwayDeatilsActivity. onError calls its static _lambda$dianzan$7 with
 * the ErrorInfo and rethrows any failure as the same object. The accept overloads route through
 * OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilsActivityDianzanErrorHandler implements OnError {
    /**
     * The only instance; it is reachable only here because the constructor is private.
     */
    public static final AmwayDeatilsActivityDianzanErrorHandler INSTANCE = new AmwayDeatilsActivityDianzanErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilsActivityDianzanErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            // This is a static call, so the handler holds no reference to an activity object.
            AmwayDeatilsActivity._lambda$dianzan$7(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
