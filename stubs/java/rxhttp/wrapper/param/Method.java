/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: request methods.
 */
package rxhttp.wrapper.param;

public enum Method {
    GET, POST, PATCH;

    public boolean isGet() {
        return this == GET;
    }

    public boolean isPost() {
        return this == POST;
    }
}
