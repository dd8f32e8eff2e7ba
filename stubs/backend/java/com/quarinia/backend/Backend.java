// Stand-in for the app's backend server (the host in the app's api_host setting). It keeps its
// state in memory, seeded from seed.json, and answers in the app's BaseBean envelope.
package com.quarinia.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * HTTP server on 127.0.0.1 that answers the app's API calls. Each endpoint is one handler method,
 * found by its path in {@link #routes}.
 */
public class Backend {

    private static final long CAPTCHA_MILLIS = 5 * 60 * 1000;
    private static final int EXPIRES_IN = 7200;

    /** A user account as kept in seed.json. */
    static class User {
        String phone;
        String password;
        boolean firstLogin;
        String accountId;
        String name;
    }

    /** The content of seed.json. */
    static class Seed {
        String privateKey;
        List<User> users;
        Map<String, String> dingtalkCodes;
        JsonArray microList;
        JsonArray uniappVersions;
    }

    /** A captcha sent to a phone, valid until the given time. */
    private static class Captcha {
        final String code;
        final long validUntil;

        Captcha(String code, long validUntil) {
            this.code = code;
            this.validUntil = validUntil;
        }
    }

    /** One endpoint: takes the request body and returns the answer to write as JSON. */
    private interface Handler {
        Object handle(HttpExchange exchange, JsonObject body);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final PrivateKey privateKey;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private final Path wgtDir;

    public Backend(Path seedFile) throws IOException, GeneralSecurityException {
        seed = gson.fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(seed.privateKey)));
        for (User user : seed.users) {
            users.put(user.phone, user);
        }
        routes.put("account/account/sendCaptcha", this::sendCaptcha);
        routes.put("account/singleSignOn/loginAccountApp", this::loginAccountApp);
        routes.put("account/singleSignOn/verifyToken", this::verifyToken);
        // Account: password screens (issue 3).
        routes.put("account/singleSignOn/forgetPwd", this::forgetPwd);
        routes.put("account/singleSignOn/updatePwd", this::updatePwd);
        // home: mini-program versions and packages
        routes.put("account/sysAppVersion/pageList", this::uniappPageList);
        wgtDir = seedFile.resolveSibling("wgt");
    }

    /** Starts a backend on the given port (0 picks a free one) with the state from seedFile. */
    public static Backend start(int port, Path seedFile) throws IOException, GeneralSecurityException {
        Backend backend = new Backend(seedFile);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The captcha currently valid for the phone, or null. */
    public String lastCaptcha(String phone) {
        Captcha captcha = captchas.get(phone);
        return captcha == null || captcha.validUntil < System.currentTimeMillis() ? null : captcha.code;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        Backend backend = start(port, Path.of("stubs/backend/seed.json"));
        System.out.println("backend listening on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Finds the handler for the path (without its leading slash) and writes its answer. */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("wgt/")) {
            serveWgt(exchange, path.substring(4));
            return;
        }
        Handler handler = routes.get(path);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = handler == null ? 404 : 200;
        Object answer;
        if (handler == null) {
            answer = answer(404, "not found: " + path, null);
        } else {
            // verifyToken's body is the bare token, not JSON: handlers find the raw text here.
            exchange.setAttribute("text", text);
            JsonElement body = text.startsWith("{") ? JsonParser.parseString(text) : new JsonObject();
            answer = handler.handle(exchange, body.getAsJsonObject());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The BaseBean envelope. */
    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    /** The user of the request's "Authorization: Bearer" token, or null when it is unknown. */
    private User userFor(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : tokens.get(header.substring(7));
    }

    /** The answer to a request whose token is missing, unknown or logged out. */
    private static Map<String, Object> unauthorized() {
        return answer(401, "登录已失效，请重新登录", null);
    }

    /** A string member of the body, or null when it is missing. */
    private static String str(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Makes a 6-digit captcha for the phone and logs it in place of sending an SMS. */
    private Object sendCaptcha(HttpExchange exchange, JsonObject body) {
        String phone = str(body, "accountTel");
        if (phone == null || phone.isBlank()) {
            return answer(500, "手机号不能为空", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(phone, new Captcha(code, System.currentTimeMillis() + CAPTCHA_MILLIS));
        System.out.println("captcha " + phone + " " + code);
        return answer(200, "发送成功", null);
    }

    /** Logs in by captcha ("01"), password ("02") or DingTalk auth code ("00"). */
    private Object loginAccountApp(HttpExchange exchange, JsonObject body) {
        String type = String.valueOf(str(body, "loginType"));
        User user;
        switch (type) {
            case "01":
                String phone = str(body, "telPhone");
                user = phone == null ? null : users.get(phone);
                if (user == null) {
                    return answer(500, "账号不存在", null);
                }
                String code = lastCaptcha(phone);
                if (code == null || !code.equals(str(body, "captcha"))) {
                    return answer(500, "验证码错误或已过期", null);
                }
                captchas.remove(phone);
                break;
            case "02":
                String name = str(body, "userName");
                user = name == null ? null : users.get(name);
                if (user == null || !user.password.equals(decrypt(str(body, "passWord")))) {
                    return answer(500, "账号或密码错误", null);
                }
                break;
            case "00":
                String authCode = str(body, "authCode");
                String owner = authCode == null ? null : seed.dingtalkCodes.get(authCode);
                user = owner == null ? null : users.get(owner);
                if (user == null) {
                    return answer(500, "授权失败", null);
                }
                break;
            default:
                return answer(500, "不支持的登录方式", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("accountId", user.accountId);
        data.put("telPhone", user.phone);
        data.put("accountTel", user.phone);
        data.put("accountName", user.name);
        data.put("isFirstLogin", String.valueOf(user.firstLogin));
        data.put("expires_in", EXPIRES_IN);
        data.put("microList", seed.microList);
        return answer(200, "登录成功", data);
    }

    /** Checks the token sent as the bare request body. */
    private Object verifyToken(HttpExchange exchange, JsonObject body) {
        return tokens.containsKey((String) exchange.getAttribute("text")) ? answer(200, "ok", null) : unauthorized();
    }

    /** Decrypts a Base64 RSA cipher of a password; null when it is not one. */
    private String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // Account: password screens (issue 3).

    /** Sets a new password (RSA-encrypted) for the phone that the captcha was sent to. */
    private Object forgetPwd(HttpExchange exchange, JsonObject body) {
        String phone = str(body, "telPhone");
        User user = phone == null ? null : users.get(phone);
        if (user == null) {
            return answer(500, "账号不存在", null);
        }
        String code = lastCaptcha(phone);
        if (code == null || !code.equals(str(body, "captcha"))) {
            return answer(500, "验证码错误或已过期", null);
        }
        captchas.remove(phone);
        user.password = decrypt(str(body, "passWord"));
        return answer(200, "密码修改成功", null);
    }

    /** Sets the password (RSA-encrypted) of the given account for a logged-in user. */
    private Object updatePwd(HttpExchange exchange, JsonObject body) {
        if (userFor(exchange) == null) {
            return unauthorized();
        }
        String accountId = str(body, "accountId");
        for (User user : users.values()) {
            if (user.accountId.equals(accountId)) {
                user.password = decrypt(str(body, "passWord"));
                user.firstLogin = false;
                return answer(200, "密码设置成功", null);
            }
        }
        return answer(500, "账号不存在", null);
    }

    // home: mini-program versions and packages

    /** The version records of the mini program with the body's name, newest first. */
    private Object uniappPageList(HttpExchange exchange, JsonObject body) {
        JsonArray records = new JsonArray();
        for (JsonElement record : seed.uniappVersions) {
            if (record.getAsJsonObject().get("name").getAsString().equals(str(body, "name"))) {
                records.add(record);
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return answer(200, "ok", data);
    }

    /** Sends the package file of that name from the wgt folder beside seed.json, or 404. */
    private void serveWgt(HttpExchange exchange, String name) throws IOException {
        Path file = wgtDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
