/*
 * Stand-in for FreakShow's message server, which can't be had here. It keeps the messages waiting
 * for each android_id and answers GET /freakshow_app/msg_get.php?android_id=ID with the next one
 * for that id, or 0 when none waits: the text goes as UTF-8 bytes with no charset named, as
 * Messager's re-encoding expects. It listens on 127.0.0.1 only; tests point Messager.url at it.
 */
package messageserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class MessageServer {

    private final Map<String, Queue<String>> waiting = new HashMap<>();
    private final HttpServer server;
    private int answered;

    public MessageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/freakshow_app/msg_get.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String id = query != null && query.startsWith("android_id=")
                    ? URLDecoder.decode(query.substring("android_id=".length()), "UTF-8") : "";
            String message;
            synchronized (waiting) {
                Queue<String> queue = waiting.get(id);
                message = queue == null || queue.isEmpty() ? "0" : queue.remove();
                answered++;
            }
            byte[] body = message.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Leaves a message waiting for the device with this android_id. */
    public void send(String androidId, String message) {
        synchronized (waiting) {
            waiting.computeIfAbsent(androidId, k -> new ArrayDeque<>()).add(message);
        }
    }

    /** The url that Messager polls, for the device with this android_id. */
    public String url(String androidId) {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/freakshow_app/msg_get.php?android_id=" + androidId;
    }

    /** How many polls it has answered. */
    public int answered() {
        synchronized (waiting) {
            return answered;
        }
    }

    public void stop() {
        server.stop(0);
    }
}
