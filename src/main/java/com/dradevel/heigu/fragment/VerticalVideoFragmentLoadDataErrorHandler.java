/*
 * Hands every ErrorInfo to the static VerticalVideoFragment._lambda$loadData$1 via the shared
 * INSTANCE. It keeps no state of its own and does not wrap thrown errors.
 */
package com.dradevel.heigu.fragment;

import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;

// Error callback for VerticalVideoFragment's data loading request.
public final class VerticalVideoFragmentLoadDataErrorHandler implements OnError {
   public static final VerticalVideoFragmentLoadDataErrorHandler INSTANCE = new VerticalVideoFragmentLoadDataErrorHandler();

   public void accept(Throwable e) throws Exception {
      OnError.super.accept(e);
   }

   private VerticalVideoFragmentLoadDataErrorHandler() {
   }

   public final void onError(ErrorInfo info) {
      try {
         VerticalVideoFragment._lambda$loadData$1(info);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so no cast check runs and the throwable leaves exactly as it was
      // caught.
      throw (T) thrown;
   }
}
