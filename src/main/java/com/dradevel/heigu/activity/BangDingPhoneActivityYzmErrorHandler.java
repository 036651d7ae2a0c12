/*
 * Forwards each ErrorInfo to BangDingPhoneActivity.onSendSmsCodeError and rethrows any failure
 * from it as the same object. accept(Throwable) is the one accept overload defined here, and it
 * delegates to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class BangDingPhoneActivityYzmErrorHandler implements OnError {
    /**
     * Singleton instance, since the class has no state.
     */
    public static final BangDingPhoneActivityYzmErrorHandler INSTANCE = new BangDingPhoneActivityYzmErrorHandler();

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private BangDingPhoneActivityYzmErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            BangDingPhoneActivity.onSendSmsCodeError(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast has no runtime effect, so the caught Throwable is thrown directly.
        throw (T) thrown;
    }
}
