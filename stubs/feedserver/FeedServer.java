// Stand-in for the feed publishers: serves the sample feeds and images of stubs/feeds/ on localhost.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/**
 * Serves each request from stubs/feeds by the path's last segment alone, ignoring directories and
 * method, with 404 when no such file exists; gzip.xml alone is sent gzip-compressed, and every
 * non-.png file is labelled application/xml.
 */
public final class FeedServer {
    public static final int PORT = 8765;
    private static HttpServer server;

    /** Starts the server once per JVM on daemon threads; retries a busy port for up to 60 s. */
    public static synchronized void startOnce() {
        if (server != null) {
            return;
        }
        long end = System.currentTimeMillis() + 60000;
        try {
            while (server == null) {
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                    Thread.sleep(500);
                }
            }
            server.createContext("/", FeedServer::serve);
            // Threads inherit daemon status from the thread that starts them.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File("stubs/feeds", name);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (name.equals("gzip.xml")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(body);
            }
            body = bytes.toByteArray();
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().add("Content-Type", name.endsWith(".png") ? "image/png" : "application/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
