/*
 * Passes every ErrorInfo to the static ReleasePlatformsFragment._lambda$getUserInfo$1, using one
 * stateless shared instance and letting that call's throwables escape unchanged.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for ReleasePlatformsFragment's user info request.
public final class ReleasePlatformsFragmentUserInfoErrorHandler implements OnError {
   public static final ReleasePlatformsFragmentUserInfoErrorHandler INSTANCE = new ReleasePlatformsFragmentUserInfoErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   /**
    * Private, so INSTANCE stays the only object and every caller shares it instead of allocating a
    * handler per request.
    */
   private ReleasePlatformsFragmentUserInfoErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         ReleasePlatformsFragment._lambda$getUserInfo$1(info);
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
