// Stand-in for the app's own server (not available): HTTP server on 127.0.0.1 answering like ApiService.
// What it is: an in-memory fake of the app's backend; every request is logged as "[server] METHOD /path ..."
// and kept for tests (requests()). Run: java -cp server-standin-1.0.jar:gson-2.10.1.jar standin.server.Server [port]
// (default port 8089; 0 = any free port), or from code: Server s = Server.start(0); ... s.url() ... s.stop().
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Server {
    public static final String LOG_PREFIX = "[server] ";
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Router router = new Router();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();

    private Server(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        registerAreas();
    }

    /** One line per area; each area's handler class registers its routes. */
    private void registerAreas() {
        new ConfigHandlers(state, this).register(router);
        new LoginHandlers(state, this).register(router);
        new ProfileHandlers(state, this).register(router);
        new DynamicHandlers(state, this).register(router);
        new ClubHandlers(state, this).register(router);
        new MineHandlers(state, this).register(router);
        new VerifyHandlers(state, this).register(router);
        new MoneyHandlers(state, this).register(router);
        new MessageHandlers(state, this).register(router);
        new HomeHandlers(state, this).register(router);
        new ChatHandlers(state, this).register(router);
        new CallHandlers(state, this).register(router);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh state. */
    public static Server start(int port) {
        return start(port, new State());
    }

    public static Server start(int port, State state) {
        try {
            Server s = new Server(port, state);
            s.http.start();
            log("listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8089" (no trailing slash): the app's domain setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    /** Routes, for tests or later areas that add endpoints. */
    public Router router() {
        return router;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped " + url());
    }

    /** Every request received so far, oldest first (a snapshot). */
    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests to one method + path, oldest first. */
    public List<Recorded> requests(String method, String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.is(method, path)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        requests.clear();
    }

    public static void log(String line) {
        synchronized (System.out) {
            System.out.println(LOG_PREFIX + line);
        }
    }

    private void exchange(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = ex.getRequestURI();
            String path = decodePath(uri.getRawPath());
            String query = uri.getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> {
                if (!v.isEmpty()) {
                    headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
                }
            });
            Recorded rec = new Recorded(method, path, query, headers, body);
            requests.add(rec);
            log(rec.toString());

            Response resp;
            Router.Match match = router.find(method, path);
            if (match == null) {
                log("  no stand-in for " + method + " " + path + " -> 404");
                resp = Response.notFound(method, path);
            } else {
                Request req = new Request(method, path, query, headers, body, match.pathVars());
                try {
                    synchronized (state) {
                        resp = match.handler().handle(req);
                    }
                } catch (Exception e) {
                    log("  handler failed for " + method + " " + path + ": " + e);
                    e.printStackTrace(System.out);
                    resp = Response.error(e);
                }
            }
            write(ex, resp);
        } catch (Throwable t) {
            log("  exchange failed: " + t);
        } finally {
            ex.close();
        }
    }

    private static void write(HttpExchange ex, Response resp) throws IOException {
        byte[] bytes = resp.bytes();
        ex.getResponseHeaders().set("Content-Type", resp.contentType());
        ex.sendResponseHeaders(resp.httpStatus(), bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String decodePath(String raw) {
        if (raw == null || raw.isEmpty()) {
            return "/";
        }
        // '+' is literal in paths, so protect it from URLDecoder.
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Starts on args[0] (default 8089) and blocks until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Server s = start(port);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            done.countDown();
        }));
        done.await();
    }
}
