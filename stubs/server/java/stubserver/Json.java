package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.function.Function;

/** Small builders for the answers' JSON. */
final class Json {
    private Json() {
    }

    /** An object from key, value pairs; values may be strings, numbers, booleans, JSON, lists or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static <T> JsonArray arr(Iterable<T> items, Function<T, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    /**
     * One page of items under listKey, with {"pagination": {"hasNextPage": …}}. The page is the
     * request's "pagination" (or "page") object {currentPage, pageSize}; without one, all items.
     */
    static <T> JsonObject page(Req r, String listKey, List<T> items, Function<T, ? extends JsonElement> f) {
        int[] pg = r.page();
        int from = Math.min(items.size(), Math.max(0, (pg[0] - 1)) * pg[1]);
        int to = (int) Math.min(items.size(), (long) from + pg[1]);
        return o("pagination", o("hasNextPage", to < items.size()),
                listKey, arr(items.subList(from, to), f));
    }
}
