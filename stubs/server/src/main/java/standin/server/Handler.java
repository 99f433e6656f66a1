// Stand-in for the app's own server (not available): one endpoint's code, from request to response.
package standin.server;

@FunctionalInterface
public interface Handler {
    Response handle(Request request) throws Exception;
}
