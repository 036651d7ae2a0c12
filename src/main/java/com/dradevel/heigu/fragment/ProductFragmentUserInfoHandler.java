/*
 * Passes each ErrorInfo it receives unchanged to the static ProductFragment.onGetUserInfoError.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

public final class ProductFragmentUserInfoHandler implements OnError {
    /**
     * Every caller shares this one instance, which works because the handler keeps no state.
     */
    public static final ProductFragmentUserInfoHandler INSTANCE = new ProductFragmentUserInfoHandler();

    private ProductFragmentUserInfoHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        ProductFragment.onGetUserInfoError(errorInfo);
    }
}
