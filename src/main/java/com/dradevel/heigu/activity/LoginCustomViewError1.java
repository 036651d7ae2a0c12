/*
 * Adapts LoginActivity's static _lambda$custom_view$1 to OnError. The single INSTANCE carries no
 * state, so it can be reused across requests.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class LoginCustomViewError1 implements OnError {
    public static final LoginCustomViewError1 INSTANCE = new LoginCustomViewError1();

    private LoginCustomViewError1() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        LoginActivity._lambda$custom_view$1(errorInfo);
    }
}
