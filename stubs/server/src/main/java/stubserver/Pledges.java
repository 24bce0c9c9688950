package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.CollateralStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pledge (collateral) applications of a dealer, with the states of the app's CollateralStatusViewEnum.
 * An application belongs to the user who made it. The dealer creates it (CREATED), edits it and
 * submits it; the platform's own steps are done here at once when an application reaches them:
 * <ul>
 * <li>audit (WAIT_AUDIT): an application without the car's model, VIN, plate, car photos or material
 * photos is sent back for changes (AUDIT_FAILED, with what is missing); else it goes to valuation;</li>
 * <li>valuation (WAIT_ESTIMATE): the new price of the catalogue model (the app's "series" field holds
 * the catalogue model, its "model" field the catalogue series) caps the amount: an amount above it is
 * refused (REFUSED), else the valuation is the lesser of the amount and 70% of it (WAIT_SELLER_CONFIRM);
 * the dealer accepts it once the signing video is there (完善申请), or rejects it (CANCELED);</li>
 * <li>recheck and legal audit (WAIT_SPECIALIST_CHECK, LEGAL_AUDITING): the valuation is lent in full,
 * with a service fee of 0.2%, interest of 0.05% a day up to the due date and a guarantee fee of 1%,
 * which the dealer pays in advance (WAIT_SELLER_ADVANCE);</li>
 * <li>after the advance payment: the check and the payout (WAIT_CHECK_BEFORE_LOAN, WAIT_LEND) end in
 * WAIT_REPAY;</li>
 * <li>renewal (RENEW_APPLYING, at most 3): a new due date after the one in force is granted with
 * interest for the added days and a fee of 0.5% (RENEW_ADVANCE), an earlier one is sent back
 * (RENEW_RETURNED); once its fees are paid (RENEW_CHECKING) it counts (renewTimes) and the pledge is
 * due again (WAIT_REPAY);</li>
 * <li>after repayment (WAIT_CHECK): settled (REPAID).</li>
 * </ul>
 * Money is in fen, times in ms. The borrower's phone must be a mobile number and the ID number an
 * 18-character resident ID with a valid check digit.
 */
public class Pledges {

    public static final int NO_SUCH_PLEDGE = 1701;
    public static final int WRONG_STATE = 1702;
    public static final int INVALID_FIELD = 1703;
    public static final int MAX_RENEWALS = 3;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] TEXTS = {"borrowerName", "borrowerCertificateNum", "borrowerPhone", "vin",
            "engineNo", "carNo", "garage", "carPicUrls", "videoUrl", "materialUrls"};
    private static final String[] NUMBERS = {"applyMoney", "matureTime", "brandId", "series", "year", "model",
            "cityId", "externalColor", "currentMileage", "firstRegisterDate"};

    private final StubServer server;
    private final Map<Long, JSONObject> pledges = new LinkedHashMap<>();
    private long nextId = 1;

    Pledges(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.GET_COLLATERAL_PAGE_DATA.getApiName(), this::page);
        server.api(HTTP_REQUEST.CREATE_COLLATERAL.getApiName(), call -> create(server.accounts.user(call), call.body)
                .getLong("collateralId"));
        server.api(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiName(), call -> allInfo(mine(call)));
        server.api(HTTP_REQUEST.MODIFY_COLLATERAL.getApiName(), this::modify);
        server.api(HTTP_REQUEST.GET_PLEDGE_DETAILS.getApiName(), call -> details(mine(call)));
        server.api(HTTP_REQUEST.SUBMIT_LOANAPPLY.getApiName(), call -> move(mine(call, CollateralStatusViewEnum.CREATED,
                CollateralStatusViewEnum.AUDIT_FAILED), CollateralStatusViewEnum.WAIT_AUDIT));
        server.api(HTTP_REQUEST.DELETE_PLEDGE.getApiName(), this::delete);
        server.api(HTTP_REQUEST.ACCEPT_LOAN.getApiName(), this::accept);
        server.api(HTTP_REQUEST.ACCEPT_LOAN_NO.getApiName(), call -> answer(mine(call,
                CollateralStatusViewEnum.WAIT_SELLER_CONFIRM), 0, CollateralStatusViewEnum.CANCELED));
        server.api(HTTP_REQUEST.PREPAY_LOAN.getApiName(), this::prepay);
        server.api(HTTP_REQUEST.PAY_LOAN.getApiName(), call -> move(mine(call, CollateralStatusViewEnum.WAIT_REPAY,
                CollateralStatusViewEnum.RENEW_RETURNED), CollateralStatusViewEnum.WAIT_CHECK));
        server.api(HTTP_REQUEST.APPLY_RENEW_PLEDGE.getApiName(), this::renew);
    }

    /** GET_COLLATERAL_PAGE_DATA: the caller's applications, newest first, as CollateralSummaryVOs. */
    private Object page(StubServer.Call call) throws StubServer.ApiError {
        Object userId = server.accounts.user(call).get("userId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject pledge : pledges.values()) {
            if (pledge.get("userId").equals(userId)) {
                list.add(0, StubServer.copy(pledge, "collateralId", "collateralStatus", "matureTime", "applyTime", "applyMoney",
                        "lendMoney", "estimateMoney", "estimateRecheckMoney", "operationAdditionalMessage",
                        "borrowerName", "borrowerPhone", "createTime"));
            }
        }
        return Loans.page(call, list);
    }

    /** CREATE_COLLATERAL: a new application of user from the fields of body. */
    public JSONObject create(JSONObject user, JSONObject body) throws StubServer.ApiError {
        JSONObject pledge = new JSONObject();
        fill(pledge, body, TEXTS);
        fill(pledge, body, NUMBERS);
        check(pledge);
        pledge.put("collateralId", nextId++);
        pledge.put("userId", user.get("userId"));
        pledge.put("createTime", System.currentTimeMillis());
        pledge.put("renewTimes", 0);
        pledges.put(pledge.getLong("collateralId"), pledge);
        move(pledge, CollateralStatusViewEnum.CREATED);
        return pledge;
    }

    /** MODIFY_COLLATERAL: the fields sent; completing an application (待确认) changes only its photos and video. */
    private Object modify(StubServer.Call call) throws StubServer.ApiError {
        JSONObject pledge = mine(call, CollateralStatusViewEnum.CREATED, CollateralStatusViewEnum.AUDIT_FAILED,
                CollateralStatusViewEnum.WAIT_SELLER_CONFIRM);
        JSONObject changed = pledge.clone();
        if (status(pledge) == CollateralStatusViewEnum.WAIT_SELLER_CONFIRM) {
            fill(changed, call.body, "carPicUrls", "videoUrl", "materialUrls");
        } else {
            fill(changed, call.body, TEXTS);
            fill(changed, call.body, NUMBERS);
        }
        check(changed);
        pledge.putAll(changed);
        return null;
    }

    private static void fill(JSONObject pledge, JSONObject body, String... fields) {
        for (String field : fields) {
            if (body.containsKey(field)) {
                pledge.put(field, body.get(field));
            }
        }
    }

    /** The base info the app requires, with a mobile phone and a valid resident ID number. */
    private static void check(JSONObject pledge) throws StubServer.ApiError {
        for (String field : new String[]{"borrowerName", "borrowerCertificateNum", "borrowerPhone", "applyMoney", "matureTime"}) {
            if (pledge.getString(field) == null || pledge.getString(field).isEmpty()) {
                throw new StubServer.ApiError(StubServer.MISSING_FIELD, "缺少参数：" + field);
            }
        }
        if (pledge.getLongValue("applyMoney") <= 0) {
            throw new StubServer.ApiError(INVALID_FIELD, "请填写借款金额");
        }
        if (!pledge.getString("borrowerPhone").matches("1[3-9]\\d{9}")) {
            throw new StubServer.ApiError(INVALID_FIELD, "借款人手机号格式不正确");
        }
        if (!validId(pledge.getString("borrowerCertificateNum"))) {
            throw new StubServer.ApiError(INVALID_FIELD, "借款人身份证号码不正确");
        }
    }

    /** An 18-character resident ID number whose last character is its check digit (GB 11643). */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object delete(StubServer.Call call) throws StubServer.ApiError {
        pledges.remove(mine(call, CollateralStatusViewEnum.CREATED, CollateralStatusViewEnum.AUDIT_FAILED,
                CollateralStatusViewEnum.REFUSED, CollateralStatusViewEnum.CANCELED).getLong("collateralId"));
        return null;
    }

    private Object accept(StubServer.Call call) throws StubServer.ApiError {
        JSONObject pledge = mine(call, CollateralStatusViewEnum.WAIT_SELLER_CONFIRM);
        if (pledge.getString("videoUrl") == null || pledge.getString("videoUrl").isEmpty()) {
            throw new StubServer.ApiError(WRONG_STATE, "请先完善申请，上传签约视频");
        }
        return answer(pledge, 1, CollateralStatusViewEnum.WAIT_SPECIALIST_CHECK);
    }

    private Object answer(JSONObject pledge, int accepted, CollateralStatusViewEnum next) {
        pledge.put("isBizAccept", accepted);
        return move(pledge, next);
    }

    private Object prepay(StubServer.Call call) throws StubServer.ApiError {
        JSONObject pledge = mine(call, CollateralStatusViewEnum.WAIT_SELLER_ADVANCE, CollateralStatusViewEnum.RENEW_ADVANCE);
        return move(pledge, status(pledge) == CollateralStatusViewEnum.RENEW_ADVANCE
                ? CollateralStatusViewEnum.RENEW_CHECKING : CollateralStatusViewEnum.WAIT_CHECK_BEFORE_LOAN);
    }

    private Object renew(StubServer.Call call) throws StubServer.ApiError {
        JSONObject pledge = mine(call, CollateralStatusViewEnum.WAIT_REPAY, CollateralStatusViewEnum.RENEW_RETURNED);
        int n = pledge.getIntValue("renewTimes") + 1;
        if (n > MAX_RENEWALS) {
            throw new StubServer.ApiError(WRONG_STATE, "最多续贷三次");
        }
        pledge.put("matureTime" + n, Long.parseLong(call.need("matureTime")));
        return move(pledge, CollateralStatusViewEnum.RENEW_APPLYING);
    }

    /** Sets the state, then does the platform's step for it, if it has one. */
    private Object move(JSONObject pledge, CollateralStatusViewEnum status) {
        JSONObject vo = new JSONObject();
        vo.put("statusCode", status.getStatus());
        vo.put("statusName", status.getDesc());
        pledge.put("collateralStatus", vo);
        long now = System.currentTimeMillis();
        long lend = pledge.getLongValue("lendMoney");
        int n = pledge.getIntValue("renewTimes") + 1;
        switch (status) {
            case WAIT_AUDIT:
                pledge.put("applyTime", now);
                pledge.remove("operationAdditionalMessage");
                String missing = missing(pledge);
                if (missing.isEmpty()) {
                    move(pledge, CollateralStatusViewEnum.WAIT_ESTIMATE);
                } else {
                    pledge.put("operationAdditionalMessage", "资料不全，请补充：" + missing);
                    move(pledge, CollateralStatusViewEnum.AUDIT_FAILED);
                }
                break;
            case WAIT_ESTIMATE:
                long price = price(pledge);
                if (pledge.getLongValue("applyMoney") > price) {
                    pledge.put("operationAdditionalMessage", "申请金额超过车辆评估价值");
                    move(pledge, CollateralStatusViewEnum.REFUSED);
                } else {
                    pledge.put("estimateMoney", Math.min(pledge.getLongValue("applyMoney"), price * 7 / 10));
                    move(pledge, CollateralStatusViewEnum.WAIT_SELLER_CONFIRM);
                }
                break;
            case WAIT_SPECIALIST_CHECK:
                pledge.put("estimateRecheckMoney", pledge.get("estimateMoney"));
                move(pledge, CollateralStatusViewEnum.LEGAL_AUDITING);
                break;
            case LEGAL_AUDITING:
                lend = pledge.getLongValue("estimateRecheckMoney");
                pledge.put("lendMoney", lend);
                pledge.put("legalFee", lend * 2 / 1000);
                pledge.put("interest", lend * 5 * days(now, pledge.getLongValue("matureTime")) / 10000);
                pledge.put("guaranteeMoney", lend / 100);
                pledge.put("expectMoney", pledge.getLongValue("legalFee") + pledge.getLongValue("interest")
                        + pledge.getLongValue("guaranteeMoney"));
                move(pledge, CollateralStatusViewEnum.WAIT_SELLER_ADVANCE);
                break;
            case WAIT_CHECK_BEFORE_LOAN:
                move(pledge, CollateralStatusViewEnum.WAIT_LEND);
                break;
            case WAIT_LEND:
                pledge.put("lendTime", now);
                move(pledge, CollateralStatusViewEnum.WAIT_REPAY);
                break;
            case RENEW_APPLYING:
                long due = dueTime(pledge);
                long asked = pledge.getLongValue("matureTime" + n);
                if (asked > due) {
                    pledge.put("renewInterest" + n, lend * 5 * days(due, asked) / 10000);
                    pledge.put("renewFee" + n, lend * 5 / 1000);
                    pledge.put("renewExpectMoney" + n, pledge.getLongValue("renewInterest" + n) + pledge.getLongValue("renewFee" + n));
                    move(pledge, CollateralStatusViewEnum.RENEW_ADVANCE);
                } else {
                    pledge.remove("matureTime" + n);
                    pledge.put("operationAdditionalMessage", "续贷日期须晚于当前到期日");
                    move(pledge, CollateralStatusViewEnum.RENEW_RETURNED);
                }
                break;
            case RENEW_CHECKING:
                pledge.put("renewTimes", n);
                pledge.remove("operationAdditionalMessage");
                move(pledge, CollateralStatusViewEnum.WAIT_REPAY);
                break;
            case WAIT_CHECK:
                pledge.put("repayTime", now);
                move(pledge, CollateralStatusViewEnum.REPAID);
                break;
            default:
                break;
        }
        return null;
    }

    /** What the audit finds missing, in words, or "". */
    private String missing(JSONObject pledge) {
        StringBuilder missing = new StringBuilder();
        String[][] needs = {{"series", "车型"}, {"vin", "车架号"}, {"carNo", "车牌号"}, {"carPicUrls", "车辆照片"},
                {"materialUrls", "购车资料"}};
        for (String[] need : needs) {
            String value = pledge.getString(need[0]);
            if (value == null || value.isEmpty() || "0".equals(value)) {
                missing.append(missing.length() > 0 ? "、" : "").append(need[1]);
            }
        }
        return missing.toString();
    }

    /** The new price of the pledged car's catalogue model in fen, 0 when the model is not known. */
    private long price(JSONObject pledge) {
        for (String field : new String[]{"series", "model"}) {
            JSONObject node = server.catalog.node(pledge.getIntValue(field));
            if (node != null && node.getString("price") != null) {
                return Math.round(node.getDoubleValue("price") * 1000000);
            }
        }
        return 0;
    }

    /** The due date in force: the last granted renewal's, else the first. */
    private static long dueTime(JSONObject pledge) {
        int times = pledge.getIntValue("renewTimes");
        return pledge.getLongValue(times == 0 ? "matureTime" : "matureTime" + times);
    }

    private static long days(long from, long to) {
        return Math.max(1, (to - from + DAY - 1) / DAY);
    }

    private static CollateralStatusViewEnum status(JSONObject pledge) {
        int code = pledge.getJSONObject("collateralStatus").getIntValue("statusCode");
        for (CollateralStatusViewEnum status : CollateralStatusViewEnum.values()) {
            if (status.getStatus() == code) {
                return status;
            }
        }
        return null;
    }

    /** The caller's application named by collateralId, refused unless it is in one of states (any, if none). */
    private JSONObject mine(StubServer.Call call, CollateralStatusViewEnum... states) throws StubServer.ApiError {
        JSONObject pledge = pledges.get(Long.valueOf(call.need("collateralId")));
        if (pledge == null || !pledge.get("userId").equals(server.accounts.user(call).get("userId"))) {
            throw new StubServer.ApiError(NO_SUCH_PLEDGE, "贷款申请不存在");
        }
        if (states.length > 0 && !Arrays.asList(states).contains(status(pledge))) {
            throw new StubServer.ApiError(WRONG_STATE, "当前状态为" + status(pledge).getDesc() + "，不能进行此操作");
        }
        return pledge;
    }

    /** A catalogue entry as {brandCategoryId, brandCategoryName}, or null. */
    private JSONObject category(JSONObject pledge, String field) {
        return server.catalog.category(pledge.getIntValue(field));
    }

    /** A CollateralInfoVO; colour, first registration and mileage read 0 when not given. */
    private JSONObject allInfo(JSONObject pledge) {
        JSONObject vo = StubServer.copy(pledge, TEXTS);
        for (String key : new String[]{"collateralId", "applyMoney", "matureTime", "externalColor", "currentMileage",
                "firstRegisterDate"}) {
            vo.put(key, pledge.getLongValue(key));
        }
        vo.put("brand", category(pledge, "brandId"));
        for (String key : new String[]{"series", "year", "model"}) {
            vo.put(key, category(pledge, key));
        }
        JSONObject region = server.catalog.region(pledge.getIntValue("cityId"));
        if (region != null) {
            vo.put("region", region);
        }
        return vo;
    }

    /** A PledgeSummary: the application without its material, with a summary of the car. */
    private JSONObject details(JSONObject pledge) {
        JSONObject vo = pledge.clone();
        for (String key : new String[]{"userId", "borrowerCertificateNum", "vin", "engineNo", "carNo", "garage", "brandId",
                "series", "year", "model", "cityId", "externalColor", "currentMileage", "firstRegisterDate", "carPicUrls",
                "videoUrl", "materialUrls"}) {
            vo.remove(key);
        }
        JSONObject car = new JSONObject();
        car.put("brand", category(pledge, "brandId"));
        for (String key : new String[]{"series", "year", "model"}) {
            car.put(key, category(pledge, key));
        }
        car.put("currentMileage", pledge.getIntValue("currentMileage"));
        car.put("firstRegisterDate", pledge.get("firstRegisterDate"));
        String pictures = pledge.getString("carPicUrls");
        car.put("mainPicUrl", pictures == null || pictures.isEmpty() ? null : pictures.split(",")[0]);
        vo.put("collateralCarSummary", car);
        return vo;
    }
}
