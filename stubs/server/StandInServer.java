// Stand-in for the SDK's own server (not the real one): a small HTTP server on loopback that tests and
// the example start in-process. Actions init, postinit, login, heartbeat, role, order, sensitive and
// event; each answer is computed from the request, and each request is kept in `requests`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    private static final String[] SENSITIVE_WORDS = {"外挂", "傻瓜", "fuck"};
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> tokens = new HashSet<>();
    private final HttpServer http;
    private int orders;

    /** Serves on loopback at the port of url (the config's wd_msdk_url). */
    public StandInServer(String url) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        form.put("action", path.substring(path.lastIndexOf('/') + 1));
        requests.add(form);
        String reply;
        try {
            reply = answer(form).toString();
        } catch (Exception e) {
            reply = "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject reply(int code, String msg, JSONObject content) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("content", content);
    }

    private synchronized JSONObject answer(Map<String, String> form) throws JSONException {
        JSONObject content = new JSONObject();
        switch (form.get("action")) {
            case "init":
            case "postinit":
                if (Integer.parseInt(form.getOrDefault("game_id", "0")) <= 0) {
                    return reply(404, "unknown game", content);
                }
                break;
            case "login":
                JSONObject account = new JSONObject(form.get("account"));
                if (account.optString("token").isEmpty()) {
                    return reply(401, "channel token is empty", content);
                }
                String channelUid = account.getString("uid"), uid = "m" + form.get("channel_id") + "_" + channelUid;
                String uinfo = new JSONObject().put("uid", uid).put("uname", "player_" + channelUid).toString();
                String accessToken = UUID.randomUUID().toString();
                tokens.add(accessToken);
                content.put("uinfo", Base64.getUrlEncoder().encodeToString(uinfo.getBytes(StandardCharsets.UTF_8)))
                        .put("access_token", accessToken).put("p_uid", channelUid).put("heartbeat_type", 1)
                        .put("partner_data", new JSONObject().put("channel_id", form.get("channel_id")).toString());
                break;
            case "heartbeat":
                if (!tokens.contains(form.get("access_token"))) {
                    return reply(401, "not logged in", content);
                }
                break;
            case "role":
                if (new JSONObject(form.get("data")).optString("role_id").isEmpty()) {
                    return reply(400, "role_id is empty", content);
                }
                break;
            case "order":
                if (Integer.parseInt(form.get("money")) <= 0) {
                    return reply(400, "money must be positive", content);
                }
                content.put("order_id", "MO" + form.get("game_id") + "-" + ++orders);
                break;
            case "sensitive":
                String text = form.get("content");
                for (String word : SENSITIVE_WORDS) {
                    text = text.replace(word, "*".repeat(word.length()));
                }
                content.put("content", text);
                break;
            case "event":
                if (form.getOrDefault("event", "").isEmpty()) {
                    return reply(400, "event is empty", content);
                }
                break;
            default:
                return reply(404, "unknown action", content);
        }
        return reply(200, "ok", content);
    }
}
