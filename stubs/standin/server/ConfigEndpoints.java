// Stand-in for the app's servers (not served): the config API (readConfig) and the APK file an update offers.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /v1/lj/readConfig?versionName=&channel= answers the app config as plain JSON (the form the
 * app's decodeBody passes through). An update is offered when {@link #newVersion} is set; its
 * apkFileUrl points at GET /v1/lj/apk, which serves {@link #apk}.
 */
public final class ConfigEndpoints {
    /** Null: no update. Otherwise the version offered. */
    public volatile String newVersion;
    public volatile boolean force;
    public volatile List<String> updateLog = List.of();
    public volatile String tutorialUrl;
    public volatile String shareUrl;
    public volatile String openXhsNoteUrl;
    /** The APK file served for the update. */
    public volatile byte[] apk = "PK stand-in apk".getBytes();

    void register(HttpServer http) {
        http.createContext("/v1/lj/readConfig", this::readConfig);
        http.createContext("/v1/lj/apk", this::apk);
    }

    private void readConfig(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("id", 1);
        config.put("isUpdate", newVersion != null);
        config.put("isForce", force);
        config.put("newVersion", newVersion);
        config.put("apkFileUrl", "http://" + host + "/v1/lj/apk");
        config.put("updateLog", updateLog);
        config.put("loadCsj", false);
        config.put("tutorialUrl", tutorialUrl);
        config.put("shareUrl", shareUrl);
        config.put("openXhsNoteUrl", openXhsNoteUrl);
        Json.send(exchange, 200, config);
    }

    private void apk(HttpExchange exchange) throws IOException {
        byte[] body = apk;
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
