// Stand-in for the app's home server: the commodity list API and detail pages, over a small table.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.util.*;

public class HomeServer {
    // Rows 1 to 25 have id "i", this title and class id "1" up to 15, "2" after.
    static String title(int i) {
        return new String[] {"Tea Cup", "Tea Pot", "Coffee Mug", "Rice Bowl", "Soup Bowl"}[(i - 1) % 5] + " " + i;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/ralvevio/items", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            int size = Integer.parseInt(form.get("pagesize")), from = (Integer.parseInt(form.get("page")) - 1) * size, n = 0;
            StringJoiner items = new StringJoiner(",");
            for (int i = 1; i <= 25; i++) {
                // An empty class_id takes every class.
                if (title(i).contains(form.get("q")) && (i <= 15 ? "1" : "2").startsWith(form.get("class_id")) && n++ >= from && n <= from + size) {
                    items.add("{\"id\":\"" + i + "\",\"title\":\"" + title(i) + "\"}");
                }
            }
            send(exchange, 200, "{\"errcode\":200,\"errmsg\":\"ok\",\"data\":{\"items\":[" + items + "]}}");
        });
        server.createContext("/ralvevio/item", exchange -> {
            String id = form(exchange.getRequestURI().getRawQuery()).getOrDefault("id", "");
            boolean known = id.matches("[1-9]|1[0-9]|2[0-5]");
            send(exchange, known ? 200 : 404, known ? "<h1>" + title(Integer.parseInt(id)) + "</h1>" : "No commodity " + id);
        });
        server.start();
        return server;
    }

    static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = (pair + "=").split("=");
            fields.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return fields;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body.startsWith("{") ? "application/json" : "text/html") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
