// Stand-in for the SDK's servers, for local runs and tests: one request as the stub server received it.
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A recorded request. {@code query} is the raw query string ("" if none), {@code headers} is a
 * case-insensitive, read-only map, {@code body} is the decoded (gunzipped if needed) UTF-8 body.
 */
public record Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {

    public Recorded {
        Map<String, List<String>> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) headers.forEach((k, v) -> { if (k != null) h.put(k, List.copyOf(v)); });
        headers = Collections.unmodifiableMap(h);
        query = query == null ? "" : query;
        body = body == null ? "" : body;
    }

    /** First value of the header with this name (any case), or null. */
    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The body parsed as JSON (Map / List / String / Long / Double / Boolean / null). */
    public Object json() {
        return Json.parse(body);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
    }
}
