/*
 * Passes each ErrorInfo it receives unchanged to the static
 * MyDownloadeGameFragment.onGetUserInfoError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyDownloadeGameFragmentUserInfoHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final MyDownloadeGameFragmentUserInfoHandler INSTANCE = new MyDownloadeGameFragmentUserInfoHandler();

    private MyDownloadeGameFragmentUserInfoHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MyDownloadeGameFragment.onGetUserInfoError(errorInfo);
    }
}
