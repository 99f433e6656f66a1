// Stand-in for the app's own server (not available): one received request, as the tests read it back.
package standin.server;

import java.util.Locale;
import java.util.Map;

/**
 * method, decoded path, raw query (null if none), headers (lower-case names) and the body text.
 */
public record Recorded(String method, String path, String query, Map<String, String> headers, String body) {

    public String queryParam(String name) {
        return Request.parseQuery(query).get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** True if this request was `method path`, e.g. is("GET", "/api/version"). */
    public boolean is(String method, String path) {
        return this.method.equalsIgnoreCase(method) && this.path.equals(path);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(method).append(' ').append(path);
        if (query != null && !query.isEmpty()) {
            sb.append('?').append(query);
        }
        if (body != null && !body.isEmpty()) {
            sb.append(' ').append(body.length() > 600 ? body.substring(0, 600) + "...(" + body.length() + " chars)" : body);
        }
        return sb.toString();
    }
}
