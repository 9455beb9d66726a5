// Stand-in for the app's API server (https://www.frameapps.example/...): an HTTP server on 127.0.0.1
// serving the data in stubs/api, every "{BASE}" in it replaced by this server's own base URL.
//   .../get_ads_n_app.php            ads-and-apps config (config.json); "ads_status=0" in the query
//                                    answers with that ads_status instead of the file's
//   .../get-templates (or _)         categories and all templates (catalog.json), by sort_by
//   .../get-cat-templates (or _)     one category's templates, by cat_id and sort_by
//   /files/<name>, /our/files/<name> previews and thumbnails (stubs/api/files)
//   /zips/<name>.zip, /our/zips/...  stubs/api/templates/<name>/, zipped on the fly
// sort_by: popular (most views first, also the default), newest, oldest (by created), random.
// Runs and tests point the app here by setting NEWS_StartActivity.adsUrl to adsUrl() before onCreate.
package stub.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {

    public static final File DATA = new File("stubs/api");

    private final HttpServer server;
    public final String base;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts serving on 127.0.0.1 at the given port (0: any free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The start screen's built-in config URL, on this server. */
    public String adsUrl() {
        return base + "/AppAPImyapp/MoreApp/get_ads_n_app.php?key=hello";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            query.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String action = path.replace('_', '-');
            if (path.endsWith("/get_ads_n_app.php")) {
                JSONObject config = json("config.json");
                if (query.containsKey("ads_status")) {
                    config.getJSONObject("AD").put("ads_status", query.get("ads_status"));
                }
                send(exchange, 200, "application/json; charset=utf-8", config.toString().getBytes(StandardCharsets.UTF_8),
                        new File(DATA, "config.json").lastModified());
            } else if (action.endsWith("/get-cat-templates")) {
                JSONArray all = json("catalog.json").getJSONArray("templates");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("cat_id").equals(query.get("cat_id"))) {
                        list.add(all.getJSONObject(i));
                    }
                }
                sendData(exchange, new JSONObject().put("templates", sorted(list, query.get("sort_by"))));
            } else if (action.endsWith("/get-templates")) {
                JSONObject catalog = json("catalog.json");
                JSONArray all = catalog.getJSONArray("templates");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < all.length(); i++) {
                    list.add(all.getJSONObject(i));
                }
                sendData(exchange, catalog.put("templates", sorted(list, query.get("sort_by"))));
            } else if (path.startsWith("/files/") || path.startsWith("/our/files/")) {
                File file = new File(DATA, "files/" + new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0], 0);
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()), file.lastModified());
                }
            } else if ((path.startsWith("/zips/") || path.startsWith("/our/zips/")) && path.endsWith(".zip")) {
                String name = new File(path).getName();
                File folder = new File(DATA, "templates/" + name.substring(0, name.length() - 4));
                if (!folder.isDirectory()) {
                    send(exchange, 404, "text/plain", new byte[0], 0);
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                        addToZip(zip, folder, "");
                    }
                    send(exchange, 200, "application/zip", bytes.toByteArray(), 0);
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0], 0);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 0);
        }
    }

    private static JSONArray sorted(List<JSONObject> list, String sortBy) {
        if ("random".equals(sortBy)) {
            Collections.shuffle(list);
        } else if ("newest".equals(sortBy) || "oldest".equals(sortBy)) {
            Comparator<JSONObject> byDate = Comparator.comparing(o -> o.optString("created"));
            list.sort("newest".equals(sortBy) ? byDate.reversed() : byDate);
        } else {
            list.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("views")).reversed());
        }
        return new JSONArray(list);
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private JSONObject json(String name) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
        return new JSONObject(text.replace("{BASE}", base));
    }

    private static void sendData(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        byte[] body = new JSONObject().put("status", "1").put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", body, 0);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, long lastModified) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        if (lastModified > 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().add("Last-Modified", format.format(new Date(lastModified)));
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
