// Stand-in for the app's API server: a small HTTP server on this machine that answers SessionStore's "signup" and "login".
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer implements HttpHandler {
    /** The VPN server address that a login hands out: this machine unless set. */
    public String vpnIp = "127.0.0.1";
    /** "1" asks the app for ratings. */
    public String rate = "0";
    final Set<String> usernames = ConcurrentHashMap.newKeySet();
    final HttpServer server;

    public ApiServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this);
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String action = null;
        String username = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "";
            if (keyValue[0].equals("action")) {
                action = value;
            } else if (keyValue[0].equals("username")) {
                username = value;
            }
        }
        byte[] body = answer(action, username).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A new 32-character account for "signup"; the account's settings for "login" by a known username. */
    @SuppressWarnings("unchecked")
    String answer(String action, String username) {
        JSONObject reply = new JSONObject();
        JSONObject info = new JSONObject();
        if ("signup".equals(action)) {
            String created = UUID.randomUUID().toString().replace("-", "");
            this.usernames.add(created);
            info.put("username", created);
        } else if ("login".equals(action) && username != null && this.usernames.contains(username)) {
            info.put("ip", this.vpnIp);
            info.put("group", "free");
            info.put("adi", "interstitial-" + username.substring(0, 8));
            info.put("adil", "launch-" + username.substring(0, 8));
            info.put("adb", "banner-" + username.substring(0, 8));
            info.put("mi", "180");
            info.put("timeout", "30");
            info.put("ads", "0");
            info.put("ad0", "100");
            info.put("rate", this.rate);
        } else {
            reply.put("status", "ERROR");
            return reply.toJSONString();
        }
        reply.put("status", "OK");
        reply.put("info", info);
        return reply.toJSONString();
    }
}
