// Stand-in for the app's own server (not available): a request as a handler sees it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Request {
    private final String method;
    private final String path;
    private final String query;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;
    private final String body;
    private final Map<String, String> pathVars;
    private JsonObject json;
    private Map<String, String> form;

    Request(String method, String path, String query, Map<String, String> headers, String body,
            Map<String, String> pathVars) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.queryParams = parseQuery(query);
        this.headers = headers;
        this.body = body == null ? "" : body;
        this.pathVars = pathVars;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public String query() {
        return query;
    }

    public Map<String, String> queryParams() {
        return Collections.unmodifiableMap(queryParams);
    }

    public String body() {
        return body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The app's login token header (null when absent). */
    public String token() {
        return header("token");
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /** The body as a JSON object, or null when it is empty or not an object. */
    public JsonObject json() {
        if (json == null && !body.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON
            }
        }
        return json;
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            String type = header("content-type");
            form = type != null && type.contains("x-www-form-urlencoded") ? parseQuery(body) : Map.of();
        }
        return form;
    }

    /** A named value from the query, the form body or the JSON body, in that order (null if none). */
    public String param(String name) {
        String v = queryParams.get(name);
        if (v == null) {
            v = form().get(name);
        }
        if (v == null && json() != null && json().has(name) && !json().get(name).isJsonNull()) {
            JsonElement e = json().get(name);
            v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return out;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
