/*
 * Exercises the main screen and its tab fragments end to end against the stub server: tab
 * switching, startup popups, logout and double-back exit, the home feed with banners and offline
 * cache, coach marks, home and profile shortcuts, the shop tab, and two older fragments hosted in
 * a bare FragmentActivity. Each test signs in its own phone number and seeds server state, either
 * through the server's collections or through post, which calls the API over HTTP as the app does.
 * It then builds MainAty through the main helper and drives the views directly. Started screens
 * are read back from Robolectric shadows, mostly via next, and StartTest reuses tap.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.evaluation.FastEvaluationAty;
import com.rennoria.huracan.presenter.feedback.FeedBackAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.invite.InviteAty;
import com.rennoria.huracan.presenter.message.MsgCenterAty;
import com.rennoria.huracan.presenter.query.PlateQueryAty;
import com.rennoria.huracan.presenter.shop.SwitchShopAty;
import com.rennoria.huracan.presenter.subscribe.AddSubAty;
import com.rennoria.huracan.presenter.subscribe.MySubscribeAty;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.presenter.dialog.CouponDialog;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.presenter.shop.ShopShowAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.view.PointsDialog;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubserver.Home;
import stubserver.StubServer;

public class MainTest extends ServerTest {

    /** A bus of its own for each test: the screens of earlier tests stay registered on the old one. */
    private MainAty main(Intent intent) throws Exception {
        // Marking the first run as done gives the normal main screen.
        // firstRunCoachMarksThenTabBarShows builds MainAty without this helper so that the coach
        // marks appear.
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        MainAty main = Robolectric.buildActivity(MainAty.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached.
     * Callers dereference the result, so a missing tab fragment surfaces as a
     * NullPointerException.
     */
    private static <T extends Fragment> T frag(MainAty main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Waits until aty has started an activity, then pops that intent off the shadow's queue and
     * returns its class name. Because getNextStartedActivity consumes the intent, each call sees
     * the next started screen, and intents left over from setup must be cleared first with
     * clearNextStartedActivities.
     */
    private String next(final Activity aty) throws Exception {
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        return shadowOf(aty).getNextStartedActivity().getComponent().getClassName();
    }

    /** A car of user on the shelf (as published with "direct on shelf"). */
    private void car(UserInfo user, long price) throws Exception {
        // fastjson accepts the unquoted keys. salePrice is added afterwards so each call varies
        // only the price, and cars.create files the car under the server account for the user's
        // phone.
        JSONObject body = JSON.parseObject("{brandId:33,series:101,year:1011,model:10111,cityId:110100,isDirectOnShelf:1,"
                + "currentMileage:3,firstRegisterDate:1525132800000}");
        body.put("salePrice", price);
        server.cars.create(server.accounts.userOf(user.getPhone()), body);
    }

    @Test
    public void switchBetweenTheFiveTabs() throws Exception {
        signIn("13900000511");
        MainAty main = main(new Intent());
        assertTrue(frag(main, IndexFragNew.class).isVisible());
        // ids and tabs are parallel arrays: clicking ids[i] must leave exactly tabs[i] visible.
        // The home tab comes last to prove switching back works.
        int[] ids = {R.id.source_radiobutton, R.id.manager_radiobutton, R.id.my_radiobutton, R.id.index_radiobutton};
        Class<?>[] tabs = {SourceMagFrag.class, CarNewsFrag.class, MyFrag2.class, IndexFragNew.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // The click's fragment transaction is posted to the paused main looper, so the looper
            // must be idled before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Every attached fragment is checked, and a failure names the fragment class, so a
                // tab left visible by an earlier click fails too.
                assertEquals(f.getClass().getSimpleName(), tabs[i] == f.getClass(), f.isVisible());
            }
        }
    }

    @Test
    public void couponPopupThenDailyPointsPopup() throws Exception {
        UserInfo user = signIn("13900000512");
        MainAty main = main(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        tap(ShadowDialog.getLatestDialog(), "立即领取");
        assertEquals(ComWebActivity.class.getName(), next(main));

        UserInfo boss = signIn("13900000513");
        addShop(server, boss.getToken(), "三号车行");
        post(server, boss.getToken(), HTTP_REQUEST.POP_DIALOG, new JSONObject());
        main(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PointsDialog);
        // This check runs before the dialog is dismissed, so the points must already be credited
        // on the server when the dialog appears.
        assertEquals(Home.DAILY_POINTS, server.accounts.userOf("13900000513").getIntValue("branchTotalPoint"));
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // post returns the raw data field, so this compares the Integer 0 with whatever fastjson
        // parsed from the second call.
        assertEquals(0, post(server, boss.getToken(), HTTP_REQUEST.FIRST_LOGIN_GET_POINTS, new JSONObject()));
    }

    @Test
    public void noShopAfterLoginPromptsToCreateOne() throws Exception {
        UserInfo user = signIn("13900000514");
        post(server, user.getToken(), HTTP_REQUEST.POP_DIALOG, new JSONObject());
        // With the fromLogin extra and a user who has no shop, the first dialog shown must carry
        // the create-shop button that leads to ShopEstablishAty.
        MainAty main = main(new Intent().putExtra("fromLogin", true));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog(), "创建店铺");
        assertEquals(ShopEstablishAty.class.getName(), next(main));
    }

    @Test
    public void logOutAndExitWithDoubleBack() throws Exception {
        UserInfo user = signIn("13900000515");
        ConfigAty config = Robolectric.buildActivity(ConfigAty.class).setup().get();
        config.findViewById(R.id.layout_config_logout).performClick();
        tap(ShadowDialog.getLatestDialog(), "退出登录");
        assertEquals(LoginAtyNew.class.getName(), next(config));
        assertNull(CommCache.getUserInfo(app));
        // The old token must now be rejected. post fails its success assertion, and JUnit puts the
        // server's errorMessage before " expected:<1> but was:<…>", which the replaceAll strips.
        try {
            post(server, user.getToken(), HTTP_REQUEST.GET_USERINFO, new JSONObject());
            fail();
        } catch (AssertionError e) {
            assertEquals("登录已失效，请重新登录", e.getMessage().replaceAll(" expected.*", ""));
        }

        signIn("13900000516");
        MainAty main = main(new Intent());
        // Consumes whatever MainAty started during setup, so the final check reads the intent
        // produced by the second back press.
        shadowOf(main).getNextStartedActivity();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second immediate press must start an intent with CATEGORY_HOME, not merely finish the
        // activity.
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Looks id up in f's own view tree. f must already have a view, so this works only on added
     * fragments.
     */
    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    @Test
    public void homeBannersRecommendedCarsRefreshAndOfflineCache() throws Exception {
        UserInfo user = signIn("13900000517");
        // Two cars give 4 adapter items and a third gives 5, so the list holds two rows besides
        // the cars.
        car(user, 120000);
        car(user, 90000);
        IndexFragNew home = frag(main(new Intent()), IndexFragNew.class);
        final RecyclerView list = (RecyclerView) view(home, R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The banner widget wraps a ViewPager as its first child. The expected count 3 + 2 is
        // three banners plus two extra pages.
        ViewPager banners = (ViewPager) ((ViewGroup) view(home, R.id.banner)).getChildAt(0);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3 + 2);
        car(user, 50000);
        ((SwipeToLoadLayout) view(home, R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Points the API base at an address the app cannot reach. The next main screen must still
        // list the four items loaded earlier, so they have to come from stored data.
        SharedPreferencesUtil.saveData(app, "API_BASE_URL", "http://127.0.0.1:1/");
        IndexFragNew offline = frag(main(new Intent()), IndexFragNew.class);
        final RecyclerView cached = (RecyclerView) view(offline, R.id.swipe_target);
        waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getItemCount() == 4);
    }

    @Test
    public void firstRunCoachMarksThenTabBarShows() throws Exception {
        signIn("13900000518");
        // Built without the main helper, so isFirstRun is not set and the coach marks run. The tab
        // bar stays GONE until they finish.
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        View tabs = main.radioGroup;
        assertEquals(View.GONE, tabs.getVisibility());
        settle();
        // shown proves the view is really on screen before clicking, since performClick also fires
        // on hidden views.
        shown(main.findViewById(R.id.layout_guide)).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Each of the five further coach steps is added as the last child of the decor view. Its
        // first child must be visible, and a click on the step must move on to the next one.
        for (int step = 0; step < 5; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup guide = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
            shown(guide.getChildAt(0));
            shown(guide).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertFalse((Boolean) SharedPreferencesUtil.getData(app, "isFirstRun", true));
    }

    /** view, once it shows on the screen with a size a finger can tap. */
    private static View shown(View view) {
        // getGlobalVisibleRect returns false when no part is visible. The width and height check
        // rejects zero-sized views that isShown alone would accept.
        Rect onScreen = new Rect();
        assertTrue(view + " shows", view.isShown() && view.getGlobalVisibleRect(onScreen)
                && onScreen.width() > 0 && onScreen.height() > 0);
        return view;
    }

    @Test
    public void homeShortcutsOpenTheirScreens() throws Exception {
        UserInfo user = signIn("13900000519");
        addShop(server, user.getToken(), "五号");
        car(user, 100000);
        car(user, 80000);
        // An unread notice must switch the home message icon to the xiaoxi_on drawable, which the
        // test waits for.
        server.notices.add(server.accounts.userOf("13900000519"), 2, "审核通过", "您的车辆已上架", 10, 1);
        MainAty main = main(new Intent());
        // Drops intents started during setup so that next sees only what the clicks below start.
        shadowOf(main).clearNextStartedActivities();
        IndexFragNew home = frag(main, IndexFragNew.class);
        ImageView message = (ImageView) view(home, R.id.img_message);
        waitFor(() -> shadowOf(message.getDrawable()).getCreatedFromResId() == R.mipmap.xiaoxi_on);
        final RecyclerView list = (RecyclerView) view(home, R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        settle();
        main.findViewById(R.id.layout_batch_share).performClick();
        // The batch-share shortcut asks for a permission first, and BatchShareAty starts only once
        // grant has answered the request.
        grant(main);
        assertEquals(BatchShareAty.class.getName(), next(main));
        // Rows 1 and 2 hold the two cars. Row 1 is the newer one: clicking it must pass the itemId
        // of server.cars.all().get(1), the second car created.
        View newest = drawnRow(list, 1);
        drawnRow(list, 2);
        newest.performClick();
        grant(main);
        assertEquals(server.cars.all().get(1).getLong("itemId"), shadowOf(main).getNextStartedActivity().getSerializableExtra("itemId"));
        Object[][] rows = {{R.id.img_issue_car, CarIssueAty.class}, {R.id.img_sub_car, AddSubAty.class},
                {R.id.layout_find_money, CapitalManageAty.class},
                {R.id.layout_invite, InviteAty.class}, {R.id.layout_quick_judge, FastEvaluationAty.class},
                {R.id.layout_query_plate, PlateQueryAty.class}, {R.id.layout_limit_move, ComWebActivity.class},
                {R.id.layout_query_maintain, VinInquiryAty.class}, {R.id.layout_weizhang, ComWebActivity.class},
                {R.id.img_message, MsgCenterAty.class}};
        for (Object[] row : rows) {
            View shortcut = main.findViewById((Integer) row[0]);
            // A non-zero size proves each shortcut was laid out, not just present in the tree.
            assertTrue(shortcut.getWidth() > 0 && shortcut.getHeight() > 0);
            shortcut.performClick();
            assertEquals(((Class<?>) row[1]).getName(), next(main));
        }
        // The shop shortcut opens a web page whose title counts the user's two shelved cars and
        // whose URL ends in the shopId of the server account.
        main.findViewById(R.id.layout_shop).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("五号车行向您推荐了2辆精品二手车", shop.getStringExtra("newsTitle"));
        assertEquals("http://m.dealer-app.example/shop/" + server.accounts.userOf("13900000519").getLong("shopId"),
                shop.getStringExtra("INTENT_KEY_HTML_URL"));
        ViewPager banners = (ViewPager) ((ViewGroup) view(home, R.id.banner)).getChildAt(0);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 5);
        // Shows page 1 without animation, then clicks the child whose private
        // ViewPager.LayoutParams.position is 1. The field is read by reflection because the order
        // of children need not match the order of pages.
        banners.setCurrentItem(1, false);
        Field page = ViewPager.LayoutParams.class.getDeclaredField("position");
        page.setAccessible(true);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (page.getInt(banners.getChildAt(i).getLayoutParams()) == 1) {
                banners.getChildAt(i).performClick();
            }
        }
        // Banner page 1 must open article 2 on the stub server.
        assertEquals(server.baseUrl() + "articles/2", shadowOf(main).getNextStartedActivity().getStringExtra("INTENT_KEY_HTML_URL"));
        // The more-cars link switches to the source tab instead of starting an activity.
        home.moreCar.performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.source_radiobutton)).isChecked());
    }

    /** Waits for main's permission request and grants it, as the user would in the system dialog. */
    private void grant(MainAty main) throws Exception {
        // Robolectric records permission requests without showing the system dialog. This helper
        // grants them on the app shadow and delivers the result itself. The new int array is all
        // zeros, which equals PackageManager.PERMISSION_GRANTED for each entry.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    @Test
    public void publishWithoutShopOffersToCreateOne() throws Exception {
        signIn("13900000520");
        MainAty main = main(new Intent());
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.img_issue_car).performClick();
        // Waits for the dialog carrying the no-shop text specifically, not just any latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有创建店铺") != null);
        tap(ShadowDialog.getLatestDialog(), "去创建");
        assertEquals(ShopEstablishAty.class.getName(), next(main));
    }

    @Test
    public void mineShowsProfileAndOpensItsScreens() throws Exception {
        UserInfo user = signIn("13900000521");
        addShop(server, user.getToken(), "六号车行");
        JSONObject me = server.accounts.userOf("13900000521");
        // Both rewards expire one day (86,400,000 ms) from now, so both are still valid and must
        // show as a coupon count of 2.
        server.rewards.give(me, "新人礼券", 10000, "保养查询抵扣券", System.currentTimeMillis() + 86400000L);
        server.rewards.give(me, "查询优惠券", 5000, "保养查询抵扣券", System.currentTimeMillis() + 86400000L);
        server.notices.add(me, 2, "审核通过", "您的车辆已上架", 10, 1);
        post(server, user.getToken(), HTTP_REQUEST.ADD_SUBSCRIBE, JSON.parseObject("{series:101}"));
        // A few milliseconds pass so the car's creation time is later than the subscription's.
        Thread.sleep(5);
        car(user, 100000);
        MainAty main = main(new Intent());
        main.myRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        MyFrag2 mine = frag(main, MyFrag2.class);
        waitFor(() -> "六号车行".equals(((TextView) view(mine, R.id.text_user_shop)).getText().toString()));
        assertEquals("13900000521", ((TextView) view(mine, R.id.text_user_phone)).getText().toString());
        assertEquals("2", ((TextView) view(mine, R.id.text_my_content_view_coupon)).getText().toString());
        // The int addition runs before the string concatenation, so the sum is compared as text.
        assertEquals(100 + Home.DAILY_POINTS + "", ((TextView) view(mine, R.id.text_fragment_my_points)).getText().toString());
        assertTrue(view(mine, R.id.view_red_toolbar_my).isShown());
        waitFor(() -> view(mine, R.id.ll_red_point).isShown());
        view(mine, R.id.layout_index_toolbar_right).performClick();
        Intent sw = shadowOf(main).getNextStartedActivity();
        assertEquals(SwitchShopAty.class.getName(), sw.getComponent().getClassName());
        // The shopID extra is matched against the cached user's shop id, or against the server
        // account's shopId when the cached user has none.
        assertEquals(user.getShopId() == null ? me.getLong("shopId") : user.getShopId(), sw.getSerializableExtra("shopID"));
        Object[][] rows = {{R.id.layout_my_setting, ConfigAty.class}, {R.id.layout_my_feedback, FeedBackAty.class},
                {R.id.layout_my_staff, CouponAty.class}, {R.id.layout_my_sub, MySubscribeAty.class},
                {R.id.layout_invite, InviteAty.class}, {R.id.layout_index_toolbar_left, MsgCenterAty.class}};
        for (Object[] row : rows) {
            view(mine, (Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), next(main));
        }
    }

    @Test
    public void oldMineOpensSettingsAndMyShop() throws Exception {
        signIn("13900000522");
        // MyFrag is hosted in a bare FragmentActivity and added with commitNow, so its view exists
        // before the lookups.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFrag mine = new MyFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("13900000522", ((TextView) view(mine, R.id.text_user_phone)).getText().toString());
        view(mine, R.id.layout_my_setting).performClick();
        assertEquals(ConfigAty.class.getName(), next(host));
        view(mine, R.id.layout_my_shop).performClick();
        assertEquals(ShopShowAty.class.getName(), next(host));
    }

    /**
     * Clicks the fifth tab, idles so its transaction runs, and clears started intents so later
     * reads see only new ones.
     */
    private static ShopFrag shopTab(MainAty main) {
        main.appointRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        return frag(main, ShopFrag.class);
    }

    @Test
    public void shopTabShowsTheShopOrOffersToCreateOne() throws Exception {
        signIn("13900000523");
        ShopFrag shop = shopTab(main(new Intent()));
        assertEquals("您还没有创建店铺", ((TextView) view(shop, R.id.text_shop_name)).getText().toString());
        view(shop, R.id.layout_shop_create).performClick();
        // shop.getActivity() is the MainAty host, whose shadow records the started screen.
        Intent create = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(ShopEstablishAty.class.getName(), create.getComponent().getClassName());
        assertFalse(create.getBooleanExtra("isUserHasShop", true));
        assertTrue(create.getBooleanExtra("fromIndex", false));

        // A second user who owns a shop gets a fresh main screen, which must show the shop's name
        // and hide the create layout.
        addShop(server, signIn("13900000524").getToken(), "七号车行");
        ShopFrag own = shopTab(main(new Intent()));
        assertEquals("七号车行", ((TextView) view(own, R.id.text_shop_name)).getText().toString());
        assertFalse(view(own, R.id.layout_shop_create).isShown());
    }

    @Test
    public void oldHomeShowsItsBanner() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFrag home = new IndexFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.banner.getDrawable() != null);
    }

    /** Calls api on server as the user of token, as the app would; the answer's data. */
    public static Object post(StubServer server, String token, HTTP_REQUEST api, JSONObject body) throws Exception {
        // Every API goes to the same base URL. The X-Api-Name header selects the call, and X-Token
        // identifies the user.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("X-Api-Name", api.getApiName());
        http.setRequestProperty("X-Token", token);
        http.getOutputStream().write(body.toJSONString().getBytes("UTF-8"));
        // A Scanner with the \A delimiter reads the whole response body as one token. An empty
        // body would throw NoSuchElementException.
        JSONObject answer = JSON.parseObject(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // Any answer whose success field is not 1 fails the calling test with errorMessage as the
        // message. logOutAndExitWithDoubleBack relies on that message.
        assertEquals(answer.getString("errorMessage"), 1, answer.getIntValue("success"));
        return answer.get("data");
    }

    /** Makes the user of token a shop called name; its id. */
    public static long addShop(StubServer server, String token, String name) throws Exception {
        JSONObject shop = new JSONObject();
        shop.put("shopName", name);
        shop.put("shopAddress", "浙江省杭州市");
        shop.put("addressDetail", "文一路1号");
        shop.put("latitude", "30.29");
        shop.put("longitude", "120.13");
        shop.put("phone", "0571-88880000");
        // Going through toString and parseLong accepts the returned id whether fastjson parsed it
        // as Integer, Long or String.
        return Long.parseLong(post(server, token, HTTP_REQUEST.ADD_SHOP, shop).toString());
    }

    /** Taps the button of dialog that shows text. */
    public static void tap(Dialog dialog, String text) {
        // withText must find a view, or the click throws NullPointerException.
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }
}
