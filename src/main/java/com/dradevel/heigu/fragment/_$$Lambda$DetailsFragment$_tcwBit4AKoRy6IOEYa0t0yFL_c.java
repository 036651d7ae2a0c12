package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnError$_CC;

/**
 * Error handler with no state that sends each ErrorInfo to DetailsFragment._lambda$getUserInfo$1,
 * so every caller can use the same INSTANCE.
 */
public final class _$$Lambda$DetailsFragment$_tcwBit4AKoRy6IOEYa0t0yFL_c implements OnError {
    public static final _$$Lambda$DetailsFragment$_tcwBit4AKoRy6IOEYa0t0yFL_c INSTANCE = new _$$Lambda$DetailsFragment$_tcwBit4AKoRy6IOEYa0t0yFL_c();

    private _$$Lambda$DetailsFragment$_tcwBit4AKoRy6IOEYa0t0yFL_c() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override
    public void accept(Object value) throws Throwable {
        OnError$_CC.$default$accept(this, value);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Exceptions thrown by the target, checked or not, leave onError unchanged.
        try {
            DetailsFragment._lambda$getUserInfo$1(errorInfo);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked so onError needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
