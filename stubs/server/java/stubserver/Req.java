package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One API request as the handlers see it: its fields, uploaded files, headers and caller. */
final class Req {
    /** A file part of a multipart request. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final JsonObject p;
    final String uid;
    final Map<String, Upload> files;
    final Map<String, String> headers;

    Req(JsonObject p, String uid, Map<String, Upload> files, Map<String, String> headers) {
        this.p = p;
        this.uid = uid;
        this.files = files == null ? new LinkedHashMap<>() : files;
        this.headers = headers == null ? new LinkedHashMap<>() : headers;
    }

    /** The field as text; "" when absent. Objects and lists come back as their JSON. */
    String s(String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    String need(String key) {
        String v = s(key);
        if (v.isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "缺少参数：" + key);
        return v;
    }

    /** The field as an object, also when a form sent it as JSON text; null when absent. */
    JsonObject obj(String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return e.getAsJsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(e.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** The ids of a field that holds one id or a comma list such as "3,7," (trailing comma). */
    List<String> ids(String key) {
        List<String> out = new ArrayList<>();
        for (String part : need(key).split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        if (out.isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "缺少参数：" + key);
        return out;
    }

    /** The logged-in user's id, or a 401 failure. */
    String user() {
        if (uid == null) throw ApiError.login();
        return uid;
    }

    /** {currentPage, pageSize} from "pagination" or "page"; all items when neither is sent. */
    int[] page() {
        JsonObject pg = obj("pagination");
        if (pg == null) pg = obj("page");
        int current = 1;
        int size = Integer.MAX_VALUE;
        if (pg != null) {
            if (pg.has("currentPage")) current = Math.max(1, pg.get("currentPage").getAsInt());
            if (pg.has("pageSize")) size = Math.max(1, pg.get("pageSize").getAsInt());
        }
        return new int[]{current, size};
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }
}
