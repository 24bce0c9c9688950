package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.MortgageStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mortgage applications (抵押业务) of a dealer, with the states of the app's MortgageStatusViewEnum.
 * Only a mortgage partner (branchType 2, isBizMortgage 1) makes them: the platform takes a dealer on
 * after the hotline call the app offers everyone else ({@link #admit}). An application belongs to the
 * user who made it and keeps the parts the app sends: mortgage (amount, period, repay type, purpose),
 * car, contract (the borrower, addresses, reference contacts), material (document pictures) and the
 * car pictures. Saved drafts (WAIT_SUBMIT) may be incomplete; submitting one refuses it while the
 * amount, period, repay method, car model, plate, VIN, borrower's name, ID number or mobile is missing,
 * or the ID number or mobile is not valid. The platform's own steps are done here at once when an
 * application reaches them:
 * <ul>
 * <li>valuation (WAIT_ESTIMATE): without the car photos, both sides of the ID card and the
 * registration certificate it is sent back (WAIT_RE_SUBMIT, with what is missing); else the car is
 * valued at 70% of its catalogue model's new price, and an amount above that is refused (REFUSED);</li>
 * <li>approval (PROCESSING): the amount is lent in full; the borrower pays in advance a registration
 * fee of 500元, a GPS fee of 1000元, the first month's interest (1%), the first service fee (0.5%) and
 * a loan service fee of 1.5% (WAIT_ADVANCE), or abandons (CANCELED);</li>
 * <li>payout (WAIT_LEND) once the payment is confirmed: due after the period's months (WAIT_REPAY);</li>
 * <li>repayment: the borrower repays the platform directly, by the due date; the application reads
 * as settled (REPAID) from the due date on, or from when the platform records an earlier full
 * repayment ({@link #repaid}), and can be made again as a new draft.</li>
 * </ul>
 * Money is in fen.
 */
public class Mortgages {

    public static final int NOT_PARTNER = 1801;
    public static final int NO_SUCH_MORTGAGE = 1802;
    public static final int WRONG_STATE = 1803;
    public static final int INVALID_FIELD = 1804;
    /** The parts of an application and the fields of CREATE_MORTGAGE / MODIFY_MORTGAGE that carry them. */
    private static final String[][] PARTS = {{"mortgage", "mortgageJson"}, {"car", "mortgageCarJson"},
            {"contract", "mortgageContractJson"}, {"material", "mortgageMaterialJson"}};

    private final StubServer server;
    private final Map<Long, JSONObject> mortgages = new LinkedHashMap<>();
    private long nextId = 1;

    Mortgages(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.GET_MORTGAGE_LIST.getApiName(), this::page);
        server.api(HTTP_REQUEST.CREATE_MORTGAGE.getApiName(), this::create);
        server.api(HTTP_REQUEST.GET_ALL_MORTGAGE.getApiName(), call -> allInfo(mine(call, call.need("mortgageId"))));
        server.api(HTTP_REQUEST.MODIFY_MORTGAGE.getApiName(), this::modify);
        server.api(HTTP_REQUEST.GET_MORTGAGE_DETAILS.getApiName(), call -> details(mine(call, call.need("mortgageId"))));
        server.api(HTTP_REQUEST.SUBMIT_MORT_APPLY.getApiName(), this::submit);
        server.api(HTTP_REQUEST.DELETE_MORT_APPLY.getApiName(), this::delete);
        server.api(HTTP_REQUEST.ABANDON_MORTGAGE.getApiName(), call -> move(mine(call, call.need("mortgageId"),
                MortgageStatusViewEnum.WAIT_ADVANCE), MortgageStatusViewEnum.CANCELED));
        server.api(HTTP_REQUEST.PAY_MORTGAGE.getApiName(), call -> move(mine(call, call.need("mortgageId"),
                MortgageStatusViewEnum.WAIT_ADVANCE), MortgageStatusViewEnum.WAIT_LEND));
        server.api(HTTP_REQUEST.RE_APPLY_MORT.getApiName(), this::reapply);
    }

    /** The platform takes user on as a mortgage partner (after the hotline call), seen by the app at its next login. */
    public void admit(JSONObject user) {
        user.put("branchType", 2);
        user.put("isBizMortgage", 1);
    }

    /** GET_MORTGAGE_LIST: the caller's applications, newest first, as MortgageListVOs. */
    private Object page(StubServer.Call call) throws StubServer.ApiError {
        Object userId = server.accounts.user(call).get("userId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : mortgages.values()) {
            if (m.get("userId").equals(userId)) {
                JSONObject vo = StubServer.copy(settle(m), "mortgageId", "createTime", "applyTime");
                vo.put("name", m.getJSONObject("contract").getString("name"));
                vo.put("carNum", m.getJSONObject("car").getString("carNum"));
                vo.put("brand", category(m, "brandId"));
                vo.put("series", category(m, "series"));
                vo.put("status", m.get("status"));
                vo.put("applyMoney", m.getJSONObject("mortgage").get("applyMoney"));
                String pictures = m.getString("carPic");
                vo.put("summaryPic", pictures == null || pictures.isEmpty() ? null : pictures.split(",")[0]);
                list.add(0, vo);
            }
        }
        return Loans.page(call, list);
    }

    private Object create(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        if (user.getIntValue("branchType") != 2 || user.getIntValue("isBizMortgage") != 1) {
            throw new StubServer.ApiError(NOT_PARTNER, "您所在的店铺还不是合作商家");
        }
        JSONObject m = new JSONObject();
        m.put("mortgageId", nextId++);
        m.put("userId", user.get("userId"));
        m.put("branchId", call.body.get("branchId"));
        m.put("createTime", System.currentTimeMillis());
        fill(m, call.body);
        mortgages.put(m.getLong("mortgageId"), m);
        move(m, MortgageStatusViewEnum.WAIT_SUBMIT);
        return allInfo(m);
    }

    /** MODIFY_MORTGAGE: the parts sent replace the stored ones; the id comes in the mortgage part. */
    private Object modify(StubServer.Call call) throws StubServer.ApiError {
        JSONObject mortgage = JSON.parseObject(call.need("mortgageJson"));
        JSONObject m = mine(call, mortgage.getString("mortgageId"), MortgageStatusViewEnum.WAIT_SUBMIT,
                MortgageStatusViewEnum.WAIT_RE_SUBMIT);
        fill(m, call.body);
        return allInfo(m);
    }

    private static void fill(JSONObject m, JSONObject body) {
        for (String[] part : PARTS) {
            JSONObject value = body.getString(part[1]) == null ? null : JSON.parseObject(body.getString(part[1]));
            m.put(part[0], value == null ? new JSONObject() : value);
        }
        m.getJSONObject("mortgage").remove("mortgageId");
        m.put("carPic", body.getString("mortgageCarPic"));
    }

    private Object submit(StubServer.Call call) throws StubServer.ApiError {
        JSONObject m = mine(call, call.need("mortgageId"), MortgageStatusViewEnum.WAIT_SUBMIT,
                MortgageStatusViewEnum.WAIT_RE_SUBMIT);
        JSONObject mortgage = m.getJSONObject("mortgage");
        JSONObject car = m.getJSONObject("car");
        JSONObject contract = m.getJSONObject("contract");
        Object[][] needs = {{mortgage.getIntValue("applyMoney"), "申请金额"}, {mortgage.getIntValue("mortgagePeriod"), "贷款期限"},
                {mortgage.getIntValue("repayType"), "还款方式"}, {server.catalog.node(car.getIntValue("model")), "车型"},
                {car.getString("carNum"), "车牌号"}, {car.getString("vin"), "车架号"}, {contract.getString("name"), "借款人姓名"},
                {contract.getString("identityCardNum"), "身份证号"}, {contract.getString("telephone"), "手机号"}};
        StringBuilder missing = new StringBuilder();
        for (Object[] need : needs) {
            if (need[0] == null || "".equals(need[0]) || Integer.valueOf(0).equals(need[0])) {
                missing.append(missing.length() > 0 ? "、" : "").append(need[1]);
            }
        }
        if (missing.length() > 0) {
            throw new StubServer.ApiError(StubServer.MISSING_FIELD, "请完善申请信息：" + missing);
        }
        if (!Pledges.validId(contract.getString("identityCardNum"))) {
            throw new StubServer.ApiError(INVALID_FIELD, "借款人身份证号码不正确");
        }
        if (!contract.getString("telephone").matches("1[3-9]\\d{9}")) {
            throw new StubServer.ApiError(INVALID_FIELD, "借款人手机号格式不正确");
        }
        m.put("applyTime", System.currentTimeMillis());
        return move(m, MortgageStatusViewEnum.WAIT_ESTIMATE);
    }

    private Object delete(StubServer.Call call) throws StubServer.ApiError {
        mortgages.remove(mine(call, call.need("mortgageId"), MortgageStatusViewEnum.WAIT_SUBMIT,
                MortgageStatusViewEnum.WAIT_RE_SUBMIT, MortgageStatusViewEnum.REFUSED, MortgageStatusViewEnum.CANCELED)
                .getLong("mortgageId"));
        return null;
    }

    /** RE_APPLY_MORT: a settled application is made again as a new draft with the same parts. */
    private Object reapply(StubServer.Call call) throws StubServer.ApiError {
        JSONObject old = mine(call, call.need("mortgageId"), MortgageStatusViewEnum.REPAID);
        JSONObject m = StubServer.copy(old, "userId", "branchId", "carPic");
        for (String[] part : PARTS) {
            m.put(part[0], JSON.parseObject(old.getJSONObject(part[0]).toJSONString()));
        }
        m.put("mortgageId", nextId++);
        m.put("createTime", System.currentTimeMillis());
        mortgages.put(m.getLong("mortgageId"), m);
        return move(m, MortgageStatusViewEnum.WAIT_SUBMIT);
    }

    /** Sets the state, then does the platform's step for it, if it has one. */
    private Object move(JSONObject m, MortgageStatusViewEnum status) {
        JSONObject vo = new JSONObject();
        vo.put("statusCode", status.getType());
        vo.put("statusName", status.getStr());
        m.put("status", vo);
        long lend = m.getJSONObject("mortgage").getLongValue("applyMoney");
        switch (status) {
            case WAIT_ESTIMATE:
                m.remove("reason");
                StringBuilder missing = new StringBuilder();
                String[][] needs = {{"carPic", "车辆照片"}, {"frontCardUrl", "身份证正面"}, {"backCardUrl", "身份证反面"},
                        {"carRegisterUrl", "登记证书"}};
                for (String[] need : needs) {
                    String value = "carPic".equals(need[0]) ? m.getString("carPic") : m.getJSONObject("material").getString(need[0]);
                    if (value == null || value.isEmpty()) {
                        missing.append(missing.length() > 0 ? "、" : "").append(need[1]);
                    }
                }
                if (missing.length() > 0) {
                    m.put("reason", "资料不全，请补充：" + missing);
                    return move(m, MortgageStatusViewEnum.WAIT_RE_SUBMIT);
                }
                long price = Math.round(server.catalog.node(m.getJSONObject("car").getIntValue("model")).getDoubleValue("price") * 1000000);
                m.put("estimateMoney", price * 7 / 10);
                if (lend > price * 7 / 10) {
                    m.put("reason", "申请金额超过车辆估价");
                    return move(m, MortgageStatusViewEnum.REFUSED);
                }
                return move(m, MortgageStatusViewEnum.PROCESSING);
            case PROCESSING:
                JSONObject fees = new JSONObject();
                fees.put("registrationFee", 50000);
                fees.put("gpsFee", 100000);
                fees.put("interest", lend / 100);
                fees.put("serviceFee", lend / 200);
                fees.put("lendRebateRate", 150);
                fees.put("lendServiceFee", lend * 150 / 10000);
                fees.put("totalMoney", 150000 + lend / 100 + lend / 200 + lend * 150 / 10000);
                m.put("mortgageMoneyDetailVO", fees);
                return move(m, MortgageStatusViewEnum.WAIT_ADVANCE);
            case WAIT_LEND:
                Calendar due = Calendar.getInstance();
                m.put("lendTime", due.getTimeInMillis());
                due.add(Calendar.MONTH, m.getJSONObject("mortgage").getIntValue("mortgagePeriod"));
                m.put("dueTime", due.getTimeInMillis());
                return move(m, MortgageStatusViewEnum.WAIT_REPAY);
            default:
                return null;
        }
    }

    /** The platform records that the borrower of id has repaid in full before the due date. */
    public void repaid(long id) {
        mortgages.get(id).put("dueTime", System.currentTimeMillis());
        settle(mortgages.get(id));
    }

    /** m, settled (REPAID) once the due date of a mortgage awaiting repayment has come. */
    private JSONObject settle(JSONObject m) {
        if (status(m) == MortgageStatusViewEnum.WAIT_REPAY && m.getLongValue("dueTime") <= System.currentTimeMillis()) {
            m.put("repayTime", m.get("dueTime"));
            move(m, MortgageStatusViewEnum.REPAID);
        }
        return m;
    }

    private static MortgageStatusViewEnum status(JSONObject m) {
        int code = m.getJSONObject("status").getIntValue("statusCode");
        for (MortgageStatusViewEnum status : MortgageStatusViewEnum.values()) {
            if (status.getType() == code) {
                return status;
            }
        }
        return null;
    }

    /** The caller's application id, refused unless it is in one of states (any, if none). */
    private JSONObject mine(StubServer.Call call, String id, MortgageStatusViewEnum... states) throws StubServer.ApiError {
        JSONObject m = id == null ? null : mortgages.get(Long.valueOf(id));
        if (m == null || !m.get("userId").equals(server.accounts.user(call).get("userId"))) {
            throw new StubServer.ApiError(NO_SUCH_MORTGAGE, "抵押申请不存在");
        }
        if (states.length > 0 && !Arrays.asList(states).contains(status(settle(m)))) {
            throw new StubServer.ApiError(WRONG_STATE, "当前状态为" + status(m).getStr() + "，不能进行此操作");
        }
        return settle(m);
    }

    /** The car's catalogue entry of field as a BrandCategoryVO, or null. */
    private JSONObject category(JSONObject m, String field) {
        return server.catalog.category(m.getJSONObject("car").getIntValue(field));
    }

    /** GET_MORTGAGE_DETAILS: a MortgageSummaryDetailVO. */
    private JSONObject details(JSONObject m) {
        JSONObject vo = StubServer.copy(m, "mortgageId", "applyTime", "createTime", "estimateMoney", "mortgageMoneyDetailVO", "reason");
        vo.put("brand", category(m, "brandId"));
        vo.put("series", category(m, "series"));
        vo.put("carNum", m.getJSONObject("car").getString("carNum"));
        vo.put("applyMoney", m.getJSONObject("mortgage").get("applyMoney"));
        vo.put("totalAdvanceMoney", m.getJSONObject("mortgageMoneyDetailVO") == null ? null
                : m.getJSONObject("mortgageMoneyDetailVO").get("totalMoney"));
        vo.put("mortgageStatusVO", m.get("status"));
        int code = m.getJSONObject("status").getIntValue("statusCode");
        vo.put("isCanModify", code <= MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType() ? 1 : 0);
        vo.put("isCanDelete", code <= MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()
                || code >= MortgageStatusViewEnum.CANCELED.getType() ? 1 : 0);
        return vo;
    }

    /** GET_ALL_MORTGAGE: a GetMortgageVO, every document picture "" when none. */
    private JSONObject allInfo(JSONObject m) {
        JSONObject vo = new JSONObject();
        JSONObject mortgage = m.getJSONObject("mortgage").clone();
        mortgage.put("mortgageId", m.get("mortgageId"));
        mortgage.put("mortgagePeriod", mortgage.getIntValue("mortgagePeriod"));
        mortgage.put("repayType", mortgage.getIntValue("repayType"));
        vo.put("mortgageVO", mortgage);
        JSONObject car = m.getJSONObject("car").clone();
        car.put("carNumber", car.remove("carNum"));
        String insurance = (String) car.remove("carInsuranceJson");
        car.put("carInsuranceVO", insurance == null ? null : JSON.parseObject(insurance));
        for (String key : new String[]{"brandId", "series", "year", "model"}) {
            car.put("brandId".equals(key) ? "brand" : key, category(m, key));
        }
        car.remove("brandId");
        vo.put("mortgageCarInfoVO", car);
        JSONObject contract = m.getJSONObject("contract").clone();
        for (String list : new String[]{"apartmentInfoList", "relativeInfoList"}) {
            contract.put(list, contract.get(list) == null ? new JSONArray() : contract.get(list));
        }
        vo.put("mortgageContract", contract);
        JSONObject material = new JSONObject();
        for (String key : new String[]{"frontCardUrl", "backCardUrl", "carRegisterUrl", "carInsuranceUrl", "carDriveUrl", "others"}) {
            String url = m.getJSONObject("material").getString(key);
            material.put(key, url == null ? "" : url);
        }
        vo.put("mortgageMaterialVO", material);
        vo.put("mortgageCarPicStr", m.getString("carPic"));
        return vo;
    }
}
