// Stand-in for the app's servers (not served): the music API (collections and their ringtones) and the audio files it lists.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /union/api/v1/q_cols?id= answers the columns of a collection, each with its ringtones
 * ({"code":"0","res":{"cols":[{"id","name","rings":[...]}]}}). GET /union/api/v1/q_colres?id=&px=
 * answers page px (from 1) of a collection's ringtones ({"code":"0","rings":[...]}); a page past the
 * end is empty. Each ring's url is "//order.example/union/res/ID.wav" (the app prepends "https:", and
 * its server setting moves that host here); GET /union/res/ID.wav serves a short WAV tone made here.
 */
public final class MusicEndpoints {
    /** Collection id to its columns; a column is a name and its ringtones. */
    public final Map<String, Map<String, List<Map<String, Object>>>> collections = new LinkedHashMap<>();
    /** Ringtones per q_colres page. */
    public volatile int pageSize = 10;
    private int nextId = 1001;

    public MusicEndpoints() {
        // The collections the app's music page asks for: its first page and the pages after it
        Map<String, List<Map<String, Object>>> first = new LinkedHashMap<>();
        first.put("Hot", rings("Morning Bell", "Soft Rain", "Evening Chime"));
        first.put("New", rings("Bright Pulse", "Quiet Wave"));
        collections.put("242435", first);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= 25; i++) titles.add("Ringtone " + i);
        Map<String, List<Map<String, Object>>> all = new LinkedHashMap<>();
        all.put("All", rings(titles.toArray(new String[0])));
        collections.put("242243", all);
    }

    private List<Map<String, Object>> rings(String... titles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String title : titles) {
            int id = nextId++;
            Map<String, Object> ring = new LinkedHashMap<>();
            ring.put("id", id);
            ring.put("title", title);
            ring.put("url", "//order.example/union/res/" + id + ".wav");
            ring.put("poster", "//order.example/union/res/" + id + ".png");
            ring.put("singer", "Stand-in");
            ring.put("listen", String.valueOf(id % 97));
            ring.put("freeType", "0");
            list.add(ring);
        }
        return list;
    }

    void register(HttpServer http) {
        http.createContext("/union/api/v1/q_cols", this::cols);
        http.createContext("/union/api/v1/q_colres", this::colres);
        http.createContext("/union/res/", this::audio);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private void cols(HttpExchange exchange) throws IOException {
        Map<String, List<Map<String, Object>>> columns = collections.getOrDefault(query(exchange).get("id"), Map.of());
        List<Object> cols = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> column : columns.entrySet()) {
            Map<String, Object> col = new LinkedHashMap<>();
            col.put("name", column.getKey());
            col.put("rings", column.getValue());
            cols.add(col);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "0");
        body.put("res", Map.of("cols", cols));
        Json.send(exchange, 200, body);
    }

    private void colres(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        List<Map<String, Object>> all = new ArrayList<>();
        for (List<Map<String, Object>> column : collections.getOrDefault(q.get("id"), Map.of()).values()) all.addAll(column);
        int page;
        try {
            page = Integer.parseInt(q.getOrDefault("px", "1"));
        } catch (NumberFormatException e) {
            Json.error(exchange, 400, "400", "px");
            return;
        }
        int from = Math.max(0, (page - 1) * pageSize);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "0");
        body.put("rings", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize)));
        Json.send(exchange, 200, body);
    }

    private void audio(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/union/res/".length());
        int id;
        try {
            id = Integer.parseInt(name.replace(".wav", ""));
        } catch (NumberFormatException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // A one-second tone whose pitch follows the id, so files tell apart
        byte[] body = wav(220 + (id % 40) * 20, 8000, 8000);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 16-bit mono PCM WAV of a sine tone. */
    static byte[] wav(double hz, int rate, int samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int data = samples * 2;
        writeAscii(out, "RIFF"); writeInt(out, 36 + data); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); writeInt(out, 16); writeShort(out, 1); writeShort(out, 1);
        writeInt(out, rate); writeInt(out, rate * 2); writeShort(out, 2); writeShort(out, 16);
        writeAscii(out, "data"); writeInt(out, data);
        for (int i = 0; i < samples; i++) writeShort(out, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 12000));
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
