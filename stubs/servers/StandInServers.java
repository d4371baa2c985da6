/*
 * Stand-in for the servers that can't be had here, run on this machine where the settings point:
 * the host's account server (get-token: checks the signed login and answers a token) and the
 * game's pay server (balance query and charge of game coins, kept in memory, for the player's
 * current YSDK session).
 */
package servers;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tanwan.game.sdk.TWSDKParams;
import com.tanwan.game.sdk.utils.TWEncryptUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServers {
    private static final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts the servers once, on the port of the settings' URLs. */
    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        TWSDKParams settings = TWSDKParams.fromMetaData(context);
        URL tokenUrl = new URL(settings.getString("TW_GETTOKEN_URL"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), tokenUrl.getPort()), 0);
        server.createContext(tokenUrl.getPath(), exchange -> answer(exchange, settings));
        server.createContext(new URL(settings.getString("WG_QUERY_URL")).getPath(), exchange -> answer(exchange, null));
        server.createContext(new URL(settings.getString("WG_PAY_URL")).getPath(), exchange -> answer(exchange, null));
        server.start();
    }

    /** Adds game coins to the player's balance on the pay server. */
    public static void credit(String openId, int coins) {
        balances.merge(openId, coins, Integer::sum);
    }

    private static void answer(HttpExchange exchange, TWSDKParams settings) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        byte[] body;
        try {
            body = (settings != null ? getToken(form, settings) : pay(form)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject getToken(Map<String, String> form, TWSDKParams settings) throws JSONException {
        if (!settings.getString("TW_APP_ID").equals(form.get("appID"))) {
            return error(1, "unknown app");
        }
        String extension = form.get("extension");
        String sign = TWEncryptUtils.md5("appID=" + form.get("appID") + "channelID=" + form.get("channelID")
                + "extension=" + extension + settings.getString("TW_APP_KEY"));
        if (!sign.equals(form.get("sign"))) {
            return error(70, "sign error");
        }
        // The channel's login result comes URL-encoded, the pay verification's as plain JSON.
        if (!extension.startsWith("{")) {
            extension = URLDecoder.decode(extension, StandardCharsets.UTF_8);
        }
        JSONObject login = new JSONObject(extension);
        if (login.optString("openid").isEmpty()) {
            return error(40001, "token invalid");
        }
        JSONObject data = new JSONObject().put("extension", login).put("token", UUID.randomUUID().toString());
        return new JSONObject().put("code", 0).put("data", data);
    }

    private static JSONObject pay(Map<String, String> form) throws JSONException {
        // The player's YSDK session must be the current one.
        UserLoginRet session = new UserLoginRet();
        YSDKApi.getLoginRecord(session);
        if (!Arrays.asList(session.payToken, session.pf, session.pf_key)
                .equals(Arrays.asList(form.get("pay_token"), form.get("pf"), form.get("pfkey")))) {
            return error(1018, "login state invalid");
        }
        String openId = form.get("openid");
        int balance = balances.getOrDefault(openId, 0);
        if ("2".equals(form.get("reqtype"))) {
            int amount = Integer.parseInt(form.get("amount"));
            if (amount > balance) {
                return error(1004, "balance not enough");
            }
            balance -= amount;
            balances.put(openId, balance);
        }
        return new JSONObject().put("code", 0).put("balance", balance);
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }
}
