/*
 * Wraps an OkHttp ResponseBody so that reads pass through a ProgressSource layered over an
 * ExceptionTrackingSource. The tracking source is given this body, so it can reach the exception
 * field. Length, media type and close go straight to the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ProgressResponseBody extends ResponseBody {
    public IOException exception;
    public final ResponseBody responseBody;
    public final ProgressSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
        // The source chain is built once, so source() hands out the same instance every time and
        // all reads share one position.
        this.bufferedSource = new ProgressSource(new ExceptionTrackingSource(this, responseBody.source()));
    }

    @Override // okhttp3.ResponseBody, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Closing the wrapped body releases the underlying source that the wrappers read from.
        this.responseBody.close();
    }

    @Override // okhttp3.ResponseBody
    public final long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override // okhttp3.ResponseBody
    public final MediaType contentType() {
        return this.responseBody.contentType();
    }

    @Override // okhttp3.ResponseBody
    public final BufferedSource source() {
        return this.bufferedSource;
    }
}
