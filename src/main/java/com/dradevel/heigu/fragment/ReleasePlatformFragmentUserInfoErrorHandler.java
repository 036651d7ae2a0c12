/*
 * Sends every ErrorInfo to the static ReleasePlatformFragment._lambda$getUserInfo$1 through one
 * shared instance, and rethrows anything that call throws without wrapping it.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for ReleasePlatformFragment's user info request.
public final class ReleasePlatformFragmentUserInfoErrorHandler implements OnError {
   public static final ReleasePlatformFragmentUserInfoErrorHandler INSTANCE = new ReleasePlatformFragmentUserInfoErrorHandler();

   /**
    * Adds no behaviour of its own: the raw Throwable goes straight to the default accept declared
    * in OnError.
    */
   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private ReleasePlatformFragmentUserInfoErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         ReleasePlatformFragment._lambda$getUserInfo$1(info);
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
