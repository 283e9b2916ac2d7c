/*
 * Wraps an HttpURLConnection as a Lottie fetch result. A 2xx status counts as success.
 * errorMessage builds a message from the URL, status code and error body when the status is not
 * 2xx, and close disconnects. Reading the status may perform the request, so the first call to
 * isSuccessful or errorMessage can block on network I/O.
 */
package unnamed;

import com.airbnb.lottie.network.LottieFetchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpFetchResult implements LottieFetchResult {

    public final HttpURLConnection connection;

    public HttpFetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * 请求成功时返回 null，否则返回
     *
     *          Unable to fetch {this.connection.getURL()}. Failed with {this.connection.getResponseCode()}
     *          {readErrorStream(this.connection)}
     */
    public final String errorMessage() {
        // this.connection 表示当前使用的是 HttpFetchResult 中的 connection
        HttpURLConnection connection = this.connection;

        try {

            if (isSuccessful()) {
                return null;
            }

            final String s2 = "Unable to fetch ";
            final String s3 = ". Failed with ";
            final String s4 = "\n";
            return s2 + connection.getURL() + s3 + connection.getResponseCode()
                    + s4 + readErrorStream(connection);
        } catch (IOException | NullPointerException e) {
             // getErrorStream can return null when there is no error body; readErrorStream
             // then returns an empty string instead of throwing.
             ImageLog.logError(
                     "get error failed "
                    , e);
            // On failure the exception's own message is returned, which may itself be null.
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final boolean isSuccessful() {
        try {
            // ResponseCode HTTP 服务器响应的状态码，如 200、404、503 等，只有 >= 200 并且 < 300 才算是访问成功
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            // A status that cannot be read counts as failure rather than being thrown.
            return false;
        }
    }

    /**
     * Joins the error body line by line, decoded with the platform default charset, ending every
     * line with '\n'. E.g. the body "a\r\nb" gives "a\nb\n". getErrorStream is called twice: once
     * to test for null and once to read.
     */
    public static String readErrorStream(HttpURLConnection errorConnection) throws IOException {
        if (errorConnection.getErrorStream() == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorConnection.getErrorStream()));
        StringBuilder builder = new StringBuilder();

        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }

            return builder.toString();
        } finally {
           try {
                reader.close();
           } catch (Exception e2) {
               // 关闭时的异常被忽略
           }
        }
    }
}
