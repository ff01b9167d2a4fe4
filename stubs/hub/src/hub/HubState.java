// Part of the stand-in for the app's backend hub (see HubServer); not the real hub.
package hub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The hub's in-memory data: what the seed file holds (app, settings, access codes, app config,
 * events, profiles, attendees, content, polls, ads, notifications, chat messages, ratings,
 * briefcase entries) plus what the calls create (access tokens, sessions, devices, profile logins,
 * mail tokens, reports, uploaded images, mails). Records are kept as JSON objects in the seed's
 * own shape; the render methods turn them into the wire shapes of the app's model classes.
 */
final class HubState {

    /** Page size of every list answered with a cursor. */
    static final int PAGE = 10;

    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final ObjectMapper mapper = new ObjectMapper();
    final String baseUrl;
    private final Path seedPath;
    private final SecureRandom random = new SecureRandom();

    ObjectNode app;
    /** Live hub settings; the same object across reloads. */
    final ObjectNode settings = mapper.createObjectNode();
    ObjectNode config;
    ArrayNode badgeTags;
    /** The news feed's items (title, description, pubDate, optional image). */
    JsonNode news;
    final Set<String> accessCodes = new HashSet<>();
    final Map<String, ObjectNode> events = new LinkedHashMap<>();
    final Map<String, ObjectNode> profiles = new LinkedHashMap<>();
    final Map<String, ObjectNode> attendees = new LinkedHashMap<>();
    /** Posts, photos and replies, in creation order ("seq"). */
    final Map<String, ObjectNode> content = new LinkedHashMap<>();
    final Map<String, ObjectNode> polls = new LinkedHashMap<>();
    final Map<String, ObjectNode> ads = new LinkedHashMap<>();
    final Map<String, ObjectNode> notifications = new LinkedHashMap<>();
    final Map<String, ObjectNode> messages = new LinkedHashMap<>();
    final Map<String, ObjectNode> ratings = new LinkedHashMap<>();
    /** {"owner": "profile:ID" or "device:ID", "seq": n, "entry": Briefcase}. */
    final List<ObjectNode> briefcase = new ArrayList<>();

    final Set<String> accessTokens = new HashSet<>();
    /** Session id -> {"id", "accessToken"}. */
    final Map<String, ObjectNode> sessions = new HashMap<>();
    /** Device id -> {"id", "platform", "version", "instanceId", "login", "push", "info"}. */
    final Map<String, ObjectNode> devices = new HashMap<>();
    /** Login token -> {"token", "device", "profile", "timestamp"}: a device logged into a profile. */
    final Map<String, ObjectNode> logins = new LinkedHashMap<>();
    /** Verification token -> profile id. */
    final Map<String, String> verifyTokens = new HashMap<>();
    /** Reset token or code -> profile id. */
    final Map<String, String> resetTokens = new HashMap<>();
    /** Images the app uploaded: path under /img/ -> the data URI sent. */
    final Map<String, String> images = new HashMap<>();
    /** Reports of inappropriate content: {"content", "by", "timestamp"}. */
    final List<ObjectNode> reports = new ArrayList<>();
    /** [address in lower case, text] of each mail sent. */
    final List<String[]> mails = new ArrayList<>();

    private long counter;

    HubState(Path seedPath, String baseUrl) {
        this.seedPath = seedPath;
        this.baseUrl = baseUrl;
    }

    /** Reads the seed again and forgets everything the calls made. "${hub}" becomes the base address. */
    void load() {
        JsonNode seed;
        try {
            String text = new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8).replace("${hub}", baseUrl);
            seed = mapper.readTree(text);
        } catch (IOException e) {
            throw new UncheckedIOException("can't read the hub seed " + seedPath.toAbsolutePath(), e);
        }
        counter = 0;
        app = (ObjectNode) seed.get("app");
        settings.removeAll();
        settings.setAll((ObjectNode) seed.get("settings"));
        config = (ObjectNode) seed.get("config");
        badgeTags = (ArrayNode) seed.get("badgeTags");
        news = seed.path("news");
        accessCodes.clear();
        for (JsonNode code : seed.path("accessCodes")) {
            accessCodes.add(code.asText());
        }
        fill(events, seed.path("events"));
        fill(profiles, seed.path("profiles"));
        fill(attendees, seed.path("attendees"));
        fill(content, seed.path("content"));
        fill(polls, seed.path("polls"));
        fill(ads, seed.path("ads"));
        fill(notifications, seed.path("notifications"));
        fill(messages, seed.path("messages"));
        fill(ratings, seed.path("ratings"));
        for (ObjectNode c : content.values()) {
            c.put("seq", nextSeq());
        }
        briefcase.clear();
        for (JsonNode b : seed.path("briefcase")) {
            ObjectNode entry = (ObjectNode) b.deepCopy();
            entry.put("seq", nextSeq());
            briefcase.add(entry);
        }
        // an "ads.session" ad names its session by id in the seed; the wire carries the session
        for (ObjectNode ad : ads.values()) {
            JsonNode session = ad.path("attrs").path("session");
            if (session.isTextual()) {
                ((ObjectNode) ad.get("attrs")).set("session", findSession(session.asText()));
            }
        }
        accessTokens.clear();
        sessions.clear();
        devices.clear();
        logins.clear();
        verifyTokens.clear();
        resetTokens.clear();
        reports.clear();
        images.clear();
        mails.clear();
        // generated ids sort after the seeded ones ("n0000000001" < "n0000001001")
        counter = Math.max(counter, 1000);
    }

    private static void fill(Map<String, ObjectNode> map, JsonNode array) {
        map.clear();
        for (JsonNode item : array) {
            map.put(item.get("id").asText(), (ObjectNode) item.deepCopy());
        }
    }

    // ids, tokens, time

    String now() {
        return TIME.format(Instant.now());
    }

    long nextSeq() {
        return ++counter;
    }

    /** Prefix + 10 digits, so ids of one kind sort in creation order. */
    String newId(String prefix) {
        return prefix + String.format("%010d", ++counter);
    }

    String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // look-ups

    String appId() {
        return app.path("id").asText();
    }

    /** The event a call is scoped to: "s_" + api key is the app's own event (single-event mode). */
    String resolveEvent(String raw) {
        if (raw != null && raw.equals("s_" + app.path("apiKey").asText())) {
            return app.path("event").asText();
        }
        return raw;
    }

    ObjectNode profileByEmail(String email) {
        String wanted = email.trim();
        for (ObjectNode p : profiles.values()) {
            if (p.hasNonNull("email") && p.get("email").asText().equalsIgnoreCase(wanted)) {
                return p;
            }
        }
        return null;
    }

    /** The profile the device is logged into, or null. */
    ObjectNode profileOf(ObjectNode device) {
        ObjectNode login = device == null ? null : logins.get(device.path("login").asText(""));
        return login == null ? null : profiles.get(login.path("profile").asText());
    }

    ObjectNode attendeeOf(String eventId, ObjectNode profile) {
        if (eventId == null || profile == null) {
            return null;
        }
        for (ObjectNode a : attendees.values()) {
            if (eventId.equals(a.path("event").asText()) && profile.get("id").asText().equals(a.path("profile").asText())) {
                return a;
            }
        }
        return null;
    }

    List<ObjectNode> attendeesOf(String eventId) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode a : attendees.values()) {
            if (a.path("event").asText().equals(eventId)) {
                result.add(a);
            }
        }
        return result;
    }

    /** A session of the app config's schedule features, or null. */
    ObjectNode findSession(String sessionId) {
        for (JsonNode feature : config.path("features")) {
            for (JsonNode day : feature.path("days")) {
                for (JsonNode session : day.path("sessions")) {
                    if (sessionId.equals(session.path("id").asText())) {
                        return (ObjectNode) session.deepCopy();
                    }
                }
            }
        }
        return null;
    }

    // mail

    void mail(String to, String subject, String body) {
        String text = "To: " + to + "\nSubject: " + subject + "\n\n" + body;
        mails.add(new String[]{to.trim().toLowerCase(), text});
        System.out.println("[hub] mail sent\n" + text);
    }

    String lastMail(String email) {
        String wanted = email.trim().toLowerCase();
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i)[0].equals(wanted)) {
                return mails.get(i)[1];
            }
        }
        return null;
    }

    /** Mails a new verification link; earlier links of the profile stop working. */
    void sendVerification(ObjectNode profile) {
        String id = profile.get("id").asText();
        verifyTokens.values().removeIf(id::equals);
        String token = token();
        verifyTokens.put(token, id);
        mail(profile.get("email").asText(), "Verify your e-mail address",
                "Open this link to verify your e-mail address:\n" + baseUrl + "/verify?token=" + token + "\n");
    }

    /** GET /verify: marks the profile of the token verified; false for an unknown or used token. */
    boolean verify(String token) {
        String id = token == null ? null : verifyTokens.remove(token);
        if (id == null || !profiles.containsKey(id)) {
            return false;
        }
        profiles.get(id).put("verified", true);
        return true;
    }

    // wire shapes

    ObjectNode list(List<? extends JsonNode> items, String cursor) {
        ObjectNode result = mapper.createObjectNode();
        result.putArray("items").addAll(items);
        result.put("cursor", cursor);
        return result;
    }

    static String name(ObjectNode attendee) {
        String name = (attendee.path("firstName").asText("") + " " + attendee.path("lastName").asText("")).trim();
        return name.isEmpty() ? "Someone" : name;
    }

    ObjectNode attendeeJson(ObjectNode a) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", a.get("id").asText());
        for (String key : new String[]{"firstName", "lastName", "position", "company", "photo"}) {
            json.set(key, a.hasNonNull(key) ? a.get(key) : null);
        }
        json.put("checkedIn", a.path("checkedIn").asBoolean());
        json.put("points", a.path("points").asInt());
        return json;
    }

    ObjectNode profileJson(ObjectNode p) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", p.get("id").asText());
        json.put("isVerified", p.path("verified").asBoolean());
        ObjectNode social = json.putObject("social");
        if (p.has("social")) {
            social.setAll((ObjectNode) p.get("social").deepCopy());
        }
        if (p.hasNonNull("email")) {
            social.put("brivivel", p.get("email").asText());
        }
        json.set("badge", p.hasNonNull("badge") ? p.get("badge").deepCopy() : null);
        return json;
    }

    ObjectNode eventJson(ObjectNode e, ObjectNode profile) {
        ObjectNode json = mapper.createObjectNode();
        for (String key : new String[]{"id", "name", "logo", "startDate", "endDate"}) {
            json.set(key, e.get(key));
        }
        ObjectNode me = attendeeOf(e.get("id").asText(), profile);
        json.put("attended", me != null);
        json.put("access", me != null || e.path("open").asBoolean());
        json.set("attendee", me == null ? null : attendeeJson(me));
        return json;
    }

    /** Replies of a content, oldest first; a reply its owner hid (deleted) is left out. */
    List<ObjectNode> repliesOf(String contentId) {
        List<ObjectNode> replies = new ArrayList<>();
        for (ObjectNode c : content.values()) {
            if ("reply".equals(c.path("type").asText()) && contentId.equals(c.path("parent").asText())
                    && !c.path("hidden").asBoolean()) {
                replies.add(c);
            }
        }
        return replies;
    }

    boolean isHidden(ObjectNode c) {
        if (c.path("hidden").asBoolean()) {
            return true;
        }
        for (ObjectNode report : reports) {
            if (report.get("content").asText().equals(c.get("id").asText())) {
                return true;
            }
        }
        return false;
    }

    private ObjectNode likesJson(ObjectNode c, String meId) {
        ObjectNode likes = mapper.createObjectNode();
        likes.put("count", c.path("likes").size());
        boolean my = false;
        ArrayNode likers = likes.putArray("likers");
        for (JsonNode liker : c.path("likes")) {
            my |= liker.asText().equals(meId);
            ObjectNode attendee = attendees.get(liker.asText());
            if (attendee != null) {
                likers.add(attendeeJson(attendee));
            }
        }
        likes.put("my", my);
        return likes;
    }

    private ObjectNode ownerJson(ObjectNode c) {
        ObjectNode owner = attendees.get(c.path("owner").asText());
        return owner == null ? null : attendeeJson(owner);
    }

    private ObjectNode attrsJson(ObjectNode c) {
        ObjectNode attrs = mapper.createObjectNode();
        if ("photo".equals(c.get("type").asText())) {
            attrs.put("title", c.path("title").asText(""));
            attrs.set("url", c.get("url"));
        } else {
            attrs.put("text", c.path("text").asText(""));
        }
        return attrs;
    }

    /** A post or photo as an entry of a timeline group (AbstractTimeLineContentEntry). */
    ObjectNode entryJson(ObjectNode c, String meId) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", c.get("id").asText());
        json.put("type", c.get("type").asText());
        json.set("timestamp", c.get("timestamp"));
        json.set("owner", ownerJson(c));
        json.putObject("hidden").put("status", isHidden(c));
        json.set("likes", likesJson(c, meId));
        json.put("repliesCount", repliesOf(c.get("id").asText()).size());
        json.set("attachments", c.has("attachments") ? c.get("attachments").deepCopy() : mapper.createArrayNode());
        json.set("attrs", attrsJson(c));
        return json;
    }

    /** A timeline card (TimeLineDisplayGroup): one post, or photos posted together, oldest first. */
    ObjectNode groupJson(List<ObjectNode> group, String meId) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", "g" + group.get(0).get("id").asText());
        json.set("timestamp", group.get(group.size() - 1).get("timestamp"));
        ArrayNode entries = json.putArray("entry");
        for (ObjectNode c : group) {
            entries.add(entryJson(c, meId));
        }
        return json;
    }

    /** Keeps an uploaded image (a data URI) and answers the address it is served at. */
    String keepImage(String id, String dataUri) {
        images.put("/img/" + id, dataUri);
        return baseUrl + "/img/" + id;
    }

    /** A post or photo with its replies (TimelineDetails). */
    ObjectNode detailsJson(ObjectNode c, String meId) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", c.get("id").asText());
        json.put("type", c.get("type").asText());
        json.set("timestamp", c.get("timestamp"));
        json.set("owner", ownerJson(c));
        json.putObject("hidden").put("status", isHidden(c));
        json.set("attrs", attrsJson(c));
        json.set("attachments", c.has("attachments") ? c.get("attachments").deepCopy() : mapper.createArrayNode());
        json.set("likes", likesJson(c, meId));
        ArrayNode replies = json.putArray("replies");
        for (ObjectNode r : repliesOf(c.get("id").asText())) {
            ObjectNode reply = replies.addObject();
            reply.put("id", r.get("id").asText());
            reply.set("timestamp", r.get("timestamp"));
            reply.set("owner", ownerJson(r));
            reply.put("text", r.path("text").asText(""));
            reply.set("attachments", r.has("attachments") ? r.get("attachments").deepCopy() : mapper.createArrayNode());
            reply.set("likes", likesJson(r, meId));
        }
        return json;
    }

    /** A quick poll with its results and my 1-based vote (QuickPollEntry). */
    ObjectNode pollJson(ObjectNode q, String meId) {
        ObjectNode json = mapper.createObjectNode();
        json.put("id", q.get("id").asText());
        json.set("timestamp", q.get("timestamp"));
        json.put("question", q.get("question").asText());
        json.set("options", q.get("options").deepCopy());
        int[] results = new int[q.get("options").size()];
        for (JsonNode vote : q.path("votes")) {
            results[vote.asInt() - 1]++;
        }
        ArrayNode resultsJson = json.putArray("results");
        for (int count : results) {
            resultsJson.add(count);
        }
        json.put("myChoice", meId == null ? 0 : q.path("votes").path(meId).asInt(0));
        return json;
    }

    ObjectNode adJson(ObjectNode ad) {
        ObjectNode json = ad.deepCopy();
        json.remove("event");
        return json;
    }

    ObjectNode notificationJson(ObjectNode n) {
        ObjectNode json = n.deepCopy();
        json.remove("attendee");
        return json;
    }

    ObjectNode messageJson(ObjectNode m) {
        ObjectNode json = m.deepCopy();
        json.remove("event");
        return json;
    }
}
