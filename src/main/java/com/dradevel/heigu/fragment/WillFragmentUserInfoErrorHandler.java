/*
 * Forwards every ErrorInfo to the static WillFragment._lambda$getUserInfo$1 through the shared
 * INSTANCE, passing along any throwable that call raises without wrapping it.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for WillFragment's user info request.
public final class WillFragmentUserInfoErrorHandler implements OnError {
   public static final WillFragmentUserInfoErrorHandler INSTANCE = new WillFragmentUserInfoErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private WillFragmentUserInfoErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         // info is passed on unchecked and unchanged, so a null info reaches the fragment method
         // as is.
         WillFragment._lambda$getUserInfo$1(info);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
