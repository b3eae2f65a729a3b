/*
 * Stand-in for the bulletin server at http://bulletin-server.example/app/..., which cannot be had
 * here. It answers the app's three calls from the bulletins of a JSON data file (bulletins.json
 * beside it), newest first:
 *   GET /app/new-volcano              every bulletin
 *   GET /app/notify?ldate=X           the bulletins created after X
 *   GET /app/initial-bulletin?vdId=N  the bulletins of volcano N
 * with an empty body when none match. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort set to this machine.
 * Run on its own: java -cp <classes>:<android-all jar> server.BulletinServer <port> <data file>
 */
package server;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BulletinServer {
    public static void main(String[] args) throws IOException, JSONException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Bulletin server on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path data) throws IOException, JSONException {
        JSONArray array = new JSONArray(Files.readString(data));
        List<JSONObject> bulletins = new ArrayList<>();
        for (int n = 0; n < array.length(); n++) {
            bulletins.add(array.getJSONObject(n));
        }
        bulletins.sort(Comparator.comparing((JSONObject b) -> b.optString("created")).reversed());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", exchange -> answer(exchange, bulletins));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<JSONObject> bulletins) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
        JSONArray matches = new JSONArray();
        for (JSONObject bulletin : bulletins) {
            boolean match = path.equals("/app/new-volcano")
                    || path.equals("/app/notify") && bulletin.optString("created").compareTo(value) > 0
                    || path.equals("/app/initial-bulletin") && bulletin.optString("vd_id").equals(value);
            if (match) {
                matches.put(bulletin);
            }
        }
        byte[] body = (matches.length() == 0 ? "" : matches.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
