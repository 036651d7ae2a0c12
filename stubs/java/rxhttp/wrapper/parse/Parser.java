/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: turns an OkHttp
 * response into the value a request emits. The app's http.ResponseParser is one.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
