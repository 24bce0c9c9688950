package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.CapitalStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Advance loans (垫资) against a dealer's cars (Cars), with the states of the app's CapitalStatus. A loan
 * belongs to whoever owns its car; the car carries its loanId from the application until the loan is
 * deleted or repaid, and only a car without one can be financed. The dealer creates an application
 * (CREATED), edits it and submits it; the platform's own steps are done here at once when an
 * application reaches them:
 * <ul>
 * <li>audit (WAIT_AUDIT): fewer than 4 material photos (nameplate, driving licence, both pages of the
 * registration) sends it back for changes (AUDIT_FAILED, with the reason); else it goes to valuation;</li>
 * <li>valuation (WAIT_ESTIMATE): a car without a price, or an amount above the car's price, is refused
 * (REFUSED); else the valuation is the lesser of the amount and 70% of the price (WAIT_SELLER_CONFIRM);</li>
 * <li>review of the dealer's answer (WAIT_RISK_CONTROL_CHECK): an accepted valuation is lent in full and
 * the dealer is asked to pay in advance a 1% fee and a 10% share of the car (WAIT_SELLER_ADVANCE); a
 * rejected one ends the application (CANCELED);</li>
 * <li>after the advance payment: the check, the contract and the payout (WAIT_CHECK_BEFORE_LOAN,
 * CONTRACTING, WAIT_LEND) end in WAIT_REPAY;</li>
 * <li>renewal (RENEW_APPLYING, at most 2): a new due date after the current one is granted (WAIT_REPAY),
 * an earlier one is sent back (RENEW_RETURNED);</li>
 * <li>after repayment (WAIT_CHECK): the account is settled (REPAID) with interest 0.05% a day of the sum
 * lent, a legal fee of 0.2%, 0.5% per renewal and 0.1% a day past the due date.</li>
 * </ul>
 * Money is in fen. JOIN_PARTNER keeps the application (joins); the platform takes the caller on as a
 * loan partner at once (branchType 2, isBizLoan 1), seen by the app at its next user refresh or login.
 */
public class Loans {

    public static final int NOT_PARTNER = 1601;
    public static final int NO_SUCH_LOAN = 1602;
    public static final int WRONG_STATE = 1603;
    public static final int CAR_TAKEN = 1604;
    private static final int MIN_MATERIALS = 4;
    private static final long DAY = 24L * 3600 * 1000;
    /** The states the dealer's own calls set; the platform sets every other one, with a notice. */
    private static final EnumSet<CapitalStatus> DEALER_STEPS = EnumSet.of(CapitalStatus.CREATED, CapitalStatus.WAIT_AUDIT,
            CapitalStatus.WAIT_RISK_CONTROL_CHECK, CapitalStatus.WAIT_CHECK_BEFORE_LOAN, CapitalStatus.RENEW_APPLYING,
            CapitalStatus.WAIT_CHECK);

    private final StubServer server;
    private final Map<Long, JSONObject> loans = new LinkedHashMap<>();
    /** The JOIN_PARTNER applications: companyName, phone, userId, time. */
    public final List<JSONObject> joins = new ArrayList<>();
    private long nextId = 1;

    Loans(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.JOIN_PARTNER.getApiName(), this::join);
        server.api(HTTP_REQUEST.GET_PAGE_CAPITAL_DATA.getApiName(), this::page);
        server.api("com.chedaoshanqian.api.biz.item.getItemsCanForLoan", this::carsForLoan);
        server.api(HTTP_REQUEST.CREATE_LOAN.getApiName(), this::create);
        server.api(HTTP_REQUEST.GET_LOAN_DATA_DETAILS.getApiName(), call -> materials(mine(call)));
        server.api(HTTP_REQUEST.MODIFY_LOAN_DATA_DETAILS.getApiName(), this::modify);
        server.api(HTTP_REQUEST.GET_LOAN_DETAILS.getApiName(), call -> details(mine(call)));
        server.api(HTTP_REQUEST.APPLY_LOAN.getApiName(), this::apply);
        server.api(HTTP_REQUEST.DELETE_LOAN.getApiName(), this::delete);
        server.api(HTTP_REQUEST.ACCEPT_ESTIMATE.getApiName(), call -> answerEstimate(call, true));
        server.api(HTTP_REQUEST.ACCEPT_ESTIMATE_NO.getApiName(), call -> answerEstimate(call, false));
        server.api(HTTP_REQUEST.MODIFY_MATURETIME.getApiName(), this::modifyMatureTime);
        server.api(HTTP_REQUEST.PAY_BEFORE_LOAN.getApiName(), this::payBefore);
        server.api(HTTP_REQUEST.REPAY_LOAN.getApiName(), this::repay);
        server.api(HTTP_REQUEST.APPLY_RENEW_LOAN.getApiName(), this::renew);
    }

    /** The loans lent and not yet repaid (WAIT_REPAY, or a renewal sent back), with their lendMoney. */
    public List<JSONObject> awaitingRepayment() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject loan : loans.values()) {
            if (status(loan) == CapitalStatus.WAIT_REPAY || status(loan) == CapitalStatus.RENEW_RETURNED) {
                list.add(loan);
            }
        }
        return list;
    }

    private Object join(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONObject join = new JSONObject();
        join.put("companyName", call.need("companyName"));
        join.put("phone", call.need("phone"));
        join.put("userId", user.get("userId"));
        join.put("time", System.currentTimeMillis());
        joins.add(join);
        user.put("branchType", 2);
        user.put("isBizLoan", 1);
        return null;
    }

    /** GET_PAGE_CAPITAL_DATA: the loans on the caller's cars, newest first, of one status if asked. */
    private Object page(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        Integer status = call.body.getInteger("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject loan : loans.values()) {
            if (server.cars.owns(user, car(loan)) && (status == null || status == code(loan))) {
                list.add(0, summary(loan));
            }
        }
        return page(call, list);
    }

    /** getItemsCanForLoan: the caller's cars that carry no open loan. */
    private Object carsForLoan(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : server.cars.all()) {
            if (server.cars.owns(user, car) && car.get("loanId") == null) {
                list.add(server.cars.summary(car));
            }
        }
        return page(call, list);
    }

    /** One page (pageNum from 1, pageSize, 10 if none) of list as a PageVO: totalNum and data. */
    static JSONObject page(StubServer.Call call, List<JSONObject> list) {
        int size = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 10;
        int from = Math.max(0, call.body.getIntValue("pageNum") - 1) * size;
        JSONObject page = new JSONObject();
        page.put("totalNum", list.size());
        page.put("data", new JSONArray(new ArrayList<Object>(list.subList(Math.min(from, list.size()),
                Math.min(from + size, list.size())))));
        return page;
    }

    private Object create(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        if (user.getIntValue("branchType") != 2 || user.getIntValue("isBizLoan") != 1) {
            throw new StubServer.ApiError(NOT_PARTNER, "您所在的店铺还不是合作商家");
        }
        JSONObject car = server.cars.mine(call);
        if (car.get("loanId") != null) {
            throw new StubServer.ApiError(CAR_TAKEN, "该车辆已有垫资申请");
        }
        JSONObject loan = new JSONObject();
        loan.put("loanId", nextId++);
        loan.put("itemId", car.getLong("itemId"));
        loan.put("createTime", System.currentTimeMillis());
        loan.put("renewTimes", 0);
        loan.put("ifRenewApplying", false);
        fill(loan, call);
        loans.put(loan.getLong("loanId"), loan);
        car.put("loanId", loan.getLong("loanId"));
        move(loan, CapitalStatus.CREATED);
        JSONObject data = new JSONObject();
        data.put("loanId", loan.getLong("loanId"));
        return data;
    }

    /** The material fields of CREATE_LOAN and MODIFY_LOAN_DATA_DETAILS, each required. */
    private static void fill(JSONObject loan, StubServer.Call call) throws StubServer.ApiError {
        for (String field : new String[]{"carNum", "vin", "engineNum", "storage"}) {
            loan.put(field, call.need(field));
        }
        for (String field : new String[]{"applyMoney", "matureTime", "deliveryTime"}) {
            long value = Long.parseLong(call.need(field));
            if (value <= 0) {
                throw new StubServer.ApiError(StubServer.MISSING_FIELD, "缺少参数：" + field);
            }
            loan.put(field, value);
        }
        loan.put("materials", new JSONArray(new ArrayList<Object>(Arrays.asList(call.need("materials").split(",")))));
    }

    private Object modify(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.CREATED, CapitalStatus.AUDIT_FAILED);
        fill(loan, call);
        return null;
    }

    private Object apply(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.CREATED, CapitalStatus.AUDIT_FAILED);
        loan.put("applyTime", System.currentTimeMillis());
        loan.remove("operationAdditionalMessage");
        move(loan, CapitalStatus.WAIT_AUDIT);
        return null;
    }

    private Object delete(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.CREATED, CapitalStatus.AUDIT_FAILED, CapitalStatus.REFUSED,
                CapitalStatus.CANCELED);
        loans.remove(loan.getLong("loanId"));
        car(loan).remove("loanId");
        return null;
    }

    private Object answerEstimate(StubServer.Call call, boolean accept) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.WAIT_SELLER_CONFIRM);
        loan.put("ifAcceptEstimate", accept);
        move(loan, CapitalStatus.WAIT_RISK_CONTROL_CHECK);
        return null;
    }

    private Object modifyMatureTime(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.WAIT_SELLER_CONFIRM);
        loan.put("matureTime", Long.parseLong(call.need("matureTime")));
        return null;
    }

    private Object payBefore(StubServer.Call call) throws StubServer.ApiError {
        move(mine(call, CapitalStatus.WAIT_SELLER_ADVANCE), CapitalStatus.WAIT_CHECK_BEFORE_LOAN);
        return null;
    }

    private Object repay(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.WAIT_REPAY, CapitalStatus.RENEW_RETURNED);
        loan.put("repayTime", System.currentTimeMillis());
        move(loan, CapitalStatus.WAIT_CHECK);
        return null;
    }

    private Object renew(StubServer.Call call) throws StubServer.ApiError {
        JSONObject loan = mine(call, CapitalStatus.WAIT_REPAY, CapitalStatus.RENEW_RETURNED);
        int times = loan.getIntValue("renewTimes");
        if (times >= 2) {
            throw new StubServer.ApiError(WRONG_STATE, "最多续贷两次");
        }
        loan.put("matureTime" + (times + 1), Long.parseLong(call.need("matureTime")));
        loan.put("ifRenewApplying", true);
        move(loan, CapitalStatus.RENEW_APPLYING);
        return null;
    }

    /**
     * Sets the state (one the platform sets sends the dealer a notice), then does the platform's step
     * for it, if it has one.
     */
    private void move(JSONObject loan, CapitalStatus status) {
        JSONObject vo = new JSONObject();
        vo.put("statusCode", status.getStatus());
        vo.put("statusName", status.getDesc());
        loan.put("loanStatus", vo);
        if (!DEALER_STEPS.contains(status)) {
            String reason = loan.getString("operationAdditionalMessage");
            server.notices.add(server.accounts.userById(car(loan).get("userId")), Notices.BUSINESS, "垫资进度",
                    "您的垫资申请：" + status.getDesc() + (reason == null ? "" : "，" + reason), 20, loan.getLong("loanId"));
        }
        long now = System.currentTimeMillis();
        long lend = loan.getLongValue("lendMoney");
        switch (status) {
            case WAIT_AUDIT:
                loan.put("auditTime", now);
                if (loan.getJSONArray("materials").size() < MIN_MATERIALS) {
                    loan.put("operationAdditionalMessage", "资料不全：请上传铭牌、行驶证、登记证等至少" + MIN_MATERIALS + "张照片");
                    move(loan, CapitalStatus.AUDIT_FAILED);
                } else {
                    move(loan, CapitalStatus.WAIT_ESTIMATE);
                }
                break;
            case WAIT_ESTIMATE:
                loan.put("estimateTime", now);
                Long price = car(loan).getLong("salePrice");
                if (price == null || loan.getLongValue("applyMoney") > price * 100) {
                    loan.put("operationAdditionalMessage", "申请金额超过车辆价值");
                    move(loan, CapitalStatus.REFUSED);
                } else {
                    loan.put("estimateMoney", Math.min(loan.getLongValue("applyMoney"), price * 70));
                    move(loan, CapitalStatus.WAIT_SELLER_CONFIRM);
                }
                break;
            case WAIT_RISK_CONTROL_CHECK:
                if (loan.getBooleanValue("ifAcceptEstimate")) {
                    lend = loan.getLongValue("estimateMoney");
                    loan.put("lendMoney", lend);
                    loan.put("advanceMoney", lend / 100);
                    loan.put("carMoney", lend / 10);
                    loan.put("payableTotalBeforeLoan", lend / 100 + lend / 10);
                    move(loan, CapitalStatus.WAIT_SELLER_ADVANCE);
                } else {
                    move(loan, CapitalStatus.CANCELED);
                }
                break;
            case WAIT_CHECK_BEFORE_LOAN:
                move(loan, CapitalStatus.CONTRACTING);
                break;
            case CONTRACTING:
                move(loan, CapitalStatus.WAIT_LEND);
                break;
            case WAIT_LEND:
                loan.put("lendTime", now);
                move(loan, CapitalStatus.WAIT_REPAY);
                break;
            case RENEW_APPLYING:
                int times = loan.getIntValue("renewTimes");
                loan.put("ifRenewApplying", false);
                if (loan.getLongValue("matureTime" + (times + 1)) > dueTime(loan)) {
                    loan.put("renewTimes", times + 1);
                    move(loan, CapitalStatus.WAIT_REPAY);
                } else {
                    loan.remove("matureTime" + (times + 1));
                    move(loan, CapitalStatus.RENEW_RETURNED);
                }
                break;
            case WAIT_CHECK:
                loan.put("checkTime", now);
                long repay = loan.getLongValue("repayTime");
                long days = Math.max(1, (repay - loan.getLongValue("lendTime") + DAY - 1) / DAY);
                long late = Math.max(0, (repay - dueTime(loan) + DAY - 1) / DAY);
                loan.put("payableInterest", lend * 5 * days / 10000);
                loan.put("legalFeeInAll", lend * 2 / 1000);
                loan.put("renewFeeInAll", lend * 5 * loan.getIntValue("renewTimes") / 1000);
                loan.put("lateFee", lend * late / 1000);
                loan.put("payableTotal", lend + loan.getLongValue("payableInterest") + loan.getLongValue("legalFeeInAll")
                        + loan.getLongValue("renewFeeInAll") + loan.getLongValue("lateFee"));
                car(loan).remove("loanId");
                move(loan, CapitalStatus.REPAID);
                break;
            default:
                break;
        }
    }

    /** The due date in force: the last granted renewal's, else the first. */
    private static long dueTime(JSONObject loan) {
        int times = loan.getIntValue("renewTimes");
        return loan.getLongValue(times == 0 ? "matureTime" : "matureTime" + times);
    }

    private JSONObject car(JSONObject loan) {
        return server.cars.car(loan.getLongValue("itemId"));
    }

    private static CapitalStatus status(JSONObject loan) {
        return CapitalStatus.statusValue(code(loan));
    }

    private static int code(JSONObject loan) {
        return loan.getJSONObject("loanStatus").getIntValue("statusCode");
    }

    /** The caller's loan named by loanId, refused unless it is in one of states (any, if none given). */
    private JSONObject mine(StubServer.Call call, CapitalStatus... states) throws StubServer.ApiError {
        JSONObject loan = loans.get(Long.valueOf(call.need("loanId")));
        if (loan == null || !server.cars.owns(server.accounts.user(call), car(loan))) {
            throw new StubServer.ApiError(NO_SUCH_LOAN, "垫资申请不存在");
        }
        if (states.length > 0 && !Arrays.asList(states).contains(status(loan))) {
            throw new StubServer.ApiError(WRONG_STATE, "当前状态为" + status(loan).getDesc() + "，不能进行此操作");
        }
        return loan;
    }

    /** A LoanSummaryVO. */
    private JSONObject summary(JSONObject loan) {
        JSONObject vo = new JSONObject();
        for (String key : new String[]{"loanId", "loanStatus", "applyMoney", "createTime"}) {
            vo.put(key, loan.get(key));
        }
        vo.put("itemSummary", server.cars.summary(car(loan)));
        return vo;
    }

    /** A LoanDetailsVO: the loan without its material. */
    private JSONObject details(JSONObject loan) {
        JSONObject vo = loan.clone();
        for (String key : new String[]{"itemId", "carNum", "vin", "engineNum", "storage", "deliveryTime", "materials"}) {
            vo.remove(key);
        }
        vo.put("itemSummary", server.cars.summary(car(loan)));
        return vo;
    }

    /** GET_LOAN_DATA_DETAILS: the material. */
    private static JSONObject materials(JSONObject loan) {
        JSONObject vo = new JSONObject();
        for (String key : new String[]{"applyMoney", "matureTime", "deliveryTime", "carNum", "vin", "engineNum", "storage", "materials"}) {
            vo.put(key, loan.get(key));
        }
        return vo;
    }
}
