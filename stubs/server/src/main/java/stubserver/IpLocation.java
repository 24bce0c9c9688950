package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The IP-location service (the app's IP_LOCATION_URL setting): GET /location/ip answers, in the
 * service's own format, where the caller's address is, looked up in catalog.json "ipLocations":
 * {"content":{"address":city,"point":{"x":longitude,"y":latitude}},"status":0}; an
 * address not in the table gets status 1 and a message.
 */
public class IpLocation {

    private final JSONArray table;

    IpLocation() throws IOException {
        table = Catalog.data().getJSONArray("ipLocations");
    }

    void locate(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject answer = new JSONObject(true);
        answer.put("status", 1);
        answer.put("message", "ip[" + ip + "] loc failed");
        for (int i = 0; i < table.size(); i++) {
            JSONObject row = table.getJSONObject(i);
            if (row.getString("ip").equals(ip)) {
                JSONObject point = new JSONObject(true);
                point.put("x", row.getString("x"));
                point.put("y", row.getString("y"));
                JSONObject content = new JSONObject(true);
                content.put("address", row.getString("city"));
                content.put("point", point);
                answer.clear();
                answer.put("content", content);
                answer.put("status", 0);
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
