/*
 * Retrofit call adapter that starts the call at once and returns a CallDelegate for the enqueued
 * callback to complete; the variants differ only in the mode passed to CompletableFutureCallback.
 */
package unnamed;

import java.lang.reflect.Type;

import retrofit2.CallAdapter;

public final class ResponseCallAdapter implements CallAdapter {

   public final Type responseType;
   public final int variant;


   public ResponseCallAdapter(int variant, Type responseType) {
      this.variant = variant;
      this.responseType = responseType;
   }

   @Override
   public final Type responseType() {
      // The switch is empty, so the stored type is returned for every variant.
      switch(this.variant) {
      }

      return this.responseType;
   }

   @Override
   public Object o(CallHandle call) {
      switch(this.variant) {
      case 0:
         CallDelegate bodyDelegate = new CallDelegate(call);
         call.enqueue(new CompletableFutureCallback(bodyDelegate, 0));
         return bodyDelegate;
      default:
         CallDelegate delegate = new CallDelegate(call);
         call.enqueue(new CompletableFutureCallback(delegate, 1));
         return delegate;
      }
   }
}
