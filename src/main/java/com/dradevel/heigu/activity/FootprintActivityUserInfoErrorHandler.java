/*
 * Binds OnError to a specific FootprintActivity. onError invokes that activity's
 * _lambda$getUserInfo$1$FootprintActivity with each ErrorInfo and passes any Throwable out
 * unwrapped. The activity comes in through the public constructor. accept(Object) and
 * accept(Throwable) delegate to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class FootprintActivityUserInfoErrorHandler implements OnError {
    /**
     * This is a strong reference, so the activity stays reachable for as long as this handler is.
     */
    private final FootprintActivity activity;

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    public FootprintActivityUserInfoErrorHandler(FootprintActivity footprintActivity) {
        this.activity = footprintActivity;
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            // If activity is null, this line throws NullPointerException, which rethrow carries
            // out.
            this.activity._lambda$getUserInfo$1$FootprintActivity(errorInfo);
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
