/*
 * Stand-in for the app's video API, its maker's backend, which can't be had here: a small JDK HTTP
 * server over videos.tsv beside it, answering the calls of ApiInterface in the JSON that the model
 * classes read. Start it alone with: java stubs/videoapi/VideoApiServer.java 8080
 */
package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class VideoApiServer {

    record Category(int id, String name) {
    }

    record Video(int id, int category, String tag, int views) {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get("stubs/videoapi/videos.tsv"));
        System.out.println("Video API stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the stand-in on this machine's loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        String key = null;
        List<Category> categories = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "key" -> key = f[1];
                case "category" -> categories.add(new Category(Integer.parseInt(f[1]), f[2]));
                case "video" -> videos.add(new Video(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], Integer.parseInt(f[4])));
            }
        }
        byte[] thumb = Files.readAllBytes(data.resolveSibling("thumb.png"));
        String apiKey = key;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/thumb.png", exchange -> send(exchange, 200, "image/png", thumb));
        server.createContext("/api/", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            String site = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Comparator<Video> newest = Comparator.comparingInt(Video::id).reversed();
            Stream<Video> found;
            if (!apiKey.equals(query.get("key"))) {
                send(exchange, 200, "application/json", "{\"success\":0}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (call) {
                case "categories" -> {
                    String json = categories.stream()
                            .map(c -> "{\"categoryID\":" + c.id() + ",\"categoryName\":" + quote(c.name()) + "}")
                            .collect(Collectors.joining(",", "{\"success\":1,\"categoryData\":[", "]}"));
                    send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "home" -> found = videos.stream().sorted(newest);
                case "search" -> {
                    String tag = query.get("tag").toLowerCase(Locale.ROOT);
                    found = videos.stream().filter(v -> v.tag().toLowerCase(Locale.ROOT).contains(tag)).sorted(newest);
                }
                case "category_videos" -> found = videos.stream()
                        .filter(v -> String.valueOf(v.category()).equals(query.get("category_id"))).sorted(newest);
                case "trending" -> found = videos.stream().sorted(Comparator.comparingInt(Video::views).reversed());
                default -> {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
            }
            String json = found.limit(Long.parseLong(query.get("limit")))
                    .map(v -> "{\"videoID\":" + v.id() + ",\"videoUrl\":" + quote(site + "videos/" + v.id() + ".mp4")
                            + ",\"thumbUrl\":" + quote(site + "thumb.png") + ",\"tag\":" + quote(v.tag())
                            + ",\"view\":" + quote(String.valueOf(v.views())) + "}")
                    .collect(Collectors.joining(",", "{\"success\":1,\"videoData\":[", "]}"));
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
