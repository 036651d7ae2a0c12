/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: a response whose
 * HTTP status is not 2xx. Its localized message is the status code, as ErrorInfo reads it.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;

    public HttpStatusCodeException(Response response) {
        super(response.request().method() + " " + response.request().url() + " " + response.code()
                + " " + response.message());
        statusCode = response.code();
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }
}
