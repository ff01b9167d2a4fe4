// Part of the stand-in for the app's backend hub (see HubServer); not the real hub.
package hub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hub's RPC methods: checks the call's context (session, access code, device), then runs the
 * method on the {@link HubState}. One call at a time (the server serialises them).
 */
final class HubMethods {

    /** Methods that need neither a session nor a device. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("hub.settings", "app.accessCode", "app.session"));

    private static final Set<String> KNOWN = new HashSet<>(Arrays.asList(
            "hub.settings", "app.accessCode", "app.session", "app.config",
            "device.register", "device.subscribe", "device.describe", "device.logout", "device.loginIntoProfile",
            "device.createOrAcceptProfile", "device.logoutByToken", "device.logoutAll",
            "event.list", "event.checkin", "event.checkout",
            "profile.save", "profile.connect", "profile.disconnect", "profile.settings", "profile.me",
            "badge.list", "badge.listTags",
            "attendee.all", "attendee.allWithCursor", "attendee.me", "attendee.fetchPersonalSchedule", "attendee.top",
            "attendee.fetch", "recent.attendees", "activity.fetch",
            "chat.send", "chat.fetch",
            "content.post.create", "content.photo.create", "content.post.edit", "content.photo.edit", "timeline.fetch",
            "content.like", "content.unlike", "content.post.fetchThread", "content.photo.fetchThread",
            "content.replyTo", "content.editReply", "content.hide", "content.unhide", "content.markAsInappropriate",
            "notify.fetch", "briefcase.save", "briefcase.sync",
            "poll.vote", "poll.linkedTo", "poll.linkedToTimeline",
            "account.resendVerificationEmail", "account.forgotPassword", "account.sendResetPasswordLink",
            "account.resetPassword", "account.resetPasswordAndLogin", "account.changePassword",
            "account.changeCredentials",
            "ads.all", "rating.fetch", "demo.request"));

    private final HubState s;

    // the context of the call being answered
    private ObjectNode session;
    private ObjectNode device;
    private ObjectNode profile;
    private String eventId;

    HubMethods(HubState state) {
        this.s = state;
    }

    JsonNode call(String method, ArrayNode p, JsonNode context) {
        if (!KNOWN.contains(method)) {
            throw new HubError(-32601, "Method not found");
        }
        session = null;
        device = null;
        profile = null;
        eventId = null;
        if (OPEN.contains(method)) {
            return open(method, p);
        }
        session = s.sessions.get(text(context, "sessionId"));
        if (session == null || !accessGranted(session.path("accessToken").asText(null))) {
            throw HubError.accessDenied();
        }
        if (method.equals("app.config")) {
            ObjectNode config = s.mapper.createObjectNode();
            config.set("data", s.config.deepCopy());
            config.put("color", s.app.path("color").asText());
            return config;
        }
        if (method.equals("device.register")) {
            return register(p);
        }
        device = s.devices.get(text(context, "deviceId"));
        if (device == null) {
            throw HubError.accessDenied();
        }
        profile = s.profileOf(device);
        eventId = s.resolveEvent(text(context, "eventId"));
        return registered(method, p);
    }

    private static String text(JsonNode context, String key) {
        JsonNode value = context == null ? null : context.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }

    /** With the settings' accessCode on, only tokens issued for a valid code pass. */
    private boolean accessGranted(String accessToken) {
        return !s.settings.path("accessCode").asBoolean() || (accessToken != null && s.accessTokens.contains(accessToken));
    }

    private JsonNode open(String method, ArrayNode p) {
        switch (method) {
            case "hub.settings":
                return s.settings.deepCopy();
            case "app.accessCode": {
                if (!s.accessCodes.contains(optStr(p, 0))) {
                    throw HubError.accessDenied();
                }
                String token = s.token();
                s.accessTokens.add(token);
                return new TextNode(token);
            }
            default: { // app.session
                String accessToken = optStr(p, 0);
                if (!accessGranted(accessToken)) {
                    throw HubError.accessDenied();
                }
                ObjectNode newSession = s.mapper.createObjectNode();
                newSession.put("id", s.token());
                newSession.put("accessToken", accessToken);
                s.sessions.put(newSession.get("id").asText(), newSession);
                return newSession.get("id");
            }
        }
    }

    private JsonNode register(ArrayNode p) {
        ObjectNode newDevice = s.mapper.createObjectNode();
        newDevice.put("id", s.newId("d"));
        newDevice.put("platform", str(p, 0));
        newDevice.put("version", optStr(p, 1));
        newDevice.put("instanceId", optStr(p, 3));
        s.devices.put(newDevice.get("id").asText(), newDevice);
        return newDevice.get("id");
    }

    private JsonNode registered(String method, ArrayNode p) {
        switch (method) {
            // devices and logins
            case "device.subscribe":
                device.putObject("push").put("service", str(p, 0)).put("token", str(p, 1));
                return device.get("id");
            case "device.describe":
                device.set("info", object(p, 0));
                return device.get("id");
            case "device.logout":
                logoutDevice(device);
                return device.get("id");
            case "device.loginIntoProfile":
                return loginIntoProfile(p);
            case "device.createOrAcceptProfile":
                return createOrAcceptProfile(p);
            case "device.logoutByToken":
                return logoutByToken(str(p, 0));
            case "device.logoutAll":
                return logoutAll();
            // profile
            case "profile.me":
                return profile == null ? null : s.profileJson(profile);
            case "profile.save":
                return profileSave(object(p, 0));
            case "profile.connect":
                return profileConnect(p);
            case "profile.disconnect":
                return profileDisconnect(str(p, 0));
            case "profile.settings":
                me();
                if (p.size() < 2) {
                    throw HubError.invalidParams();
                }
                if (!profile.has("settings")) {
                    profile.putObject("settings");
                }
                ((ObjectNode) profile.get("settings")).set(str(p, 0), p.get(1));
                return profile.get("id");
            case "badge.list":
                return badgeList();
            case "badge.listTags":
                return s.list(toList(s.badgeTags), null);
            // account
            case "account.resendVerificationEmail":
                return resendVerification();
            case "account.forgotPassword":
                return forgotPassword(str(p, 0));
            case "account.sendResetPasswordLink":
                return sendResetPasswordLink(str(p, 0));
            case "account.resetPassword":
                return resetPassword(p).get("id");
            case "account.resetPasswordAndLogin":
                return login(resetPassword(p), "login");
            case "account.changePassword":
                return changePassword(str(p, 0), str(p, 1));
            case "account.changeCredentials":
                return changeCredentials(str(p, 0), str(p, 1));
            // events and attendees
            case "event.list":
                return eventList();
            case "event.checkin":
                return checkin();
            case "event.checkout":
                return checkout();
            case "attendee.all":
            case "attendee.allWithCursor":
                return attendeeAll(optStr(p, 0));
            case "attendee.me":
                return s.attendeeJson(myAttendee());
            case "attendee.fetch":
                return s.attendeeJson(attendee(str(p, 0)));
            case "attendee.top":
                return leaderboard();
            case "recent.attendees":
                return recentAttendees();
            case "attendee.fetchPersonalSchedule":
                return personalSchedule();
            case "activity.fetch":
                return timeline(attendee(str(p, 0)).get("id").asText(), optStr(p, 1));
            // timeline
            case "timeline.fetch":
                return timeline(null, optStr(p, 0));
            case "content.post.create":
                return createContent("post", str(p, 0), null, optArray(p, 1), p.get(2));
            case "content.photo.create":
                return createContent("photo", str(p, 0), str(p, 1), optArray(p, 2), p.get(3));
            case "content.post.edit":
                return editContent("post", p);
            case "content.photo.edit":
                return editContent("photo", p);
            case "content.post.fetchThread":
                return s.detailsJson(content(str(p, 0), "post"), myAttendeeId());
            case "content.photo.fetchThread":
                return s.detailsJson(content(str(p, 0), "photo"), myAttendeeId());
            case "content.like":
                return like(str(p, 0), true);
            case "content.unlike":
                return like(str(p, 0), false);
            case "content.replyTo":
                return replyTo(str(p, 0), str(p, 1));
            case "content.editReply":
                return editReply(str(p, 0), str(p, 1), str(p, 2));
            case "content.hide":
                return hide(str(p, 0), true);
            case "content.unhide":
                return hide(str(p, 0), false);
            case "content.markAsInappropriate":
                return report(str(p, 0));
            // polls, ads, rating
            case "poll.vote":
                return vote(str(p, 0), p.get(1));
            case "poll.linkedTo":
                return polls(str(p, 0));
            case "poll.linkedToTimeline":
                return polls(null);
            case "ads.all":
                return adsAll(optStr(p, 0));
            case "rating.fetch": {
                ObjectNode rating = s.ratings.get(str(p, 0));
                if (rating == null) {
                    throw HubError.notFound();
                }
                return rating.deepCopy();
            }
            case "demo.request": // params: name, email, company, phone; the calls log keeps them
                if (optStr(p, 1) == null || optStr(p, 1).trim().isEmpty()) {
                    throw HubError.failed("Email required");
                }
                return BooleanNode.TRUE;
            // notifications, chat, briefcase
            case "notify.fetch":
                return notifyFetch(optStr(p, 0));
            case "chat.send":
                return chatSend(str(p, 0), str(p, 1), optStr(p, 2));
            case "chat.fetch":
                return chatFetch(optStr(p, 0));
            case "briefcase.save":
                return briefcaseSave(object(p, 0));
            default: // briefcase.sync
                return briefcaseSync(optStr(p, 0));
        }
    }

    // params

    private static String str(ArrayNode p, int i) {
        String value = optStr(p, i);
        if (value == null) {
            throw HubError.invalidParams();
        }
        return value;
    }

    private static String optStr(ArrayNode p, int i) {
        JsonNode value = p.get(i);
        if (value == null || value.isNull()) {
            return null;
        }
        if (!value.isValueNode() || value.isBoolean()) {
            throw HubError.invalidParams();
        }
        return value.asText();
    }

    private static ObjectNode object(ArrayNode p, int i) {
        JsonNode value = p.get(i);
        if (value == null || !value.isObject()) {
            throw HubError.invalidParams();
        }
        return (ObjectNode) value.deepCopy();
    }

    private ArrayNode optArray(ArrayNode p, int i) {
        JsonNode value = p.get(i);
        if (value == null || value.isNull()) {
            return s.mapper.createArrayNode();
        }
        if (!value.isArray()) {
            throw HubError.invalidParams();
        }
        return (ArrayNode) value.deepCopy();
    }

    private static long cursorNumber(String cursor, long first) {
        if (cursor == null || cursor.isEmpty()) {
            return first;
        }
        try {
            return Long.parseLong(cursor);
        } catch (NumberFormatException e) {
            throw HubError.invalidParams();
        }
    }

    private static List<JsonNode> toList(JsonNode array) {
        List<JsonNode> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    /** Offset paging: the cursor is the index of the next page's first item. */
    private ObjectNode page(List<ObjectNode> all, String cursor) {
        int from = (int) Math.min(cursorNumber(cursor, 0), all.size());
        int to = Math.min(all.size(), from + HubState.PAGE);
        return s.list(all.subList(from, to), to < all.size() ? String.valueOf(to) : null);
    }

    // context

    private ObjectNode me() {
        if (profile == null) {
            throw HubError.failed("Not logged in");
        }
        return profile;
    }

    private ObjectNode event() {
        ObjectNode event = eventId == null ? null : s.events.get(eventId);
        if (event == null) {
            throw HubError.notFound();
        }
        return event;
    }

    /** My attendee in the call's event; the profile must be logged in and attend it. */
    private ObjectNode myAttendee() {
        ObjectNode me = s.attendeeOf(event().get("id").asText(), me());
        if (me == null) {
            throw HubError.failed("Not an attendee of this event");
        }
        return me;
    }

    private String myAttendeeId() {
        ObjectNode me = s.attendeeOf(eventId, profile);
        return me == null ? null : me.get("id").asText();
    }

    private ObjectNode attendee(String id) {
        ObjectNode a = s.attendees.get(id);
        if (a == null) {
            throw HubError.notFound();
        }
        return a;
    }

    /** Posts and photos by type, replies by "reply"; null type accepts any. */
    private ObjectNode content(String id, String type) {
        ObjectNode c = s.content.get(id);
        if (c == null || (type != null && !type.equals(c.get("type").asText()))) {
            throw HubError.notFound();
        }
        return c;
    }

    private String briefcaseOwner() {
        return profile != null ? "profile:" + profile.get("id").asText() : "device:" + device.get("id").asText();
    }

    // devices and logins

    private void logoutDevice(ObjectNode d) {
        String token = d.path("login").asText(null);
        if (token != null) {
            s.logins.remove(token);
        }
        d.remove("login");
    }

    /** Logs the device into the profile and joins the call's event when it is open. */
    private ObjectNode login(ObjectNode p, String action) {
        logoutDevice(device);
        ObjectNode login = s.mapper.createObjectNode();
        login.put("token", s.token());
        login.put("device", device.get("id").asText());
        login.put("profile", p.get("id").asText());
        login.put("timestamp", s.now());
        s.logins.put(login.get("token").asText(), login);
        device.put("login", login.get("token").asText());
        profile = p;
        ObjectNode event = eventId == null ? null : s.events.get(eventId);
        if (event != null && event.path("open").asBoolean() && s.attendeeOf(eventId, p) == null) {
            join(eventId, p);
        }
        ObjectNode result = s.mapper.createObjectNode();
        result.put("action", action);
        result.put("isVerified", p.path("verified").asBoolean());
        return result;
    }

    private ObjectNode join(String event, ObjectNode p) {
        ObjectNode a = s.mapper.createObjectNode();
        a.put("id", s.newId("a"));
        a.put("event", event);
        a.put("profile", p.get("id").asText());
        copyBadge(p, a);
        a.put("checkedIn", false);
        a.put("points", 0);
        a.put("since", s.now());
        s.attendees.put(a.get("id").asText(), a);
        return a;
    }

    private static void copyBadge(ObjectNode p, ObjectNode a) {
        JsonNode attrs = p.path("badge").path("attrs");
        for (String key : new String[]{"firstName", "lastName", "position", "company", "photo"}) {
            a.set(key, attrs.hasNonNull(key) ? attrs.get(key) : null);
        }
    }

    private static void checkSocial(String network) {
        if (!"brivivel".equals(network)) {
            throw HubError.failed("Social login is not available");
        }
    }

    private JsonNode loginIntoProfile(ArrayNode p) {
        if (!"brivivel".equals(str(p, 0))) {
            return networkLogin(str(p, 0), str(p, 1));
        }
        ObjectNode found = s.profileByEmail(str(p, 1));
        if (found == null) {
            throw HubError.failed("Email not found");
        }
        if (!found.path("password").asText().equals(str(p, 2))) {
            throw HubError.failed("wrong_email_pass");
        }
        return login(found, "login");
    }

    /**
     * A log-in with a network the settings offer, by the access token its sign-in service made
     * ("network:user:nonce"): the network's user is the profile's; the first log-in creates the
     * profile, with no e-mail.
     */
    private JsonNode networkLogin(String network, String token) {
        if (!toList(s.settings.path("socialNetworks")).contains(new TextNode(network))) {
            throw HubError.failed("Social login is not available");
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(network) || parts[1].isEmpty()) {
            throw HubError.failed("Invalid token");
        }
        for (ObjectNode found : s.profiles.values()) {
            if (parts[1].equals(found.path("social").path(network).asText())) {
                return login(found, "login");
            }
        }
        ObjectNode created = newProfile();
        ((ObjectNode) created.get("social")).put(network, parts[1]);
        return login(created, "register");
    }

    /** A new unverified profile with no e-mail and no network, if registration is open. */
    private ObjectNode newProfile() {
        if (!s.settings.path("registration").asBoolean(true)) {
            throw HubError.failed("Registration is closed");
        }
        ObjectNode created = s.mapper.createObjectNode();
        created.put("id", s.newId("p"));
        created.put("verified", false);
        created.putObject("social");
        created.putNull("badge");
        s.profiles.put(created.get("id").asText(), created);
        return created;
    }

    private JsonNode createOrAcceptProfile(ArrayNode p) {
        checkSocial(str(p, 0));
        String email = str(p, 1).trim();
        String password = str(p, 2);
        if (email.isEmpty() || password.isEmpty()) {
            throw HubError.invalidParams();
        }
        ObjectNode found = s.profileByEmail(email);
        if (found != null) {
            if (!found.path("password").asText().equals(password)) {
                throw HubError.failed("Email is already used");
            }
            return login(found, "login");
        }
        ObjectNode created = newProfile();
        created.put("email", email);
        created.put("password", password);
        s.sendVerification(created);
        return login(created, "register");
    }

    private JsonNode logoutByToken(String token) {
        String profileId = me().get("id").asText();
        ObjectNode login = s.logins.get(token);
        if (login == null || !profileId.equals(login.get("profile").asText())) {
            throw HubError.notFound();
        }
        logoutDevice(s.devices.get(login.get("device").asText()));
        List<ObjectNode> remaining = new ArrayList<>();
        for (ObjectNode l : s.logins.values()) {
            if (profileId.equals(l.get("profile").asText())) {
                ObjectNode item = s.mapper.createObjectNode();
                item.put("token", l.get("token").asText());
                item.put("device", s.devices.get(l.get("device").asText()).path("platform").asText());
                item.set("timestamp", l.get("timestamp"));
                remaining.add(item);
            }
        }
        return s.list(remaining, null);
    }

    private JsonNode logoutAll() {
        String profileId = me().get("id").asText();
        for (ObjectNode l : new ArrayList<>(s.logins.values())) {
            if (profileId.equals(l.get("profile").asText())) {
                logoutDevice(s.devices.get(l.get("device").asText()));
            }
        }
        return new TextNode(profileId);
    }

    // profile

    private JsonNode profileSave(ObjectNode attrs) {
        ObjectNode p = me();
        String id = p.get("id").asText();
        ObjectNode badge = s.mapper.createObjectNode();
        badge.put("id", p.path("badge").path("id").asText("b" + id));
        badge.set("attrs", attrs);
        p.set("badge", badge);
        for (ObjectNode a : s.attendees.values()) {
            if (id.equals(a.path("profile").asText())) {
                copyBadge(p, a);
            }
        }
        ArrayNode result = s.mapper.createArrayNode();
        return result.add(id);
    }

    private JsonNode profileConnect(ArrayNode p) {
        checkSocial(str(p, 0));
        ObjectNode mine = me();
        String email = str(p, 1).trim();
        String password = str(p, 2);
        ObjectNode found = s.profileByEmail(email);
        if (found == mine) {
            return mine.get("id");
        }
        if (found != null) {
            // the address belongs to another profile: with its password, that one is the user's
            if (!found.path("password").asText().equals(password)) {
                throw HubError.failed("Email is already used");
            }
            login(found, "login");
            return found.get("id");
        }
        mine.put("email", email);
        mine.put("password", password);
        mine.put("verified", false);
        s.sendVerification(mine);
        return mine.get("id");
    }

    private JsonNode profileDisconnect(String network) {
        ObjectNode p = me();
        if (!p.path("social").has(network)) {
            throw HubError.notFound();
        }
        ((ObjectNode) p.get("social")).remove(network);
        return p.get("id");
    }

    private JsonNode badgeList() {
        List<ObjectNode> badges = new ArrayList<>();
        for (ObjectNode p : s.profiles.values()) {
            boolean inEvent = eventId == null || s.attendeeOf(eventId, p) != null;
            if (inEvent && p.hasNonNull("badge")) {
                badges.add(p.get("badge").deepCopy());
            }
        }
        return s.list(badges, null);
    }

    // account

    private JsonNode resendVerification() {
        ObjectNode p = me();
        if (!p.hasNonNull("email")) {
            throw HubError.failed("Email not found");
        }
        s.sendVerification(p);
        return p.get("email");
    }

    private JsonNode forgotPassword(String email) {
        ObjectNode p = s.profileByEmail(email);
        if (p == null) {
            throw HubError.failed("Email not found");
        }
        String code = s.code();
        s.resetTokens.put(code, p.get("id").asText());
        s.mail(p.get("email").asText(), "Your password reset code",
                "Enter this code in the app to choose a new password: " + code + "\n");
        return p.get("email");
    }

    private JsonNode sendResetPasswordLink(String email) {
        ObjectNode p = s.profileByEmail(email);
        if (p == null) {
            throw HubError.notFound();
        }
        String token = s.token();
        s.resetTokens.put(token, p.get("id").asText());
        s.mail(p.get("email").asText(), "Reset your password",
                "Open this link to reset your password:\n" + s.baseUrl + "/reset?token=" + token + "\n");
        return p.get("email");
    }

    /**
     * Sets the new password of the token's profile; the token is used up. The reset link's page
     * (HubServer) runs it too.
     */
    ObjectNode resetPassword(ArrayNode p) {
        String token = str(p, 0);
        String pass1 = str(p, 1);
        String pass2 = str(p, 2);
        String profileId = s.resetTokens.get(token);
        if (profileId == null || !s.profiles.containsKey(profileId)) {
            throw HubError.notFound();
        }
        if (pass1.isEmpty()) {
            throw HubError.invalidParams();
        }
        if (!pass1.equals(pass2)) {
            throw HubError.failed("Passwords do not match");
        }
        s.resetTokens.remove(token);
        ObjectNode found = s.profiles.get(profileId);
        found.put("password", pass1);
        return found;
    }

    private JsonNode changePassword(String oldPassword, String newPassword) {
        ObjectNode p = me();
        if (!p.path("password").asText().equals(oldPassword)) {
            throw HubError.failed("wrong_email_pass");
        }
        if (newPassword.isEmpty()) {
            throw HubError.invalidParams();
        }
        p.put("password", newPassword);
        return p.get("id");
    }

    private JsonNode changeCredentials(String email, String password) {
        ObjectNode p = me();
        String newEmail = email.trim();
        ObjectNode found = s.profileByEmail(newEmail);
        if (found != null && found != p) {
            throw HubError.failed("Email is already used");
        }
        if (newEmail.isEmpty() || password.isEmpty()) {
            throw HubError.invalidParams();
        }
        p.put("password", password);
        if (found == null) {
            p.put("email", newEmail);
            p.put("verified", false);
            s.sendVerification(p);
        }
        return p.get("id");
    }

    // events and attendees

    /** The events the profile attends, and the open ones it may join. */
    private JsonNode eventList() {
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode e : s.events.values()) {
            ObjectNode json = s.eventJson(e, profile);
            if (json.get("access").asBoolean()) {
                items.add(json);
            }
        }
        return s.list(items, null);
    }

    private JsonNode checkin() {
        ObjectNode event = event();
        ObjectNode a = s.attendeeOf(eventId, me());
        if (a == null) {
            if (!event.path("open").asBoolean()) {
                throw HubError.failed("No access to this event");
            }
            a = join(eventId, profile);
        }
        a.put("checkedIn", true);
        a.put("since", s.now());
        return s.mapper.createArrayNode().add(a.get("id").asText());
    }

    private JsonNode checkout() {
        ObjectNode a = myAttendee();
        a.put("checkedIn", false);
        return a.get("id");
    }

    private List<ObjectNode> sorted(List<ObjectNode> list, Comparator<ObjectNode> order) {
        List<ObjectNode> copy = new ArrayList<>(list);
        copy.sort(order);
        List<ObjectNode> json = new ArrayList<>();
        for (ObjectNode a : copy) {
            json.add(s.attendeeJson(a));
        }
        return json;
    }

    /** Attendees of the event by last name, first name. */
    private JsonNode attendeeAll(String cursor) {
        Comparator<ObjectNode> byName = Comparator
                .comparing((ObjectNode a) -> a.path("lastName").asText("").toLowerCase())
                .thenComparing(a -> a.path("firstName").asText("").toLowerCase())
                .thenComparing(a -> a.get("id").asText());
        return page(sorted(s.attendeesOf(event().get("id").asText()), byName), cursor);
    }

    private JsonNode leaderboard() {
        Comparator<ObjectNode> byPoints = Comparator.comparingInt((ObjectNode a) -> -a.path("points").asInt());
        return s.list(sorted(s.attendeesOf(event().get("id").asText()), byPoints), null);
    }

    /** The attendees who joined or checked in last, newest first. */
    private JsonNode recentAttendees() {
        Comparator<ObjectNode> recentFirst = Comparator.comparing((ObjectNode a) -> a.path("since").asText("")).reversed();
        List<ObjectNode> all = sorted(s.attendeesOf(event().get("id").asText()), recentFirst);
        return s.list(all.subList(0, Math.min(all.size(), HubState.PAGE)), null);
    }

    /** The app's schedule features cut down to the sessions in my briefcase. */
    private JsonNode personalSchedule() {
        Set<String> mine = new HashSet<>();
        String owner = briefcaseOwner();
        for (ObjectNode b : s.briefcase) {
            JsonNode entry = b.get("entry");
            if (owner.equals(b.get("owner").asText()) && "schedule".equals(entry.path("type").asText())
                    && !entry.path("hidden").asBoolean()) {
                mine.add(entry.path("itemId").asText());
            }
        }
        List<ObjectNode> features = new ArrayList<>();
        for (JsonNode feature : s.config.path("features")) {
            if (!"schedule".equals(feature.path("type").asText())) {
                continue;
            }
            ObjectNode copy = feature.deepCopy();
            ArrayNode days = copy.putArray("days");
            for (JsonNode day : feature.path("days")) {
                ObjectNode dayCopy = day.deepCopy();
                ArrayNode sessions = dayCopy.putArray("sessions");
                for (JsonNode session : day.path("sessions")) {
                    if (mine.contains(session.path("id").asText())) {
                        sessions.add(session.deepCopy());
                    }
                }
                if (sessions.size() > 0) {
                    days.add(dayCopy);
                }
            }
            if (days.size() > 0) {
                features.add(copy);
            }
        }
        return s.list(features, null);
    }

    // timeline

    /**
     * Posts and photos of the event (of one owner when given), newest first. The cursor is the
     * "seq" of the last item sent; the next page holds older ones.
     */
    private JsonNode timeline(String ownerId, String cursor) {
        String event = event().get("id").asText();
        long before = cursorNumber(cursor, Long.MAX_VALUE);
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode c : s.content.values()) {
            String type = c.get("type").asText();
            if (event.equals(c.path("event").asText()) && !type.equals("reply") && c.get("seq").asLong() < before
                    && (ownerId == null || ownerId.equals(c.path("owner").asText()))) {
                all.add(c);
            }
        }
        Collections.reverse(all);
        // newest group first, each group's photos in the order they were posted
        List<List<ObjectNode>> groups = new ArrayList<>();
        for (ObjectNode c : all) {
            List<ObjectNode> last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            if (last != null && postedTogether(c, last.get(0))) {
                last.add(0, c);
            } else {
                groups.add(new ArrayList<>(Collections.singletonList(c)));
            }
        }
        String me = myAttendeeId();
        List<ObjectNode> items = new ArrayList<>();
        for (List<ObjectNode> group : groups.subList(0, Math.min(groups.size(), HubState.PAGE))) {
            items.add(s.groupJson(group, me));
        }
        String next = groups.size() > HubState.PAGE ? groups.get(HubState.PAGE - 1).get(0).get("seq").asText() : null;
        return s.list(items, next);
    }

    /**
     * Photos posted together: one owner's photos sent one right after the other (nothing else
     * between them on the timeline) at most a minute apart, hidden alike.
     */
    private boolean postedTogether(ObjectNode earlier, ObjectNode later) {
        return "photo".equals(earlier.get("type").asText()) && "photo".equals(later.get("type").asText())
                && earlier.get("owner").asText().equals(later.get("owner").asText())
                && s.isHidden(earlier) == s.isHidden(later)
                && java.time.Duration.between(java.time.Instant.parse(earlier.get("timestamp").asText()),
                java.time.Instant.parse(later.get("timestamp").asText())).getSeconds() <= 60;
    }

    private ObjectNode newContent(String type, ObjectNode owner, String text) {
        ObjectNode c = s.mapper.createObjectNode();
        c.put("id", s.newId(type.equals("reply") ? "r" : "c"));
        c.put("type", type);
        c.put("event", owner.get("event").asText());
        c.put("owner", owner.get("id").asText());
        c.put("timestamp", s.now());
        c.put("seq", s.nextSeq());
        c.put("text", text);
        c.putArray("likes");
        c.put("hidden", false);
        s.content.put(c.get("id").asText(), c);
        return c;
    }

    private JsonNode createContent(String type, String text, String photo, ArrayNode attachments, JsonNode publish) {
        ObjectNode me = myAttendee();
        ObjectNode c = newContent(type, me, text);
        if (photo != null) {
            c.remove("text");
            c.put("title", text);
            // an uploaded image (a data URI) is kept and served under /img/
            c.put("url", photo.startsWith("data:") ? s.keepImage(c.get("id").asText(), photo) : photo);
        }
        c.set("attachments", attachments);
        c.set("publish", publish);
        me.put("points", me.path("points").asInt() + 10);
        for (JsonNode attachment : attachments) {
            ObjectNode mentioned = s.attendees.get(attachment.path("id").asText());
            if ("mention".equals(attachment.path("type").asText()) && mentioned != null) {
                notify(mentioned, me, HubState.name(me) + " mentioned you", c.get("id").asText());
            }
        }
        return s.mapper.createArrayNode().add(c.get("id").asText());
    }

    private ObjectNode ownContent(String id, String type) {
        ObjectNode c = content(id, type);
        if (!c.get("owner").asText().equals(myAttendee().get("id").asText())) {
            throw HubError.failed("Not the owner");
        }
        return c;
    }

    private JsonNode editContent(String type, ArrayNode p) {
        ObjectNode c = ownContent(str(p, 0), type);
        c.put(type.equals("photo") ? "title" : "text", str(p, 1));
        c.put("editSession", optStr(p, 2));
        if (p.hasNonNull(3)) {
            c.set("attachments", optArray(p, 3));
        }
        return s.mapper.createArrayNode().add(c.get("id").asText());
    }

    private JsonNode like(String id, boolean liked) {
        ObjectNode c = content(id, null);
        ObjectNode me = myAttendee();
        String meId = me.get("id").asText();
        ArrayNode likes = (ArrayNode) c.get("likes");
        int at = -1;
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).asText().equals(meId)) {
                at = i;
            }
        }
        if (liked && at < 0) {
            likes.add(meId);
            ObjectNode owner = s.attendees.get(c.get("owner").asText());
            if (owner != null) {
                notify(owner, me, HubState.name(me) + " liked your " + c.get("type").asText(), id);
            }
        } else if (!liked && at >= 0) {
            likes.remove(at);
        }
        return new TextNode(String.valueOf(likes.size()));
    }

    private JsonNode replyTo(String id, String text) {
        ObjectNode parent = content(id, null);
        if (parent.get("type").asText().equals("reply")) {
            throw HubError.notFound();
        }
        ObjectNode me = myAttendee();
        ObjectNode reply = newContent("reply", me, text);
        reply.put("parent", id);
        reply.putArray("attachments");
        me.put("points", me.path("points").asInt() + 5);
        ObjectNode owner = s.attendees.get(parent.get("owner").asText());
        if (owner != null) {
            notify(owner, me, HubState.name(me) + " replied to your " + parent.get("type").asText(), id);
        }
        return s.mapper.createArrayNode().add(reply.get("id").asText());
    }

    private JsonNode editReply(String contentId, String replyId, String text) {
        ObjectNode reply = ownContent(replyId, "reply");
        if (!contentId.equals(reply.get("parent").asText())) {
            throw HubError.notFound();
        }
        reply.put("text", text);
        return s.mapper.createArrayNode().add(replyId);
    }

    private JsonNode hide(String id, boolean hidden) {
        ObjectNode c = ownContent(id, null);
        c.put("hidden", hidden);
        return c.get("id");
    }

    private JsonNode report(String id) {
        ObjectNode c = content(id, null);
        ObjectNode report = s.mapper.createObjectNode();
        report.put("content", id);
        report.put("by", briefcaseOwner());
        report.put("timestamp", s.now());
        s.reports.add(report);
        return c.get("id");
    }

    /** A notification to the attendee, unless they did it themselves. */
    private void notify(ObjectNode to, ObjectNode by, String text, String contentId) {
        if (to.get("id").asText().equals(by.get("id").asText())) {
            return;
        }
        ObjectNode n = s.mapper.createObjectNode();
        n.put("id", s.newId("n"));
        n.put("attendee", to.get("id").asText());
        n.put("timestamp", s.now());
        n.put("text", text);
        n.put("contentId", contentId);
        s.notifications.put(n.get("id").asText(), n);
    }

    // polls, ads

    private JsonNode vote(String pollId, JsonNode choice) {
        ObjectNode q = s.polls.get(pollId);
        if (q == null) {
            throw HubError.notFound();
        }
        if (choice == null || !choice.canConvertToInt() || !choice.isIntegralNumber()
                || choice.asInt() < 1 || choice.asInt() > q.get("options").size()) {
            throw HubError.invalidParams();
        }
        ObjectNode me = myAttendee();
        if (!q.has("votes")) {
            q.putObject("votes");
        }
        ((ObjectNode) q.get("votes")).put(me.get("id").asText(), choice.asInt());
        return s.mapper.createArrayNode().add(pollId);
    }

    /** Polls of the event shown on the timeline, or those linked to a session. */
    private JsonNode polls(String sessionId) {
        String event = event().get("id").asText();
        String me = myAttendeeId();
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode q : s.polls.values()) {
            boolean linked = sessionId == null ? q.path("timeline").asBoolean() : sessionId.equals(q.path("session").asText());
            if (event.equals(q.path("event").asText()) && linked) {
                items.add(s.pollJson(q, me));
            }
        }
        return s.list(items, null);
    }

    private JsonNode adsAll(String cursor) {
        String event = event().get("id").asText();
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode ad : s.ads.values()) {
            if (event.equals(ad.path("event").asText())) {
                items.add(s.adJson(ad));
            }
        }
        return page(items, cursor);
    }

    // notifications, chat, briefcase

    /** My notifications newest first; the cursor is the id of the last one sent. */
    private JsonNode notifyFetch(String cursor) {
        String me = myAttendeeId();
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode n : s.notifications.values()) {
            if (n.path("attendee").asText().equals(me) && (cursor == null || cursor.isEmpty() || n.get("id").asText().compareTo(cursor) < 0)) {
                all.add(n);
            }
        }
        all.sort(Comparator.comparing((ObjectNode n) -> n.get("id").asText()).reversed());
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode n : all.subList(0, Math.min(all.size(), HubState.PAGE))) {
            items.add(s.notificationJson(n));
        }
        return s.list(items, all.size() > HubState.PAGE ? items.get(HubState.PAGE - 1).get("id").asText() : null);
    }

    private JsonNode chatSend(String recipient, String text, String reply) {
        ObjectNode me = myAttendee();
        ObjectNode to = attendee(recipient);
        if (!to.path("event").asText().equals(me.path("event").asText())) {
            throw HubError.notFound();
        }
        ObjectNode m = s.mapper.createObjectNode();
        m.put("id", s.newId("m"));
        m.put("event", me.get("event").asText());
        m.put("timestamp", s.now());
        m.put("sender", me.get("id").asText());
        m.put("recipient", recipient);
        m.put("text", text);
        m.put("reply", reply);
        s.messages.put(m.get("id").asText(), m);
        return s.mapper.createArrayNode().add(m.get("id").asText());
    }

    /** My messages (sent and received) after the given message id, oldest first. */
    private JsonNode chatFetch(String fromId) {
        String me = myAttendeeId();
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode m : s.messages.values()) {
            boolean mine = m.path("sender").asText().equals(me) || m.path("recipient").asText().equals(me);
            if (me != null && mine && (fromId == null || fromId.isEmpty() || m.get("id").asText().compareTo(fromId) > 0)) {
                items.add(s.messageJson(m));
            }
        }
        items.sort(Comparator.comparing((ObjectNode m) -> m.get("id").asText()));
        return s.list(items, null);
    }

    /** Upserts by id, else by (type, itemId), among the entries of my profile (or device). */
    private JsonNode briefcaseSave(ObjectNode entry) {
        if (!entry.path("type").isTextual()) {
            throw HubError.invalidParams();
        }
        String owner = briefcaseOwner();
        ObjectNode existing = null;
        for (ObjectNode b : s.briefcase) {
            JsonNode e = b.get("entry");
            boolean sameId = entry.hasNonNull("id") && entry.get("id").asText().equals(e.path("id").asText());
            boolean sameItem = !entry.hasNonNull("id") && entry.get("type").asText().equals(e.path("type").asText())
                    && entry.path("itemId").asText("").equals(e.path("itemId").asText(""));
            if (owner.equals(b.get("owner").asText()) && (sameId || sameItem)) {
                existing = b;
            }
        }
        if (existing == null) {
            if (!entry.hasNonNull("id")) {
                entry.put("id", s.newId("bc"));
            }
            existing = s.mapper.createObjectNode();
            existing.put("owner", owner);
            s.briefcase.add(existing);
        } else {
            entry.put("id", existing.get("entry").get("id").asText());
        }
        existing.set("entry", entry);
        existing.put("seq", s.nextSeq());
        return s.mapper.createArrayNode().add(entry.get("id").asText());
    }

    /** My entries in the order they were last saved; the cursor is the "seq" of the last one sent. */
    private JsonNode briefcaseSync(String cursor) {
        String owner = briefcaseOwner();
        long after = cursorNumber(cursor, 0);
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode b : s.briefcase) {
            if (owner.equals(b.get("owner").asText()) && b.get("seq").asLong() > after) {
                all.add(b);
            }
        }
        all.sort(Comparator.comparingLong((ObjectNode b) -> b.get("seq").asLong()));
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode b : all.subList(0, Math.min(all.size(), HubState.PAGE))) {
            items.add(b.get("entry").deepCopy());
        }
        return s.list(items, all.size() > HubState.PAGE ? all.get(HubState.PAGE - 1).get("seq").asText() : null);
    }
}
