package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The cars dealers publish. Each car is one JSONObject whose fields carry the names of the app's beans:
 * itemId, userId, shopId, itemStatus {statusCode, statusName}, the times of ItemOperationVO (createTime,
 * submitAuditTime, auditPassTime, onShelvesTime, soldOutTime; ms), visitedCount, favoredCount,
 * operationAdditionalMessage, loanId, carStoreApplyMoney; CarBasicVO's brand, series, year, model
 * ({brandCategoryId, brandCategoryName}), city ({regionId, regionName, firstLetter}), firstRegisterDate,
 * currentMileage (km), salePrice (yuan), emissionStandard, pictures ([ItemPictureVO]); CarOtherInfoVO's
 * externalColor, carDescription, ownerChangeTimes, annualInspectionExpiredDate,
 * trafficInsuranceExpiredDate, tag (ItemTagVO), serviceInfo (ServiceInfoVO) and its pictures, kept as
 * morePictures; the old entry's brandNewPrice, purchaseTax, carStorePurchasePrice, carStorePrice;
 * materials. Other areas read and change cars through car(), all(), mine(), summary(), operation(),
 * setStatus() and create().
 * A car publishes straight onto the shelf when the app asks (isDirectOnShelf 1), else it is saved
 * (入库). The MODIFY_ calls refuse a car on the shelf or under review until it is taken off; the
 * SAVE_/ADD_ calls complete a car as it is published.
 */
public class Cars {

    public static final int NO_SUCH_CAR = 1201;
    public static final int NOT_YOURS = 1202;
    public static final int NOT_MODIFIABLE = 1203;

    private final Map<Long, JSONObject> cars = new TreeMap<>();
    private long lastId;
    private final StubServer server;

    Cars(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.SAVE_CAR_BASIC_INFO.getApiName(), call -> create(server.accounts.user(call), call.body).getLong("itemId"));
        server.api(HTTP_REQUEST.MODIFY_CAR_BASIC_INFO.getApiName(), call -> done(basic(editable(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(), call -> basicInfo(server.accounts.user(call), found(call)));
        server.api(HTTP_REQUEST.SAVE_CAR_OTHER_INFO.getApiName(), call -> done(other(mine(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_OTHER_INFO.getApiName(), call -> otherInfo(found(call)));
        server.api(HTTP_REQUEST.SAVE_CAR_SERVICE_INFO.getApiName(), call -> done(service(mine(call), call.body)));
        server.api(HTTP_REQUEST.MODIFY_CAR_SERVICE_INFO.getApiName(), call -> done(service(editable(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_SERVICE_INFO.getApiName(), this::serviceInfo);
        server.api(HTTP_REQUEST.SAVE_CAR_LABEL_INFO.getApiName(), call -> done(tag(mine(call), call.body)));
        server.api(HTTP_REQUEST.MODIFY_CAR_LABEL_INFO.getApiName(), call -> done(tag(editable(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_LABEL_INFO.getApiName(), call -> found(call).getJSONObject("tag"));
        server.api(HTTP_REQUEST.ADD_PICTURE.getApiName(), call -> done(pictures(mine(call), call.body)));
        server.api(HTTP_REQUEST.MODIFY_CAR_PIC_INFO.getApiName(), call -> done(pictures(editable(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_PIC_INFO.getApiName(), call -> found(call).getJSONArray("pictures"));
        server.api(HTTP_REQUEST.ADD_MATERIALS.getApiName(), call -> done(materials(mine(call), call.body)));
        server.api(HTTP_REQUEST.MODIFY_CAR_DATA_INFO.getApiName(), call -> done(materials(editable(call), call.body)));
        server.api(HTTP_REQUEST.GET_CAR_DATA_INFO.getApiName(), call -> found(call).getJSONObject("materials"));
        server.api(HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiName(), call -> operation(found(call)));
        server.api(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), call -> share(found(call)));
    }

    /** A car by id, or null. */
    public JSONObject car(long itemId) {
        return cars.get(itemId);
    }

    /** Every car, oldest first. */
    public List<JSONObject> all() {
        return new ArrayList<>(cars.values());
    }

    /** Whether user may change car: it is theirs, or their shop's. */
    public boolean owns(JSONObject user, JSONObject car) {
        Object shopId = user.get("shopId");
        return user.get("userId").equals(car.get("userId")) || shopId != null && shopId.equals(car.get("shopId"));
    }

    /** The caller's car named by the body's itemId, or a refusal. */
    public JSONObject mine(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject car = found(call);
        if (!owns(user, car)) {
            throw new StubServer.ApiError(NOT_YOURS, "不是您的车源");
        }
        return car;
    }

    /** A new car of user from a SAVE_CAR_BASIC_INFO body. */
    public JSONObject create(JSONObject user, JSONObject body) throws StubServer.ApiError {
        JSONObject car = new JSONObject(true);
        car.put("itemId", ++lastId);
        car.put("userId", user.get("userId"));
        car.put("shopId", user.get("shopId"));
        car.put("createTime", System.currentTimeMillis());
        car.put("visitedCount", 0);
        car.put("favoredCount", 0);
        car.put("pictures", new JSONArray());
        car.put("morePictures", new JSONArray());
        car.put("tag", new JSONObject(true));
        car.put("serviceInfo", new JSONObject(true));
        basic(car, body);
        setStatus(car, body.getIntValue("isDirectOnShelf") == 1 ? ItemStatus.ON_SHELVES : ItemStatus.SAVED);
        cars.put(car.getLong("itemId"), car);
        return car;
    }

    /** Removes a car (its seller deleted it). */
    public void remove(JSONObject car) {
        cars.remove(car.getLong("itemId"));
    }

    /** Sets the car's state and the time it reached it; going on the shelf earns its dealer 100 points. */
    public void setStatus(JSONObject car, ItemStatus status) {
        JSONObject itemStatus = new JSONObject(true);
        itemStatus.put("statusCode", status.getStatus());
        itemStatus.put("statusName", status.getDesc());
        car.put("itemStatus", itemStatus);
        String time = status == ItemStatus.ON_SHELVES ? "onShelvesTime" : status == ItemStatus.WAIT_AUDIT
                ? "submitAuditTime" : status == ItemStatus.SOLD_OUT ? "soldOutTime" : null;
        if (time != null) {
            car.put(time, System.currentTimeMillis());
        }
        if (status == ItemStatus.ON_SHELVES) {
            server.rewards.award(server.accounts.userById(car.get("userId")), 100, "车辆成功上架");
        }
    }

    public ItemStatus status(JSONObject car) {
        return ItemStatus.statusValue(car.getJSONObject("itemStatus").getIntValue("statusCode"));
    }

    /** Whether the car may be edited: not while it is on the shelf or under review. */
    public boolean modifiable(JSONObject car) {
        ItemStatus status = status(car);
        return status != ItemStatus.ON_SHELVES && status != ItemStatus.WAIT_AUDIT;
    }

    /** The car as lists show it (ItemSummaryVO). */
    public JSONObject summary(JSONObject car) {
        JSONObject vo = pick(car, "itemId", "itemStatus", "createTime", "brand", "series", "year", "model",
                "firstRegisterDate", "currentMileage", "carStoreApplyMoney", "externalColor");
        vo.put("price", car.get("salePrice"));
        JSONArray pictures = car.getJSONArray("pictures");
        vo.put("summaryPicture", pictures.isEmpty() ? null : pictures.get(0));
        vo.put("canDelete", modifiable(car) && car.get("loanId") == null);
        vo.put("canModfiy", modifiable(car));
        return vo;
    }

    /** The car's history and counts (ItemOperationVO). */
    public JSONObject operation(JSONObject car) {
        JSONObject vo = pick(car, "carStoreApplyMoney", "createTime", "submitAuditTime", "auditPassTime",
                "onShelvesTime", "soldOutTime", "loanId", "operationAdditionalMessage", "visitedCount", "favoredCount");
        vo.put("itemSummary", summary(car));
        vo.put("canDelete", modifiable(car) && car.get("loanId") == null);
        vo.put("canCreateLoan", car.get("loanId") == null);
        return vo;
    }

    private JSONObject basicInfo(JSONObject user, JSONObject car) {
        JSONObject vo = pick(car, "itemId", "brand", "series", "year", "model", "city", "firstRegisterDate",
                "currentMileage", "salePrice", "pictures", "emissionStandard", "externalColor", "ownerChangeTimes",
                "annualInspectionExpiredDate", "trafficInsuranceExpiredDate");
        vo.put("canModfiy", owns(user, car) && modifiable(car));
        // The old entry (ItemBasicVO) reads the city as region2 and the four prices as priceInfo.
        vo.put("region2", car.getJSONObject("city").clone());
        vo.put("priceInfo", pick(car, "brandNewPrice", "purchaseTax", "carStorePurchasePrice", "carStorePrice"));
        return vo;
    }

    private JSONObject otherInfo(JSONObject car) {
        JSONObject vo = pick(car, "itemId", "carDescription", "serviceInfo", "ownerChangeTimes",
                "annualInspectionExpiredDate", "emissionStandard", "trafficInsuranceExpiredDate", "tag", "externalColor");
        vo.put("pictures", car.get("morePictures"));
        return vo;
    }

    private Object serviceInfo(StubServer.Call call) throws StubServer.ApiError {
        JSONObject vo = found(call).getJSONObject("serviceInfo").clone();
        vo.put("itemId", call.body.getLong("itemId"));
        return vo;
    }

    private JSONObject share(JSONObject car) {
        JSONObject vo = new JSONObject(true);
        vo.put("shareTitle", title(car));
        vo.put("shareContent", car.getString("carDescription"));
        JSONObject picture = summary(car).getJSONObject("summaryPicture");
        vo.put("shareSummaryPictureUrl", picture == null ? null : picture.getString("pictureUrl"));
        vo.put("shareRedirectUrl", server.baseUrl() + "result/detail/" + car.get("itemId"));
        return vo;
    }

    /** "brand series year model". */
    public String title(JSONObject car) {
        StringBuilder title = new StringBuilder();
        for (String key : new String[]{"brand", "series", "year", "model"}) {
            title.append(title.length() == 0 ? "" : " ").append(car.getJSONObject(key).getString("brandCategoryName"));
        }
        return title.toString();
    }

    private JSONObject basic(JSONObject car, JSONObject body) throws StubServer.ApiError {
        String[] levels = {"brandId", "series", "year", "model"};
        String[] keys = {"brand", "series", "year", "model"};
        JSONObject parent = null;
        for (int i = 0; i < levels.length; i++) {
            JSONObject node = server.catalog.node(body.getIntValue(levels[i]));
            if (node == null || parent != null && !parent.getJSONArray(i == 1 ? "series" : i == 2 ? "years" : "models").contains(node)) {
                throw new StubServer.ApiError(Catalog.NO_SUCH_ITEM, "请选择车型");
            }
            car.put(keys[i], server.catalog.category(node.getIntValue("id")));
            parent = node;
        }
        JSONObject region = server.catalog.region(body.getIntValue("cityId"));
        if (region == null) {
            throw new StubServer.ApiError(Catalog.NO_SUCH_ITEM, "请选择所在城市");
        }
        car.put("city", region);
        copy(body, car, "emissionStandard", "currentMileage", "firstRegisterDate", "salePrice", "externalColor",
                "ownerChangeTimes", "annualInspectionExpiredDate", "trafficInsuranceExpiredDate", "brandNewPrice",
                "purchaseTax", "carStorePurchasePrice", "carStorePrice");
        if (body.containsKey("picturesJsonString")) {
            pictures(car, body);
        }
        return car;
    }

    private JSONObject other(JSONObject car, JSONObject body) {
        copy(body, car, "externalColor", "carDescription", "ownerChangeTimes", "annualInspectionExpiredDate",
                "trafficInsuranceExpiredDate");
        tag(car, body);
        service(car, body);
        JSONArray more = new JSONArray();
        String urls = body.getString("moreCarPicUrls");
        for (String url : urls == null ? new String[0] : urls.split(",")) {
            if (!url.isEmpty()) {
                more.add(picture(car, more.size() + 1, url, null));
            }
        }
        car.put("morePictures", more);
        return car;
    }

    private JSONObject service(JSONObject car, JSONObject body) {
        copy(body, car.getJSONObject("serviceInfo"), "qualityAssurancePeriod", "qualityAssuranceMileage",
                "returnPeriod", "itemDetectionCode", "ifDoForCustomer");
        return car;
    }

    private JSONObject tag(JSONObject car, JSONObject body) {
        copy(body, car.getJSONObject("tag"), "bargainable", "almostNew", "hirePurchase", "withReceipt", "underMaintenance");
        return car;
    }

    /** The body's picturesJsonString ([ItemPictureDesVO]) becomes the car's pictures; empty URLs are left out. */
    private JSONObject pictures(JSONObject car, JSONObject body) {
        JSONArray sent = JSON.parseArray(body.getString("picturesJsonString"));
        JSONArray pictures = new JSONArray();
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject p = sent.getJSONObject(i);
            String url = p.getString("pictureUrl");
            if (url != null && !url.isEmpty()) {
                pictures.add(picture(car, p.getInteger("picturePositionCode"), url, p.getString("pictureDescription")));
            }
        }
        car.put("pictures", pictures);
        return car;
    }

    private static JSONObject picture(JSONObject car, Integer position, String url, String description) {
        JSONObject picture = new JSONObject(true);
        picture.put("itemId", car.get("itemId"));
        picture.put("picturePositionCode", position);
        picture.put("pictureUrl", url);
        picture.put("pictureDescription", description);
        return picture;
    }

    private JSONObject materials(JSONObject car, JSONObject body) {
        JSONObject materials = body.clone();
        materials.remove("itemId");
        car.put("materials", materials);
        return car;
    }

    private JSONObject found(StubServer.Call call) throws StubServer.ApiError {
        JSONObject car = cars.get(Long.valueOf(call.need("itemId")));
        if (car == null) {
            throw new StubServer.ApiError(NO_SUCH_CAR, "车源不存在");
        }
        return car;
    }

    private JSONObject editable(StubServer.Call call) throws StubServer.ApiError {
        JSONObject car = mine(call);
        if (!modifiable(car)) {
            throw new StubServer.ApiError(NOT_MODIFIABLE, "车辆" + status(car).getDesc() + "，请先下架再编辑");
        }
        return car;
    }

    private static Object done(JSONObject car) {
        return true;
    }

    private static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
    }

    private static JSONObject pick(JSONObject car, String... keys) {
        JSONObject vo = new JSONObject(true);
        copy(car, vo, keys);
        return vo;
    }
}
