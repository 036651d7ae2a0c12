/*
 * Passes each ErrorInfo unchanged to the static onItemChildClickError of the nested class
 * RecommendFragment.GameItemBinder.AnonymousClass2.AnonymousClass1.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class RecommendFragmentGameItemBinderItemChildClickHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final RecommendFragmentGameItemBinderItemChildClickHandler INSTANCE = new RecommendFragmentGameItemBinderItemChildClickHandler();

    private RecommendFragmentGameItemBinderItemChildClickHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        RecommendFragment.GameItemBinder.AnonymousClass2.AnonymousClass1.onItemChildClickError(errorInfo);
    }
}
