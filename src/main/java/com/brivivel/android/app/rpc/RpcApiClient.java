package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;
import rx.subscriptions.Subscriptions;

/**
 * JSON-RPC 2.0 client of the hub: each call is POSTed to the hub address, signed with an
 * HMAC-SHA256 of the body in the X-Signature header. Calls subscribed on one thread between
 * {@link #beginBatch()} and {@link #commitBatch()} go out together as one JSON array.
 */
public class RpcApiClient {

    /** The hub's "access_denied" error, turned into {@link SecurityApiException}. */
    static final int ACCESS_DENIED = -32003;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String hubUrl;
    private final ObjectMapper mapper;
    /**
     * Ids start at 1 and are unique across all calls of this client. A batch matches answers to
     * calls by them.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * A batch only collects calls subscribed on the thread that began it. Calls subscribed on
     * other threads go out alone.
     */
    private final ThreadLocal<Batch> batch = new ThreadLocal<>();

    public RpcApiClient(String hubUrl, ObjectMapper mapper) {
        this.hubUrl = hubUrl;
        this.mapper = mapper;
    }

    /**
     * Cold: every subscription sends the request once (off the calling thread) and emits the
     * decoded result, or fails with {@link JsonRpcException} / {@link SecurityApiException}. Null
     * values among apiKey, eventId, deviceId and sessionId are left out of the context. The last
     * argument is not sent (every caller passes null).
     */
    public <T> Observable<T> call(RpcRequest request, String apiKey, String eventId, String deviceId,
                                  Class<T> responseClass, String signatureKey, String sessionId, Object extra) {
        // Deferred: the id, the envelope and the batch check happen at each subscription.
        // Subscribing twice therefore sends twice, with two ids.
        return Observable.defer(() -> {
            Map<String, Object> body = envelope(request, apiKey, eventId, deviceId, sessionId);
            Batch openBatch = batch.get();
            if (openBatch != null) {
                // Nothing is sent until commitBatch. decode runs in fromCallable so its exceptions
                // become onError.
                return openBatch.add(signatureKey, body)
                        .flatMap(response -> Observable.fromCallable(() -> decode(response, responseClass)));
            }
            // The blocking post runs on the io scheduler, not on the subscribing thread.
            return Observable.fromCallable(() -> decode(post(signatureKey, body), responseClass))
                    .subscribeOn(Schedulers.io());
        });
    }

    /**
     * Starts queueing the calls subscribed on this thread. A nested begin joins the open batch.
     */
    public void beginBatch() {
        Batch openBatch = batch.get();
        if (openBatch == null) {
            openBatch = new Batch();
            batch.set(openBatch);
        }
        // Every begin needs a matching commit; only the outermost commit sends.
        openBatch.depth++;
    }

    /**
     * Sends the queued calls as one JSON array (off the calling thread); each subscriber gets its
     * own response. Unsubscribing the result stops the delivery.
     */
    public Subscription commitBatch() {
        Batch committed = batch.get();
        // Without an open batch on this thread, this throws NullPointerException.
        if (--committed.depth > 0) {
            return Subscriptions.empty();
        }
        // Removed before sending, so calls subscribed from now on go out alone.
        batch.remove();
        if (committed.bodies.isEmpty()) {
            return Subscriptions.empty();
        }
        return Observable.fromCallable(() -> post(committed.signatureKey, committed.bodies))
                .subscribeOn(Schedulers.io())
                .subscribe(committed::deliver, committed::fail);
    }

    private Map<String, Object> envelope(RpcRequest request, String apiKey, String eventId,
                                         String deviceId, String sessionId) {
        // Insertion order fixes the key order of the JSON that is signed and sent.
        Map<String, Object> context = new LinkedHashMap<>();
        putIfNotNull(context, "apiKey", apiKey);
        putIfNotNull(context, "eventId", eventId);
        putIfNotNull(context, "deviceId", deviceId);
        putIfNotNull(context, "sessionId", sessionId);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("jsonrpc", "2.0");
        body.put("id", nextId.getAndIncrement());
        body.put("method", request.method);
        body.put("params", request.params);
        body.put("context", context);
        return body;
    }

    private static void putIfNotNull(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Throws the response's error, or returns its result read as responseClass.
     */
    private <T> T decode(JsonNode response, Class<T> responseClass) throws IOException {
        JsonNode error = response.get("error");
        // A missing error and a JSON null error both count as success.
        if (error != null && !error.isNull()) {
            RpcError<?> rpcError = mapper.treeToValue(error, RpcError.class);
            throw rpcError.code == ACCESS_DENIED
                    ? new SecurityApiException(rpcError)
                    : new JsonRpcException(rpcError);
        }
        JsonNode result = response.get("result");
        // A missing result gives null.
        return result == null ? null : mapper.treeToValue(result, responseClass);
    }

    /**
     * POSTs the body (one request object or an array of them) and reads the JSON answer, also from
     * an HTTP error status (the hub answers a bad signature with 403 and a JSON-RPC error).
     */
    private JsonNode post(String signatureKey, Object body) throws IOException {
        // The signature covers exactly these bytes, which are written unchanged.
        byte[] bytes = mapper.writeValueAsBytes(body);
        HttpURLConnection connection = (HttpURLConnection) new URL(hubUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("X-Signature", sign(signatureKey, bytes));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            // Status 400 and above is read from the error stream, which may be null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            JsonNode response = null;
            if (in != null) {
                try (InputStream stream = in) {
                    response = mapper.readTree(stream);
                }
            }
            if (response == null) {
                // Without a JSON answer the call fails as an I/O error, with the status in the
                // message.
                throw new IOException("HTTP " + status + " with no JSON-RPC answer");
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Lowercase hex HMAC-SHA256 of the body, keyed with the UTF-8 bytes of signatureKey.
     */
    static String sign(String signatureKey, byte[] body) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of signatureKey; the same key must be used by the hub.
            mac.init(new SecretKeySpec(signatureKey.getBytes(UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body)) {
                // Two hex digits per byte, high nibble first, so 32 MAC bytes give 64 characters.
                // The & 0xf undoes sign extension: byte 0xF3 (-13) >> 4 is -1, and & 0xf gives 15,
                // 'f', so the byte reads "f3".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // A missing HmacSHA256 surfaces as an ordinary call failure.
            throw new IOException(e);
        }
    }

    /**
     * The calls queued on one thread. The batch body is signed with the first call's key (all
     * callers use the same one).
     */
    private static final class Batch {
        int depth;
        String signatureKey;
        final List<Map<String, Object>> bodies = new ArrayList<>();
        final Map<Object, AsyncSubject<JsonNode>> responses = new HashMap<>();

        Observable<JsonNode> add(String key, Map<String, Object> body) {
            // The first call's key signs the whole batch; later keys are ignored.
            if (signatureKey == null) {
                signatureKey = key;
            }
            AsyncSubject<JsonNode> response = AsyncSubject.create();
            bodies.add(body);
            // Keyed by the Integer id that envelope put in the body.
            responses.put(body.get("id"), response);
            return response;
        }

        /**
         * Hands each response to the call with its id. A single object (e.g. the hub refusing the
         * signature) is the answer to every call.
         */
        void deliver(JsonNode answer) {
            for (Map.Entry<Object, AsyncSubject<JsonNode>> entry : responses.entrySet()) {
                // The cast holds because envelope always puts an int id.
                JsonNode response = answer.isArray() ? find(answer, (Integer) entry.getKey()) : answer;
                if (response == null) {
                    // Only the call without an answer fails; the others still get theirs.
                    entry.getValue().onError(new IOException("no response for id " + entry.getKey()));
                } else {
                    entry.getValue().onNext(response);
                    // An AsyncSubject emits only on completion, so onCompleted must follow onNext.
                    entry.getValue().onCompleted();
                }
            }
        }

        void fail(Throwable error) {
            for (AsyncSubject<JsonNode> response : responses.values()) {
                // Every queued call gets the same error.
                response.onError(error);
            }
        }

        private static JsonNode find(JsonNode answers, int id) {
            for (JsonNode answer : answers) {
                // asInt() reads a missing or null id as 0. The hasNonNull check keeps such answers
                // from matching.
                if (answer.path("id").asInt() == id && answer.hasNonNull("id")) {
                    return answer;
                }
            }
            return null;
        }
    }
}
