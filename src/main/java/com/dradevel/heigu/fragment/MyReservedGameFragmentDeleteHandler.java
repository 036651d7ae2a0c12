/*
 * Passes each ErrorInfo unchanged to onDeleteError of the MyReservedGameFragment given at
 * construction.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyReservedGameFragmentDeleteHandler implements OnError {
    /**
     * Fixed for the handler's life; if null was passed in, onError throws NullPointerException.
     */
    private final MyReservedGameFragment fragment;

    public MyReservedGameFragmentDeleteHandler(MyReservedGameFragment myReservedGameFragment) {
        this.fragment = myReservedGameFragment;
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.fragment.onDeleteError(errorInfo);
    }
}
