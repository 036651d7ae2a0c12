/*
 * Passes each ErrorInfo unchanged to the static onClickError of the nested class
 * RecommendFragment.GameItemBinder.AnonymousClass2.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class RecommendFragmentGameItemBinderClickHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final RecommendFragmentGameItemBinderClickHandler INSTANCE = new RecommendFragmentGameItemBinderClickHandler();

    private RecommendFragmentGameItemBinderClickHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        RecommendFragment.GameItemBinder.AnonymousClass2.onClickError(errorInfo);
    }
}
