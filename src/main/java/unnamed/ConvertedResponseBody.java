/*
 * Acts as an OkHttp response body that reports a stored media type and content length but gives no
 * readable bytes. Callers can read that metadata, but any attempt to open the body's source
 * throws.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ConvertedResponseBody extends ResponseBody {
    public final long contentLength;
    public final MediaType mediaType;

    /**
     * The length j is stored unchanged and returned by contentLength, so -1 or any other value
     * given passes straight through.
     */
    public ConvertedResponseBody(MediaType mediaType, long j) {
        this.mediaType = mediaType;
        this.contentLength = j;
    }

    @Override // okhttp3.ResponseBody
    public final long contentLength() {
        return this.contentLength;
    }

    @Override // okhttp3.ResponseBody
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override // okhttp3.ResponseBody
    public final BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
