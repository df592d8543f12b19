package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the training platform's API server and the SMS gateway behind it, which cannot be
 * had here. It serves POST /api/ on loopback: the form field "param" holds the request as the app
 * writes it, with "method" naming the call. Codes are made here and printed instead of sent; a
 * login starts a session that lasts the lifetime given at start, after which every call but
 * sendVerifyCode and login is answered with code 10001 until the next login.
 *
 * Run: java -cp target/classes:GSON_JAR apiserver.ApiServer [port] [session seconds]
 */
public final class ApiServer {
    private final HttpServer server;

    private final long sessionMillis;

    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private final List<JsonObject> signUps = new ArrayList<>();

    private final List<JsonObject> updateChecks = new ArrayList<>();

    private volatile long sessionStart = -1;

    public ApiServer(int port, long sessionMillis) throws IOException {
        this.sessionMillis = sessionMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        long seconds = args.length > 1 ? Long.parseLong(args[1]) : 7200;
        ApiServer server = new ApiServer(port, seconds * 1000);
        server.start();
        System.out.println("API stand-in on " + server.getBaseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The code last sent to the mobile, or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized List<JsonObject> getSignUps() {
        return new ArrayList<>(signUps);
    }

    public synchronized List<JsonObject> getUpdateChecks() {
        return new ArrayList<>(updateChecks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = answer(param(exchange.getRequestBody()));
        } catch (RuntimeException e) {
            answer = reply(400, "请求格式错误", null);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject param(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String field : body.toString("UTF-8").split("&")) {
            if (field.startsWith("param=")) {
                return JsonParser.parseString(URLDecoder.decode(field.substring(6), "UTF-8")).getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no param");
    }

    private synchronized String answer(JsonObject request) {
        String method = text(request, "method");
        if (method.equals("sendVerifyCode")) {
            String mobile = text(request, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                return reply(1001, "请输入正确的手机号", null);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return reply(0, "发送成功", new JsonObject());
        }
        if (method.equals("login")) {
            String mobile = text(request, "mobile");
            String code = codes.get(mobile);
            if (code == null || !code.equals(text(request, "code"))) {
                return reply(1002, "验证码错误", null);
            }
            sessionStart = System.currentTimeMillis();
            JsonObject data = new JsonObject();
            data.addProperty("token", Long.toHexString(random.nextLong()));
            data.addProperty("mobile", mobile);
            return reply(0, "登录成功", data);
        }
        if (sessionStart < 0 || System.currentTimeMillis() - sessionStart > sessionMillis) {
            return reply(10001, "登录已过期，请重新登录", null);
        }
        if (method.equals("submitProfile")) {
            if (text(request, "name").isEmpty() || text(request, "phone").isEmpty()) {
                return reply(1003, "请填写姓名和手机号", null);
            }
            signUps.add(request);
            return reply(0, "提交成功", new JsonObject());
        }
        if (method.equals("checkUpdate")) {
            updateChecks.add(request);
            return reply(0, "已是最新版本", new JsonObject());
        }
        return reply(404, "未知的接口", null);
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private static String reply(int code, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply.toString();
    }
}
