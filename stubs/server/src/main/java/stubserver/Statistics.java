package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The business figures of the caller's current shop, computed from its stored cars, the appointments
 * on them and their loans: GET_FULL_STATISTIC (version 2) and GET_ALL_STATICS (version 5) are one API
 * name, so the answer carries the fields of both beans. Money in fen. A sold car (SOLD_OUT) counts in
 * the week and month of its soldOutTime; the stock is every car not sold; the sale period runs from
 * onShelvesTime to soldOutTime. The month's visitors are the visits to the cars this month, its
 * appointments those booked this month; the loans awaiting repayment are counted with the sums lent.
 */
public class Statistics {

    private static final long DAY = 24L * 3600 * 1000;
    private final StubServer server;

    Statistics(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.GET_ALL_STATICS.getApiName(), this::figures);
    }

    private Object figures(StubServer.Call call) throws StubServer.ApiError {
        Object shopId = server.accounts.user(call).get("shopId");
        if (shopId == null) {
            throw new StubServer.ApiError(Shops.NO_SHOP, "您还没有店铺");
        }
        LocalDate today = LocalDate.now();
        long day = start(today), week = start(today.with(DayOfWeek.MONDAY)), month = start(today.withDayOfMonth(1));
        int stock = 0, online = 0, soldWeek = 0, soldMonth = 0, sold = 0, shelved = 0, shelvedMonth = 0, shelvedToday = 0;
        int visitedMonth = 0, appointedMonth = 0, loans = 0;
        long stockCash = 0, soldCashMonth = 0, saleDays = 0, loanCash = 0;
        for (JSONObject car : server.cars.all()) {
            if (!shopId.equals(car.get("shopId"))) {
                continue;
            }
            long price = car.getLongValue("salePrice") * 100;
            long onShelves = car.getLongValue("onShelvesTime");
            ItemStatus status = server.cars.status(car);
            if (status == ItemStatus.SOLD_OUT) {
                long soldOut = car.getLongValue("soldOutTime");
                soldWeek += soldOut >= week ? 1 : 0;
                soldMonth += soldOut >= month ? 1 : 0;
                soldCashMonth += soldOut >= month ? price : 0;
                sold++;
                saleDays += onShelves > 0 ? (soldOut - onShelves) / DAY : 0;
            } else {
                stock++;
                stockCash += price;
            }
            online += status == ItemStatus.ON_SHELVES ? 1 : 0;
            shelved += onShelves > 0 ? 1 : 0;
            shelvedMonth += onShelves >= month ? 1 : 0;
            shelvedToday += onShelves >= day ? 1 : 0;
            JSONArray visits = car.getJSONArray("visitTimes");
            for (int i = 0; visits != null && i < visits.size(); i++) {
                visitedMonth += visits.getLongValue(i) >= month ? 1 : 0;
            }
        }
        for (JSONObject appointment : server.appointments.all()) {
            appointedMonth += shopId.equals(appointment.getJSONObject("car").get("shopId"))
                    && appointment.getLongValue("appointmentSubmitTime") >= month ? 1 : 0;
        }
        for (JSONObject loan : server.loans.awaitingRepayment()) {
            if (shopId.equals(server.cars.car(loan.getLongValue("itemId")).get("shopId"))) {
                loans++;
                loanCash += loan.getLongValue("lendMoney");
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("allItemNum", stock);
        data.put("onlineItemNum", online);
        data.put("soldOutItemNumInCurrentWeek", soldWeek);
        data.put("soldOutItemNumInCurrentMonth", soldMonth);
        data.put("totalStockCash", stockCash);
        data.put("soldOutCashInCurrentMonth", soldCashMonth);
        data.put("averagePrice", stock == 0 ? 0 : stockCash / stock);
        data.put("averageSalePeriod", sold == 0 ? 0 : (double) saleDays / sold);
        data.put("allShelvedItemNum", shelved);
        data.put("monthlyOnShelvedNum", shelvedMonth);
        data.put("todayOnShelvedNum", shelvedToday);
        data.put("monthlyVisitedNum", visitedMonth);
        data.put("monthlyAppointedNum", appointedMonth);
        data.put("loanNumUnderWaitRepay", loans);
        data.put("loanCashUnderWaitRepay", loanCash);
        return data;
    }

    private static long start(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
