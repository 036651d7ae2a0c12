/*
 * Adapts LoginActivity's static _lambda$login$3 to OnError. The single INSTANCE carries no state,
 * so it can be reused.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class LoginLoginError3 implements OnError {
    public static final LoginLoginError3 INSTANCE = new LoginLoginError3();

    private LoginLoginError3() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        LoginActivity._lambda$login$3(errorInfo);
    }
}
