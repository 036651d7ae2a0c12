/*
 * Routes OnError callbacks to one EditorsRecommendActivity object. onError calls that object's
 * instance method _lambda$getUserInfo$1$EditorsRecommendActivity with the ErrorInfo and rethrows
 * any failure unchanged. Because the target is an instance, a new handler is built per activity
 * through the public constructor. Both accept overloads defer to OnErrorDefaults.accept.
 */
package com.dradevel.heigu.activity;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.http.OnErrorDefaults;

public final class EditorsRecommendActivityUserInfoErrorHandler implements OnError {
    /**
     * Set once by the constructor. If it is null, onError throws NullPointerException, which
     * rethrow passes on.
     */
    private final EditorsRecommendActivity activity;

    @Override
    public void accept(Object obj) throws Throwable {
        OnErrorDefaults.accept(this, obj);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDefaults.accept(this, throwable);
    }

    public EditorsRecommendActivityUserInfoErrorHandler(EditorsRecommendActivity editorsRecommendActivity) {
        this.activity = editorsRecommendActivity;
    }

    @Override // com.dradevel.heigu.http.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$getUserInfo$1$EditorsRecommendActivity(errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
