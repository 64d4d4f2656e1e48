// Stand-in for the maker's app-link (cross-promotion) server, which cannot be had here: a small
// JDK HttpServer on this machine. GET /app_link/<name>/ answers app_link/<name>.json with
// {base} replaced by this server's own address; GET /icons/<file> answers that icon.
package applink;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AppLinkServer {

    /** The port of the address in the app's string resource app_link_base. */
    public static final int PORT = 8765;

    private final HttpServer server;

    private AppLinkServer(HttpServer server) {
        this.server = server;
    }

    public static AppLinkServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + port;
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = null;
                String type = "application/json";
                if (path.matches("/app_link/\\w+/?")) {
                    byte[] json = read("/app_link/" + path.split("/")[2] + ".json");
                    if (json != null) {
                        body = new String(json, StandardCharsets.UTF_8).replace("{base}", base)
                                .getBytes(StandardCharsets.UTF_8);
                    }
                } else if (path.matches("/icons/\\w+\\.png")) {
                    body = read(path);
                    type = "image/png";
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", type);
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return new AppLinkServer(server);
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = AppLinkServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public void stop() {
        server.stop(0);
    }
}
