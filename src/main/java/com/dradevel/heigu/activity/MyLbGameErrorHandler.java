/*
 * Binds an OnError callback to one MyLbGameActivity and forwards each failure to that activity's
 * instance method _lambda$getUserInfo$1$MyLbGameActivity.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyLbGameErrorHandler implements OnError {
    /**
     * Fixed at construction, and kept reachable for as long as the handler is held. A null
     * activity is not rejected here and would only fail when onError runs.
     */
    private final MyLbGameActivity activity;

    public MyLbGameErrorHandler(MyLbGameActivity myLbGameActivity) {
        this.activity = myLbGameActivity;
    }

    public final void onError(ErrorInfo errorInfo) {
        this.activity._lambda$getUserInfo$1$MyLbGameActivity(errorInfo);
    }
}
