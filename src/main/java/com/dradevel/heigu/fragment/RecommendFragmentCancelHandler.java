package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

/**
 * Single shared instance; cancel-notification errors go straight to RecommendFragment's static
 * onCancelReserveError.
 */
public final class RecommendFragmentCancelHandler implements OnError {
    public static final RecommendFragmentCancelHandler INSTANCE = new RecommendFragmentCancelHandler();

    private RecommendFragmentCancelHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        RecommendFragment.onCancelReserveError(errorInfo);
    }
}
