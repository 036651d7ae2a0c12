/*
 * Relays every ErrorInfo to the static TopGameFragment._lambda$getUserInfo$1 through the shared
 * INSTANCE, passing that call's failures on unwrapped.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for TopGameFragment's user info request.
public final class TopGameFragmentUserInfoErrorHandler implements OnError {
   public static final TopGameFragmentUserInfoErrorHandler INSTANCE = new TopGameFragmentUserInfoErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private TopGameFragmentUserInfoErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         TopGameFragment._lambda$getUserInfo$1(info);
      } catch (Throwable thrown) {
         // Catching Throwable also covers checked exceptions that onError cannot declare. rethrow
         // sends the same object on, so callers see the original type and stack trace.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
