/*
 * Adapts MainActivity's static _lambda$getUserInfo$1 to OnError. The single INSTANCE carries no
 * state, so it can be reused across requests.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MainGetUserInfoError1 implements OnError {
    public static final MainGetUserInfoError1 INSTANCE = new MainGetUserInfoError1();

    private MainGetUserInfoError1() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        MainActivity._lambda$getUserInfo$1(errorInfo);
    }
}
