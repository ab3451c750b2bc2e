// Stand-in for Firebase Auth's server side (phone sign-in): makes and prints one-time codes, keeps
// one account per phone number, and issues ID tokens the other routes can map back to a uid.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firebase Auth, sign-in state is kept in one local JSON file, rewritten whole on each
 * sign-in or token refresh, and only the three POST routes below exist.
 */
public class AuthService {
    private static final String FILE = "auth.json";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final int CODES_PER_WINDOW = 5; // per phone number per code lifetime

    private final ShopBackend backend;
    private final SecureRandom random = new SecureRandom();
    // persisted: {"accounts": {phone: {"uid","phone","createdAt"}}, "tokens": {token: uid}, "refresh": {refresh: uid}}
    private final JsonObject state;
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, List<Long>> sent = new HashMap<>();

    private static final class Pending {
        final String phone;
        final String code;
        final long expiresAt;

        Pending(String phone, String code, long expiresAt) {
            this.phone = phone;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    AuthService(ShopBackend backend) {
        this.backend = backend;
        this.state = backend.loadJson(FILE, new JsonObject()).getAsJsonObject();
        for (String k : new String[]{"accounts", "tokens", "refresh"}) {
            if (!state.has(k)) state.add(k, new JsonObject());
        }
    }

    void register() {
        backend.route("/auth/sendCode", (ex, rest) -> sendCode(ex));
        backend.route("/auth/signIn", (ex, rest) -> signIn(ex));
        backend.route("/auth/token", (ex, rest) -> token(ex));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 28; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        return s.toString();
    }

    private void sendCode(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        String phone = body.has("phone") ? body.get("phone").getAsString().trim() : "";
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            throw new ShopBackend.ApiError(400, "invalid-phone-number", "The format of the phone number provided is incorrect. Please enter the phone number in E.164 format.");
        }
        String verificationId;
        String code;
        synchronized (this) {
            long now = System.currentTimeMillis();
            List<Long> times = sent.computeIfAbsent(phone, k -> new ArrayList<>());
            times.removeIf(t -> t < now - CODE_LIFETIME_MS);
            if (times.size() >= CODES_PER_WINDOW) {
                throw new ShopBackend.ApiError(429, "too-many-requests", "We have blocked all requests from this device due to unusual activity. Try again later.");
            }
            times.add(now);
            code = String.format("%06d", random.nextInt(1000000));
            verificationId = randomHex(16);
            pending.put(verificationId, new Pending(phone, code, now + CODE_LIFETIME_MS));
        }
        // The code is only printed to the backend's output, where Firebase Auth would send it to
        // the phone by SMS.
        backend.print("OTP for " + phone + ": " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("verificationId", verificationId);
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void signIn(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        String verificationId = body.has("verificationId") ? body.get("verificationId").getAsString() : "";
        String code = body.has("code") ? body.get("code").getAsString().trim() : "";
        JsonObject answer;
        synchronized (this) {
            Pending p = pending.get(verificationId);
            if (p == null) {
                throw new ShopBackend.ApiError(400, "invalid-verification-id", "The verification ID used to create the phone auth credential is invalid.");
            }
            if (p.expiresAt < System.currentTimeMillis()) {
                pending.remove(verificationId);
                throw new ShopBackend.ApiError(400, "session-expired", "The sms code has expired. Please re-send the verification code to try again.");
            }
            if (!p.code.equals(code)) {
                throw new ShopBackend.ApiError(400, "invalid-verification-code", "The verification code from SMS/TOTP is invalid. Please check and enter the correct verification code again.");
            }
            pending.remove(verificationId); // a code signs in once
            JsonObject accounts = state.getAsJsonObject("accounts");
            JsonObject account = accounts.has(p.phone) ? accounts.getAsJsonObject(p.phone) : null;
            if (account == null) {
                account = new JsonObject();
                account.addProperty("uid", newUid());
                account.addProperty("phone", p.phone);
                account.addProperty("createdAt", System.currentTimeMillis());
                accounts.add(p.phone, account);
            }
            String uid = account.get("uid").getAsString();
            String token = randomHex(24);
            String refresh = randomHex(24);
            state.getAsJsonObject("tokens").addProperty(token, uid);
            state.getAsJsonObject("refresh").addProperty(refresh, uid);
            backend.saveJson(FILE, state);
            answer = new JsonObject();
            answer.addProperty("uid", uid);
            answer.addProperty("phone", p.phone);
            answer.addProperty("token", token);
            answer.addProperty("refresh", refresh);
        }
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void token(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        String uid = body.has("uid") && !body.get("uid").isJsonNull() ? body.get("uid").getAsString() : "";
        String refresh = body.has("refresh") && !body.get("refresh").isJsonNull() ? body.get("refresh").getAsString() : "";
        JsonObject answer = new JsonObject();
        synchronized (this) {
            JsonObject refreshes = state.getAsJsonObject("refresh");
            if (!refreshes.has(refresh) || !refreshes.get(refresh).getAsString().equals(uid)) {
                throw new ShopBackend.ApiError(401, "invalid-refresh-token", "The user's credential is no longer valid. The user must sign in again.");
            }
            String token = randomHex(24);
            state.getAsJsonObject("tokens").addProperty(token, uid);
            backend.saveJson(FILE, state);
            answer.addProperty("token", token);
        }
        ShopBackend.sendJson(ex, 200, answer);
    }

    /** The uid an ID token was issued to, or null for an unknown token. */
    public synchronized String uidForToken(String token) {
        JsonObject tokens = state.getAsJsonObject("tokens");
        // No signature or expiry check is made, so a token stays valid as long as it is in the
        // file, unlike Firebase ID tokens, which are signed and expire after an hour.
        return token != null && tokens.has(token) ? tokens.get(token).getAsString() : null;
    }

    /** The newest unused, unexpired code sent to a phone number, or null (what the printed line showed). */
    public synchronized String pendingCode(String phone) {
        String code = null;
        long newest = Long.MIN_VALUE;
        long now = System.currentTimeMillis();
        for (Pending p : pending.values()) {
            if (p.phone.equals(phone) && p.expiresAt > now && p.expiresAt > newest) {
                newest = p.expiresAt;
                code = p.code;
            }
        }
        return code;
    }

    /** The phone number of an account, or null. */
    public synchronized String phoneForUid(String uid) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : state.getAsJsonObject("accounts").entrySet()) {
            if (e.getValue().getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getKey();
        }
        return null;
    }
}
