/*
 * Sends every ErrorInfo to the static VerticalVideoFragment._lambda$getUserInfo$3 through one
 * shared instance; any throwable from that call is rethrown as caught.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for VerticalVideoFragment's user info request.
public final class VerticalVideoFragmentUserInfoErrorHandler implements OnError {
   /**
    * The class holds no fields, so this one instance can serve any number of requests at once.
    */
   public static final VerticalVideoFragmentUserInfoErrorHandler INSTANCE = new VerticalVideoFragmentUserInfoErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private VerticalVideoFragmentUserInfoErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         VerticalVideoFragment._lambda$getUserInfo$3(info);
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
