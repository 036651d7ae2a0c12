/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves.
 */
package rxhttp.wrapper.converter;

import rxhttp.wrapper.callback.IConverter;

public class FastJsonConverter implements IConverter {
    public static FastJsonConverter create() {
        return new FastJsonConverter();
    }
}
