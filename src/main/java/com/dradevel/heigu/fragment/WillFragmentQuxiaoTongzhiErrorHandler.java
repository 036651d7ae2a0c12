/*
 * Relays every ErrorInfo to the static WillFragment._lambda$quxiaotongzhi$5 via the shared
 * INSTANCE and lets that call's failures propagate unwrapped.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for WillFragment's quxiaotongzhi request.
public final class WillFragmentQuxiaoTongzhiErrorHandler implements OnError {
   public static final WillFragmentQuxiaoTongzhiErrorHandler INSTANCE = new WillFragmentQuxiaoTongzhiErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private WillFragmentQuxiaoTongzhiErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         WillFragment._lambda$quxiaotongzhi$5(info);
      } catch (Throwable thrown) {
         // rethrow always throws, and writing throw before it marks the branch as ending for the
         // compiler. T is inferred as RuntimeException, so nothing must be declared.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
