/*
 * Passes each ErrorInfo it receives unchanged to the static PublishFragment.onGetUserInfoError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class PublishFragmentUserInfoHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final PublishFragmentUserInfoHandler INSTANCE = new PublishFragmentUserInfoHandler();

    private PublishFragmentUserInfoHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        PublishFragment.onGetUserInfoError(errorInfo);
    }
}
