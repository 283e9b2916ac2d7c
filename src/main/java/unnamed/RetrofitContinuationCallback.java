/*
 * Bridges a Retrofit callback to a suspended continuation, resuming it once per call with either a
 * value or a FailureResult that wraps an error. Variant 0 requires a successful response with a
 * non-null body. Variant 1 requires only success and may resume with null. Any other variant hands
 * back the whole response regardless of status. Transport failures resume with the thrown error in
 * every variant.
 */
package unnamed;

import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Callback;

public final class RetrofitContinuationCallback implements Callback {
    public final int variant;
    public final ItemHandler continuation;

    public RetrofitContinuationCallback(ItemHandler continuation, int variant) {
        this.variant = variant;
        this.continuation = continuation;
    }

    @Override // retrofit2.Callback
    public final void p(Call call, Throwable th) {
        // All three branches do the same thing; variant only matters for completed responses.
        switch (this.variant) {
            case 0:
                ItemHandler itemHandler = this.continuation;
                FailureResult failureResult = new FailureResult(th);
                itemHandler.resumeWith(failureResult);
                return;
            case 1:
                ItemHandler itemHandler2 = this.continuation;
                FailureResult failureResult2 = new FailureResult(th);
                itemHandler2.resumeWith(failureResult2);
                return;
            default:
                ItemHandler itemHandler3 = this.continuation;
                FailureResult failureResult3 = new FailureResult(th);
                itemHandler3.resumeWith(failureResult3);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void q(Call call, Response2 response2) {
        switch (this.variant) {
            case 0:
                // A status outside 200–299 becomes an HttpException before the body is examined.
                if (!response2.raw.isSuccessful()) {
                    ItemHandler itemHandler = this.continuation;
                    HttpException httpException = new HttpException(response2);
                    itemHandler.resumeWith(new FailureResult(httpException));
                    return;
                }
                Object body = response2.body;
                if (body != null) {
                    this.continuation.resumeWith(body);
                    return;
                }
                // Reaching here means a successful response with a null body. The request's
                // Invocation tag names the service method for the error message.
                Object tag = call.request().tag(Invocation.class);
                Invocation invocation = (Invocation) tag;
                Class<?> cls = invocation.service;
                Method method = invocation.method;
                // For example, service class Api and method getUser give "Response from
                // Api.getUser was null but response body type was declared as non-null".
                NullBodyException nullBodyException = new NullBodyException("Response from " + cls.getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
                ItemHandler itemHandler2 = this.continuation;
                FailureResult failureResult = new FailureResult(nullBodyException);
                itemHandler2.resumeWith(failureResult);
                return;
            case 1:
                if (response2.raw.isSuccessful()) {
                    // The body may be null here and is passed on unchanged.
                    this.continuation.resumeWith(response2.body);
                    return;
                }
                ItemHandler itemHandler3 = this.continuation;
                HttpException httpException2 = new HttpException(response2);
                itemHandler3.resumeWith(new FailureResult(httpException2));
                return;
            default:
                ItemHandler itemHandler4 = this.continuation;
                // The Response itself is the result, so HTTP error statuses reach the caller as
                // ordinary values.
                itemHandler4.resumeWith(response2);
                return;
        }
    }
}
