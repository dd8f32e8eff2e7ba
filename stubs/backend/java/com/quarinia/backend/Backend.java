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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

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
        Map<String, JsonObject> profiles;
        Map<String, List<JsonObject>> messages;
        JsonObject appVersion;
        List<JsonObject> feedback;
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

    /**
     * One endpoint: takes the request, its body and the user of its token (null on an open route
     * called without one) and returns the answer to write as JSON.
     */
    private interface Handler {
        Object handle(HttpExchange exchange, JsonObject body, User user);
    }

    /** The routes the app calls without a token; the others answer 401 to an unknown one. */
    private static final Set<String> OPEN = Set.of("account/account/sendCaptcha",
            "account/singleSignOn/loginAccountApp", "account/singleSignOn/verifyToken",
            "account/singleSignOn/forgetPwd", "account/sysAppVersion/pageList", "file/uploadOss", "files/");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final PrivateKey privateKey;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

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
        // Account: the forgotten, reset and changed password screens.
        routes.put("account/singleSignOn/forgetPwd", this::forgetPwd);
        routes.put("account/singleSignOn/updatePwd", this::updatePwd);
        // home: mini-program versions and packages
        routes.put("account/sysAppVersion/pageList", this::uniappPageList);
        // Messages (News tab, Home's notice bar) and the My tab's screens; a key ending in "/"
        // takes the paths below it.
        routes.put("account/sysAppMpaasMsg/pageList", this::newsPageList);
        routes.put("account/singleSignOn/getUserInfo", this::getUserInfo);
        routes.put("account/singleSignOn/updateUser", this::updateUser);
        routes.put("file/uploadOss", this::uploadOss);
        routes.put("files/", this::file);
        routes.put("account/sysAppVersion/getAppVersion", this::getAppVersion);
        routes.put("account/sysFeedback/pageList", this::feedbackList);
        routes.put("account/sysFeedback/add", this::addFeedback);
        routes.put("account/sysFeedback/getById/", this::getFeedbackById);
        routes.put("account/sysFeedback/del", this::delFeedback);
        routes.put("auth/logout", this::logout);
        files.put(APK, new byte[seed.appVersion.get("apkSize").getAsInt()]);
        // The mini-program packages of the wgt folder beside seed.json.
        try (DirectoryStream<Path> packages = Files.newDirectoryStream(seedFile.resolveSibling("wgt"))) {
            for (Path file : packages) {
                files.put(file.getFileName().toString(), Files.readAllBytes(file));
            }
        }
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

    /**
     * Finds the handler for the path (without its leading slash), checks the request's token
     * unless the route is open, and writes the handler's answer.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String route = routes.containsKey(path) ? path : path.substring(0, path.lastIndexOf('/') + 1);
        Handler handler = routes.get(route);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String token = token(exchange);
        User user = token == null ? null : tokens.get(token);
        Object answer = null;
        if (handler != null && user == null && !OPEN.contains(route)) {
            answer = unauthorized();
        } else if (handler != null) {
            // verifyToken's body is the bare token and uploadOss's is multipart: handlers find the
            // raw body here.
            exchange.setAttribute("bytes", raw);
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonElement body = text.startsWith("{") ? JsonParser.parseString(text) : new JsonObject();
            answer = handler.handle(exchange, body.getAsJsonObject(), user);
        }
        // No handler, or a file handler answering null: not found.
        int status = answer == null ? 404 : 200;
        if (answer == null) {
            answer = answer(404, "not found: " + path, null);
        }
        // A handler answering bytes serves a file.
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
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

    /** The request's "Authorization: Bearer" token, or null when it sends none. */
    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null || !header.startsWith("Bearer ") ? null : header.substring(7);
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

    /** Whether the body's captcha is the one sent to the phone and still valid; it is used up then. */
    private boolean useCaptcha(String phone, JsonObject body) {
        String code = lastCaptcha(phone);
        if (code == null || !code.equals(str(body, "captcha"))) {
            return false;
        }
        captchas.remove(phone);
        return true;
    }

    /** Makes a 6-digit captcha for the phone and logs it in place of sending an SMS. */
    private Object sendCaptcha(HttpExchange exchange, JsonObject body, User user) {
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
    private Object loginAccountApp(HttpExchange exchange, JsonObject body, User caller) {
        String type = String.valueOf(str(body, "loginType"));
        User user;
        switch (type) {
            case "01":
                String phone = str(body, "telPhone");
                user = phone == null ? null : users.get(phone);
                if (user == null) {
                    return answer(500, "账号不存在", null);
                }
                if (!useCaptcha(phone, body)) {
                    return answer(500, "验证码错误或已过期", null);
                }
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
    private Object verifyToken(HttpExchange exchange, JsonObject body, User user) {
        String token = new String((byte[]) exchange.getAttribute("bytes"), StandardCharsets.UTF_8);
        return tokens.containsKey(token) ? answer(200, "ok", null) : unauthorized();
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

    // Account: the forgotten, reset and changed password screens.

    /** Sets a new password (RSA-encrypted) for the phone that the captcha was sent to. */
    private Object forgetPwd(HttpExchange exchange, JsonObject body, User caller) {
        String phone = str(body, "telPhone");
        User user = phone == null ? null : users.get(phone);
        if (user == null) {
            return answer(500, "账号不存在", null);
        }
        if (!useCaptcha(phone, body)) {
            return answer(500, "验证码错误或已过期", null);
        }
        user.password = decrypt(str(body, "passWord"));
        return answer(200, "密码修改成功", null);
    }

    /** Sets the password (RSA-encrypted) of the token's user. */
    private Object updatePwd(HttpExchange exchange, JsonObject body, User user) {
        user.password = decrypt(str(body, "passWord"));
        user.firstLogin = false;
        return answer(200, "密码设置成功", null);
    }

    // home: mini-program versions and packages

    /**
     * The version records of the mini program with the body's name, newest first; the seed's
     * downloadUrl, a path, becomes a url on the host the request came to.
     */
    private Object uniappPageList(HttpExchange exchange, JsonObject body, User user) {
        JsonArray records = new JsonArray();
        for (JsonElement record : seed.uniappVersions) {
            if (record.getAsJsonObject().get("name").getAsString().equals(str(body, "name"))) {
                JsonObject copy = record.getAsJsonObject().deepCopy();
                copy.addProperty("downloadUrl", host(exchange) + str(copy, "downloadUrl"));
                records.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return answer(200, "ok", data);
    }

    // Messages (News tab, Home's notice bar) and the My tab's screens: profile, files, app
    // version, feedback and logout.

    /** File name under files/ of the latest app package (a placeholder of the seeded size). */
    private static final String APK = "haidaowang.apk";
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger feedbackIds = new AtomicInteger(100);

    /** The base url the request came to, e.g. "http://127.0.0.1:18086/". */
    private static String host(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /** The messages for the phone in userId, answered as a bare page (no BaseBean envelope). */
    private Object newsPageList(HttpExchange exchange, JsonObject body, User user) {
        List<JsonObject> records = seed.messages.getOrDefault(String.valueOf(str(body, "userId")), List.of());
        return Map.of("code", 200, "data", Map.of("records", records));
    }

    private Object getUserInfo(HttpExchange exchange, JsonObject body, User user) {
        return answer(200, "ok", seed.profiles.get(user.accountId));
    }

    /** Saves nickname, e-mail, gender and the avatar url (headPic) in the user's profile. */
    private Object updateUser(HttpExchange exchange, JsonObject body, User user) {
        JsonObject profile = seed.profiles.get(user.accountId);
        profile.addProperty("nickName", str(body, "nickName"));
        profile.addProperty("accountEmail", str(body, "accountEmail"));
        profile.addProperty("gender", str(body, "gender"));
        profile.addProperty("accountHeadpic", str(body, "headPic"));
        return answer(200, "修改成功", null);
    }

    /**
     * Keeps the multipart field "file" and answers the url it is served at, with "msg" for the
     * message. No token is asked: the app uploads with a client that sends none.
     */
    private Object uploadOss(HttpExchange exchange, JsonObject body, User user) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // ISO-8859-1 keeps one char per byte, so the file's bytes survive the split.
        String text = new String((byte[]) exchange.getAttribute("bytes"), StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                String file = UUID.randomUUID() + "-" + name.group(1);
                files.put(file, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return Map.of("code", 200, "msg", "上传成功", "data", Map.of("url", host(exchange) + "files/" + file));
            }
        }
        return Map.of("code", 500, "msg", "没有上传文件");
    }

    /** GET files/<name>: an uploaded file, the app package or a mini-program package. */
    private Object file(HttpExchange exchange, JsonObject body, User user) {
        return files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
    }

    /** Status "1" and the package's url when the sent versionNo is below the seeded latest one. */
    private Object getAppVersion(HttpExchange exchange, JsonObject body, User user) {
        boolean newer = Integer.parseInt(str(body, "versionNo")) < seed.appVersion.get("versionNo").getAsInt();
        return answer(200, "ok", newer ? Map.of("status", "1", "url", host(exchange) + "files/" + APK) : Map.of("status", "0"));
    }

    private Object feedbackList(HttpExchange exchange, JsonObject body, User user) {
        return answer(200, "ok", seed.feedback.stream()
                .filter(f -> user.accountId.equals(str(f, "accountId"))).collect(Collectors.toList()));
    }

    /** Keeps a new entry of the user, newest first; its type becomes its title. */
    private Object addFeedback(HttpExchange exchange, JsonObject body, User user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(feedbackIds.incrementAndGet()));
        entry.addProperty("accountId", user.accountId);
        entry.addProperty("title", str(body, "type"));
        entry.addProperty("content", str(body, "content"));
        entry.addProperty("contact", str(body, "contact"));
        entry.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.add("images", body.get("images"));
        seed.feedback.add(0, entry);
        return answer(200, "提交成功", null);
    }

    /** GET account/sysFeedback/getById/<id>: one entry of the user. */
    private Object getFeedbackById(HttpExchange exchange, JsonObject body, User user) {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        return seed.feedback.stream().filter(f -> id.equals(str(f, "id")) && user.accountId.equals(str(f, "accountId")))
                .findFirst().<Object>map(f -> answer(200, "ok", f)).orElse(answer(500, "反馈不存在", null));
    }

    /** Deletes the user's entries whose ids are listed. */
    private Object delFeedback(HttpExchange exchange, JsonObject body, User user) {
        seed.feedback.removeIf(f -> user.accountId.equals(str(f, "accountId")) && body.getAsJsonArray("ids").contains(f.get("id")));
        return answer(200, "删除成功", null);
    }

    /** Drops the request's token, which gets 401 from then on. */
    private Object logout(HttpExchange exchange, JsonObject body, User user) {
        tokens.remove(token(exchange));
        return answer(200, "退出成功", null);
    }
}
