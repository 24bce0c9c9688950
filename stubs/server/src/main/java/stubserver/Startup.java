package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * What the app asks for when it starts: the start-up advert and the latest release. Neither is
 * published until someone sets it (release, startupAd); until then there is no advert and the app's
 * own version is the latest. A release published with publish has its package served at
 * /release/{version}.apk.
 */
public class Startup {

    /** The published release: version, versionDescription, apkUrl, forceUpdate (0/1); or null. */
    public JSONObject release;
    /** The start-up advert: pictureUrl, detailTitle, detailUrl; or null. */
    public JSONObject startupAd;
    private final StubServer server;
    private byte[] apk;

    Startup(StubServer server) {
        this.server = server;
        server.api("com.chedaoshanqian.api.biz.startup.page.getList", call -> startupAd);
        server.api("com.chedaoshanqian.api.common.app.checkVersion", this::checkVersion);
    }

    /** Publishes a release whose package is apk (forceUpdate 0 or 1). */
    public void publish(String version, String description, int forceUpdate, byte[] apk) {
        this.apk = apk;
        release = new JSONObject();
        release.put("version", version);
        release.put("versionDescription", description);
        release.put("forceUpdate", forceUpdate);
        release.put("apkUrl", server.baseUrl() + "release/" + version + ".apk");
    }

    /** GET /release/{version}.apk: the published package, 404 for any other. */
    void download(HttpExchange exchange) throws IOException {
        boolean found = release != null && exchange.getRequestURI().getPath().equals("/release/" + release.getString("version") + ".apk");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
        if (found) {
            exchange.getResponseBody().write(apk);
        }
        exchange.close();
    }

    private Object checkVersion(StubServer.Call call) {
        String mine = call.appVersion == null ? "" : call.appVersion;
        JSONObject data = new JSONObject();
        boolean newer = release != null && compare(release.getString("version"), mine) > 0;
        data.put("latestVersion", release == null ? mine : release.getString("version"));
        data.put("hasNewerVersion", newer ? 1 : 0);
        data.put("forceUpdate", newer ? release.getIntValue("forceUpdate") : 0);
        if (newer) {
            data.put("versionDescription", release.getString("versionDescription"));
            data.put("apkUrl", release.getString("apkUrl"));
        }
        return data;
    }

    /** Compares dotted versions number by number: "1.10" > "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }
}
