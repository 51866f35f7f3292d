// Stand-in for the app's servers (not served): one small HTTP server on loopback that answers the endpoints the app calls from data it holds.
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * The app's servers in one process: the auth API (the app's http://10.0.2.2:8080/), the config API
 * and the music API (https://order.example/). Point the app's
 * setting at it (PrefsStore key "server_url:" + the given URL, see ServerUrls). Run from the build:
 * <pre>java -cp target/classes standin.server.StandInServer [port]</pre>
 * Tests start it in-process with {@link #start(int)} on port 0.
 */
public final class StandInServer {
    public final HttpServer http;
    /** The auth API and the users, codes and tokens it holds. */
    public final AuthEndpoints auth = new AuthEndpoints();
    /** The config API and the update's APK file. */
    public final ConfigEndpoints config = new ConfigEndpoints();
    /** The music API (collections, ringtones) and the audio files it lists. */
    public final MusicEndpoints music = new MusicEndpoints();

    private StandInServer(HttpServer http) {
        this.http = http;
        // Each API adds its contexts here.
        auth.register(http);
        config.register(http);
        music.register(http);
    }

    /** Starts on 127.0.0.1 at the port given (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.start();
        return server;
    }

    /** The base URL to put in the app's server setting, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }
}
