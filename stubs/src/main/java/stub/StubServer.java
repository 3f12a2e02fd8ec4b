/*
 * Stand-in for the app's content server (the portal on /wap/odp, the chat on /wait/Chat and the
 * resource files on /res2/). It serves 127.0.0.1 only; the app reaches it through the
 * http.proxyHost / http.proxyPort properties, so the request line carries the full URL.
 * Answers are BinaryPayload bytes: a kind byte, then a byte array (see Payload).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubServer {

    /** Answers one request; the bytes are the reply body, or null when the request is not this route's. */
    public interface Route {
        byte[] answer(Request request) throws IOException;
    }

    /**
     * Users (the request's "random" id) who have paid. It starts empty; only test code fills it.
     */
    public static final Set<String> subscribers = Collections.synchronizedSet(new HashSet<String>());

    private static final Map<String, List<Route>> routes = new HashMap<String, List<Route>>();
    private static final Set<String> content = new HashSet<String>();

    static {
        Routes.registerAll();
    }

    private final HttpServer server;
    private final File resDir;

    /**
     * Registers an answer for a path and cmd; several routes for one cmd are asked in turn until
     * one answers. A content route is answered only for subscribers; everyone else gets code -3
     * and a text.
     */
    static void route(String path, int cmd, boolean isContent, Route route) {
        routes.computeIfAbsent(path + "#" + cmd, k -> new ArrayList<Route>()).add(route);
        if (isContent) {
            content.add(path + "#" + cmd);
        }
    }

    private StubServer(int port, File resDir) throws IOException {
        this.resDir = resDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. resDir holds the .res files. */
    public static StubServer start(int port, File resDir) throws IOException {
        return new StubServer(port, resDir);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            Request request = new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine());
            body = answer(request);
            System.out.println("stub: " + request.path + " cmd=" + request.param("cmd") + " user=" + request.user() + " -> " + status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    byte[] answer(Request request) throws IOException {
        if (request.path.startsWith("/res2/")) {
            String name = request.path.substring("/res2/".length());
            File file = new File(resDir, name);
            if (name.endsWith(".res") && !name.contains("..") && file.isFile()) {
                return Files.readAllBytes(file.toPath());
            }
            return MovieRoutes.resource(request);
        }
        String key = request.path + "#" + request.param("cmd");
        if (content.contains(key) && !subscribers.contains(request.user())) {
            return Payload.text(-3, "You are not subscribed to this service.");
        }
        for (Route route : routes.getOrDefault(key, Collections.<Route>emptyList())) {
            byte[] reply = route.answer(request);
            if (reply != null) {
                return reply;
            }
        }
        return Payload.text(0, "unknown request");
    }

    /** java stub.StubServer PORT [RESOURCE_DIR] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File res = new File(args.length > 1 ? args[1] : "src/main/resources");
        StubServer server = start(port, res);
        System.out.println("stub server on 127.0.0.1:" + server.getPort() + ", resources from " + res.getAbsolutePath());
    }
}
