// Stand-in for the app's own server (not available): the one Gson used for all answers.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Json {
    /** Nulls are left out (the app's models default them), HTML is not escaped. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** The class-path resource [name] (a data file of the stand-in) read as a [type]. */
    static <T> T resource(String name, Class<T> type) {
        try (InputStream in = Json.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + name);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, type);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
