// Stand-in for the app's sticker server, which cannot be had here: a small HTTP
// server answering the sticker list API from a plain data file.
package stickerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerServer {

    private static final String API_PATH = "/apl/btswallpaper/api.php";

    public static HttpServer start(int port, String dataFile) throws IOException {
        final Map<String, List<String>> categories = readData(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    if (!"GET".equals(exchange.getRequestMethod()) || !API_PATH.equals(path)) {
                        send(exchange, 404, "text/plain; charset=utf-8", "Not found");
                        return;
                    }
                    String catId = queryParam(exchange.getRequestURI().getRawQuery(), "cat_id");
                    List<String> names = catId == null ? null : categories.get(catId);
                    send(exchange, 200, "application/json; charset=utf-8", toJson(names));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        String dataFile = args.length > 1 ? args[1] : "stubs/stickerserver/stickers.txt";
        HttpServer server = start(port, dataFile);
        System.out.println("Sticker server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + API_PATH);
    }

    private static Map<String, List<String>> readData(String dataFile) throws IOException {
        Map<String, List<String>> categories = new HashMap<String, List<String>>();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split(" ");
                List<String> names = new ArrayList<String>();
                for (int i = 1; i < parts.length; i++) {
                    if (!parts[i].isEmpty()) {
                        names.add(parts[i]);
                    }
                }
                categories.put(parts[0], names);
            }
        } finally {
            reader.close();
        }
        return categories;
    }

    private static String queryParam(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                String value = pair.substring(eq + 1).trim();
                try {
                    return String.valueOf(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String toJson(List<String> names) {
        StringBuilder sb = new StringBuilder("{\"BENKKSTUDIO\":[");
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                String escaped = names.get(i).replace("\\", "\\\\").replace("\"", "\\\"");
                sb.append("{\"name\":\"").append(escaped).append("\"}");
            }
        }
        return sb.append("]}").toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
