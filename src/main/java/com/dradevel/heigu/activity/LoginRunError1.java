/*
 * Adapts the static _lambda$run$1 in LoginActivity$7$1 to OnError. The single INSTANCE carries no
 * state, so it can be reused.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class LoginRunError1 implements OnError {
    public static final LoginRunError1 INSTANCE = new LoginRunError1();

    private LoginRunError1() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        LoginActivity$7$1._lambda$run$1(errorInfo);
    }
}
