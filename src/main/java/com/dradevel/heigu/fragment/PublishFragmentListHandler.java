/*
 * Passes each ErrorInfo it receives unchanged to the static PublishFragment.onListError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class PublishFragmentListHandler implements OnError {
    /**
     * The private constructor leaves this as the only instance, shared by every caller.
     */
    public static final PublishFragmentListHandler INSTANCE = new PublishFragmentListHandler();

    private PublishFragmentListHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        PublishFragment.onListError(errorInfo);
    }
}
