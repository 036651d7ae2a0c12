/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves.
 */
package rxhttp.wrapper.converter;

import rxhttp.wrapper.callback.IConverter;

public class XmlConverter implements IConverter {
    public static XmlConverter create() {
        return new XmlConverter();
    }
}
