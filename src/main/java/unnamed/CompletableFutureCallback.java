/*
 * Bridges a Retrofit callback to a future of type bn. A network failure completes the future
 * exceptionally in every kind, while a response completes it with a body or with the response
 * itself, depending on kind.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;

public final class CompletableFutureCallback implements Callback {
   public final int kind;
   public final bn future;


   public CompletableFutureCallback(bn future, int kind) {
      this.kind = kind;
      this.future = future;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
      switch(this.kind) {
      case 0:
         this.future.completeExceptionally(error);
         break;
      default:
         this.future.completeExceptionally(error);
      }
   }

   @Override
   public final void q(Call call, ig1 response) {
      switch(this.kind) {
      case 0:
         if (response.a.isSuccessful()) {
            this.future.complete(response.b);
         } else {
            this.future.completeExceptionally(new pc0(response));
         }
         break;
      default:
         this.future.complete(response);
      }
   }
}
