// Stand-in for the app's servers (not served): the auth API (SMS codes, register, login, password reset, /users/me) over users kept in memory.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The auth API under /api/v1/. Users register with a password (or an SMS code), sign in with a
 * password or an SMS code, and reset the password with a code; each success issues a bearer token.
 * SMS codes are not sent anywhere: they are printed and can be read with {@link #smsCode}.
 */
public final class AuthEndpoints {
    static final long TOKEN_LIFE_MS = 30L * 24 * 60 * 60 * 1000;
    static final long CODE_LIFE_MS = 5 * 60 * 1000;

    static final class User {
        final String id;
        final String phone;
        String passwordHash;
        String nickname;
        String avatarUrl;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private record Code(String value, long expiresAt) {}

    private record Token(String userId, long expiresAt) {}

    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    /** Key: purpose + ":" + phone. */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] salt = new byte[16];

    AuthEndpoints() {
        random.nextBytes(salt);
    }

    void register(HttpServer http) {
        http.createContext("/api/v1/auth/sms/send", post(this::sendSms));
        http.createContext("/api/v1/auth/register", post(this::registerBySms));
        http.createContext("/api/v1/auth/register/password", post(this::registerByPassword));
        http.createContext("/api/v1/auth/login/password", post(this::loginByPassword));
        http.createContext("/api/v1/auth/login/sms", post(this::loginBySms));
        http.createContext("/api/v1/auth/password/reset", post(this::resetPassword));
        http.createContext("/api/v1/users/me", this::me);
    }

    /** The last code sent to the phone for the purpose (LOGIN, RESET_PASSWORD, REGISTER), or null. */
    public String smsCode(String phone, String purpose) {
        Code code = codes.get(purpose + ":" + phone);
        return code == null ? null : code.value;
    }

    private interface Handler {
        void handle(HttpExchange exchange, Map<String, Object> body) throws IOException;
    }

    /** Only POST on the exact path, with a JSON object body. */
    private com.sun.net.httpserver.HttpHandler post(Handler handler) {
        return exchange -> {
            try {
                if (!exchange.getHttpContext().getPath().equals(exchange.getRequestURI().getPath())) {
                    Json.error(exchange, 404, "NOT_FOUND", "接口不存在");
                } else if (!"POST".equals(exchange.getRequestMethod())) {
                    Json.error(exchange, 405, "METHOD_NOT_ALLOWED", "请求方式错误");
                } else {
                    Map<String, Object> body;
                    try {
                        body = Json.parseObject(Json.read(exchange));
                    } catch (IllegalArgumentException e) {
                        Json.error(exchange, 400, "BAD_REQUEST", "请求格式错误");
                        return;
                    }
                    handler.handle(exchange, body);
                }
            } finally {
                exchange.close();
            }
        };
    }

    private static String text(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\d{11}");
    }

    private void sendSms(HttpExchange exchange, Map<String, Object> body) throws IOException {
        String phone = text(body, "phone");
        String purpose = text(body, "purpose");
        if (!validPhone(phone)) {
            Json.error(exchange, 400, "BAD_PHONE", "手机号格式错误");
            return;
        }
        if (purpose.isEmpty()) {
            Json.error(exchange, 400, "BAD_PURPOSE", "验证码用途不能为空");
            return;
        }
        String value = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, new Code(value, System.currentTimeMillis() + CODE_LIFE_MS));
        System.out.println("[stand-in] SMS code for " + phone + " (" + purpose + "): " + value);
        Json.send(exchange, 200, new LinkedHashMap<>());
    }

    /** Checks and spends the code; false when it is wrong, spent or expired. */
    private boolean takeCode(String phone, String purpose, String given) {
        String key = purpose + ":" + phone;
        Code code = codes.get(key);
        if (code == null || code.expiresAt < System.currentTimeMillis() || !code.value.equals(given)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private void registerBySms(HttpExchange exchange, Map<String, Object> body) throws IOException {
        String phone = text(body, "phone");
        if (!takeCode(phone, "REGISTER", text(body, "code"))) {
            Json.error(exchange, 401, "BAD_CODE", "验证码错误或已过期");
            return;
        }
        createUser(exchange, body);
    }

    private void registerByPassword(HttpExchange exchange, Map<String, Object> body) throws IOException {
        createUser(exchange, body);
    }

    private void createUser(HttpExchange exchange, Map<String, Object> body) throws IOException {
        String phone = text(body, "phone");
        String password = text(body, "password");
        if (!validPhone(phone)) {
            Json.error(exchange, 400, "BAD_PHONE", "手机号格式错误");
        } else if (password.length() < 6) {
            Json.error(exchange, 400, "BAD_PASSWORD", "密码至少 6 位");
        } else {
            User user = new User("u" + (usersByPhone.size() + 1), phone);
            user.passwordHash = hash(password);
            String nickname = text(body, "nickname");
            user.nickname = nickname.isEmpty() ? "用户" + phone.substring(7) : nickname;
            if (usersByPhone.putIfAbsent(phone, user) != null) {
                Json.error(exchange, 409, "PHONE_TAKEN", "该手机号已注册");
                return;
            }
            Json.send(exchange, 200, newSession(user));
        }
    }

    private void loginByPassword(HttpExchange exchange, Map<String, Object> body) throws IOException {
        User user = usersByPhone.get(text(body, "phone"));
        if (user == null || !user.passwordHash.equals(hash(text(body, "password")))) {
            Json.error(exchange, 401, "BAD_CREDENTIALS", "手机号或密码错误");
            return;
        }
        Json.send(exchange, 200, newSession(user));
    }

    private void loginBySms(HttpExchange exchange, Map<String, Object> body) throws IOException {
        String phone = text(body, "phone");
        if (!takeCode(phone, "LOGIN", text(body, "code"))) {
            Json.error(exchange, 401, "BAD_CODE", "验证码错误或已过期");
            return;
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            Json.error(exchange, 404, "NO_USER", "该手机号未注册");
            return;
        }
        Json.send(exchange, 200, newSession(user));
    }

    private void resetPassword(HttpExchange exchange, Map<String, Object> body) throws IOException {
        String phone = text(body, "phone");
        String newPassword = text(body, "newPassword");
        if (newPassword.length() < 6) {
            Json.error(exchange, 400, "BAD_PASSWORD", "密码至少 6 位");
            return;
        }
        if (!takeCode(phone, "RESET_PASSWORD", text(body, "code"))) {
            Json.error(exchange, 401, "BAD_CODE", "验证码错误或已过期");
            return;
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            Json.error(exchange, 404, "NO_USER", "该手机号未注册");
            return;
        }
        user.passwordHash = hash(newPassword);
        // Sessions made with the old password end here.
        tokens.values().removeIf(token -> token.userId.equals(user.id));
        Json.send(exchange, 200, newSession(user));
    }

    /** GET reads the signed-in user; PATCH changes the nickname or avatar given in the body. */
    private void me(HttpExchange exchange) throws IOException {
        try {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
            Token token = tokens.get(bearer);
            User user = token == null ? null : findUser(token.userId);
            if (!exchange.getHttpContext().getPath().equals(exchange.getRequestURI().getPath())) {
                Json.error(exchange, 404, "NOT_FOUND", "接口不存在");
            } else if (user == null || token.expiresAt < System.currentTimeMillis()) {
                Json.error(exchange, 401, "UNAUTHORIZED", "登录已失效，请重新登录");
            } else if ("GET".equals(exchange.getRequestMethod())) {
                Json.send(exchange, 200, session(bearer, token, user));
            } else if ("PATCH".equals(exchange.getRequestMethod())) {
                Map<String, Object> body;
                try {
                    body = Json.parseObject(Json.read(exchange));
                } catch (IllegalArgumentException e) {
                    Json.error(exchange, 400, "BAD_REQUEST", "请求格式错误");
                    return;
                }
                if (body.containsKey("nickname") && !text(body, "nickname").isEmpty()) user.nickname = text(body, "nickname");
                if (body.containsKey("avatarUrl")) user.avatarUrl = (String) body.get("avatarUrl");
                Json.send(exchange, 200, session(bearer, token, user));
            } else {
                Json.error(exchange, 405, "METHOD_NOT_ALLOWED", "请求方式错误");
            }
        } finally {
            exchange.close();
        }
    }

    private User findUser(String id) {
        for (User user : usersByPhone.values()) {
            if (user.id.equals(id)) return user;
        }
        return null;
    }

    private Map<String, Object> newSession(User user) {
        String value = UUID.randomUUID().toString().replace("-", "");
        Token token = new Token(user.id, System.currentTimeMillis() + TOKEN_LIFE_MS);
        tokens.put(value, token);
        return session(value, token, user);
    }

    /** The AuthResponse shape: tokenType, accessToken, expiresAt and the user. */
    private static Map<String, Object> session(String value, Token token, User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("phone", user.phone);
        info.put("nickname", user.nickname);
        info.put("avatarUrl", user.avatarUrl);
        info.put("member", false);
        info.put("memberType", "NONE");
        info.put("memberUntil", null);
        info.put("roles", List.of("USER"));
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("tokenType", "Bearer");
        session.put("accessToken", value);
        session.put("expiresAt", token.expiresAt);
        session.put("user", info);
        return session;
    }

    private String hash(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
