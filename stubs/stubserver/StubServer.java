// Stand-in for the app's backend, for tests and the start command: a small working server on the
// JDK's HttpServer, bound to 127.0.0.1, state in memory. Mail and pushes can't be sent here: e-mailed
// codes are printed and kept (lastCode), pushes are kept as FCM data maps (pushes).
// Run alone: java -cp <classes>:<gson.jar> stubserver.StubServer [port]
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubServer implements HttpHandler {
    static final String ALPHABET = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    static final long MINUTE = 60_000L, DAY = 86_400_000L;

    static final class User {
        String id, email, name = "", password, photoUrl, code, tz;
        boolean codeOn = true, sharing;
        JsonObject alerts = obj("pushOn", true, "emailOn", false, "arriveLeave", true, "offline", true), phone;
        long phoneAt, liveUntil;
        final List<Pt> points = new ArrayList<>();
        Pt last() { return points.isEmpty() ? null : points.get(points.size() - 1); }
    }
    static final class Pt { double lat, lng; int acc; Integer battery; long at, received; }
    static final class Device { String id, userId, label, token, pushToken; }
    static final class Group {
        String id, name, code, codeBy;
        long codeExpires;
        boolean requireApproval;
        final Map<String, String> roles = new LinkedHashMap<>();
        final Set<String> paused = new HashSet<>();
    }
    /** A code request (type "code") or an invite (type "invite"). */
    static final class Req { String id, type, kind, fromId, toId, email, groupId, code; boolean flag; long at; }
    static final class Place { String id, groupId, ownerId, createdBy, name, tz; double lat, lng; int radius; }
    static final class Code { String value; long expires; int tries; }
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Req> reqs = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> mailed = new HashMap<>();
    final Map<String, List<Map<String, String>>> pushed = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();
    /** Google ID token -> {email, name}: the accounts tests say Google vouches for (googleAccount). */
    final Map<String, String[]> googleTokens = new HashMap<>();
    /** Pairs "a b": a shares directly with b (value: since); a paused for b; a hides b; a lets b set a's volume. */
    final Map<String, Long> direct = new HashMap<>();
    final Set<String> pausedFor = new HashSet<>(), hidden = new HashSet<>(), volume = new HashSet<>();
    int nextId = 1;
    HttpServer server;
    public String url;
    /** The Google web client id that GET /api/config hands out (null: no Google sign-in, the button hides). */
    public String googleClientId = "stub-web-client-id";

    // ---- Java API for tests and the start command ----

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s);
        s.server.start();
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    public void stop() { server.stop(0); }

    /** The last sign-in or deletion code "mailed" to this address, or null. */
    public synchronized String lastCode(String email) { return mailed.get(norm(email)); }

    /** The pushes the server would have sent to this account's phones, oldest first. */
    public synchronized List<Map<String, String>> pushes(String email) {
        List<Map<String, String>> list = pushed.get(norm(email));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The push token this account's phones registered last (POST /api/push-token), or null. */
    public synchronized String pushToken(String email) {
        User u = byEmail(email);
        String t = null;
        for (Device d : devices.values()) if (u != null && u.id.equals(d.userId) && d.pushToken != null) t = d.pushToken;
        return t;
    }

    /** The update that GET /api/app/update offers (null: none) and the APK served at /api/app/update.apk. */
    public volatile String updateVersion;
    public volatile byte[] updateApk;

    /** Makes an existing account that signs in with a password; returns its user id. */
    public synchronized String addAccount(String email, String name, String password) {
        User u = newUser(email);
        u.name = name;
        u.password = password;
        return u.id;
    }

    /** Stands in for Google's ID token check: from now on idToken signs in (or creates) this account. */
    public synchronized void googleAccount(String idToken, String email, String name) {
        googleTokens.put(idToken, new String[] {norm(email), name});
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + s.url);
    }

    // ---- HTTP ----

    String method, token;
    String[] seg, arg = new String[4];
    Map<String, String> query;
    byte[] raw;
    JsonObject in;

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            method = ex.getRequestMethod();
            String[] parts = ex.getRequestURI().getRawPath().split("/");
            List<String> s = new ArrayList<>();
            for (String p : parts) if (!p.isEmpty()) s.add(URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8));
            seg = s.toArray(new String[0]);
            query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            in = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            Object result = route();
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "image/jpeg";
            } else {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = obj("error", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            System.err.println("[stub] " + method + " " + ex.getRequestURI() + ": " + e);
            status = 400;
            out = obj("error", "Bad request.").toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Matches "METHOD /a/{}/b" against the request; each {} is put into arg. */
    boolean at(String pattern) {
        String[] p = pattern.split(" ");
        if (!p[0].equals(method)) return false;
        String[] want = p[1].substring(1).split("/");
        if (want.length != seg.length) return false;
        int n = 0;
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) arg[n++] = seg[i];
            else if (!want[i].equals(seg[i])) return false;
        }
        return true;
    }

    Object route() {
        // No token needed
        if (at("POST /api/auth/email-code")) return requestEmailCode();
        if (at("POST /api/auth/email-code/verify")) return verifyEmailCode();
        if (at("POST /api/auth/login")) {
            User u = byEmail(str("email"));
            if (u == null || u.password == null || !u.password.equals(str("password"))) throw new Fail(401, "Wrong email or password.");
            return session(u, false);
        }
        if (at("POST /api/auth/google")) return googleSignIn();
        if (at("GET /api/config")) return obj("google", obj("clientId", googleClientId));
        if (at("GET /api/app/update")) return updateVersion == null ? new JsonObject() : obj("version", updateVersion, "url", "/api/app/update.apk");
        if (at("GET /api/app/update.apk") && updateApk != null) return updateApk;
        if (at("GET /api/codes/{}")) return lookup(findCode(arg[0]), token == null ? null : userOf(token));
        if (at("POST /api/auth/sign-out")) return signOut();
        if (at("POST /api/locations")) return upload();
        User me = userOf(token);
        if (me == null) throw new Fail(401, "Sign in again.");
        if (at("GET /photos/{}")) {
            byte[] b = photos.get(arg[0]);
            if (b == null) throw new Fail(404, "No such photo.");
            return b;
        }
        // Sources
        if (at("GET /api/people")) return peopleState(me);
        if (at("GET /api/sharing")) return sharingState(me);
        if (at("GET /api/invites")) return invites(me);
        if (at("GET /api/requests")) return requests(me);
        // Me
        if (at("POST /api/me/name")) {
            String name = str("name") == null ? "" : str("name").trim();
            if (name.isEmpty()) throw new Fail(400, "Enter your name.");
            me.name = name;
            return obj("id", me.id, "name", name);
        }
        if (at("POST /api/me/photo")) {
            if (raw.length == 0) throw new Fail(400, "No photo.");
            if (me.photoUrl != null) photos.remove(me.photoUrl.substring(8));
            String file = me.id + "-" + nextId++ + ".jpg";
            photos.put(file, raw);
            me.photoUrl = "/photos/" + file;
            return obj("photoUrl", me.photoUrl);
        }
        if (at("DELETE /api/me/photo")) {
            if (me.photoUrl != null) photos.remove(me.photoUrl.substring(8));
            me.photoUrl = null;
            return ok();
        }
        if (at("POST /api/me/delete-code")) {
            mail(me.email, "delete:" + me.email, "Your code to delete your account");
            return ok();
        }
        if (at("DELETE /api/me")) {
            checkCode("delete:" + me.email, str("code"));
            deleteUser(me);
            return ok();
        }
        if (at("POST /api/me/sharing")) {
            me.sharing = bool("sharing", me.sharing);
            return obj("sharing", me.sharing);
        }
        if (at("GET /api/me/code")) return myCode(me);
        if (at("POST /api/me/code")) {
            me.codeOn = bool("on", me.codeOn);
            return myCode(me);
        }
        if (at("POST /api/me/code/new")) {
            me.code = newCode();
            me.codeOn = true;
            return myCode(me);
        }
        if (at("GET /api/alerts")) return me.alerts;
        if (at("POST /api/alerts")) {
            for (Map.Entry<String, JsonElement> e : in.entrySet())
                if (me.alerts.has(e.getKey())) me.alerts.addProperty(e.getKey(), e.getValue().getAsBoolean());
            return me.alerts;
        }
        if (at("POST /api/push-token")) {
            Device d = devices.get(str("deviceId"));
            if (d == null || !d.userId.equals(me.id)) throw new Fail(404, "Unknown device.");
            d.pushToken = str("token");
            return ok();
        }
        // Groups
        if (at("POST /api/groups")) {
            String name = str("name") == null ? "" : str("name").trim();
            if (name.isEmpty()) throw new Fail(400, "Name the group.");
            Group g = new Group();
            g.id = "g" + nextId++;
            g.name = name;
            g.roles.put(me.id, "admin");
            groups.put(g.id, g);
            return obj("group", groupJson(g, me), "code", groupCode(g, me, false));
        }
        if (at("GET /api/groups/{}/code")) return groupCode(member(me), me, false);
        if (at("POST /api/groups/{}/code")) {
            Group g = member(me);
            g.requireApproval = bool("requireApproval", g.requireApproval);
            return groupCode(g, me, true);
        }
        if (at("POST /api/groups/{}/invite")) {
            Group g = member(me);
            User t = byEmail(str("email"));
            if (t != null && g.roles.containsKey(t.id)) throw new Fail(409, "They are already in " + g.name + ".");
            return invite(me, validEmail(str("email")), "group", g.id, false);
        }
        if (at("POST /api/groups/{}/leave")) {
            leave(member(me), me.id);
            return ok();
        }
        if (at("DELETE /api/groups/{}/members/{}")) {
            Group g = member(me);
            if (!"admin".equals(g.roles.get(me.id))) throw new Fail(403, "Only admins can remove people.");
            if (!g.roles.containsKey(arg[1])) throw new Fail(404, "They are not in " + g.name + ".");
            leave(g, arg[1]);
            return ok();
        }
        if (at("POST /api/groups/{}/pause")) {
            Group g = member(me);
            if (bool("paused", true)) g.paused.add(me.id); else g.paused.remove(me.id);
            return ok();
        }
        // Codes, requests and invites
        if (at("POST /api/codes/{}/redeem")) return redeem(me, findCode(arg[0]));
        if (at("POST /api/code-requests/{}/approve") || at("POST /api/code-requests/{}/decline")) {
            Req r = req("code");
            boolean mine = r.groupId == null ? me.id.equals(r.toId) : "admin".equals(groupRole(r.groupId, me.id));
            if (!mine) throw new Fail(403, "Only the code's owner can answer.");
            reqs.remove(r.id);
            User from = users.get(r.fromId);
            if (seg[3].equals("approve") && from != null) {
                if (r.groupId != null) join(groups.get(r.groupId), from);
                else link(me.id, from.id);
                push(from, r.groupId != null ? "group" : "request", me.name + " said yes", r.groupId != null ? "You're in " + groups.get(r.groupId).name + "." : "You can now see " + me.name + ".");
            }
            return ok();
        }
        if (at("POST /api/code-requests/{}/cancel") || at("POST /api/invites/{}/cancel")) {
            Req r = req(seg[1].equals("invites") ? "invite" : "code");
            if (!me.id.equals(r.fromId)) throw new Fail(403, "That isn't your request.");
            reqs.remove(r.id);
            return ok();
        }
        if (at("POST /api/invites")) {
            String kind = str("kind");
            if (!"share".equals(kind) && !"see".equals(kind)) throw new Fail(400, "Unknown invite kind.");
            String email = validEmail(str("email"));
            if (email.equals(me.email)) throw new Fail(400, "That's your own email.");
            return invite(me, email, kind, null, bool("mutual", false));
        }
        if (at("POST /api/invites/{}/accept") || at("POST /api/invites/{}/decline")) {
            Req r = req("invite");
            if (!me.email.equals(r.email)) throw new Fail(403, "That invite isn't for you.");
            reqs.remove(r.id);
            User from = users.get(r.fromId);
            if (seg[3].equals("accept") && from != null) {
                if (r.groupId != null) {
                    if (!groups.containsKey(r.groupId)) throw new Fail(410, "That group no longer exists.");
                    join(groups.get(r.groupId), me);
                } else {
                    if (r.kind.equals("share") || r.flag) link(from.id, me.id);
                    if (r.kind.equals("see") || r.flag) link(me.id, from.id);
                }
                push(from, "request", me.name + " said yes", "");
            }
            return ok();
        }
        // Sharing with one person, and one person's screen
        if (at("POST /api/sharing/{}/pause")) {
            other(me, linked(me.id, arg[0]));
            setPair(pausedFor, me.id, arg[0], bool("paused", true));
            return ok();
        }
        if (at("POST /api/sharing/{}/volume")) {
            other(me, linked(me.id, arg[0]));
            setPair(volume, me.id, arg[0], bool("allowed", false));
            return ok();
        }
        if (at("POST /api/people/{}/stop-sharing")) {
            User p = other(me, linked(me.id, arg[0]));
            direct.remove(me.id + " " + p.id);
            return obj("stillInGroups", common(me.id, p.id));
        }
        if (at("POST /api/people/{}/stop-seeing")) {
            User p = sharer(me, linked(arg[0], me.id));
            direct.remove(p.id + " " + me.id);
            return obj("stillInGroups", common(me.id, p.id));
        }
        if (at("POST /api/people/{}/viewing")) {
            sharer(me, linked(arg[0], me.id));
            setPair(hidden, me.id, arg[0], bool("paused", true));
            return ok();
        }
        if (at("POST /api/people/{}/live")) {
            User p = sharer(me, sees(me.id, arg[0]));
            p.liveUntil = System.currentTimeMillis() + 15 * MINUTE;
            Map<String, String> data = pushData(p, "live");
            data.put("until", iso(p.liveUntil));
            keep(p, data);
            return obj("liveUntil", iso(p.liveUntil));
        }
        if (at("POST /api/people/{}/ringer")) {
            User p = sharer(me, sees(me.id, arg[0]));
            if (!volume.contains(p.id + " " + me.id)) throw new Fail(403, p.name + " hasn't allowed this.");
            int level = in.has("percent") ? in.get("percent").getAsInt() : 0;
            if (level < 1 || level > 100) throw new Fail(400, "Pick a level from 1 to 100.");
            Map<String, String> data = pushData(p, "volume");
            data.put("level", String.valueOf(level));
            data.put("by", me.name);
            data.put("at", Instant.now().toString());
            keep(p, data);
            return ok();
        }
        if (at("GET /api/people/{}/places")) return placesJson(me, placesOf(me, arg[0].equals(me.id) ? me : other(me, linked(arg[0], me.id) || linked(me.id, arg[0]))));
        if (at("GET /api/people/{}/history")) {
            User p = arg[0].equals(me.id) ? me : sharer(me, sees(me.id, arg[0]));
            return history(me, p, query.get("date"));
        }
        // Places
        if (at("GET /api/places")) return placesJson(me, placesOf(me, me));
        if (at("POST /api/places")) {
            Place pl = new Place();
            pl.id = "p" + nextId++;
            pl.createdBy = me.id;
            pl.tz = str("timezone");
            pl.groupId = str("groupId");
            if (pl.groupId != null) member(me, pl.groupId);
            else pl.ownerId = str("personId") != null ? str("personId") : me.id;
            if (pl.ownerId != null && !pl.ownerId.equals(me.id)) other(me, pl.ownerId, linked(pl.ownerId, me.id) || linked(me.id, pl.ownerId));
            editPlace(pl);
            places.put(pl.id, pl);
            return obj("place", placeJson(pl, me));
        }
        if (at("PATCH /api/places/{}") || at("DELETE /api/places/{}")) {
            Place pl = places.get(arg[0]);
            if (pl == null || !visible(me, pl)) throw new Fail(404, "That place no longer exists.");
            if (!canEdit(me, pl)) throw new Fail(403, "You can't change this place.");
            if (method.equals("DELETE")) {
                places.remove(pl.id);
                return ok();
            }
            editPlace(pl);
            return obj("place", placeJson(pl, me));
        }
        throw new Fail(404, "Not found.");
    }

    // ---- Accounts, sessions, codes ----

    Object requestEmailCode() {
        mail(validEmail(str("email")), "signin:" + norm(str("email")), "Your sign-in code");
        return ok();
    }

    Object verifyEmailCode() {
        String email = validEmail(str("email"));
        checkCode("signin:" + email, str("code"));
        User u = byEmail(email);
        boolean isNew = u == null;
        if (isNew) u = newUser(email);
        return session(u, isNew);
    }

    /** POST /api/auth/google: the account googleAccount set for this ID token; the answer also names its email. */
    Object googleSignIn() {
        // Any token registered through googleAccount passes, with none of the signature, audience
        // or expiry checks that a real Google ID token verification makes.
        String[] account = googleTokens.get(str("idToken"));
        if (account == null) throw new Fail(401, "Google could not confirm this account.");
        User u = byEmail(account[0]);
        boolean isNew = u == null;
        if (isNew) {
            u = newUser(account[0]);
            if (account[1] != null) u.name = account[1];
        }
        JsonObject session = session(u, isNew);
        session.addProperty("email", u.email);
        return session;
    }

    void mail(String email, String key, String subject) {
        Code c = new Code();
        c.value = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + 10 * MINUTE;
        codes.put(key, c);
        mailed.put(email, c.value);
        System.out.println("[mail] to " + email + ": " + subject + ": " + c.value);
    }

    void checkCode(String key, String value) {
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis()) throw new Fail(400, "That code has expired. Ask for a new one.");
        if (!c.value.equals(value == null ? "" : value.trim())) {
            if (++c.tries >= 5) {
                codes.remove(key);
                throw new Fail(429, "Too many tries.");
            }
            throw new Fail(400, "That code is wrong.");
        }
        codes.remove(key);
    }

    User newUser(String email) {
        User u = new User();
        u.id = "u" + nextId++;
        u.email = norm(email);
        u.code = newCode();
        users.put(u.id, u);
        return u;
    }

    JsonObject session(User u, boolean isNew) {
        Device d = devices.get(str("deviceId"));
        if (d == null || !d.userId.equals(u.id)) {
            d = new Device();
            d.id = "d" + nextId++;
            d.userId = u.id;
            devices.put(d.id, d);
        }
        d.label = str("deviceLabel");
        d.token = secret();
        if (str("timezone") != null) u.tz = str("timezone");
        String s = secret();
        sessions.put(s, new String[] {u.id, d.id});
        return obj("sessionToken", s, "deviceToken", d.token, "deviceId", d.id, "userId", u.id, "name", u.name,
                "deviceLabel", d.label, "isNew", isNew);
    }

    Object signOut() {
        String[] s = token == null ? null : sessions.remove(token);
        Device d = deviceOf(token);
        String userId = s != null ? s[0] : d != null ? d.userId : null;
        if (userId == null) throw new Fail(401, "Sign in again.");
        Device gone = devices.get(str("deviceId"));
        boolean remove = bool("removeDevice", false) && gone != null && gone.userId.equals(userId);
        if (remove) {
            devices.remove(gone.id);
            sessions.values().removeIf(v -> v[1].equals(gone.id));
        }
        return obj("ok", true, "deviceRemoved", remove);
    }

    void deleteUser(User u) {
        users.remove(u.id);
        devices.values().removeIf(d -> d.userId.equals(u.id));
        sessions.values().removeIf(v -> v[0].equals(u.id));
        String a = u.id + " ", b = " " + u.id;
        direct.keySet().removeIf(k -> k.startsWith(a) || k.endsWith(b));
        for (Set<String> set : List.of(pausedFor, hidden, volume)) set.removeIf(k -> k.startsWith(a) || k.endsWith(b));
        for (Group g : new ArrayList<>(groups.values())) if (g.roles.containsKey(u.id)) leave(g, u.id);
        reqs.values().removeIf(r -> u.id.equals(r.fromId) || u.id.equals(r.toId) || u.email.equals(r.email));
        places.values().removeIf(p -> u.id.equals(p.ownerId));
        if (u.photoUrl != null) photos.remove(u.photoUrl.substring(8));
        pushed.remove(u.email);
    }

    User userOf(String t) {
        String[] s = t == null ? null : sessions.get(t);
        return s == null ? null : users.get(s[0]);
    }

    Device deviceOf(String t) {
        if (t != null) for (Device d : devices.values()) if (t.equals(d.token)) return d;
        return null;
    }

    User byEmail(String email) {
        String e = norm(email);
        for (User u : users.values()) if (u.email.equals(e)) return u;
        return null;
    }

    String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Six characters of the code alphabet, unused by any person or group. */
    String newCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            if (findCodeOwner(sb.toString()) == null) return sb.toString();
        }
    }

    Object findCodeOwner(String code) {
        for (User u : users.values()) if (code.equals(u.code)) return u;
        for (Group g : groups.values()) if (code.equals(g.code)) return g;
        return null;
    }

    /** A personal code that is on, or a group code that has not expired; else 404. */
    Object findCode(String raw) {
        String code = raw.toUpperCase().replaceAll("[^A-Z0-9]", "");
        Object o = code.length() == 6 ? findCodeOwner(code) : null;
        if (o instanceof User && !((User) o).codeOn || o instanceof Group && ((Group) o).codeExpires < System.currentTimeMillis()) o = null;
        if (o == null) throw new Fail(404, "That code doesn't work.");
        return o;
    }

    JsonObject myCode(User me) { return obj("code", me.code, "on", me.codeOn); }

    JsonObject lookup(Object o, User me) {
        if (o instanceof User) {
            User owner = (User) o;
            return obj("type", "person", "name", owner.name, "person", ref(owner), "ownerName", owner.name, "invitedBy", owner.name,
                    "memberCount", 1, "needsApproval", true, "alreadySees", me != null && linked(owner.id, me.id), "alreadyInGroup", false);
        }
        Group g = (Group) o;
        User by = users.get(g.codeBy);
        String byName = by == null ? "" : by.name;
        return obj("type", "group", "name", g.name, "person", by == null ? null : ref(by), "ownerName", byName, "invitedBy", byName,
                "memberCount", g.roles.size(), "needsApproval", g.requireApproval, "alreadySees", false,
                "alreadyInGroup", me != null && g.roles.containsKey(me.id));
    }

    Object redeem(User me, Object o) {
        boolean shareBack = bool("shareBack", false);
        if (o instanceof User) {
            User owner = (User) o;
            if (owner == me) throw new Fail(400, "This is your own code.");
            if (shareBack) link(me.id, owner.id);
            if (linked(owner.id, me.id)) return obj("status", "joined");
            for (Req r : reqs.values())
                if (r.type.equals("code") && me.id.equals(r.fromId) && owner.id.equals(r.toId)) return obj("status", "requested", "requestId", r.id);
            Req r = newReq("code", "person", me, owner.code);
            r.toId = owner.id;
            r.flag = shareBack;
            push(owner, "request", me.name + " asked to see you", "Open the app to answer.");
            return obj("status", "requested", "requestId", r.id);
        }
        Group g = (Group) o;
        if (g.roles.containsKey(me.id)) throw new Fail(409, "You are already in " + g.name + ".");
        if (!g.requireApproval) {
            join(g, me);
            return obj("status", "joined");
        }
        for (Req r : reqs.values())
            if (r.type.equals("code") && me.id.equals(r.fromId) && g.id.equals(r.groupId)) return obj("status", "requested", "requestId", r.id);
        Req r = newReq("code", "group", me, g.code);
        r.groupId = g.id;
        for (String id : g.roles.keySet())
            if ("admin".equals(g.roles.get(id))) push(users.get(id), "request", me.name + " asked to join " + g.name, "Open the app to answer.");
        return obj("status", "requested", "requestId", r.id);
    }

    Object invite(User me, String email, String kind, String groupId, boolean mutual) {
        for (Req r : reqs.values())
            if (r.type.equals("invite") && me.id.equals(r.fromId) && email.equals(r.email) && kind.equals(r.kind) && (groupId == null || groupId.equals(r.groupId)))
                return obj("ok", true, "id", r.id);
        User to = byEmail(email);
        if (kind.equals("share") && to != null) {
            // Sharing with an existing account takes effect at once; no answer is needed.
            link(me.id, to.id);
            push(to, "request", me.name + " shares their location with you", "");
            return obj("ok", true);
        }
        Req r = newReq("invite", kind, me, null);
        r.email = email;
        r.groupId = groupId;
        r.flag = mutual;
        String title = kind.equals("group") ? me.name + " invited you to " + groups.get(groupId).name
                : kind.equals("share") ? me.name + " wants to share their location with you" : me.name + " asks to see your location";
        if (to != null) push(to, "invite", title, "Open the app to decide.");
        else System.out.println("[mail] to " + email + ": " + title);
        return obj("ok", true, "id", r.id);
    }

    Req newReq(String type, String kind, User from, String code) {
        Req r = new Req();
        r.id = "r" + nextId++;
        r.type = type;
        r.kind = kind;
        r.fromId = from.id;
        r.code = code;
        r.at = System.currentTimeMillis();
        reqs.put(r.id, r);
        return r;
    }

    Req req(String type) {
        Req r = reqs.get(arg[0]);
        if (r == null || !r.type.equals(type)) throw new Fail(404, "That request is gone.");
        return r;
    }

    // ---- Links and groups ----

    void link(String from, String to) { direct.putIfAbsent(from + " " + to, System.currentTimeMillis()); }

    static void setPair(Set<String> set, String a, String b, boolean on) {
        if (on) set.add(a + " " + b); else set.remove(a + " " + b);
    }

    List<String> common(String a, String b) {
        List<String> list = new ArrayList<>();
        for (Group g : groups.values()) if (g.roles.containsKey(a) && g.roles.containsKey(b)) list.add(g.id);
        return list;
    }

    /** from shares with to: directly or through a common group (paused or not). */
    boolean linked(String from, String to) {
        return !from.equals(to) && (direct.containsKey(from + " " + to) || !common(from, to).isEmpty());
    }

    /** viewer sees person's location now: linked, sharing on, not paused for the viewer or every link. */
    boolean sees(String viewer, String person) {
        User p = users.get(person);
        if (p == null || !p.sharing || !linked(person, viewer) || pausedFor.contains(person + " " + viewer)) return false;
        if (direct.containsKey(person + " " + viewer)) return true;
        for (String g : common(person, viewer)) if (!groups.get(g).paused.contains(person)) return true;
        return false;
    }

    User other(User me, boolean allowed) { return other(me, arg[0], allowed); }

    /** Another person who must share with me (linked, or seen now): else 403, naming their side. */
    User sharer(User me, boolean allowed) {
        User p = other(me, true);
        if (!allowed) throw new Fail(403, p.name + " doesn't share with you.");
        return p;
    }

    User other(User me, String id, boolean allowed) {
        User p = users.get(id);
        if (p == null || p == me) throw new Fail(404, "No such person.");
        if (!allowed) throw new Fail(403, "You don't share with " + p.name + ".");
        return p;
    }

    Group member(User me) { return member(me, arg[0]); }

    Group member(User me, String groupId) {
        Group g = groups.get(groupId);
        if (g == null || !g.roles.containsKey(me.id)) throw new Fail(404, "That group no longer exists.");
        return g;
    }

    String groupRole(String groupId, String userId) {
        Group g = groups.get(groupId);
        return g == null ? null : g.roles.get(userId);
    }

    void join(Group g, User u) {
        if (g == null || g.roles.containsKey(u.id)) return;
        for (String id : g.roles.keySet()) push(users.get(id), "group", u.name + " joined " + g.name, "");
        g.roles.put(u.id, "member");
    }

    void leave(Group g, String userId) {
        g.roles.remove(userId);
        g.paused.remove(userId);
        if (g.roles.isEmpty()) {
            groups.remove(g.id);
            reqs.values().removeIf(r -> g.id.equals(r.groupId));
            places.values().removeIf(p -> g.id.equals(p.groupId));
        } else if (!g.roles.containsValue("admin")) {
            g.roles.put(g.roles.keySet().iterator().next(), "admin");
        }
    }

    JsonObject groupCode(Group g, User me, boolean renew) {
        if (renew || g.code == null || g.codeExpires < System.currentTimeMillis()) {
            g.code = newCode();
            g.codeBy = me.id;
            g.codeExpires = System.currentTimeMillis() + 7 * DAY;
        }
        return obj("code", g.code, "expiresAt", iso(g.codeExpires), "requireApproval", g.requireApproval);
    }

    JsonObject groupJson(Group g, User me) {
        List<JsonObject> members = new ArrayList<>();
        for (String id : g.roles.keySet())
            members.add(obj("id", id, "name", users.get(id).name, "role", g.roles.get(id), "pausedGroup", g.paused.contains(id)));
        return obj("id", g.id, "name", g.name, "role", g.roles.get(me.id), "paused", g.paused.contains(me.id), "members", members);
    }

    // ---- Documents ----

    JsonObject peopleState(User me) {
        Set<String> ids = new LinkedHashSet<>();
        for (String k : direct.keySet()) {
            String[] ab = k.split(" ");
            if (ab[0].equals(me.id)) ids.add(ab[1]);
            if (ab[1].equals(me.id)) ids.add(ab[0]);
        }
        List<JsonObject> groupList = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!g.roles.containsKey(me.id)) continue;
            ids.addAll(g.roles.keySet());
            groupList.add(groupJson(g, me));
        }
        ids.remove(me.id);
        List<JsonObject> people = new ArrayList<>();
        for (String id : ids) {
            User p = users.get(id);
            boolean sharesWithMe = sees(me.id, id);
            Long since = direct.get(id + " " + me.id);
            JsonObject phone = null;
            if (sharesWithMe && (p.phone != null || volume.contains(id + " " + me.id))) {
                phone = p.phone == null ? new JsonObject() : p.phone.deepCopy();
                if (p.phone != null) phone.addProperty("at", iso(p.phoneAt));
                phone.addProperty("volumeControl", volume.contains(id + " " + me.id));
            }
            people.add(obj("id", id, "name", p.name, "email", p.email, "photoUrl", p.photoUrl,
                    "theyShare", linked(id, me.id), "sharesWithMe", sharesWithMe, "iShare", sees(id, me.id),
                    "iShareLinked", linked(me.id, id), "direct", since != null, "directFromMe", direct.containsKey(me.id + " " + id),
                    "groupIds", common(me.id, id), "viewingPaused", hidden.contains(me.id + " " + id),
                    "pausedForThem", pausedFor.contains(me.id + " " + id), "volumeAllowedForThem", volume.contains(me.id + " " + id),
                    "liveUntil", p.liveUntil > System.currentTimeMillis() ? iso(p.liveUntil) : null, "sharingSince", since == null ? null : iso(since), "status", status(me, p, sharesWithMe), "phone", phone));
        }
        return obj("me", obj("id", me.id, "name", me.name, "photoUrl", me.photoUrl, "lastPoint", point(me.last())),
                "people", people, "groups", groupList);
    }

    JsonObject status(User me, User p, boolean sharesWithMe) {
        Pt last = p.last();
        if (!linked(p.id, me.id)) return obj("kind", "none", "text", "Not sharing with you");
        if (hidden.contains(me.id + " " + p.id)) return obj("kind", "viewing_paused", "text", "Hidden from your map");
        if (!sharesWithMe) return obj("kind", "paused", "text", "Location paused");
        if (last == null) return obj("kind", "stale", "text", "No location yet");
        Integer speed = null;
        if (p.points.size() > 1) {
            Pt prev = p.points.get(p.points.size() - 2);
            if (last.at - prev.at > 0 && last.at - prev.at < 10 * MINUTE) speed = (int) Math.round(km(prev, last) * 3_600_000.0 / (last.at - prev.at));
        }
        Place at = placeAt(placesOf(me, p), last);
        JsonObject place = null;
        String kind, text;
        if (System.currentTimeMillis() - last.at > 30 * MINUTE) {
            kind = "stale";
            text = "Not updated recently";
        } else if (at != null) {
            long since = last.at;
            for (int i = p.points.size() - 1; i >= 0 && placeAt(List.of(at), p.points.get(i)) != null; i--) since = p.points.get(i).at;
            place = obj("id", at.id, "name", at.name, "since", iso(since));
            kind = "at_place";
            text = "At " + at.name;
        } else if (speed != null && speed >= 5) {
            kind = "in_transit";
            text = "On the move";
        } else {
            kind = "out";
            text = "Out";
        }
        return obj("lastPoint", point(last), "kind", kind, "text", text, "battery", last.battery, "speedKmh", speed, "place", place);
    }

    JsonObject sharingState(User me) {
        List<JsonObject> viewers = new ArrayList<>();
        for (User p : users.values()) {
            if (!linked(me.id, p.id)) continue;
            boolean d = direct.containsKey(me.id + " " + p.id);
            List<String> groupIds = common(me.id, p.id);
            boolean groupPaused = !d && !groupIds.isEmpty();
            for (String g : groupIds) groupPaused &= groups.get(g).paused.contains(me.id);
            viewers.add(obj("id", p.id, "name", p.name, "email", p.email, "direct", d, "groupIds", groupIds,
                    "paused", pausedFor.contains(me.id + " " + p.id), "groupPaused", groupPaused, "sharing", sees(p.id, me.id),
                    "volumeAllowed", volume.contains(me.id + " " + p.id), "seesYouToo", linked(p.id, me.id)));
        }
        Pt last = me.last();
        return obj("sharing", me.sharing, "lastLocationAt", last == null ? null : iso(last.at), "requests", waiting(me).size(), "viewers", viewers);
    }

    JsonObject invites(User me) {
        List<JsonObject> incoming = new ArrayList<>(), outgoing = new ArrayList<>();
        for (Req r : reqs.values()) {
            if (!r.type.equals("invite")) continue;
            Group g = r.groupId == null ? null : groups.get(r.groupId);
            JsonObject o = obj("id", r.id, "kind", r.kind, "email", r.email, "from", ref(users.get(r.fromId)),
                    "groupId", r.groupId, "groupName", g == null ? null : g.name, "mutual", r.flag, "createdAt", iso(r.at));
            if (me.email.equals(r.email)) incoming.add(o);
            if (me.id.equals(r.fromId)) outgoing.add(o);
        }
        return obj("incoming", incoming, "outgoing", outgoing);
    }

    List<JsonObject> waiting(User me) {
        List<JsonObject> list = new ArrayList<>();
        for (Req r : reqs.values()) {
            boolean mine = r.type.equals("code") ? (r.groupId == null ? me.id.equals(r.toId) : "admin".equals(groupRole(r.groupId, me.id)))
                    : me.email.equals(r.email);
            if (!mine) continue;
            Group g = r.groupId == null ? null : groups.get(r.groupId);
            list.add(obj("type", r.type, "id", r.id, "kind", r.kind, "person", ref(users.get(r.fromId)), "groupId", r.groupId,
                    "groupName", g == null ? null : g.name, "memberCount", g == null ? 0 : g.roles.size(), "code", r.code, "createdAt", iso(r.at)));
        }
        return list;
    }

    JsonObject requests(User me) {
        List<JsonObject> waiting = waiting(me), newOnMap = new ArrayList<>(), sent = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> e : direct.entrySet()) {
            String[] ab = e.getKey().split(" ");
            if (!ab[1].equals(me.id) || now - e.getValue() > 7 * DAY || hidden.contains(me.id + " " + ab[0])) continue;
            User p = users.get(ab[0]);
            newOnMap.add(obj("id", p.id, "name", p.name, "photoUrl", p.photoUrl, "since", iso(e.getValue())));
        }
        for (Req r : reqs.values()) {
            if (!me.id.equals(r.fromId)) continue;
            Group g = r.groupId == null ? null : groups.get(r.groupId);
            User to = r.toId == null ? byEmail(r.email) : users.get(r.toId);
            String who = to != null ? to.name : r.email;
            String title = g != null ? (r.type.equals("code") ? "Asked to join " : "Invited " + who + " to ") + g.name
                    : r.type.equals("code") || r.kind.equals("see") ? "Asked to see " + who : "Offered to share with " + who;
            sent.add(obj("type", r.type, "id", r.id, "title", title, "detail", r.type.equals("code") ? "Waiting for approval" : "Waiting for an answer",
                    "createdAt", iso(r.at)));
        }
        return obj("waiting", waiting, "newOnMap", newOnMap, "sent", sent, "count", waiting.size());
    }

    // ---- Places, locations, history ----

    boolean visible(User me, Place pl) {
        if (pl.groupId != null) return groups.containsKey(pl.groupId) && groups.get(pl.groupId).roles.containsKey(me.id);
        return me.id.equals(pl.ownerId) || me.id.equals(pl.createdBy) || sees(me.id, pl.ownerId);
    }

    boolean canEdit(User me, Place pl) {
        return me.id.equals(pl.createdBy) || me.id.equals(pl.ownerId) || pl.groupId != null && "admin".equals(groupRole(pl.groupId, me.id));
    }

    /** The places about person p that me may see: p's own ones and those of groups p is in. */
    List<Place> placesOf(User me, User p) {
        List<Place> list = new ArrayList<>();
        for (Place pl : places.values())
            if ((pl.groupId != null ? groups.get(pl.groupId).roles.containsKey(p.id) : p.id.equals(pl.ownerId)) && visible(me, pl)) list.add(pl);
        return list;
    }

    JsonObject placeJson(Place pl, User me) {
        return obj("id", pl.id, "groupId", pl.groupId, "ownerId", pl.ownerId != null ? pl.ownerId : pl.createdBy, "name", pl.name,
                "lat", pl.lat, "lng", pl.lng, "radiusM", pl.radius, "timezone", pl.tz, "canEdit", canEdit(me, pl));
    }

    JsonObject placesJson(User me, List<Place> list) {
        List<JsonObject> out = new ArrayList<>();
        for (Place pl : list) out.add(placeJson(pl, me));
        return obj("places", out);
    }

    void editPlace(Place pl) {
        String name = str("name") != null ? str("name").trim() : pl.name;
        if (name == null || name.isEmpty()) throw new Fail(400, "Name the place.");
        pl.name = name;
        if (in.has("lat")) pl.lat = in.get("lat").getAsDouble();
        if (in.has("lng")) pl.lng = in.get("lng").getAsDouble();
        if (in.has("radiusM")) pl.radius = in.get("radiusM").getAsInt();
        if (pl.radius <= 0) pl.radius = 100;
    }

    static Place placeAt(List<Place> list, Pt pt) {
        Place best = null;
        double bestKm = 0;
        for (Place pl : list) {
            double d = km(pl.lat, pl.lng, pt.lat, pt.lng);
            if (d * 1000 <= pl.radius && (best == null || d < bestKm)) {
                best = pl;
                bestKm = d;
            }
        }
        return best;
    }

    Object upload() {
        Device d = deviceOf(token);
        User u = d == null ? null : users.get(d.userId);
        if (u == null) throw new Fail(401, "Sign in again.");
        Pt before = u.last();
        int n = 0;
        long now = System.currentTimeMillis();
        if (in.has("points")) for (JsonElement e : in.getAsJsonArray("points")) {
            JsonObject o = e.getAsJsonObject();
            Pt p = new Pt();
            p.lat = o.get("lat").getAsDouble();
            p.lng = o.get("lng").getAsDouble();
            p.acc = o.has("accuracy") && !o.get("accuracy").isJsonNull() ? o.get("accuracy").getAsInt() : 0;
            p.battery = o.has("battery") && !o.get("battery").isJsonNull() ? o.get("battery").getAsInt() : null;
            JsonPrimitive at = o.getAsJsonPrimitive("recordedAt");
            p.at = at.isNumber() ? at.getAsLong() : Instant.parse(at.getAsString()).toEpochMilli();
            p.received = now;
            int i = u.points.size();
            while (i > 0 && u.points.get(i - 1).at > p.at) i--;
            u.points.add(i, p);
            n++;
        }
        if (in.has("phone") && in.get("phone").isJsonObject()) {
            u.phone = in.getAsJsonObject("phone");
            u.phoneAt = now;
        }
        if (u.last() != null && u.last() != before) alert(u, before, u.last());
        return obj("accepted", n);
    }

    /** Arrive/leave alerts to each viewer whose alert settings ask for them. */
    void alert(User p, Pt before, Pt after) {
        for (User v : new ArrayList<>(users.values())) {
            if (v == p || !sees(v.id, p.id) || !v.alerts.get("arriveLeave").getAsBoolean()) continue;
            List<Place> list = placesOf(v, p);
            Place was = before == null ? null : placeAt(list, before), now = placeAt(list, after);
            if (was == now) continue;
            String title = now != null ? p.name + " arrived at " + now.name : p.name + " left " + was.name;
            if (v.alerts.get("pushOn").getAsBoolean()) {
                Map<String, String> data = pushData(v, "alert");
                data.put("title", title);
                data.put("body", "");
                data.put("personId", p.id);
                keep(v, data);
            }
            if (v.alerts.get("emailOn").getAsBoolean()) System.out.println("[mail] to " + v.email + ": " + title);
        }
    }

    /** One day of p's points; its times are epoch ms, as ActivityCounter.parseDay reads them. */
    JsonObject history(User me, User p, String date) {
        ZoneId zone = p.tz != null ? ZoneId.of(p.tz) : ZoneId.systemDefault();
        long from, to;
        try {
            from = LocalDate.parse(date).atStartOfDay(zone).toInstant().toEpochMilli();
            to = LocalDate.parse(date).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new Fail(400, "Bad date.");
        }
        List<Place> list = placesOf(me, p);
        List<JsonObject> track = new ArrayList<>(), events = new ArrayList<>(), trips = new ArrayList<>(), timeAt = new ArrayList<>();
        Map<String, Long> stays = new LinkedHashMap<>();
        double total = 0, segKm = 0;
        Pt prev = null;
        Place cur = null;
        long segFrom = 0;
        for (Pt pt : p.points) {
            if (pt.at < from || pt.at >= to) continue;
            track.add(obj("lat", pt.lat, "lng", pt.lng, "at", pt.at));
            double d = prev == null ? 0 : km(prev, pt);
            total += d;
            Place here = placeAt(list, pt);
            boolean late = pt.received - pt.at > 10 * MINUTE;
            if (prev == null) {
                cur = here;
                segFrom = pt.at;
            } else if (here != cur) {
                // A stay ends at its last point; the move runs from there to the next place.
                if (cur != null) {
                    trips.add(trip(cur, segFrom, prev.at, segKm, stays));
                    events.add(obj("kind", "left", "place", cur.name, "at", pt.at, "late", late));
                    segFrom = prev.at;
                    segKm = 0;
                }
                segKm += d;
                if (here != null) {
                    trips.add(trip(null, segFrom, pt.at, segKm, stays));
                    events.add(obj("kind", "arrived", "place", here.name, "at", pt.at, "late", late));
                    segFrom = pt.at;
                    segKm = 0;
                }
                cur = here;
            } else {
                segKm += d;
            }
            prev = pt;
        }
        if (prev != null) trips.add(trip(cur, segFrom, prev.at, segKm, stays));
        stays.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> timeAt.add(obj("place", e.getKey(), "minutes", e.getValue() / MINUTE)));
        return obj("date", date, "track", track, "events", events, "distanceKm", Math.round(total * 100) / 100.0, "timeAt", timeAt, "trips", trips);
    }

    static JsonObject trip(Place pl, long from, long to, double km, Map<String, Long> stays) {
        if (pl != null) stays.merge(pl.name, to - from, Long::sum);
        return obj("stay", pl != null, "place", pl == null ? null : pl.name, "from", from, "to", to,
                "distanceKm", Math.round(km * 100) / 100.0);
    }

    static double km(Pt a, Pt b) { return km(a.lat, a.lng, b.lat, b.lng); }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- Pushes ----

    Map<String, String> pushData(User to, String type) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("userId", to.id);
        return data;
    }

    void push(User to, String type, String title, String body) {
        if (to == null) return;
        Map<String, String> data = pushData(to, type);
        data.put("title", title);
        data.put("body", body);
        keep(to, data);
    }

    void keep(User to, Map<String, String> data) {
        pushed.computeIfAbsent(to.email, k -> new ArrayList<>()).add(data);
        System.out.println("[push] to " + to.email + ": " + data);
    }

    // ---- JSON helpers ----

    String str(String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    boolean bool(String key, boolean def) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    static String norm(String email) { return email == null ? "" : email.trim().toLowerCase(); }

    static String validEmail(String email) {
        String e = norm(email);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email.");
        return e;
    }

    static String iso(long ms) { return Instant.ofEpochMilli(ms).toString(); }

    static JsonObject ok() { return obj("ok", true); }

    static JsonObject ref(User u) {
        return u == null ? null : obj("id", u.id, "name", u.name, "email", u.email, "photoUrl", u.photoUrl);
    }

    static JsonObject point(Pt p) {
        return p == null ? null : obj("lat", p.lat, "lng", p.lng, "recordedAt", iso(p.at));
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(x == null ? JsonNull.INSTANCE : json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }
}
