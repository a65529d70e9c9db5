/*
 * Stand-in for the servers the app needs and that can't be had here: the news portal's back end
 * (the calls of AppService, under the setting vnews.api.url) and the YouTube Data API search of
 * YoutubeChannelFragment (under vnews.youtube.url). It answers on loopback from a data file that
 * it reads again on each request, so an edit shows in the app's next request.
 *
 *   PortalServer <port> <data file>
 *   API:     http://127.0.0.1:<port>/app/API/   (categories.php, news.php, ...)
 *   YouTube: http://127.0.0.1:<port>/youtube/v3/  (search?channelId=..&maxResults=..)
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Each request rereads and parses the data file, routes the path through answer and sends the
 * result as JSON. The status is 500 with the error text when reading, parsing or answering throws,
 * and 404 when answer returns null. where filters arrays by a dotted field path, while with, param
 * and query build the reply objects and the request values.
 */
public class PortalServer {

    static final String API = "/app/API/";
    static final String YOUTUBE = "/youtube/v3/";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/portal-data.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            JsonElement answer;
            int status = 200;
            try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
                JsonObject d = new Gson().fromJson(reader, JsonObject.class);
                answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), d);
            } catch (Exception e) {
                answer = new JsonPrimitive("data file: " + e);
                status = 500;
            }
            if (answer == null) {
                answer = new JsonPrimitive("no such call");
                status = 404;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            System.out.println(status + " " + exchange.getRequestURI());
        });
        server.start();
        System.out.println("PortalServer: data " + data + ", API http://127.0.0.1:" + port + API
                + ", YouTube http://127.0.0.1:" + port + YOUTUBE);
    }

    /** The answer to one call, made from the data file d and the query q; null for an unknown path. */
    static JsonElement answer(String path, Map<String, String> q, JsonObject d) {
        switch (path) {
            case API + "categories.php":
                return d.get("categories");
            case API + "banners.php":
                return with("banners", d.get("banners"));
            case API + "news.php":
                return with("news", where(d.getAsJsonArray("news"), "highlighted", new JsonPrimitive(true), false));
            case API + "highlighted_news.php":
                return with("news", where(d.getAsJsonArray("news"), "highlighted", new JsonPrimitive(true), true));
            case API + "news_details.php":
                return with("news", where(d.getAsJsonArray("news"), "subcategory_id", param(q, "subcategoryid"), true));
            case API + "cinema_news.php": {
                JsonPrimitive id = param(q, "category_id");
                JsonArray category = where(d.getAsJsonArray("categories"), "id", id, true);
                return with("heading", category.size() > 0 ? category.get(0).getAsJsonObject().get("name") : null,
                        "news", where(d.getAsJsonArray("news"), "category_id", id, true));
            }
            case API + "subcategories.php":
                return with("subcategories", where(d.getAsJsonArray("subcategories"), "category_id", param(q, "categoryid"), true));
            case API + "flash_news.php":
            case API + "scroll_news.php":
                return with("flash", d.get("flash"), "scroll", d.get("scroll"));
            case API + "live_channels.php":
                return with("data", d.get("live_channels"));
            case API + "videos":
                return with("videos", d.get("videos"));
            case API + "apk_version.php":
                return with("apk_version", d.get("apk_version"));
            case API + "adds.php":
                return with("arrayadds", d.get("arrayadds"), "adds", d.get("adds"));
            case YOUTUBE + "search": {
                // Unlike the YouTube Data API, which requires a part parameter and an API key,
                // this search reads only channelId and maxResults and ignores all other
                // parameters; a request without channelId matches only items whose
                // snippet.channelId is the empty string.
                JsonArray items = where(d.getAsJsonArray("youtube"), "snippet.channelId", param(q, "channelId"), true);
                int max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
                JsonArray kept = new JsonArray();
                for (int i = 0; i < items.size() && i < max; i++) {
                    kept.add(items.get(i));
                }
                return with("kind", new JsonPrimitive("youtube#searchListResponse"), "items", kept);
            }
            default:
                return null;
        }
    }

    /** An object of the given keys and values, in turn. */
    static JsonObject with(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], (JsonElement) keysAndValues[i + 1]);
        }
        return object;
    }

    /** The items whose field at key (a dotted path) equals value, or those whose field doesn't. */
    static JsonArray where(JsonArray items, String key, JsonElement value, boolean equal) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item;
            for (String name : key.split("\\.")) {
                field = field != null && field.isJsonObject() ? field.getAsJsonObject().get(name) : null;
            }
            if (value.equals(field) == equal) {
                out.add(item);
            }
        }
        return out;
    }

    static JsonPrimitive param(Map<String, String> q, String name) {
        return new JsonPrimitive(q.getOrDefault(name, ""));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }
}
