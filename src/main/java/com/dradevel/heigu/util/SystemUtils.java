/*
 * Splits the part of a URL after the first "?" into a key-to-value map.
 */
package com.dradevel.heigu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 取出链接 "?" 后的参数，如 "heigu://share?title=a&url=b" 得到 {title=a, url=b}；
     * 值不做解码（"#" 也留在值里），没有参数时返回空表
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        int start = url.indexOf('?');
        if (start < 0 || start == url.length() - 1) return params;
        String query = url.substring(start + 1);
        for (String pair : query.split("&")) {
            // Empty pieces from "&&" are skipped. A key with no "=" maps to "". A piece that
            // starts with "=" is dropped. If a key repeats, its last value wins.
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
