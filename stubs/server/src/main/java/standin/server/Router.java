// Stand-in for the app's own server (not available): maps method + path (with {name} parts) to handlers.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Router {

    /** A found route: its handler and the values of the path's {name} parts. */
    public record Match(Handler handler, Map<String, String> pathVars, String pattern) {
    }

    private record Route(String method, String pattern, String[] segments, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public synchronized Router add(String method, String pattern, Handler handler) {
        String p = normalize(pattern);
        routes.add(new Route(method.toUpperCase(Locale.ROOT), p, split(p), handler));
        return this;
    }

    /** The route for this request, preferring the one with most literal segments; null if none. */
    public synchronized Match find(String method, String path) {
        String[] parts = split(normalize(path));
        Match best = null;
        int bestScore = -1;
        for (Route route : routes) {
            if (!route.method.equals(method.toUpperCase(Locale.ROOT)) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            int score = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length; i++) {
                String seg = route.segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    vars.put(seg.substring(1, seg.length() - 1), parts[i]);
                } else if (seg.equals(parts[i])) {
                    score++;
                } else {
                    ok = false;
                    break;
                }
            }
            if (ok && score > bestScore) {
                best = new Match(route.handler, vars, route.pattern);
                bestScore = score;
            }
        }
        return best;
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String[] split(String normalized) {
        return normalized.equals("/") ? new String[0] : normalized.substring(1).split("/", -1);
    }
}
