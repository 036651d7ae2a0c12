/*
 * Adapts MainActivity's static _lambda$getUpdate$3 to OnError. The single INSTANCE carries no
 * state, so it can be reused across requests.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MainGetUpdateError3 implements OnError {
    public static final MainGetUpdateError3 INSTANCE = new MainGetUpdateError3();

    private MainGetUpdateError3() {
    }

    /**
     * All of the failure handling happens in the static method.
     */
    public final void onError(ErrorInfo errorInfo) {
        MainActivity._lambda$getUpdate$3(errorInfo);
    }
}
