/*
 * Sends OnError callbacks to AmwayDeatilsActivity's static _lambda$qxdianzan$9. onError forwards
 * the ErrorInfo, and any Throwable raised there is thrown onward as the same object. Both accept
 * overloads defer to OnErrorDefaults.accept with this instance.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilsActivityQxdianzanErrorHandler implements OnError {
    /**
     * One instance only; the class has no state of its own.
     */
    public static final AmwayDeatilsActivityQxdianzanErrorHandler INSTANCE = new AmwayDeatilsActivityQxdianzanErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilsActivityQxdianzanErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilsActivity._lambda$qxdianzan$9(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked and the caught object is thrown directly,
        // whether it is a checked exception or not.
        throw (T) thrown;
    }
}
