/*
 * A single handler with no state passes request ErrorInfo to the static
 * MyVideoActivity._lambda$getUpdate$1. Checked exceptions from that call escape without a throws
 * clause.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class MyVideoActivityUpdateError implements OnError {
    public static final MyVideoActivityUpdateError INSTANCE = new MyVideoActivityUpdateError();

    private MyVideoActivityUpdateError() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The raw Throwable goes to OnErrorDefaults.accept together with this handler, not
        // straight to onError.
        OnErrorDefaults.accept(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            MyVideoActivity._lambda$getUpdate$1(errorInfo);
        } catch (Throwable throwable) {
            // This catches Throwable, so errors and unchecked exceptions pass through unchanged as
            // well as checked ones.
            throw rethrow(throwable);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
