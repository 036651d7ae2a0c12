/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: its cache modes
 * (the package is spelled "cahce" as in the library).
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
