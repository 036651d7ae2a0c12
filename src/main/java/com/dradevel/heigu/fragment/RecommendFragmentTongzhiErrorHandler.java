/*
 * Routes every ErrorInfo to the static RecommendFragment.onReserveError through one shared,
 * stateless instance, so no fragment reference is held.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for RecommendFragment's tongzhi request.
public final class RecommendFragmentTongzhiErrorHandler implements OnError {
   public static final RecommendFragmentTongzhiErrorHandler INSTANCE = new RecommendFragmentTongzhiErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private RecommendFragmentTongzhiErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         RecommendFragment.onReserveError(info);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and the cast is erased, so the
      // original throwable leaves unchanged and no checked exception needs declaring.
      throw (T) thrown;
   }
}
