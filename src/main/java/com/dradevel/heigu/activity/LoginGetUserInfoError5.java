/*
 * Adapts LoginActivity's static _lambda$getUserInfo$5 to OnError. The single INSTANCE carries no
 * state, so it can be reused across requests.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class LoginGetUserInfoError5 implements OnError {
    public static final LoginGetUserInfoError5 INSTANCE = new LoginGetUserInfoError5();

    private LoginGetUserInfoError5() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        LoginActivity._lambda$getUserInfo$5(errorInfo);
    }
}
