package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The home page: its banners (catalog.json "banners"; a detailUrl without a scheme is a page of this
 * server), the red-packet coupon activity popup (POP_DIALOG: offered to each user once) and the daily
 * active points (FIRST_LOGIN_GET_POINTS: the first call of a day awards DAILY_POINTS, later ones 0).
 * Pictures (banners, start-up advert) are served at /pictures/{name}.png, drawn in one colour.
 */
public class Home {

    public static final int DAILY_POINTS = 20;

    private final StubServer server;
    private final JSONArray banners;
    private final Set<Long> popped = new HashSet<>();
    private final Map<Long, LocalDate> lastActive = new HashMap<>();

    Home(StubServer server) throws IOException {
        this.server = server;
        banners = Catalog.data()
                .getJSONArray("banners");
        server.api(HTTP_REQUEST.GET_STATISTIC.getApiName(), this::homePage);
        server.api(HTTP_REQUEST.POP_DIALOG.getApiName(), call -> popped.add(server.accounts.user(call).getLong("userId")));
        server.api(HTTP_REQUEST.FIRST_LOGIN_GET_POINTS.getApiName(), this::active);
    }

    private Object homePage(StubServer.Call call) throws StubServer.ApiError {
        server.accounts.user(call);
        JSONArray list = new JSONArray();
        for (int i = 0; i < banners.size(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            String url = banner.getString("detailUrl");
            JSONObject vo = new JSONObject(true);
            vo.put("pictureUrl", picture("banner" + i));
            vo.put("detailUrl", url.contains("://") ? url : server.baseUrl() + url);
            vo.put("detailTitle", banner.getString("title"));
            list.add(vo);
        }
        JSONObject data = new JSONObject();
        data.put("banners", list);
        return data;
    }

    private synchronized Object active(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        if (LocalDate.now().equals(lastActive.put(user.getLong("userId"), LocalDate.now()))) {
            return 0;
        }
        server.rewards.award(user, DAILY_POINTS, "每日首次登录");
        return DAILY_POINTS;
    }

    /** The address of the picture called name. */
    public String picture(String name) {
        return server.baseUrl() + "pictures/" + name + ".png";
    }

    /** GET /pictures/{name}.png: a 750x340 picture in a colour of its own. */
    void picture(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(750, 340, BufferedImage.TYPE_INT_RGB);
        int rgb = exchange.getRequestURI().getPath().hashCode() | 0x808080;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }
}
