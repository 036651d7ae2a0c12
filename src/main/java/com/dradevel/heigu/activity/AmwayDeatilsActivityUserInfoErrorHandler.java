/*
 * Passes OnError callbacks on to AmwayDeatilsActivity._lambda$getUserInfo$1. onError forwards each
 * ErrorInfo, and whatever that static method throws leaves onError as the original object. The two
 * accept overloads delegate to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class AmwayDeatilsActivityUserInfoErrorHandler implements OnError {
    /**
     * This is the one instance callers use; the constructor is private.
     */
    public static final AmwayDeatilsActivityUserInfoErrorHandler INSTANCE = new AmwayDeatilsActivityUserInfoErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private AmwayDeatilsActivityUserInfoErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            AmwayDeatilsActivity._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred T is unchecked and has no runtime effect, so the caught
        // Throwable is thrown as is.
        throw (T) thrown;
    }
}
