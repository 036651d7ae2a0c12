/*
 * Forwards update errors to SettingActivity's static lambda body through one shared OnError
 * instance. Anything that body throws leaves onError as it is, without being wrapped.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class SettingActivityUpdateErrorHandler implements OnError {
    public static final SettingActivityUpdateErrorHandler INSTANCE = new SettingActivityUpdateErrorHandler();

    private SettingActivityUpdateErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            SettingActivity._lambda$getUpdate$1(errorInfo);
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions of the lambda body on without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
