/*
 * Passes each ErrorInfo unchanged to onUserInfoError of the RecommendFragment given at
 * construction.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class RecommendFragmentUserInfoHandler implements OnError {
    /**
     * Fixed for the handler's life; if null was passed in, onError throws NullPointerException.
     */
    private final RecommendFragment fragment;

    public RecommendFragmentUserInfoHandler(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.fragment.onUserInfoError(errorInfo);
    }
}
