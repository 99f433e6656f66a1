// Stand-in for the app's own server (not available): what every area's handlers share.
package standin.server;

/** The failure answers and parameter readings that every area's handlers use. */
final class Handlers {
    private Handlers() {
    }

    /** A business failure with the app's error [code], logged. */
    static Response fail(String code, String message) {
        Server.log("  -> " + code + " " + message);
        return Response.fail(LoginHandlers.FAIL_STATUS, code, message);
    }

    /** No member has the request's token: HTTP 401, which signs the app out. */
    static Response notLoggedIn() {
        Server.log("  -> 401 no member for this token");
        return Response.unauthorized("not logged in");
    }

    /** The number in [s] ("12", "12.0"), or [fallback] when there is none. */
    static int intOr(String s, int fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long longOr(String s, long fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** [s] without surrounding blanks, or null when blank. */
    static String trimmed(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
