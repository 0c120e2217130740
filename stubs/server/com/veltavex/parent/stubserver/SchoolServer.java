// The school's server replacement for tests; start: java -cp target/test-classes:<test class path> com.veltavex.parent.stubserver.SchoolServer [PORT [DATA_FILE]]
package com.veltavex.parent.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's requests from {@link SchoolData}:
 * JSON (or form fields) in, JSON out. Each endpoint is one line in {@link #routes()}; GET requests
 * under uploads/ are answered with the files beside the data file.
 */
public class SchoolServer {

    /** The data file, relative to the working directory (the repository root under Maven). */
    public static final String DEFAULT_DATA_FILE = "stubs/server-data/school.json";
    public static final String DATA_FILE_PROPERTY = "school.server.data";
    public static final String URL_PROPERTY = "school.server.url";
    private static final String FILE_PREFIX = "uploads/";

    /** One endpoint: the request's fields in, the answer out. */
    public interface Endpoint {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    private static SchoolServer forTests;

    private final SchoolData data;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer http;

    public SchoolServer(int port, Path dataFile) throws IOException, JSONException {
        data = new SchoolData(dataFile);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "school-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Path (without the leading slash) to endpoint. Later endpoints join here, one line each. */
    private void routes() {
        routes.put("api/veltavex/login", data::login);
        routes.put("api/veltavex/login/social_login", data::socialLogin);
        routes.put("api/veltavex/user/forgot_password", data::forgotPassword);
        routes.put("api/veltavex/user/reset_password", data::resetPassword);
        routes.put("api/veltavex/parentregisterschools", data::schoolList);
        routes.put("api/veltavex/user/verify_email", data::verifyEmail);
        routes.put("api/parent/register", data::register);
        routes.put("api/veltavex/access_rights", data::accessRights);
        routes.put("api/latest/news", data::latestNews);
    }

    public SchoolData data() {
        return data;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts one server per JVM on a free port, with the data file of {@link #DATA_FILE_PROPERTY}
     * (default {@link #DEFAULT_DATA_FILE}), and points the app at it through the system property
     * school.server.url. Later calls return the same server. It is started from a daemon thread,
     * so its dispatcher thread is a daemon too and does not keep the test JVM alive.
     */
    public static synchronized SchoolServer startForTests() throws Exception {
        if (forTests == null) {
            Path dataFile = Paths.get(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE));
            FutureTask<SchoolServer> start = new FutureTask<>(() -> new SchoolServer(0, dataFile));
            Thread starter = new Thread(start, "school-server-start");
            starter.setDaemon(true);
            starter.start();
            forTests = start.get();
            System.setProperty(URL_PROPERTY, forTests.url());
        }
        return forTests;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE));
        SchoolServer server = new SchoolServer(port, dataFile);
        System.out.println("[school server] " + server.url() + " serving " + dataFile);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith(FILE_PREFIX)) {
                sendFile(exchange, path);
                return;
            }
            Endpoint endpoint = routes.get(path.replaceFirst("/+$", ""));
            if (endpoint == null) {
                send(exchange, 404, SchoolData.failure("No endpoint " + path));
                return;
            }
            send(exchange, 200, endpoint.answer(requestFields(exchange)));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, SchoolData.failure(String.valueOf(e)));
            } catch (JSONException unexpected) {
                exchange.sendResponseHeaders(500, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** The query's fields and the body's, which is a JSON object or form-encoded fields. */
    private static JSONObject requestFields(HttpExchange exchange) throws IOException, JSONException {
        JSONObject fields = new JSONObject();
        addForm(fields, exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, json.get(key));
            }
        } else {
            addForm(fields, body);
        }
        return fields;
    }

    private static void addForm(JSONObject fields, String form) throws JSONException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException, JSONException {
        Path folder = data.folder().normalize();
        Path file = folder.resolve(URLDecoder.decode(path, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(folder.resolve(FILE_PREFIX)) || !Files.isRegularFile(file)) {
            send(exchange, 404, SchoolData.failure("No file " + path));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
