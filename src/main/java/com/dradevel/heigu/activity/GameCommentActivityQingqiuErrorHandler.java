/*
 * Adapts GameCommentActivity's static _lambda$qingqiu$2 to OnError. onError forwards each
 * ErrorInfo, and any Throwable it raises is rethrown as the same object, checked or not. Both
 * accept overloads pass this handler and their argument to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class GameCommentActivityQingqiuErrorHandler implements OnError {
    /**
     * The only instance; the constructor is private and the class has no state.
     */
    public static final GameCommentActivityQingqiuErrorHandler INSTANCE = new GameCommentActivityQingqiuErrorHandler();

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    private GameCommentActivityQingqiuErrorHandler() {
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            GameCommentActivity._lambda$qingqiu$2(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method never returns; it throws the caught object past the compiler's
        // checked-exception rule.
        throw (T) thrown;
    }
}
