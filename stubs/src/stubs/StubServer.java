/*
 * Stub server: a small stand-in for the two servers that the app calls, the video API (search,
 * videos) and the app's own server (singers, config). It computes each answer from the request and
 * the data file stubs/data.json. Start it with new StubServer().start(); its base URL goes into the
 * system properties tubelite.server.0 and tubelite.server.1.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StubServer {

    private final JsonObject data;
    private HttpServer server;

    public StubServer() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Listens on a free port of 127.0.0.1; answers the base URL, ending in '/'. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        JsonElement answer;
        if (path.equals("/search")) {
            // Unlike the YouTube Data API's ranked search, this stub returns only videos whose
            // title and channel words contain every query word, case ignored, in the data file's
            // order. It reads no parameter but q, pageToken and maxResults.
            List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase().split("\\s+"));
            answer = page(query, v -> words(v).containsAll(words), this::searchItem);
        } else if (path.equals("/videos") && query.containsKey("id")) {
            JsonArray items = new JsonArray();
            for (String id : query.get("id").split(",")) {
                for (JsonElement v : data.getAsJsonArray("videos")) {
                    if (str(v, "id").equals(id)) items.add(videoItem(v, false));
                }
            }
            answer = withItems(new JsonObject(), items);
        } else if (path.equals("/videos")) {
            String region = query.getOrDefault("regionCode", "");
            // For the popular list this stub reads only regionCode, pageToken and maxResults,
            // ignoring chart and the rest, and keeps the videos whose regions list holds the code.
            answer = page(query, v -> v.getAsJsonObject().getAsJsonArray("regions").toString().contains('"' + region + '"'),
                    v -> videoItem(v, true));
        } else if (path.equals("/singers")) {
            answer = singers(query.getOrDefault("code", ""));
        } else if (path.equals("/config")) {
            answer = data.get("config");
        } else {
            answer = null;
        }
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The matching videos from index pageToken, maxResults of them, with the next page's token. */
    private JsonObject page(Map<String, String> query, java.util.function.Predicate<JsonElement> match,
                            java.util.function.Function<JsonElement, JsonObject> item) {
        List<JsonElement> found = new java.util.ArrayList<>();
        data.getAsJsonArray("videos").forEach(v -> { if (match.test(v)) found.add(v); });
        String token = query.getOrDefault("pageToken", "");
        // Page tokens here are the decimal index of the next match, where the YouTube Data API
        // hands out opaque tokens; a token that is not a number throws NumberFormatException in
        // the handler.
        int from = token.isEmpty() ? 0 : Integer.parseInt(token);
        int to = Math.min(found.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        JsonObject result = new JsonObject();
        if (to < found.size()) result.addProperty("nextPageToken", String.valueOf(to));
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) items.add(item.apply(found.get(i)));
        return withItems(result, items);
    }

    private static JsonObject withItems(JsonObject result, JsonArray items) {
        result.add("items", items);
        return result;
    }

    private static String str(JsonElement v, String key) {
        return v.getAsJsonObject().get(key).getAsString();
    }

    private static List<String> words(JsonElement v) {
        return Arrays.asList((str(v, "title") + " " + str(v, "channel")).toLowerCase().split("\\s+"));
    }

    private static JsonObject snippet(JsonElement v) {
        JsonObject url = new JsonObject();
        url.addProperty("url", "http://127.0.0.1/thumb/" + str(v, "id") + ".jpg");
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", url);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", str(v, "title"));
        snippet.addProperty("channelTitle", str(v, "channel"));
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private JsonObject searchItem(JsonElement v) {
        JsonObject id = new JsonObject();
        id.addProperty("videoId", str(v, "id"));
        JsonObject item = new JsonObject();
        item.add("id", id);
        item.add("snippet", snippet(v));
        return item;
    }

    private static JsonObject videoItem(JsonElement v, boolean withSnippet) {
        JsonObject details = new JsonObject();
        details.addProperty("duration", str(v, "duration"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(v, "id"));
        if (withSnippet) item.add("snippet", snippet(v));
        item.add("contentDetails", details);
        return item;
    }

    /** All singers, isVn for those of the country of code, under that country's title and the global one. */
    private JsonObject singers(String code) {
        JsonObject countries = data.getAsJsonObject("countries");
        JsonObject result = new JsonObject();
        result.addProperty("country", countries.has(code) ? countries.get(code).getAsString() : code);
        result.addProperty("global", "Global");
        JsonArray items = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("singers")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", str(s, "name"));
            item.addProperty("isVn", str(s, "country").equals(code));
            items.add(item);
        }
        return withItems(result, items);
    }
}
