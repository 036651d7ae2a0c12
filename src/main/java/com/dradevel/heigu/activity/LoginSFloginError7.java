/*
 * Adapts LoginActivity's static _lambda$SFlogin$7 to OnError. The single INSTANCE carries no
 * state, so it can be reused across requests.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class LoginSFloginError7 implements OnError {
    public static final LoginSFloginError7 INSTANCE = new LoginSFloginError7();

    private LoginSFloginError7() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        LoginActivity._lambda$SFlogin$7(errorInfo);
    }
}
