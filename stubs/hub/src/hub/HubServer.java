/*
 * Stand-in for the app's backend hub, written from the app's calls (SocialProvider's RPC requests
 * and the access-code, session and config calls HoustonProvider makes), not from the real hub.
 * JSON-RPC 2.0 over HTTP POST on 127.0.0.1 (a batch is a JSON array), each body signed with
 * HMAC-SHA256 under "app." + app id; in-memory state seeded from stubs/hub/seed.json. Mail it would
 * send is printed to its log, and it serves the links such mail carries, the seed's images, the
 * photos the app uploads and its news as an RSS feed (/news.rss).
 */
package hub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The hub stand-in's HTTP side and its handle for tests: {@link #start(int)}, {@link #stop()},
 * {@link #reset()}, and what the hub received ({@link #calls(String)}, {@link #batchSizes()}) or
 * sent ({@link #lastMail(String)}). The seed file is read from the system property "hub.seed",
 * default "stubs/hub/seed.json" (relative to the working directory).
 */
public final class HubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final HubState state;
    private final HubMethods methods;
    private final Map<String, List<JsonNode>> calls = new HashMap<>();
    private final List<Integer> batchSizes = new ArrayList<>();

    private HubServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.state = new HubState(Paths.get(System.getProperty("hub.seed", "stubs/hub/seed.json")),
                "http://127.0.0.1:" + http.getAddress().getPort());
        this.methods = new HubMethods(state);
        state.load();
    }

    /** Starts the hub on 127.0.0.1 at the port (0 = any free port). */
    public static HubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "hub");
                thread.setDaemon(true);
                return thread;
            });
            HubServer hub = new HubServer(http, executor);
            http.setExecutor(executor);
            http.createContext("/", hub::handle);
            http.start();
            System.out.println("[hub] listening on " + hub.state.baseUrl + "/");
            return hub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed and forgets sessions, devices, calls and mails. */
    public synchronized void reset() {
        state.load();
        calls.clear();
        batchSizes.clear();
    }

    /** The params of each call of the method received, in order. */
    public synchronized List<JsonNode> calls(String method) {
        List<JsonNode> list = calls.get(method);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The number of requests in each body received (1 for a single request). */
    public synchronized List<Integer> batchSizes() {
        return new ArrayList<>(batchSizes);
    }

    /** The text of the last mail sent to the address, with its link or code; null if none. */
    public synchronized String lastMail(String email) {
        return state.lastMail(email);
    }

    /** The live hub settings (accessCode, forceLogin, registration, socialNetworks). */
    public ObjectNode settings() {
        return state.settings;
    }

    /** The live app config (name, color, features). */
    public ObjectNode config() {
        return state.config;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8431);
        new CountDownLatch(1).await();
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && !path.equals("/reset")) {
                byte[] body = readAll(exchange.getRequestBody());
                JsonNode reply = answer(body, exchange.getRequestHeaders().getFirst("X-Signature"));
                send(exchange, reply.has("error") && reply.path("error").path("code").asInt() == -32004 ? 403 : 200,
                        "application/json; charset=utf-8", state.mapper.writeValueAsBytes(reply));
            } else if (path.equals("/verify")) {
                boolean verified = verify(query(exchange, "token"));
                sendPage(exchange, verified ? 200 : 404, verified
                        ? "Your e-mail address is verified. You can go back to the app."
                        : "This link is unknown or was already used.");
            } else if (path.equals("/reset")) {
                resetPage(exchange, query(exchange, "token"));
            } else if (path.equals("/news.rss")) {
                send(exchange, 200, "application/rss+xml; charset=utf-8", newsRss());
            } else if (path.startsWith("/img/")) {
                String upload = uploaded(path);
                if (upload != null) {
                    send(exchange, 200, upload.substring(5, upload.indexOf(';')),
                            java.util.Base64.getDecoder().decode(upload.substring(upload.indexOf(',') + 1)));
                } else {
                    send(exchange, 200, "image/png", image(path));
                }
            } else {
                sendPage(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendPage(exchange, 500, "Internal error");
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String query(HttpExchange exchange, String key) throws IOException {
        return param(exchange.getRequestURI().getRawQuery(), key);
    }

    /** The value of the key in a URL-encoded query or form; null if it has none. */
    private static String param(String query, String key) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendPage(HttpExchange exchange, int status, String text) throws IOException {
        String html = "<!DOCTYPE html><html><body><p>" + text + "</p></body></html>";
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized boolean verify(String token) {
        return state.verify(token);
    }

    /** The data URI of an image the app uploaded, or null. */
    private synchronized String uploaded(String path) {
        return state.images.get(path);
    }

    private synchronized boolean resetTokenKnown(String token) {
        return token != null && state.resetTokens.containsKey(token);
    }

    /**
     * The reset link's page: a form for the new password (GET), which sets it (POST) through the
     * reset that account.resetPassword runs; a used or unknown link says so.
     */
    private void resetPage(HttpExchange exchange, String token) throws IOException {
        boolean posted = "POST".equals(exchange.getRequestMethod());
        if (posted) {
            String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (resetPassword(token, param(form, "password"), param(form, "repeat"))) {
                sendPage(exchange, 200, "Your new password is set. You can log in with it in the app.");
                return;
            }
        }
        if (!resetTokenKnown(token)) {
            sendPage(exchange, 404, "This link is unknown or was already used.");
            return;
        }
        String html = "<!DOCTYPE html><html><body><p>"
                + (posted ? "Enter the same new password twice." : "Choose a new password.") + "</p>"
                + "<form method=\"post\"><p>New password: <input type=\"password\" name=\"password\"></p>"
                + "<p>Repeat it: <input type=\"password\" name=\"repeat\"></p>"
                + "<p><button type=\"submit\">Set the password</button></p></form></body></html>";
        send(exchange, posted ? 400 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized boolean resetPassword(String token, String password, String repeat) {
        try {
            methods.resetPassword(state.mapper.createArrayNode().add(token).add(password).add(repeat));
            return true;
        } catch (HubError e) {
            return false;
        }
    }

    /** The seed's "news" list (title, description, pubDate, optional image) as an RSS 2.0 feed. */
    private byte[] newsRss() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\"><channel><title>News</title>\n");
        for (JsonNode item : state.news) {
            xml.append("<item><title>").append(xmlText(item.path("title").asText()))
                    .append("</title><description>").append(xmlText(item.path("description").asText()))
                    .append("</description><pubDate>").append(item.path("pubDate").asText()).append("</pubDate>");
            if (item.has("image")) {
                xml.append("<enclosure url=\"").append(xmlText(item.get("image").asText()))
                        .append("\" type=\"image/png\" length=\"0\"/>");
            }
            xml.append("</item>\n");
        }
        return xml.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String xmlText(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small square PNG whose colour comes from the path, for the image URLs of the seed. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // JSON-RPC

    static String sign(String key, byte[] body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The response to a body: one response, or an array of them for a batch. */
    private synchronized JsonNode answer(byte[] body, String signature) {
        if (signature == null || !signature.trim().equalsIgnoreCase(sign("app." + state.appId(), body))) {
            System.out.println("[hub] bad signature");
            return error(NullNode.getInstance(), -32004, "bad signature");
        }
        JsonNode request;
        try {
            request = state.mapper.readTree(body);
        } catch (IOException e) {
            batchSizes.add(1);
            return error(NullNode.getInstance(), -32700, "Parse error");
        }
        if (request != null && request.isArray()) {
            batchSizes.add(request.size());
            if (request.size() == 0) {
                return error(NullNode.getInstance(), -32600, "Invalid Request");
            }
            ArrayNode responses = state.mapper.createArrayNode();
            for (JsonNode single : request) {
                responses.add(answerOne(single));
            }
            return responses;
        }
        batchSizes.add(1);
        return answerOne(request);
    }

    private ObjectNode answerOne(JsonNode request) {
        // A request without an "id" (a notification) still gets a reply here, with a null id, and
        // a batch of only notifications still gets an array back; JSON-RPC 2.0 sends no reply to a
        // notification.
        JsonNode id = request != null && request.has("id") ? request.get("id") : NullNode.getInstance();
        // The "jsonrpc" member is never checked, so a request without it or with another value is
        // still run; JSON-RPC 2.0 requires it to be exactly "2.0".
        if (request == null || !request.isObject() || !request.path("method").isTextual()) {
            return error(id, -32600, "Invalid Request");
        }
        String method = request.get("method").asText();
        JsonNode params = request.has("params") ? request.get("params") : state.mapper.createArrayNode();
        calls.computeIfAbsent(method, m -> new ArrayList<>()).add(params.deepCopy());
        System.out.println("[hub] " + method + " " + params);
        if (!params.isArray()) {
            return error(id, -32602, "Invalid params");
        }
        try {
            JsonNode result = methods.call(method, (ArrayNode) params, request.get("context"));
            ObjectNode response = state.mapper.createObjectNode();
            response.put("jsonrpc", "2.0");
            response.set("id", id);
            response.set("result", result == null ? NullNode.getInstance() : result);
            return response;
        } catch (HubError e) {
            System.out.println("[hub] " + method + " -> error " + e.code + " " + e.getMessage());
            return error(id, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(id, -32603, "Internal error");
        }
    }

    private ObjectNode error(JsonNode id, int code, String message) {
        ObjectNode response = state.mapper.createObjectNode();
        response.put("jsonrpc", "2.0");
        response.set("id", id);
        response.putObject("error").put("code", code).put("message", message);
        return response;
    }
}
