/*
 * Abstract handler that keeps the Retrofit instance, OkHttp call factory and response converter
 * for subclasses, each of which turns a CallHandle plus invocation arguments into a result in
 * adaptCall.
 */
package unnamed;

import okhttp3.Call;

import retrofit2.Converter;

public abstract class HttpServiceMethod extends ProxyMethodHandler {
    public final Retrofit retrofit;
    public final Call.Factory callFactory;
    public final Converter responseConverter;

    public HttpServiceMethod(Retrofit retrofit, Call.Factory callFactory, Converter converter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = converter;
    }

    public abstract Object adaptCall(CallHandle call, Object[] args);
}
