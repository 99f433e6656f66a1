// Stand-in for the app's own server (not available): an HTTP answer, mostly the app's ApiResponse envelope.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Response {
    /** ApiResponse.status that the app treats as success. */
    public static final int SUCCESS = 200;

    private final int httpStatus;
    private final String contentType;
    private final String body;
    private final byte[] bytes;

    public Response(int httpStatus, String contentType, String body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body == null ? "" : body;
        this.bytes = null;
    }

    /** A binary answer (e.g. an uploaded image); body() is then empty. */
    public Response(int httpStatus, String contentType, byte[] bytes) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = "";
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public int httpStatus() {
        return httpStatus;
    }

    public String contentType() {
        return contentType;
    }

    public String body() {
        return body;
    }

    /** The bytes sent: the binary body, else the text body in UTF-8. */
    public byte[] bytes() {
        return bytes != null ? bytes : body.getBytes(StandardCharsets.UTF_8);
    }

    /** ApiResponse {message, data, status: 200, errorCode: ""}. */
    public static Response ok(Object data) {
        return envelope(SUCCESS, "", "success", data);
    }

    /** A business failure: HTTP 200, ApiResponse.status != 200, errorCode = the app's error code. */
    public static Response fail(int status, String errorCode, String message) {
        return envelope(status, errorCode, message, null);
    }

    /** HTTP 401 (the app's token interceptor then logs the user out), envelope status 401. */
    public static Response unauthorized(String message) {
        return json(401, Json.GSON.toJson(envelopeObject(401, "401", message, null)));
    }

    /** Any object as JSON without the envelope (for the few unwrapped endpoints). */
    public static Response raw(Object body) {
        return json(200, Json.GSON.toJson(body));
    }

    public static Response json(int httpStatus, String json) {
        return new Response(httpStatus, "application/json; charset=utf-8", json);
    }

    static Response notFound(String method, String path) {
        JsonObject o = envelopeObject(404, "404", "no stand-in for " + method + " " + path, null);
        return json(404, Json.GSON.toJson(o));
    }

    static Response error(Throwable t) {
        JsonObject o = envelopeObject(500, "500", "stand-in error: " + t, null);
        return json(500, Json.GSON.toJson(o));
    }

    private static Response envelope(int status, String errorCode, String message, Object data) {
        return json(200, Json.GSON.toJson(envelopeObject(status, errorCode, message, data)));
    }

    private static JsonObject envelopeObject(int status, String errorCode, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message == null ? "" : message);
        JsonElement d = data == null ? JsonNull.INSTANCE : Json.GSON.toJsonTree(data);
        o.add("data", d);
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode == null ? "" : errorCode);
        return o;
    }
}
