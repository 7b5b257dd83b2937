// Stand-in for the app's backend (REST server), which can't be had: a small HTTP server on the
// loopback address that keeps what the app sends and answers from it (see Api for the endpoints,
// Store for the data, seed.json beside this folder for the starting data). The app's
// R.string.base_url is "http://127.0.0.1:" + PORT + "/api/".
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandinServer {

    /** The one place the port is set; R.string.base_url names the same port. */
    public static final int PORT = 18080;

    /** The fixed token the join-the-team screens send (R.string.token), accepted by RegistrationApi's endpoints only. */
    public static final String REGISTRATION_TOKEN = "Bearer join-team";

    /** The seed data file, relative to the project directory. */
    static final Path SEED = Paths.get("stubs", "server", "seed.json");

    private static StandinServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Api api = new Api(store);

    private StandinServer() throws IOException {
        store.load(SEED);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized StandinServer start() {
        if (running == null) {
            try {
                running = new StandinServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Puts the data back to the seed and forgets issued tokens, so a test starts from the seed. */
    public void reset() {
        synchronized (store) {
            try {
                store.load(SEED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            api.forgetTokens();
        }
    }

    public void stop() {
        synchronized (StandinServer.class) {
            http.stop(0);
            executor.shutdownNow();
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Server stand-in listening on http://127.0.0.1:" + PORT + "/api/");
    }

    private void exchange(HttpExchange ex) throws IOException {
        Api.Reply reply;
        try {
            Api.Request req = new Api.Request();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            req.query = query(ex.getRequestURI().getRawQuery());
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.body = readAll(ex.getRequestBody());
            req.baseUrl = "http://127.0.0.1:" + PORT;
            synchronized (store) {
                reply = api.handle(req);
            }
        } catch (RuntimeException e) {
            JsonObject err = Api.failure("500", "Ошибка сервера", String.valueOf(e));
            reply = Api.Reply.json(500, err);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
