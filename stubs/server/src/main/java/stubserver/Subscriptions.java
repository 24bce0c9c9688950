package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dealers' saved searches of car sources (订阅). A subscription keeps its conditions under the names of
 * SubscribeConditionBean: series {brandCategoryId, brandCategoryName} with seriesLabel, priceStart and
 * priceEnd (yuan) with priceLabel, ageStart and ageEnd (years) with ageLabel; a bound of 0 or less is
 * open. Its cars are the ones GET_ALL_CAR_SOURCE lists for the same filters (on the shelf or under
 * review); the new ones were listed after the subscription was last read (MARK_SUBSCRIBE_READ; adding
 * it counts as a read). A subscription without any condition is refused.
 */
public class Subscriptions {

    public static final int NO_CONDITION = 1301;
    public static final int NO_SUCH_SUBSCRIPTION = 1302;
    private static final double YEAR = 365.25 * 24 * 3600 * 1000;

    private final Map<Long, JSONObject> subscriptions = new TreeMap<>();
    private long lastId;
    private final StubServer server;

    Subscriptions(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.ADD_SUBSCRIBE.getApiName(), this::add);
        server.api(HTTP_REQUEST.SUBSCRIBE_LIST.getApiName(), this::list);
        server.api(HTTP_REQUEST.DELETE_SUBSCRIBE.getApiName(), call -> subscriptions.remove(mine(call).getLong("itemSubscribeId")) != null);
        server.api(HTTP_REQUEST.MARK_SUBSCRIBE_READ.getApiName(), call -> {
            mine(call).put("readTime", System.currentTimeMillis());
            return true;
        });
        server.api(HTTP_REQUEST.CHECK_NEW_CAR.getApiName(), this::anyNew);
    }

    private Object add(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject q = call.body;
        JSONObject condition = new JSONObject(true);
        int series = q.getIntValue("series");
        if (series > 0) {
            JSONObject node = server.catalog.node(series);
            if (node == null || !node.containsKey("years")) {
                throw new StubServer.ApiError(Catalog.NO_SUCH_ITEM, "车系不存在");
            }
            condition.put("series", server.catalog.category(series));
            condition.put("seriesLabel", node.getString("name"));
        }
        String price = label(condition, "price", q.getIntValue("priceStart"), q.getIntValue("priceEnd"), 10000, "万", "下");
        String age = label(condition, "age", q.getIntValue("ageStart"), q.getIntValue("ageEnd"), 1, "年", "内");
        if (series <= 0 && price == null && age == null) {
            throw new StubServer.ApiError(NO_CONDITION, "请至少选择一个订阅条件");
        }
        JSONObject subscription = new JSONObject(true);
        subscription.put("itemSubscribeId", ++lastId);
        subscription.put("userId", user.get("userId"));
        subscription.put("itemSubscribeConditionVO", condition);
        subscription.put("readTime", System.currentTimeMillis());
        subscriptions.put(lastId, subscription);
        return true;
    }

    /** Keeps the range of key (keyStart, keyEnd) and its label ("3-5万", "5万以下", "3万以上"), or null if open. */
    private static String label(JSONObject condition, String key, int start, int end, double scale, String unit, String below) {
        String label = start > 0 && end > 0 ? number(start / scale) + "-" + number(end / scale) + unit
                : end > 0 ? number(end / scale) + unit + "以" + below : start > 0 ? number(start / scale) + unit + "以上" : null;
        if (label != null) {
            condition.put(key + "Start", Math.max(start, 0));
            condition.put(key + "End", Math.max(end, 0));
            condition.put(key + "Label", label);
        }
        return label;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** SUBSCRIBE_LIST: the caller's subscriptions, newest first, each with its count of new cars. */
    private Object list(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONArray list = new JSONArray();
        for (JSONObject subscription : subscriptions.values()) {
            if (user.get("userId").equals(subscription.get("userId"))) {
                JSONObject vo = subscription.clone();
                vo.remove("readTime");
                vo.put("label", subscription.getJSONObject("itemSubscribeConditionVO").getString("seriesLabel"));
                vo.put("new0nShelvesItemCount", newCars(subscription));
                list.add(0, vo);
            }
        }
        return list;
    }

    /** CHECK_NEW_CAR: whether any of the caller's subscriptions has new cars. */
    private Object anyNew(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        for (JSONObject subscription : subscriptions.values()) {
            if (user.get("userId").equals(subscription.get("userId")) && newCars(subscription) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The cars of the subscription listed after it was last read. */
    private int newCars(JSONObject subscription) {
        int count = 0;
        for (JSONObject car : cars(subscription)) {
            if (Math.max(car.getLongValue("onShelvesTime"), car.getLongValue("submitAuditTime")) > subscription.getLongValue("readTime")) {
                count++;
            }
        }
        return count;
    }

    /** The listed cars that meet the subscription's conditions. */
    private List<JSONObject> cars(JSONObject subscription) {
        JSONObject c = subscription.getJSONObject("itemSubscribeConditionVO");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : server.cars.all()) {
            ItemStatus status = server.cars.status(car);
            double age = (System.currentTimeMillis() - car.getLongValue("firstRegisterDate")) / YEAR;
            if ((status == ItemStatus.ON_SHELVES || status == ItemStatus.WAIT_AUDIT)
                    && (!c.containsKey("series") || c.getJSONObject("series").get("brandCategoryId")
                    .equals(car.getJSONObject("series").get("brandCategoryId")))
                    && within(car.getLongValue("salePrice"), c.getIntValue("priceStart"), c.getIntValue("priceEnd"))
                    && within(age, c.getIntValue("ageStart"), c.getIntValue("ageEnd"))) {
                list.add(car);
            }
        }
        return list;
    }

    private static boolean within(double value, double start, double end) {
        return (start <= 0 || value >= start) && (end <= 0 || value <= end);
    }

    /** The caller's subscription named by itemSubscribeId, or a refusal. */
    private JSONObject mine(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject subscription = subscriptions.get(Long.valueOf(call.need("itemSubscribeId")));
        if (subscription == null || !user.get("userId").equals(subscription.get("userId"))) {
            throw new StubServer.ApiError(NO_SUCH_SUBSCRIPTION, "订阅不存在");
        }
        return subscription;
    }
}
