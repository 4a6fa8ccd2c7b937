package platform;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's account server (the real one is the game platform's own): an
 * in-process HTTP server on 127.0.0.1 that keeps accounts, sent codes and tokens in memory and
 * answers the platform config from a JSON file. It checks for real: a code is valid only for the
 * phone it was sent to, a wrong password or token is refused. Sent codes go to an SMS test inbox
 * (sentCode(phone), and printed). Run: java -cp target/test-classes:gson.jar platform.PlatformServer
 * stubs/server/platform_config.json [port]
 */
public class PlatformServer {
    private final HttpServer server;
    private final JsonObject settings;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public PlatformServer(String configFile, int port) throws IOException {
        settings = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(configFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("platform server at " + server.getAddress());
    }

    /** The address a game gives the SDK, e.g. http://127.0.0.1:41234 */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SMS test inbox: the last code sent to this phone, or null. */
    public String sentCode(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath();
        JsonObject data = new JsonObject();
        String error = null;
        switch (path) {
            case "/config":
                data = settings.getAsJsonObject("config").deepCopy();
                data.addProperty("policy_url", getAddress() + data.get("policy_url").getAsString());
                break;
            case "/sms/send":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.getOrDefault("phone", ""), code);
                System.out.println("SMS to " + p.get("phone") + ": " + code);
                break;
            case "/login/phone":
                if (!p.getOrDefault("code", "").equals(codes.get(p.getOrDefault("phone", "")))) {
                    error = "验证码错误";
                } else {
                    codes.remove(p.get("phone"));
                    data = login(p.get("phone"));
                }
                break;
            case "/login/account":
                String password = passwords.get(p.getOrDefault("username", ""));
                error = password == null || !password.equals(p.get("password")) ? "账号或密码错误" : null;
                data = error == null ? login(p.get("username")) : data;
                break;
            case "/register/onekey":
                String username = "xp" + (100000 + random.nextInt(900000));
                String newPassword = Integer.toString(random.nextInt(Integer.MAX_VALUE), 36);
                passwords.put(username, newPassword);
                data = login(username);
                data.addProperty("password", newPassword);
                break;
            case "/login/third":
                JsonObject ext = JsonParser.parseString(p.getOrDefault("third_ext", "{}")).getAsJsonObject();
                boolean signedIn = ext.has("token") || ext.has("code");
                error = signedIn && !p.getOrDefault("third_openid", "").isEmpty() ? null : "第三方登录失败";
                data = error == null ? login(p.get("third_type") + "_" + p.get("third_openid")) : data;
                break;
            case "/notice":
                boolean valid = tokens.containsValue(p.getOrDefault("accesstoken", "-"));
                send(exchange, valid ? 200 : 403, "text/html", valid ? "<p>公告</p>" : "<p>token refused</p>");
                return;
            case "/policy":
                send(exchange, 200, "text/html", "<p>" + settings.getAsJsonObject("config").get("policy").getAsString() + "</p>");
                return;
            default:
                send(exchange, 404, "text/plain", "not found");
                return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", error == null ? 0 : 1);
        answer.addProperty("msg", error == null ? "ok" : error);
        answer.add("data", data);
        send(exchange, 200, "application/json", new Gson().toJson(answer));
    }

    private JsonObject login(String username) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(username, token);
        JsonObject data = new JsonObject();
        data.addProperty("username", username);
        data.addProperty("token", token);
        if (settings.has("announcement")) {
            JsonObject announcement = settings.getAsJsonObject("announcement").deepCopy();
            announcement.addProperty("url", getAddress() + announcement.get("url").getAsString());
            data.add("announcement", announcement);
        }
        return data;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
