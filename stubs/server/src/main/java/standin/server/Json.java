// Stand-in for the app's own server (not available): the one Gson used for all answers.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Json {
    /** Nulls are left out (the app's models default them), HTML is not escaped. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }
}
