/*
 * Stand-in for the catalog hosts that PlayTV downloads from (movies, series, live channels): those
 * hosts do not exist here. A small static file server on the JDK's com.sun.net.httpserver, bound
 * to 127.0.0.1, serving stubs/catalog/ (JSON catalogs, an icon, HLS playlists, a ClearKey licence).
 * In .json and .m3u8 files the literal ${BASE} becomes the server's base URL, so catalogs can name
 * icons and streams on the same server. It keeps the request headers of each path for tests.
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local static catalog server; {@link #start()} also points the app's catalog URLs at it.
 */
public final class CatalogServer {
    private static final String[] PROPERTIES = {"playtv.pelis.url", "playtv.series.url", "playtv.channels.url"};
    private static final String[] FILES = {"/peliseries.json", "/series.json", "/channels.json"};

    private final HttpServer server;
    private final Path root;
    private final String baseUrl;
    private final Map<String, Map<String, List<String>>> lastHeaders = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private CatalogServer(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves stubs/catalog (relative to the working directory) on a free port and sets the properties. */
    public static CatalogServer start() throws IOException {
        return start(Paths.get("stubs", "catalog"), 0);
    }

    /** Serves {@code root} on {@code port} (0 = a free port) and sets the three catalog URL properties. */
    public static CatalogServer start(Path root, int port) throws IOException {
        CatalogServer catalog = new CatalogServer(root, port);
        catalog.server.start();
        for (int i = 0; i < PROPERTIES.length; i++) {
            System.setProperty(PROPERTIES[i], catalog.baseUrl + FILES[i]);
        }
        return catalog;
    }

    /** Stops the server and clears the catalog URL properties. */
    public void stop() {
        server.stop(0);
        for (String property : PROPERTIES) {
            System.clearProperty(property);
        }
    }

    /** {@code http://127.0.0.1:<port>}, without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Headers of the last request for {@code path} (e.g. "/hls/master.m3u8"), names case-insensitive; null if none. */
    public Map<String, List<String>> lastHeaders(String path) {
        return lastHeaders.get(path);
    }

    /** Every request so far, in order, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(exchange.getRequestHeaders());
        lastHeaders.put(path, Collections.unmodifiableMap(headers));
        requests.add(exchange.getRequestMethod() + " " + path);

        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        byte[] data = Files.readAllBytes(file);
        if (name.endsWith(".json") || name.endsWith(".m3u8")) {
            data = new String(data, StandardCharsets.UTF_8).replace("${BASE}", baseUrl)
                    .getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, contentType(name), data);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(data);
        }
    }
}
