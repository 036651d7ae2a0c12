/*
 * Hands every ErrorInfo it gets to onBannerError on the one RecommendFragment given at
 * construction, and lets any throwable from that call propagate without wrapping.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for RecommendFragment's banner request.
public final class RecommendFragmentBannerErrorHandler implements OnError {
   private final RecommendFragment fragment;

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   public RecommendFragmentBannerErrorHandler(RecommendFragment fragment) {
      this.fragment = fragment;
   }

   public final void onError(ErrorInfo info) {
      try {
         this.fragment.onBannerError(info);
      } catch (Throwable thrown) {
         // rethrow never returns, so the leading throw only tells the compiler this branch ends.
         // Checked exceptions pass through here without being declared.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
