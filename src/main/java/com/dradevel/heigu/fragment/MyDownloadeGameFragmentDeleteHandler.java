/*
 * Passes each ErrorInfo it receives unchanged to the static MyDownloadeGameFragment.onDeleteError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class MyDownloadeGameFragmentDeleteHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final MyDownloadeGameFragmentDeleteHandler INSTANCE = new MyDownloadeGameFragmentDeleteHandler();

    private MyDownloadeGameFragmentDeleteHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        MyDownloadeGameFragment.onDeleteError(errorInfo);
    }
}
