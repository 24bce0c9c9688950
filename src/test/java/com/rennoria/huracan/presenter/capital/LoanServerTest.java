package com.rennoria.huracan.presenter.capital;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.http.HTTP_REQUEST;

import org.robolectric.shadows.ShadowDialog;

/**
 * A partner dealer (shop, branchType 2, isBizLoan 1) signed in, with cars and loans brought to a state
 * through the server's own API, as the dealer's earlier steps would leave them.
 */
public abstract class LoanServerTest extends ServerTest {
    protected static final String PHONE = "13912345678";
    protected static final long DAY = 24L * 3600 * 1000;

    protected void partner() {
        JSONObject user = server.accounts.userOf(PHONE);
        user.put("shopId", 7L);
        user.put("branchType", 2);
        user.put("isBizLoan", 1);
        signIn(PHONE);
    }

    /** A car of the dealer priced in yuan. */
    protected long car(int price) throws Exception {
        return server.cars.create(server.accounts.userOf(PHONE), JSON.parseObject("{brandId:33,series:101,year:1011,"
                + "model:10111,cityId:110100,salePrice:" + price + "}")).getLongValue("itemId");
    }

    /** A new loan of yuan on itemId, due in 10 days, with photos material photos. */
    protected long loan(long itemId, int yuan, int photos) throws Exception {
        JSONObject body = material(yuan, photos);
        body.put("itemId", itemId);
        return call(HTTP_REQUEST.CREATE_LOAN, body).getJSONObject("data").getLongValue("loanId");
    }

    /** The loan material as DataInfoNewAty sends it. */
    protected static JSONObject material(int yuan, int photos) {
        StringBuilder urls = new StringBuilder("u0");
        for (int i = 1; i < photos; i++) {
            urls.append(",u").append(i);
        }
        JSONObject body = JSON.parseObject("{carNum:'京A12345',vin:'LSVAB1234',engineNum:'E778',storage:'一号库',"
                + "deliveryTime:1500000000000}");
        body.put("applyMoney", yuan * 100);
        body.put("matureTime", System.currentTimeMillis() + 10 * DAY);
        body.put("materials", urls.toString());
        return body;
    }

    /** Takes loanId through the dealer's steps (APPLY_LOAN, ACCEPT_ESTIMATE, …), each a call. */
    protected long steps(long loanId, HTTP_REQUEST... steps) throws Exception {
        for (HTTP_REQUEST step : steps) {
            call(step, JSON.parseObject("{loanId:" + loanId + "}"));
        }
        return loanId;
    }

    /** The loan as GET_LOAN_DETAILS answers it. */
    protected JSONObject details(long loanId) throws Exception {
        return call(HTTP_REQUEST.GET_LOAN_DETAILS, JSON.parseObject("{loanId:" + loanId + "}")).getJSONObject("data");
    }

    /** Taps the view showing text in the latest dialog (e.g. a CustomDialog's button). */
    protected static void tapInDialog(String text) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
