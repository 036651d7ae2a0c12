/*
 * Passes each ErrorInfo unchanged to onGetUserInfoError of the MyReservedGameFragment given at
 * construction.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyReservedGameFragmentUserInfoHandler implements OnError {
    /**
     * Binds the handler to one fragment; if null was passed in, onError throws
     * NullPointerException.
     */
    private final MyReservedGameFragment fragment;

    public MyReservedGameFragmentUserInfoHandler(MyReservedGameFragment myReservedGameFragment) {
        this.fragment = myReservedGameFragment;
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.fragment.onGetUserInfoError(errorInfo);
    }
}
