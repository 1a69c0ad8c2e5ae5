// Stand-in for the app's API server (device registration and login status), which can't be had
// here: a small JDK HTTP server answering POST device and POST user_status from stubs/sessions.tsv.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** Registered devices: uuid to FCM token. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();
    private final HttpServer server;

    /** Starts the server on localhost:port under /api/, with the sessions of stubs/sessions.tsv. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get("stubs", "sessions.tsv"));
    }

    public ApiServer(int port, Path sessionFile) throws IOException {
        for (String line : Files.readAllLines(sessionFile, StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (!line.startsWith("#") && row.length == 5) {
                sessions.put(row[0], row);
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the device; an empty or unknown uuid gets a new one. */
    JSONObject device(Map<String, String> form) throws JSONException {
        String uuid = form.getOrDefault("uuid", "");
        if (!devices.containsKey(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        devices.put(uuid, form.getOrDefault("fcm_token", ""));
        return new JSONObject().put("result_code", 0).put("uuid", uuid);
    }

    /** Login status of the session; an unregistered device answers 300. */
    JSONObject userStatus(Map<String, String> form) throws JSONException {
        if (!devices.containsKey(form.getOrDefault("uuid", ""))) {
            return new JSONObject().put("result_code", 300).put("message", "端末が登録されていません。アプリを再起動してください。");
        }
        String[] row = sessions.get(form.getOrDefault("session_id", ""));
        JSONObject status = new JSONObject().put("result_code", 0).put("logged_in", row != null);
        if (row == null) {
            return status.put("editable", false);
        }
        return status.put("user_name", row[1]).put("plan_name", row[2]).put("plan", row[3])
                .put("editable", Boolean.parseBoolean(row[4]));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject body;
        try {
            if (endpoint.equals("device")) {
                body = device(form(exchange));
            } else if (endpoint.equals("user_status")) {
                body = userStatus(form(exchange));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
