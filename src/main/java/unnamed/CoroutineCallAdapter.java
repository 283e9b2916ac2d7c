/*
 * Service method that runs an adapted Retrofit call as a suspend call. adapt turns the handle into
 * a Call, wraps the caller's continuation in a cancellable one, enqueues the call with a callback
 * holding that continuation, and returns its result to the suspend machinery.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import okhttp3.Call;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class CoroutineCallAdapter extends HttpServiceMethod {
    public final CallAdapter callAdapter;

    public CoroutineCallAdapter(RequestFactory requestFactory, Call.Factory factory, Converter converter, CallAdapter callAdapter) {
        super(requestFactory, factory, converter);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object adapt(CallHandle callHandle, Object[] args) {
        retrofit2.Call call = (retrofit2.Call) this.callAdapter.adapt(callHandle);
        // Suspend functions receive their Continuation as the last argument, so args must end with
        // one.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            SuspendedContinuation cancellable = new SuspendedContinuation(1, ContinuationUtils.intercepted(continuation));
            cancellable.initCancellability();
            // The cancellation handler is built from the call and registered before the call is
            // enqueued.
            cancellable.invokeOnCancellation(new CancelFunction(call, 2));
            call.enqueue(new RetrofitContinuationCallback(cancellable, 2));
            return cancellable.getResult();
        } catch (Exception e) {
            // A failure during setup is routed through the continuation instead of propagating
            // from adapt, and the method reports suspension.
            ListFactory.suspendAndThrow(e, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
