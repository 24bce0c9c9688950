/*
 * Keeps points records, coupons and redeemable codes in memory for as long as the stub server
 * runs. award, give and use are hooks for other stub handlers, while the registered endpoints page
 * the records, redeem a code or build the invite link. A coupon's userCouponId is its list
 * position plus one, which is how use finds it. Expiry has no timer: mine turns an unused coupon
 * past gmtEnd into EXPIRED when a listing reaches it.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points, coupons and invites. Points are what the server awards (award: the user's
 * branchTotalPoint grows and a record is kept). Coupons are given by the server (give) or redeemed
 * with one of the codes it holds (catalog.json "couponCodes", each once); a coupon is unused (10),
 * used (20, use) or expired (30, past gmtEnd). The invite link names the inviting user.
 */
public class Rewards {

    public static final int UNUSED = 10;
    public static final int USED = 20;
    public static final int EXPIRED = 30;
    public static final int NO_SUCH_CODE = 1701;
    public static final int CODE_USED = 1702;
    private static final long DAY = 24L * 3600 * 1000;

    private final StubServer server;
    private final List<JSONObject> points = new ArrayList<>();
    private final List<JSONObject> coupons = new ArrayList<>();
    private final Map<String, JSONObject> codes = new HashMap<>();

    Rewards(StubServer server) throws IOException {
        this.server = server;
        JSONArray list = Catalog.data()
                .getJSONArray("couponCodes");
        for (int i = 0; i < list.size(); i++) {
            codes.put(list.getJSONObject(i).getString("code"), list.getJSONObject(i));
        }
        server.api(HTTP_REQUEST.GET_POINTS_LIST.getApiName(), call -> page(mine(points, server.accounts.user(call), 0), call));
        server.api(HTTP_REQUEST.GET_USER_COUPON.getApiName(), this::userCoupons);
        server.api(HTTP_REQUEST.EXCHANGE_COUPON.getApiName(), this::exchange);
        server.api(HTTP_REQUEST.GET_INVITE_URL.getApiName(),
                call -> server.baseUrl() + "invite?inviter=" + server.accounts.user(call).getLong("userId"));
    }

    /** Awards user num points for eventName (e.g. "每日首次登录" 20, "车辆成功上架" 100). */
    public synchronized void award(JSONObject user, int num, String eventName) {
        JSONObject record = new JSONObject(true);
        record.put("userId", user.getLong("userId"));
        record.put("eventName", eventName);
        record.put("branchClerkName", user.getString("userName") != null ? user.getString("userName") : user.getString("phone"));
        record.put("num", num);
        record.put("createTime", System.currentTimeMillis());
        points.add(record);
        user.put("branchTotalPoint", user.getIntValue("branchTotalPoint") + num);
    }

    /** Gives user a coupon worth deduction fen, valid from now until gmtEnd; the coupon it made. */
    public synchronized JSONObject give(JSONObject user, String title, int deduction, String describe, long gmtEnd) {
        JSONObject coupon = new JSONObject(true);
        coupon.put("userCouponId", coupons.size() + 1);
        coupon.put("userId", user.getLong("userId"));
        coupon.put("title", title);
        coupon.put("type", 1);
        coupon.put("deduction", deduction);
        coupon.put("condition", 0);
        coupon.put("conditionStr", "无门槛");
        coupon.put("describe", describe);
        coupon.put("gmtStart", System.currentTimeMillis());
        coupon.put("gmtEnd", gmtEnd);
        coupon.put("status", UNUSED);
        coupons.add(coupon);
        count(user);
        return coupon;
    }

    /** Marks the coupon used (a payment took it). */
    public synchronized void use(JSONObject user, int userCouponId) {
        coupons.get(userCouponId - 1).put("status", USED);
        count(user);
    }

    private void count(JSONObject user) {
        user.put("couponCount", mine(coupons, user, UNUSED).size());
    }

    /** The user's coupons of status (0: all), newest first. */
    public List<JSONObject> coupons(JSONObject user, int status) {
        return mine(coupons, user, status);
    }

    /** The user's records, newest first; for coupons only those of status (0: all). */
    private synchronized List<JSONObject> mine(List<JSONObject> all, JSONObject user, int status) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject one = all.get(i);
            if (one.getLong("userId").equals(user.getLong("userId"))) {
                if (one.getIntValue("status") == UNUSED && one.getLongValue("gmtEnd") < System.currentTimeMillis()) {
                    one.put("status", EXPIRED);
                }
                if (status == 0 || one.getIntValue("status") == status) {
                    list.add(one);
                }
            }
        }
        return list;
    }

    private static JSONObject page(List<JSONObject> list, StubServer.Call call) throws StubServer.ApiError {
        int size = Integer.parseInt(call.need("pageSize"));
        int from = (Integer.parseInt(call.need("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("data", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return page;
    }

    private Object userCoupons(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        int status = Integer.parseInt(call.need("status"));
        List<JSONObject> list = mine(coupons, user, status);
        count(user);
        return page(list, call);
    }

    private synchronized Object exchange(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject code = codes.get(call.need("codeValue").trim().toUpperCase());
        if (code == null) {
            throw new StubServer.ApiError(NO_SUCH_CODE, "兑换码不存在");
        }
        if (code.containsKey("usedBy")) {
            throw new StubServer.ApiError(CODE_USED, "兑换码已被使用");
        }
        code.put("usedBy", user.getLong("userId"));
        give(user, code.getString("title"), code.getIntValue("deduction"), code.getString("describe"),
                System.currentTimeMillis() + code.getIntValue("days") * DAY);
        return "兑换成功";
    }
}
