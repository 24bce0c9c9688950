package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.List;

/**
 * Buyers' appointments to view a stored car (Cars). Buyers book on the platform, which is the
 * server's own code here: book(itemId, …) makes one (status 10) for the car's dealer and shop, and
 * sends the dealer a notice; the car's own dealer, or a member of its shop, handles it. The dealer
 * accepts it with the customer's name, gender and viewing time (MAKE_APPOINTMENT: 30), edits it
 * (MODIFY_APPOINTMENT, while 30), cancels it (CANCEL_APPOINT: 50, from 10 or 30) or finishes the
 * reception (FINISH_SERVICE: 35, awaiting the buyer). The buyer then confirms with a rating and
 * comment: evaluate(…) gives 40.
 */
public class Appointments {

    public static final int WAIT_CONFIRM = 10;
    public static final int CONFIRMED = 30;
    public static final int WAIT_USER = 35;
    public static final int FINISHED = 40;
    public static final int CANCELED = 50;
    public static final int NO_SUCH_APPOINTMENT = 1401;
    public static final int WRONG_STATE = 1402;

    private final StubServer server;
    private final List<JSONObject> appointments = new ArrayList<>();

    Appointments(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.GET_APPOINTMENT_LIST.getApiName(), this::list);
        server.api(HTTP_REQUEST.GET_APPOINTMENT_DETAILS.getApiName(), call -> withCar(find(call)));
        server.api(HTTP_REQUEST.MAKE_APPOINTMENT.getApiName(), call -> handle(call, WAIT_CONFIRM, CONFIRMED));
        server.api(HTTP_REQUEST.MODIFY_APPOINTMENT.getApiName(), call -> handle(call, CONFIRMED, CONFIRMED));
        server.api(HTTP_REQUEST.CANCEL_APPOINT.getApiName(), this::cancel);
        server.api(HTTP_REQUEST.FINISH_SERVICE.getApiName(), call -> move(find(call), CONFIRMED, WAIT_USER, "viewFinishTime"));
    }

    /** A buyer books a viewing of the stored car itemId, wishing to come at viewTime; the new appointment. */
    public synchronized JSONObject book(long itemId, String buyerName, String buyerPhone, int gender, long viewTime) {
        JSONObject a = new JSONObject(true);
        a.put("appointmentId", 20000L + appointments.size() + 1);
        a.put("car", server.cars.car(itemId));
        a.put("appointmentSubmitTime", System.currentTimeMillis());
        a.put("viewTime", viewTime);
        JSONObject visitor = new JSONObject(true);
        visitor.put("viewUserName", buyerName);
        visitor.put("viewUserGender", gender);
        visitor.put("viewUserPhone", buyerPhone);
        a.put("appointmentViewAddress", visitor);
        status(a, WAIT_CONFIRM);
        appointments.add(a);
        JSONObject dealer = new JSONObject();
        dealer.put("userId", a.getJSONObject("car").get("userId"));
        server.notices.add(dealer, Notices.BUSINESS, "新的看车预约", buyerName + "预约了看车，请及时处理", 30, a.get("appointmentId"));
        return a;
    }

    /** Every appointment, oldest first; its car is the stored car. */
    public synchronized List<JSONObject> all() {
        return new ArrayList<>(appointments);
    }

    /** The buyer confirms a finished viewing with stars (1-5) and a comment. */
    public synchronized void evaluate(long appointmentId, int stars, String comment) {
        JSONObject a = byId(appointmentId);
        if (a != null && a.getIntValue("status") == WAIT_USER) {
            JSONObject evaluation = new JSONObject(true);
            evaluation.put("starLevel", stars);
            evaluation.put("evaluate", comment);
            a.put("appointmentEvaluate", evaluation);
            status(a, FINISHED);
        }
    }

    private synchronized Object list(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        String status = call.body.getString("status");
        List<JSONObject> list = new ArrayList<>();
        for (int i = appointments.size() - 1; i >= 0; i--) {
            JSONObject a = appointments.get(i);
            if (server.cars.owns(user, a.getJSONObject("car")) && (status == null || status.equals(a.getString("status")))) {
                list.add(withCar(a));
            }
        }
        int size = Integer.parseInt(call.need("pageSize"));
        int from = (Integer.parseInt(call.need("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("data", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return page;
    }

    /** Accepting (from 10) or editing (in 30): the customer's name, gender (1 男, 2 女) and viewing time. */
    private synchronized Object handle(StubServer.Call call, int from, int to) throws StubServer.ApiError {
        JSONObject a = find(call);
        String name = call.need("name");
        int gender = call.body.getIntValue("gender");
        long time = call.body.getLongValue("time");
        if (gender != 1 && gender != 2 || time <= 0) {
            throw new StubServer.ApiError(StubServer.MISSING_FIELD, gender != 1 && gender != 2 ? "请选择性别" : "请选择看车时间");
        }
        move(a, from, to, null);
        a.getJSONObject("appointmentViewAddress").put("viewUserName", name);
        a.getJSONObject("appointmentViewAddress").put("viewUserGender", gender);
        a.put("viewTime", time);
        JSONObject user = server.accounts.user(call);
        JSONObject clerk = new JSONObject(true);
        clerk.put("clerkId", user.getLong("userId"));
        clerk.put("clerkName", user.getString("userName") != null ? user.getString("userName") : user.getString("phone"));
        clerk.put("clerkPhone", user.getString("phone"));
        a.put("clerk", clerk);
        return true;
    }

    private synchronized Object cancel(StubServer.Call call) throws StubServer.ApiError {
        JSONObject a = find(call);
        return move(a, a.getIntValue("status") == CONFIRMED ? CONFIRMED : WAIT_CONFIRM, CANCELED, "appointmentCancelTime");
    }

    private Object move(JSONObject a, int from, int to, String timeField) throws StubServer.ApiError {
        if (a.getIntValue("status") != from) {
            throw new StubServer.ApiError(WRONG_STATE, "预约状态为" + a.getJSONObject("appointmentStatus").getString("statusName") + "，无法操作");
        }
        status(a, to);
        if (timeField != null) {
            a.put(timeField, System.currentTimeMillis());
        }
        return true;
    }

    /** The body's appointment, refused when it is not one of the caller's shop. */
    private synchronized JSONObject find(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject a = byId(call.body.getLongValue("appointmentId"));
        if (a == null || !server.cars.owns(user, a.getJSONObject("car"))) {
            throw new StubServer.ApiError(NO_SUCH_APPOINTMENT, "预约不存在");
        }
        return a;
    }

    /** The appointment as the app reads it, with its car as it is now (itemSummary). */
    private JSONObject withCar(JSONObject a) {
        JSONObject vo = a.clone();
        vo.remove("car");
        vo.put("itemSummary", server.cars.summary(a.getJSONObject("car")));
        return vo;
    }

    private JSONObject byId(long id) {
        for (JSONObject a : appointments) {
            if (a.getLongValue("appointmentId") == id) {
                return a;
            }
        }
        return null;
    }

    private static void status(JSONObject a, int code) {
        String[] names = {"等待处理", "等待看车", "等待客户确认", "已完成", "已取消"};
        int[] codes = {WAIT_CONFIRM, CONFIRMED, WAIT_USER, FINISHED, CANCELED};
        JSONObject status = new JSONObject(true);
        status.put("statusCode", code);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                status.put("statusName", names[i]);
            }
        }
        a.put("status", code);
        a.put("appointmentStatus", status);
    }
}
