package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.data.enums.SortCondition;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * What buyers and sellers see of the stored cars (Cars) and the shelf states.
 * GET_ALL_CAR_SOURCE: the cars on the shelf (已上架: 39 and 40) of every shop, or of one shop (shopId),
 * filtered by keyword, brand, series, price (yuan), age (years since first registration), the
 * seller's branchType and the province of its city (provinceName), sorted by SortCondition code.
 * CAR_DETAILS: the caller's (or the caller's
 * shop's) cars, by state, stock-in time and first registration. GET_DETAILS_BY_ID counts a visit
 * (visitedCount) and keeps its time (visitTimes).
 * SUBMIT_TO_AUDIT puts a saved, rejected or unshelved car under review (39); the platform's review
 * is review(itemId, passed, reason): on the shelf (40), or 待修改 (11) with the reason. OFF_SHERLF
 * takes a car under review or on the shelf off (50). DELETE_BY_SELLER removes a car that may go.
 */
public class CarSources {

    public static final int WRONG_STATE = 1211;
    private static final double YEAR = 365.25 * 24 * 3600 * 1000;

    private final StubServer server;
    private final Cars cars;

    CarSources(StubServer server) {
        this.server = server;
        cars = server.cars;
        server.api(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), this::allSources);
        server.api(HTTP_REQUEST.CAR_DETAILS.getApiName(), this::myCars);
        server.api(HTTP_REQUEST.GET_DETAILS_BY_ID.getApiName(), this::details);
        server.api(HTTP_REQUEST.GET_SHOPINFO_BY_SHOPID.getApiName(), call -> shopInfo(found(call)));
        server.api(HTTP_REQUEST.SUBMIT_TO_AUDIT.getApiName(), call -> move(call, ItemStatus.WAIT_AUDIT,
                EnumSet.of(ItemStatus.SAVED, ItemStatus.WAIT_MODIFY, ItemStatus.SOLD_OUT)));
        server.api(HTTP_REQUEST.OFF_SHERLF.getApiName(), call -> move(call, ItemStatus.SOLD_OUT,
                EnumSet.of(ItemStatus.WAIT_AUDIT, ItemStatus.ON_SHELVES)));
        server.api(HTTP_REQUEST.DELETE_BY_SELLER.getApiName(), this::delete);
    }

    /**
     * The platform's review of a car under review: on the shelf, or back to the seller with reason; a
     * notice tells the seller.
     */
    public void review(long itemId, boolean passed, String reason) {
        JSONObject car = cars.car(itemId);
        car.put("auditPassTime", passed ? System.currentTimeMillis() : null);
        car.put("operationAdditionalMessage", passed ? null : reason);
        cars.setStatus(car, passed ? ItemStatus.ON_SHELVES : ItemStatus.WAIT_MODIFY);
        server.notices.add(server.accounts.userById(car.get("userId")), Notices.BUSINESS, passed ? "审核通过" : "审核未通过",
                passed ? "您的车辆已上架" : "您的车辆未通过审核：" + reason, 10, itemId);
    }

    private Object allSources(StubServer.Call call) {
        JSONObject q = call.body;
        String text = q.getString("queryText");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : cars.all()) {
            ItemStatus status = cars.status(car);
            JSONObject seller = server.accounts.userById(car.get("userId"));
            if ((status == ItemStatus.ON_SHELVES || status == ItemStatus.WAIT_AUDIT)
                    && (!q.containsKey("shopId") || q.getLong("shopId").equals(car.getLong("shopId")))
                    && (text == null || cars.title(car).contains(text))
                    && (q.getIntValue("brandId") <= 0 || q.getIntValue("brandId") == id(car, "brand"))
                    && (q.getIntValue("series") <= 0 || q.getIntValue("series") == id(car, "series"))
                    && within(car.getLongValue("salePrice"), q.getIntValue("priceStart"), q.getIntValue("priceEnd"))
                    && within(age(car), q.getIntValue("ageStart"), q.getIntValue("ageEnd"))
                    && (!q.containsKey("branchType") || q.getIntValue("branchType") < 0
                    || q.getIntValue("branchType") == seller.getIntValue("branchType"))
                    && (!q.containsKey("provinceName") || q.getString("provinceName").equals(
                    server.catalog.city(car.getJSONObject("city").getIntValue("regionId")).getString("province")))) {
                list.add(car);
            }
        }
        sort(list, q.getIntValue("sortConditionCode"));
        JSONArray data = new JSONArray();
        for (JSONObject car : page(list, q)) {
            data.add(source(car));
        }
        JSONObject vo = new JSONObject();
        vo.put("data", data);
        return vo;
    }

    private Object myCars(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject q = call.body;
        int status = q.getIntValue("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : cars.all()) {
            int code = car.getJSONObject("itemStatus").getIntValue("statusCode");
            if (cars.owns(user, car)
                    && (status <= 0 || status == code || status == ItemStatus.ON_SHELVES.getStatus() && code == ItemStatus.WAIT_AUDIT.getStatus())
                    && within(car.getLongValue("createTime"), q.getLongValue("createTimeStart"), q.getLongValue("createTimeEnd"))
                    && within(car.getLongValue("firstRegisterDate"), q.getLongValue("firstRegisterDateStart"), q.getLongValue("firstRegisterDateEnd"))
                    && (q.getString("queryText") == null || cars.title(car).contains(q.getString("queryText")))) {
                list.add(car);
            }
        }
        sort(list, q.containsKey("sortCode") ? q.getIntValue("sortCode") : SortCondition.CREATE_TIME_DESCEND.getType());
        JSONArray data = new JSONArray();
        for (JSONObject car : page(list, q)) {
            data.add(cars.summary(car));
        }
        JSONObject vo = new JSONObject();
        vo.put("data", data);
        vo.put("totalNum", list.size());
        return vo;
    }

    /** ItemDetailsVO of the car; each look at it is a visit. */
    private Object details(StubServer.Call call) throws StubServer.ApiError {
        JSONObject car = found(call);
        car.put("visitedCount", car.getIntValue("visitedCount") + 1);
        ((JSONArray) car.computeIfAbsent("visitTimes", key -> new JSONArray())).add(System.currentTimeMillis());
        JSONObject vo = new JSONObject(true);
        for (String key : new String[]{"itemId", "brand", "series", "year", "model", "externalColor",
                "firstRegisterDate", "currentMileage", "itemStatus", "ownerChangeTimes", "annualInspectionExpiredDate",
                "emissionStandard", "trafficInsuranceExpiredDate", "pictures", "tag", "serviceInfo", "visitedCount",
                "carDescription"}) {
            vo.put(key, car.get(key));
        }
        vo.put("region2", car.get("city"));
        JSONObject price = new JSONObject();
        price.put("carStorePrice", car.get("salePrice"));
        vo.put("priceInfo", price);
        JSONObject shop = server.shops.shop(car.getLong("shopId"));
        vo.put("phone", shop != null ? shop.getString("phone") : server.accounts.userById(car.get("userId")).getString("phone"));
        return vo;
    }

    /** ShopInfoVO of the car's shop with the shop's cars on the shelf. */
    private Object shopInfo(JSONObject car) throws StubServer.ApiError {
        JSONObject shop = server.shops.shop(car.getLong("shopId"));
        if (shop == null) {
            throw new StubServer.ApiError(Shops.NO_SHOP, "店铺不存在");
        }
        JSONObject vo = new JSONObject();
        for (String key : new String[]{"shopId", "shopName", "logoUrl", "phone", "notice", "shopAddress", "latitude", "longitude"}) {
            vo.put(key, shop.get(key));
        }
        JSONArray list = new JSONArray();
        for (JSONObject other : cars.all()) {
            ItemStatus status = cars.status(other);
            if (shop.get("shopId").equals(other.get("shopId")) && (status == ItemStatus.ON_SHELVES || status == ItemStatus.WAIT_AUDIT)) {
                list.add(source(other));
            }
        }
        vo.put("itemSummaryList", list);
        return vo;
    }

    private Object move(StubServer.Call call, ItemStatus to, EnumSet<ItemStatus> from) throws StubServer.ApiError {
        JSONObject car = cars.mine(call);
        if (!from.contains(cars.status(car))) {
            throw new StubServer.ApiError(WRONG_STATE, "车辆" + cars.status(car).getDesc() + "，不能" + (to == ItemStatus.SOLD_OUT ? "下架" : "上架"));
        }
        cars.setStatus(car, to);
        return true;
    }

    private Object delete(StubServer.Call call) throws StubServer.ApiError {
        JSONObject car = cars.mine(call);
        if (!cars.summary(car).getBooleanValue("canDelete")) {
            throw new StubServer.ApiError(WRONG_STATE, "该车辆不能删除");
        }
        cars.remove(car);
        return true;
    }

    /** CarSourceSummaryVO of the car. */
    private JSONObject source(JSONObject car) {
        JSONObject summary = cars.summary(car);
        JSONObject vo = new JSONObject(true);
        for (String key : new String[]{"itemId", "summaryPicture", "brand", "series", "year", "model", "firstRegisterDate", "price"}) {
            vo.put(key, summary.get(key));
        }
        vo.put("city", car.get("city"));
        return vo;
    }

    /** SortCondition codes: tens the field (1 price, 2 mileage, 3 age, 4 on-shelf, 5 stock-in), units 1 descending. */
    private void sort(List<JSONObject> list, int code) {
        String[] fields = {null, "salePrice", "currentMileage", "firstRegisterDate", "onShelvesTime", "createTime"};
        if (code / 10 < 1 || code / 10 >= fields.length) {
            list.sort(Comparator.comparing((JSONObject car) -> car.getLongValue("createTime"))
                    .thenComparing(car -> car.getLongValue("itemId")).reversed());
            return;
        }
        final String field = fields[code / 10];
        // A younger car has the later registration date: age ascending is the date descending.
        boolean descending = code % 10 == 1 ^ field.equals("firstRegisterDate");
        Comparator<JSONObject> order = Comparator.comparing((JSONObject car) -> car.getLongValue(field));
        list.sort(descending ? order.reversed() : order);
    }

    private static List<JSONObject> page(List<JSONObject> list, JSONObject q) {
        int size = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : list.size();
        int from = Math.min(list.size(), Math.max(0, q.getIntValue("pageNum") - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** Whether value lies in [start, end], a bound of 0 or less being open. */
    private static boolean within(double value, double start, double end) {
        return (start <= 0 || value >= start) && (end <= 0 || value <= end);
    }

    private static double age(JSONObject car) {
        return (System.currentTimeMillis() - car.getLongValue("firstRegisterDate")) / YEAR;
    }

    private static int id(JSONObject car, String level) {
        return car.getJSONObject(level).getIntValue("brandCategoryId");
    }

    private JSONObject found(StubServer.Call call) throws StubServer.ApiError {
        JSONObject car = cars.car(Long.parseLong(call.need("itemId")));
        if (car == null) {
            throw new StubServer.ApiError(Cars.NO_SUCH_CAR, "车源不存在");
        }
        return car;
    }
}
