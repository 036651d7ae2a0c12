/*
 * Passes every ErrorInfo to the static WillFragment._lambda$tongzhi$3 through one shared,
 * stateless INSTANCE, rethrowing whatever that call throws.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for WillFragment's tongzhi request.
public final class WillFragmentTongzhiErrorHandler implements OnError {
   public static final WillFragmentTongzhiErrorHandler INSTANCE = new WillFragmentTongzhiErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   /**
    * Private, so no second instance can be made and INSTANCE is the only way to get this handler.
    */
   private WillFragmentTongzhiErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         WillFragment._lambda$tongzhi$3(info);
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
