/*
 * Expiry is lazy here: a WAIT_PAY order past its deadline is cancelled and refunded only when find
 * or reports reads it, as nothing in this class runs on a timer. The Alipay key pair and the
 * WeChat key are made anew for each CarCare, so signs differ between server instances.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.MaintenanceResultStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The 4S maintenance-history report: its offer (catalog.json "maintenance": name, prices in fen,
 * banners), the makers whose VINs can be queried (some also need the engine number) and the
 * reports on record, keyed by VIN. An order costs the offer's price less a coupon (Rewards) and
 * points (1 point = 1 fen, taken from the user's points). With nothing left to pay the report is
 * made at once: 3 when the VIN has records, else 4 and the coupon and points go back (refund 20).
 * Otherwise the order waits for payment (1) for PAY_MINUTES, then is cancelled (5) and refunded.
 * The signed orders handed to the payment SDKs carry this server's own keys: no payment service
 * knows them, and nothing here marks an order paid.
 */
public class CarCare {

    public static final int WAIT_PAY = 1;
    public static final int REPORT_SUCCESS = 3;
    public static final int REPORT_FAILED = 4;
    public static final int CANCELED = 5;
    public static final int PAY_MINUTES = 30;
    public static final int WRONG_VIN = 1501;
    public static final int WRONG_PRICE = 1502;
    public static final int NO_SUCH_ORDER = 1503;
    public static final int WRONG_STATE = 1504;

    private final StubServer server;
    private final JSONObject offer;
    private final List<JSONObject> orders = new ArrayList<>();
    private final KeyPair alipayKey;
    private final String wxKey = UUID.randomUUID().toString().replace("-", "");

    CarCare(StubServer server) throws IOException {
        this.server = server;
        offer = Catalog.data()
                .getJSONObject("maintenance");
        try {
            alipayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.api(HTTP_REQUEST.GET_PRICE.getApiName(), this::price);
        server.api(HTTP_REQUEST.MAINTENANCE_QUERY.getApiName(), call -> check(call.need("vinCode"), null));
        server.api(HTTP_REQUEST.QUERY_VIN.getApiName(), this::query);
        server.api(HTTP_REQUEST.GET_NOT_EXPIRED_COUPON.getApiName(), this::coupons);
        server.api(HTTP_REQUEST.SUBMIT_ORDER.getApiName(), this::submit);
        server.api(HTTP_REQUEST.GET_MAINTENANCE_ORDER.getApiName(), this::order);
        server.api(HTTP_REQUEST.GET_SIENED_ORDER.getApiName(), this::alipayOrder);
        server.api(HTTP_REQUEST.GET_WX_SIGHED_PAY_ORDER.getApiName(), this::wxOrder);
        server.api(HTTP_REQUEST.MAINTENANCE_REPORTLIST.getApiName(), this::reports);
        server.api(HTTP_REQUEST.MAINTENANCE_REPORT_DETAILS.getApiName(), this::report);
        server.api(HTTP_REQUEST.DELETE_MAINTENANCE_REPORT.getApiName(), this::delete);
    }

    private Object price(StubServer.Call call) throws StubServer.ApiError {
        JSONObject data = quote(server.accounts.user(call));
        JSONArray banners = new JSONArray();
        for (Object one : offer.getJSONArray("banners")) {
            JSONObject banner = ((JSONObject) one).clone();
            banner.put("pictureUrl", server.baseUrl() + banner.getString("pictureUrl"));
            banners.add(banner);
        }
        data.put("bannerVOs", banners);
        return data;
    }

    /** Name, prices and the points the user may spend on one report. */
    private JSONObject quote(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("name", offer.getString("name"));
        data.put("initialPrice", offer.getIntValue("initialPrice"));
        data.put("finalPrice", offer.getIntValue("finalPrice"));
        data.put("usablePoint", Math.min(user.getIntValue("branchTotalPoint"), offer.getIntValue("finalPrice")));
        return data;
    }

    /** Whether vin can be queried: status 10 yes, 20 not a VIN, 30 needs the engine number, 40 maker not served. */
    private JSONObject check(String vin, String engine) {
        JSONObject result = new JSONObject(true);
        JSONObject maker = maker(vin);
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            result.put("status", MaintenanceResultStatus.MaintenanceResultVinError.getType());
            result.put("message", "请输入正确的VIN码");
        } else if (maker == null) {
            result.put("status", 40);
            result.put("message", "该品牌暂不支持查询");
        } else if (maker.getBooleanValue("engine") && (engine == null || engine.length() < 5)) {
            result.put("status", MaintenanceResultStatus.MaintenanceResultNeedEngine.getType());
            result.put("message", "请输入发动机号");
        } else {
            result.put("status", MaintenanceResultStatus.MaintenanceResultSuccess.getType());
            result.put("message", "品牌可查询");
        }
        return result;
    }

    private Object query(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        String vin = call.need("vinCode");
        String engine = call.body.getString("engineCode");
        JSONObject check = check(vin, engine);
        if (check.getIntValue("status") != MaintenanceResultStatus.MaintenanceResultSuccess.getType()) {
            throw new StubServer.ApiError(WRONG_VIN, check.getString("message"));
        }
        JSONObject data = quote(user);
        data.put("vinCode", vin);
        data.put("engineCode", maker(vin).getBooleanValue("engine") ? engine : null);
        data.put("price", offer.getIntValue("finalPrice"));
        data.put("couponCount", usable(user, offer.getIntValue("finalPrice")).size());
        return data;
    }

    /** The user's unused coupons that an order of price may take. */
    private List<JSONObject> usable(JSONObject user, int price) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : server.rewards.coupons(user, Rewards.UNUSED)) {
            if (coupon.getIntValue("condition") <= price) {
                list.add(coupon);
            }
        }
        return list;
    }

    private Object coupons(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        int price = Integer.parseInt(call.need("price"));
        List<JSONObject> usable = usable(user, price);
        List<JSONObject> useless = new ArrayList<>(server.rewards.coupons(user, Rewards.UNUSED));
        useless.removeAll(usable);
        JSONObject data = new JSONObject(true);
        data.put("usableList", usable);
        data.put("uselessList", useless);
        return data;
    }

    private synchronized Object submit(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject query = (JSONObject) query(call);
        int price = query.getIntValue("price");
        if (call.body.getIntValue("price") != price) {
            throw new StubServer.ApiError(WRONG_PRICE, "价格已变动，请重新查询");
        }
        JSONObject coupon = null;
        int deduction = 0;
        if (call.body.get("userCouponId") != null) {
            for (JSONObject one : usable(user, price)) {
                if (one.getIntValue("userCouponId") == call.body.getIntValue("userCouponId")) {
                    coupon = one;
                }
            }
            if (coupon == null) {
                throw new StubServer.ApiError(WRONG_PRICE, "优惠券不可用");
            }
            deduction = Math.min(coupon.getIntValue("deduction"), price);
        }
        int point = call.body.getIntValue("point");
        if (point < 0 || point > Math.min(user.getIntValue("branchTotalPoint"), price - deduction)) {
            throw new StubServer.ApiError(WRONG_PRICE, "积分不足");
        }
        int pay = price - deduction - point;
        if (call.body.getIntValue("finalPrice") != pay) {
            throw new StubServer.ApiError(WRONG_PRICE, "订单金额有误");
        }
        JSONObject report = report(query.getString("vinCode"));
        JSONObject order = new JSONObject(true);
        order.put("maintenanceOrderId", 30000L + orders.size() + 1);
        order.put("orderId", "MO" + order.get("maintenanceOrderId"));
        order.put("userId", user.getLong("userId"));
        order.put("vinCode", query.getString("vinCode"));
        order.put("engineCode", query.getString("engineCode"));
        order.put("brand", maker(query.getString("vinCode")).getString("brand"));
        order.put("model", report == null ? null : report.getString("model"));
        order.put("price", price);
        order.put("payFee", pay);
        order.put("point", point);
        order.put("userCouponId", coupon == null ? null : coupon.get("userCouponId"));
        order.put("createTime", System.currentTimeMillis());
        order.put("deadline", System.currentTimeMillis() + PAY_MINUTES * 60 * 1000L);
        order.put("payStatus", 0);
        if (coupon != null) {
            server.rewards.use(user, coupon.getIntValue("userCouponId"));
        }
        if (point > 0) {
            server.rewards.award(user, -point, "4S保养查询抵扣");
        }
        orders.add(order);
        if (pay > 0) {
            state(order, WAIT_PAY);
        } else if (report != null) {
            state(order, REPORT_SUCCESS);
        } else {
            refund(user, order, REPORT_FAILED);
            order.put("message", "未查询到该车辆的4S保养记录");
        }
        JSONObject data = new JSONObject(true);
        data.put("needPay", pay > 0);
        data.put("orderId", order.get("maintenanceOrderId"));
        return data;
    }

    /** Ends order in status with the coupon and points given back (refund status 20). */
    private void refund(JSONObject user, JSONObject order, int status) {
        state(order, status);
        order.put("refundStatus", 20);
        if (order.get("userCouponId") != null) {
            for (JSONObject coupon : server.rewards.coupons(user, Rewards.USED)) {
                if (coupon.get("userCouponId").equals(order.get("userCouponId"))) {
                    coupon.put("status", Rewards.UNUSED);
                }
            }
        }
        if (order.getIntValue("point") > 0) {
            server.rewards.award(user, order.getIntValue("point"), "4S保养查询退还");
        }
    }

    private static void state(JSONObject order, int status) {
        order.put("orderStatus", status);
        order.put("isCanDelete", status == WAIT_PAY ? 0 : 1);
    }

    private Object order(StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = find(call, "maintenanceOrderId");
        JSONObject data = new JSONObject(true);
        data.put("orderId", order.getString("orderId"));
        data.put("itemName", offer.getString("name"));
        data.put("itemContent", "VIN码：" + order.getString("vinCode"));
        data.put("originalPrice", order.getIntValue("price"));
        data.put("currentPrice", order.getIntValue("payFee"));
        long left = order.getIntValue("orderStatus") == WAIT_PAY ? order.getLongValue("deadline") - System.currentTimeMillis() : 0;
        data.put("timeSlot", left / 1000);
        return data;
    }

    /** The caller's order awaiting payment of the body's outTradeNo, whose amount is fee fen. */
    private JSONObject payable(StubServer.Call call, int fee) throws StubServer.ApiError {
        JSONObject order = find(call, "outTradeNo");
        if (order.getIntValue("orderStatus") != WAIT_PAY) {
            throw new StubServer.ApiError(WRONG_STATE, "订单已超时或无需支付");
        }
        if (fee != order.getIntValue("payFee")) {
            throw new StubServer.ApiError(WRONG_PRICE, "订单金额有误");
        }
        return order;
    }

    private Object alipayOrder(StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = payable(call, new BigDecimal(call.need("totalFee")).movePointRight(2).intValue());
        JSONObject content = new JSONObject(true);
        content.put("out_trade_no", order.getString("orderId"));
        content.put("subject", call.need("subject"));
        content.put("body", call.body.getString("body"));
        content.put("total_amount", call.need("totalFee"));
        content.put("product_code", "QUICK_MSECURITY_PAY");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_id", "2021000000000000");
        params.put("biz_content", content.toJSONString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (String key : params.keySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
                encoded.append(key).append('=').append(URLEncoder.encode(params.get(key), "UTF-8")).append('&');
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey.getPrivate());
            signature.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());
            return encoded.append("sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object wxOrder(StubServer.Call call) throws StubServer.ApiError {
        payable(call, Integer.parseInt(call.need("totalFee")));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", "wx0000000000000000");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", "1000000000");
        params.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (String key : params.keySet()) {
            plain.append(key).append('=').append(params.get(key)).append('&');
        }
        JSONObject data = new JSONObject(true);
        data.put("wxAppId", params.get("appid"));
        data.put("wxPartnerId", params.get("partnerid"));
        data.put("wxPrepayId", params.get("prepayid"));
        data.put("wxNoncestr", params.get("noncestr"));
        data.put("wxTimestamp", params.get("timestamp"));
        data.put("wxPackage", params.get("package"));
        data.put("wxSign", md5(plain.append("key=").append(wxKey).toString()));
        return data;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Object reports(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        List<JSONObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getLong("userId").equals(user.getLong("userId"))) {
                list.add(expire(user, orders.get(i)));
            }
        }
        int size = Integer.parseInt(call.need("pageSize"));
        int from = (Integer.parseInt(call.need("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("data", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return page;
    }

    private Object report(StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = find(call, "maintenanceOrderId");
        if (order.getIntValue("orderStatus") != REPORT_SUCCESS) {
            throw new StubServer.ApiError(WRONG_STATE, "报告尚未生成");
        }
        JSONObject report = report(order.getString("vinCode"));
        JSONObject basic = new JSONObject(true);
        basic.put("vin", order.getString("vinCode"));
        basic.put("reportTime", order.getLongValue("createTime"));
        basic.put("model", report.getString("model"));
        JSONObject data = new JSONObject(true);
        data.put("maintenanceBasicVO", basic);
        data.put("maintenanceSummaryVO", report.getJSONObject("summary"));
        data.put("maintenanceRecordVOs", report.getJSONArray("records"));
        return data;
    }

    private synchronized Object delete(StubServer.Call call) throws StubServer.ApiError {
        JSONObject order = find(call, "maintenanceOrderId");
        if (order.getIntValue("isCanDelete") != 1) {
            throw new StubServer.ApiError(WRONG_STATE, "待支付的订单不能删除");
        }
        orders.remove(order);
        return true;
    }

    /** The caller's order whose field (maintenanceOrderId or orderId) the body names. */
    private synchronized JSONObject find(StubServer.Call call, String field) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        String id = call.need(field);
        for (JSONObject order : orders) {
            if (order.getLong("userId").equals(user.getLong("userId"))
                    && (id.equals(order.getString("maintenanceOrderId")) || id.equals(order.getString("orderId")))) {
                return expire(user, order);
            }
        }
        throw new StubServer.ApiError(NO_SUCH_ORDER, "订单不存在");
    }

    /** An order past its payment deadline is cancelled and refunded. */
    private JSONObject expire(JSONObject user, JSONObject order) {
        if (order.getIntValue("orderStatus") == WAIT_PAY && order.getLongValue("deadline") < System.currentTimeMillis()) {
            refund(user, order, CANCELED);
        }
        return order;
    }

    /** Tests: moves the payment deadline of order maintenanceOrderId to deadline (ms). */
    public synchronized void setDeadline(long maintenanceOrderId, long deadline) {
        for (JSONObject order : orders) {
            if (order.getLongValue("maintenanceOrderId") == maintenanceOrderId) {
                order.put("deadline", deadline);
            }
        }
    }

    private JSONObject maker(String vin) {
        for (Object one : offer.getJSONArray("makers")) {
            if (vin.startsWith(((JSONObject) one).getString("wmi"))) {
                return (JSONObject) one;
            }
        }
        return null;
    }

    private JSONObject report(String vin) {
        for (Object one : offer.getJSONArray("reports")) {
            if (vin.equals(((JSONObject) one).getString("vin"))) {
                return (JSONObject) one;
            }
        }
        return null;
    }
}
