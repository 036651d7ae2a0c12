/*
 * Passes each ErrorInfo it receives unchanged to the static
 * MyReservedGameFragment.onDeleteListError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyReservedGameFragmentDeleteListHandler implements OnError {
    /**
     * Holds no fragment reference, so one shared instance serves every caller.
     */
    public static final MyReservedGameFragmentDeleteListHandler INSTANCE = new MyReservedGameFragmentDeleteListHandler();

    private MyReservedGameFragmentDeleteListHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MyReservedGameFragment.onDeleteListError(errorInfo);
    }
}
