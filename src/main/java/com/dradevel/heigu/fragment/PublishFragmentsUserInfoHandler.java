/*
 * Passes each ErrorInfo unchanged to the static PublishFragments.onGetUserInfoError; note the
 * class is PublishFragments, not PublishFragment.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class PublishFragmentsUserInfoHandler implements OnError {
    /**
     * Stateless, so this one instance serves every caller.
     */
    public static final PublishFragmentsUserInfoHandler INSTANCE = new PublishFragmentsUserInfoHandler();

    private PublishFragmentsUserInfoHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        PublishFragments.onGetUserInfoError(errorInfo);
    }
}
