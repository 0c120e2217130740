// The school's server replacement for tests; start: java -cp target/test-classes:<test class path> com.veltavex.parent.stubserver.SchoolServer [PORT [DATA_FILE]]
package com.veltavex.parent.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's requests from {@link SchoolData}:
 * JSON, form fields or multipart parts in, JSON out. Each endpoint is one line in {@link #routes()}
 * or in its area's class; a route also answers the paths under it, with the rest of the path in the
 * request field "_path". Files the app uploads are kept in memory under uploads/files/; GET requests
 * under uploads/ are answered with those or with the files beside the data file.
 */
public class SchoolServer {

    /** The data file, relative to the working directory (the repository root under Maven). */
    public static final String DEFAULT_DATA_FILE = "stubs/server-data/school.json";
    public static final String DATA_FILE_PROPERTY = "school.server.data";
    public static final String URL_PROPERTY = "school.server.url";
    private static final String FILE_PREFIX = "uploads/";
    private static final String UPLOADED_PREFIX = FILE_PREFIX + "files/";

    /** One endpoint: the request's fields in, the answer out. */
    public interface Endpoint {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    private static SchoolServer forTests;
    private static String chatForTests;

    private final SchoolData data;
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Uploaded files by the path the answers name (uploads/files/N/NAME). */
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private final HttpServer http;
    /** Requests being answered, and when the last answer went out: the start command waits for quiet. */
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswerNanos = System.nanoTime();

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
        routes.put("api/veltavex/notifications", data::notifications);
        new AttendanceArea(data).routes(routes);
        new CommunicationArea(data).routes(routes);
        new BusArea(data).routes(routes);
        new AcademicsArea(data).routes(routes);
        new CashlessElearningArea(data).routes(routes);
        new AdministrationArea(data).routes(routes);
        new AssessmentArea(data).routes(routes);
        new PaymentsArea(data).routes(routes);
    }

    public SchoolData data() {
        return data;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** True when no request is being answered and none was for the last {@code millis}. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastAnswerNanos >= millis * 1_000_000L;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts one server per JVM on a free port, with the data file of {@link #DATA_FILE_PROPERTY}
     * (default {@link #DEFAULT_DATA_FILE}), and points the app at it through the system property
     * school.server.url, and the chat server beside it (school.chat.url). Later calls return the
     * same server and point the app at it again: Robolectric loads this class once per sandbox (a
     * test class with another configuration gets its own), and each sandbox's tests read their
     * own server's data. It is started from a daemon thread, so its dispatcher thread is a daemon
     * too and does not keep the test JVM alive (the chat server's threads are not: surefire exits
     * anyway).
     */
    public static synchronized SchoolServer startForTests() throws Exception {
        if (forTests == null) {
            Path dataFile = Paths.get(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE));
            FutureTask<SchoolServer> start = new FutureTask<>(() -> new SchoolServer(0, dataFile));
            Thread starter = new Thread(start, "school-server-start");
            starter.setDaemon(true);
            starter.start();
            forTests = start.get();
            chatForTests = new ChatServer(0).url();
        }
        System.setProperty(URL_PROPERTY, forTests.url());
        System.setProperty(ChatServer.URL_PROPERTY, chatForTests);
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
        busy.incrementAndGet();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith(FILE_PREFIX)) {
                sendFile(exchange, path);
                return;
            }
            String route = path.replaceFirst("/+$", "");
            while (!routes.containsKey(route) && route.contains("/")) {
                route = route.substring(0, route.lastIndexOf('/'));
            }
            Endpoint endpoint = routes.get(route);
            if (endpoint == null) {
                send(exchange, 404, SchoolData.failure("No endpoint " + path));
                return;
            }
            JSONObject fields = requestFields(exchange);
            if (path.length() > route.length() + 1) {
                fields.put("_path", path.substring(route.length() + 1).replaceFirst("/+$", ""));
            }
            JSONObject answer;
            synchronized (data) {
                answer = endpoint.answer(fields);
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, SchoolData.failure(String.valueOf(e)));
            } catch (JSONException unexpected) {
                exchange.sendResponseHeaders(500, -1);
            }
        } finally {
            exchange.close();
            lastAnswerNanos = System.nanoTime();
            busy.decrementAndGet();
        }
    }

    /**
     * The query's fields and the body's, which is a JSON object, form-encoded fields or multipart
     * parts: a part's text is its field's value, and an uploaded file is kept and its path is the
     * value (a JSON array of paths where several files share a name).
     */
    private JSONObject requestFields(HttpExchange exchange) throws IOException, JSONException {
        JSONObject fields = new JSONObject();
        addForm(fields, exchange.getRequestURI().getRawQuery());
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            addParts(fields, bytes, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            return fields;
        }
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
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

    private void addParts(JSONObject fields, byte[] body, String boundary) throws JSONException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4).replaceFirst("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                String path = UPLOADED_PREFIX + uploads.incrementAndGet() + "/" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                uploaded.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                if (fields.has(name.group(1))) {
                    Object earlier = fields.get(name.group(1));
                    JSONArray paths = earlier instanceof JSONArray ? (JSONArray) earlier : new JSONArray().put(earlier);
                    fields.put(name.group(1), paths.put(path));
                } else {
                    fields.put(name.group(1), path);
                }
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException, JSONException {
        byte[] bytes = uploaded.get(path);
        if (bytes == null) {
            Path folder = data.folder().normalize();
            Path file = folder.resolve(URLDecoder.decode(path, StandardCharsets.UTF_8)).normalize();
            if (!file.startsWith(folder.resolve(FILE_PREFIX)) || !Files.isRegularFile(file)) {
                send(exchange, 404, SchoolData.failure("No file " + path));
                return;
            }
            bytes = Files.readAllBytes(file);
        }
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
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
