// Stand-in for the maker's ad server (http://adserver.example/ads/...), which can't be had here.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in ad server on 127.0.0.1. It answers the app's three requests for the package named in
 * peckage_name from a data file (stubs/adserver/ads.json) that holds, per package, the fields of
 * each reply: "check" for check_running_ad_advance.php, "google" for get_google_ad_id_advance.php
 * and "facebook" for get_fb_ad_id_advance.php. A package it does not hold gets {"status":"0"}.
 * The app reaches it through the JVM's http.proxyHost and http.proxyPort settings.
 */
public class AdServer {
    /** The data file's contents, by package; a run may change them. */
    public final JSONObject packages;
    /** The path and query of each request received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public AdServer(String dataFile) throws IOException, JSONException {
        packages = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(path + "?" + query);
        String reply = replyName(path);
        int status = reply == null ? 404 : 200;
        String body = "{\"status\":\"0\"}";
        String packageName = query == null ? "" : query.replaceFirst("^(.*&)?peckage_name=([^&]*).*$", "$2");
        JSONObject entry = packages.optJSONObject(packageName);
        if (reply != null && entry != null && entry.has(reply)) {
            body = entry.optJSONObject(reply).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String replyName(String path) {
        switch (path) {
            case "/ads/check_running_ad_advance.php":
                return "check";
            case "/ads/get_google_ad_id_advance.php":
                return "google";
            case "/ads/get_fb_ad_id_advance.php":
                return "facebook";
            default:
                return null;
        }
    }
}
