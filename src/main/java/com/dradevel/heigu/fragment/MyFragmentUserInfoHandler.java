/*
 * Passes each ErrorInfo it receives unchanged to the static MyFragment.onGetUserInfoError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyFragmentUserInfoHandler implements OnError {
    /**
     * The private constructor leaves this as the only instance, shared by every caller.
     */
    public static final MyFragmentUserInfoHandler INSTANCE = new MyFragmentUserInfoHandler();

    private MyFragmentUserInfoHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MyFragment.onGetUserInfoError(errorInfo);
    }
}
