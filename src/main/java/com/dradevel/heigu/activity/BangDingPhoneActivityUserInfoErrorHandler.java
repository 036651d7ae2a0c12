/*
 * Sends OnError callbacks to BangDingPhoneActivity.onGetUserInfoError and lets any Throwable from
 * it propagate unwrapped through rethrow. Of the accept overloads, only accept(Throwable) is
 * overridden here, and it hands off to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class BangDingPhoneActivityUserInfoErrorHandler implements OnError {
    /**
     * Shared instance; the private constructor prevents any others.
     */
    public static final BangDingPhoneActivityUserInfoErrorHandler INSTANCE = new BangDingPhoneActivityUserInfoErrorHandler();

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private BangDingPhoneActivityUserInfoErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            // This is a static call, so the handler keeps no reference to an activity object.
            BangDingPhoneActivity.onGetUserInfoError(errorInfo);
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
