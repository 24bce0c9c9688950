package com.rennoria.huracan.presenter.capital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.utils.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    protected JSONObject call(HTTP_REQUEST api, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl()).header("X-Api-Name", api.getApiName())
                .header("X-Token", SharedPreferencesUtil.getString(app, "TOKEN", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The loan as GET_LOAN_DETAILS answers it. */
    protected JSONObject details(long loanId) throws Exception {
        return call(HTTP_REQUEST.GET_LOAN_DETAILS, JSON.parseObject("{loanId:" + loanId + "}")).getJSONObject("data");
    }

    /** Picks the day days from today in the open DateDialogMonth once it has its date, and confirms. */
    protected Calendar pickDate(int days) throws Exception {
        final DateDialogMonth dialog = (DateDialogMonth) ShadowDialog.getLatestDialog();
        waitFor(() -> ((ViewGroup) dialog.findViewById(R.id.wv_time_date)).getChildCount() > 0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.setChooseYear(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.layout_date_yes).performClick();
        return day;
    }

    /** Taps the view showing text in the latest dialog (e.g. a CustomDialog's button). */
    protected static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
