/*
 * Unchecked exception built from a response wrapper. It copies the raw response's status code and
 * message and puts both in its text, e.g. "HTTP 404 Not Found".
 */
package unnamed;

import okhttp3.Response;

public final class HttpException extends RuntimeException {
    public final int code;
    public final String message;
    public final transient Response2 response;

    public HttpException(Response2 retrofitAIBatchResponse) {
        super("HTTP " + retrofitAIBatchResponse.rawResponse.code() + " " + retrofitAIBatchResponse.rawResponse.message());
        Response rawResponse = retrofitAIBatchResponse.rawResponse;
        this.code = rawResponse.code();
        this.message = rawResponse.message();
        this.response = retrofitAIBatchResponse;
    }
}
