/*
 * Passes each ErrorInfo it receives unchanged to the static
 * MyDownloadeGameFragment.onDeleteListError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyDownloadeGameFragmentDeleteListHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final MyDownloadeGameFragmentDeleteListHandler INSTANCE = new MyDownloadeGameFragmentDeleteListHandler();

    private MyDownloadeGameFragmentDeleteListHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MyDownloadeGameFragment.onDeleteListError(errorInfo);
    }
}
