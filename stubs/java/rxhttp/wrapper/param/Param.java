/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: one request's
 * method, address, parameters, files and headers, sent as a JSON body or a form.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final Method method;
    private final String url;
    private final boolean json;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    Param(Method method, String url, boolean json) {
        this.method = method;
        this.url = url;
        this.json = json;
    }

    public Method getMethod() {
        return method;
    }

    public Param add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Param addFile(String key, String filePath) {
        files.put(key, new File(filePath));
        return this;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    /** The request as sent: the body holds the parameters as JSON, a form or a multipart form. */
    Request buildRequest() {
        RequestBody body;
        if (json) {
            body = RequestBody.create(JSON, new Gson().toJson(params));
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((k, v) -> form.add(k, String.valueOf(v)));
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach((k, v) -> form.addFormDataPart(k, String.valueOf(v)));
            files.forEach((k, f) -> form.addFormDataPart(k, f.getName(), RequestBody.create(STREAM, f)));
            body = form.build();
        }
        return new Request.Builder().url(url).headers(headers.build()).method(method.name(), body).build();
    }

    /** The cache key: address and parameters, less the keys excluded from it. */
    String cacheKey(Iterable<String> excludeKeys) {
        Map<String, Object> keyParams = new LinkedHashMap<>(params);
        for (String key : excludeKeys) {
            keyParams.remove(key);
        }
        return method + " " + url + " " + new Gson().toJson(keyParams);
    }
}
