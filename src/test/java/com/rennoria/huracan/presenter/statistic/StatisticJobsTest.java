/*
 * Robolectric tests of the statistics screens and the test-data screen. Each test seeds cars,
 * detail views, appointments and loans on the test server directly, opens a screen, and waits
 * until its figures match counts and sums traced from that seed data. Sessions are switched by
 * rewriting the stored token and cached user info. That is how the clerk's view of the figures and
 * the logout after an environment change are checked.
 */
package com.rennoria.huracan.presenter.statistic;

import static com.rennoria.huracan.presenter.shop.ShopJobsTest.api;
import static com.rennoria.huracan.presenter.shop.ShopJobsTest.signInWithShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatisticJobsTest extends ServerTest {

    /** A car of the signed-in dealer's shop at price yuan, moved to status; its itemId. */
    private long car(String phone, int price, ItemStatus status) throws Exception {
        com.alibaba.fastjson.JSONObject car = server.cars.create(server.accounts.userOf(phone), JSON.parseObject(
                "{brandId:33,series:101,year:1011,model:10111,cityId:110100,salePrice:" + price + "}"));
        // A car not meant to stay SAVED passes through ON_SHELVES first; for example, SOLD_OUT
        // goes SAVED, ON_SHELVES, SOLD_OUT. For ON_SHELVES the second call repeats the first.
        if (status != ItemStatus.SAVED) {
            server.cars.setStatus(car, ItemStatus.ON_SHELVES);
            server.cars.setStatus(car, status);
        }
        return car.getLongValue("itemId");
    }

    /** A loan of yuan on itemId (CREATE_LOAN) taken on through the dealer's steps (APPLY_LOAN, …). */
    private void loan(long itemId, int yuan, HTTP_REQUEST... steps) throws Exception {
        // applyMoney is sent in hundredths of a yuan (yuan times 100), maturity is ten days ahead
        // (864000000 ms), and each step is then called on the new loanId in the given order.
        long loanId = api(server, HTTP_REQUEST.CREATE_LOAN, "itemId", itemId, "carNum", "京A12345", "vin", "LSV1",
                "engineNum", "E1", "storage", "一号库", "applyMoney", yuan * 100, "matureTime", System.currentTimeMillis() + 864000000L,
                "deliveryTime", 1500000000000L, "materials", "u0,u1,u2,u3").getJSONObject("data").getLongValue("loanId");
        for (HTTP_REQUEST step : steps) {
            api(server, step, "loanId", loanId);
        }
    }

    @Test
    public void businessFigures() throws Exception {
        signInWithShop(server, "13900001501", "统计车行");
        car("13900001501", 100000, ItemStatus.ON_SHELVES);
        car("13900001501", 200000, ItemStatus.SAVED);
        car("13900001501", 150000, ItemStatus.SOLD_OUT);
        final InfoStatisticAty screen = Robolectric.buildActivity(InfoStatisticAty.class).setup().get();
        // The two unsold cars give 2辆 in stock, worth 100000 + 200000 = 30.00万元. The sold-out car
        // alone makes this month's volume of 1辆 at 15.00万元, so the average is 150000 / 1 =
        // 15.00万元.
        waitFor(() -> "2辆".equals(text(screen, R.id.text_stock)));
        assertEquals("1辆", text(screen, R.id.text_ground));
        assertEquals("1辆", text(screen, R.id.text_month_volume));
        assertEquals("30.00万元", text(screen, R.id.text_stock_money));
        assertEquals("15.00万元", text(screen, R.id.text_month_money));
        assertEquals("15.00万元", text(screen, R.id.text_avg_money));

        car("13900001501", 90000, ItemStatus.ON_SHELVES);
        ((SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> "3辆".equals(text(screen, R.id.text_stock)));
        assertEquals("2辆", text(screen, R.id.text_ground));
    }

    @Test
    public void dataManagementHidesFinanceFromClerk() throws Exception {
        long shopId = signInWithShop(server, "13900001502", "数据车行");
        long first = car("13900001502", 100000, ItemStatus.ON_SHELVES);
        long second = car("13900001502", 80000, ItemStatus.ON_SHELVES);
        long other = car("13900001502", 60000, ItemStatus.SAVED);
        // first is viewed twice and second once, three views in all, which text_day_visitor must
        // show as 3.
        for (long itemId : new long[]{first, first, second}) {
            api(server, HTTP_REQUEST.GET_DETAILS_BY_ID, "itemId", itemId);
        }
        // Two appointments, both one day ahead, give the 2 in text_day_appoint.
        server.appointments.book(first, "王先生", "13900001511", 1, System.currentTimeMillis() + 86400000L);
        server.appointments.book(second, "李女士", "13900001512", 2, System.currentTimeMillis() + 86400000L);
        api(server, HTTP_REQUEST.JOIN_PARTNER, "companyName", "数据车行", "phone", "13900001502");
        HTTP_REQUEST[] lent = {HTTP_REQUEST.APPLY_LOAN, HTTP_REQUEST.ACCEPT_ESTIMATE, HTTP_REQUEST.PAY_BEFORE_LOAN};
        loan(first, 50000, lent);
        loan(second, 30000, lent);
        // The third loan is only created and never taken through the steps. Finance therefore
        // counts 2 loans and sums 50000 + 30000 = 8.00万元.
        loan(other, 20000);
        final InfoStatisticAtyNew boss = Robolectric.buildActivity(InfoStatisticAtyNew.class).setup().get();
        // text_store counts all three cars, the saved one included, while text_ground counts the
        // two on shelves.
        waitFor(() -> "3".equals(text(boss, R.id.text_store)));
        assertEquals("2", text(boss, R.id.text_ground));
        assertEquals("3", text(boss, R.id.text_day_visitor));
        assertEquals("2", text(boss, R.id.text_day_appoint));
        assertEquals("2", text(boss, R.id.text_finance_num));
        assertEquals("8.00万元", text(boss, R.id.text_finance_money));
        assertEquals("2", text(boss, R.id.text_issue));
        assertEquals("2", text(boss, R.id.text_day_ground));
        assertEquals(View.VISIBLE, boss.findViewById(R.id.layout_finance).getVisibility());

        api(server, HTTP_REQUEST.GET_VERIFYCODE, "phone", "13900001503");
        api(server, HTTP_REQUEST.ADD_CLERK, "shopId", shopId, "clerkPhone", "13900001503", "clerkName", "小赵",
                "verifyCode", server.accounts.smsCode("13900001503"));
        SharedPreferencesUtil.saveData(app, "TOKEN", server.accounts.signIn("13900001503").getString("token"));
        api(server, HTTP_REQUEST.SWITCH_SHOP, "branchId", shopId);
        CommCache.saveUserInfo(app, api(server, HTTP_REQUEST.GET_USERINFO).getObject("data", UserInfo.class));
        final InfoStatisticAtyNew clerk = Robolectric.buildActivity(InfoStatisticAtyNew.class).setup().get();
        // For the clerk, the finance block is already hidden before the figures load, yet the
        // store count still reaches 3.
        assertEquals(View.GONE, clerk.findViewById(R.id.layout_finance).getVisibility());
        waitFor(() -> "3".equals(text(clerk, R.id.text_store)));
    }

    @Test
    public void figuresNeedAShop() throws Exception {
        // A signed-in user with no shop gets a toast instead of figures.
        signIn("13900001504");
        final InfoStatisticAty screen = Robolectric.buildActivity(InfoStatisticAty.class).setup().get();
        waitFor(() -> "您还没有店铺".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void testDataShowsSessionAndEnvironmentChangeLogsOut() throws Exception {
        UserInfo user = signIn("13900001505");
        assertEquals(String.valueOf(user.getUserId()), text(Robolectric.buildActivity(TestDataAty.class).setup().get(), R.id.text_userid));
        // With ENV_NAME set to debug, the screen names the environment 测试环境.
        SharedPreferencesUtil.saveData(app, "ENV_NAME", "debug");
        TestDataAty screen = Robolectric.buildActivity(TestDataAty.class).setup().get();
        assertEquals("13900001505", text(screen, R.id.text_user_phone));
        assertEquals(SharedPreferencesUtil.getString(app, "TOKEN", ""), text(screen, R.id.text_token));
        assertEquals("测试环境", text(screen, R.id.text_env));
        screen.findViewById(R.id.user_back).performClick();
        // Going back with the environment unchanged starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Switching to release changes the environment, so going back starts LoginAtyNew and
        // leaves no cached user info.
        screen.findViewById(R.id.release_env).performClick();
        assertEquals("线上环境", text(screen, R.id.text_env));
        screen.findViewById(R.id.user_back).performClick();
        assertEquals(LoginAtyNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(CommCache.getUserInfo(app));
    }
}
