/*
 * Forwards user-info errors to SpecialCollectionActivity's static lambda body through one shared
 * OnError instance. Any Throwable it raises reaches the caller unwrapped.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class SpecialCollectionActivityUserInfoErrorHandler implements OnError {
    public static final SpecialCollectionActivityUserInfoErrorHandler INSTANCE = new SpecialCollectionActivityUserInfoErrorHandler();

    private SpecialCollectionActivityUserInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            SpecialCollectionActivity._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException at this call, so the erased cast lets any
            // Throwable pass through untouched.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions of the lambda body on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
