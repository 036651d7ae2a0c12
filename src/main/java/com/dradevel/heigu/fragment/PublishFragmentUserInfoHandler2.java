/*
 * Passes each ErrorInfo unchanged to the static PublishFragment.onGetUserInfoError2, not
 * onGetUserInfoError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class PublishFragmentUserInfoHandler2 implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final PublishFragmentUserInfoHandler2 INSTANCE = new PublishFragmentUserInfoHandler2();

    private PublishFragmentUserInfoHandler2() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        PublishFragment.onGetUserInfoError2(errorInfo);
    }
}
