/*
 * Forwards every ErrorInfo to _lambda$getUserInfo$1$TodayKfFragment on the TodayKfFragment passed
 * in at construction, so each handler instance is bound to exactly one fragment.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for TodayKfFragment's user info request.
public final class TodayKfFragmentUserInfoErrorHandler implements OnError {
   private final TodayKfFragment fragment;

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   public TodayKfFragmentUserInfoErrorHandler(TodayKfFragment fragment) {
      this.fragment = fragment;
   }

   public final void onError(ErrorInfo info) {
      try {
         // This is an instance call, so a handler built with a null fragment fails here with a
         // NullPointerException, which is then rethrown.
         this.fragment._lambda$getUserInfo$1$TodayKfFragment(info);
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
