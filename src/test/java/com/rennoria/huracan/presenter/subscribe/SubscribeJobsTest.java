/*
 * Exercises the car-subscription screens end to end against the test server inherited through
 * CarsTest. Subscriptions are created either directly with post bodies or through AddSubAty and
 * its pickers, then listed in MySubscribeAty, opened in SubscribeAty, sorted, read and cancelled.
 * Picker activities are built by hand from the intent the caller started, and their answer is
 * handed back with receiveResult and null data. Several tests check what was actually stored
 * through the subscription list endpoint, not only what the screens show.
 */
package com.rennoria.huracan.presenter.subscribe;

import static com.rennoria.huracan.presenter.choose.ChooseTest.next;
import static com.rennoria.huracan.presenter.choose.ChooseTest.row;
import static com.rennoria.huracan.presenter.choose.ChooseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carsource.CarsTest;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.main.MyFrag2;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SubscribeJobsTest extends CarsTest {

    /**
     * Posts the body to the add-subscription endpoint and fails the test unless the reply's
     * success field is exactly 1, so a refused condition stops the test here.
     */
    private void subscribe(String body) throws Exception {
        assertEquals(1, post(HTTP_REQUEST.ADD_SUBSCRIBE, body).getIntValue("success"));
    }

    /**
     * Reads the signed-in user's subscriptions; tests take element 0 and its
     * itemSubscribeConditionVO to check the stored labels and prices.
     */
    private JSONArray subscriptions() throws Exception {
        return post(HTTP_REQUEST.SUBSCRIBE_LIST, "{}").getJSONArray("data");
    }

    @Test
    public void mySubscriptionsListOpenAndDelete() throws Exception {
        dealer("13900000901");
        // Prices go in whole units: 100000 to 400000 is shown as 10-40万 on the row, since one 万 is
        // 10000.
        subscribe("{series:201,priceStart:100000,priceEnd:400000}");
        subscribe("{ageEnd:3}");
        // Leaves a gap so the car below is created strictly after both subscriptions.
        Thread.sleep(5);
        car("13900000901", 15, 20111, 300000, 2020, true);
        MySubscribeAty aty = Robolectric.buildActivity(MySubscribeAty.class).setup().get();
        RecyclerView list = (RecyclerView) aty.findViewById(R.id.swipe_target);
        // Three rows for two subscriptions: row 0 is not a subscription, and the newer one
        // (ageEnd:3) comes first at row 1.
        waitFor(rows(list, 3));
        assertEquals("不限品牌", text(row(list, 1), R.id.text_brand));
        assertEquals("3年以内/", text(row(list, 1), R.id.text_age));
        // The age-only row hides its counter, while the series-and-price row below shows 1 for the
        // single car listed.
        assertFalse(row(list, 1).findViewById(R.id.update_num).isShown());
        assertEquals("宝马3系", text(row(list, 2), R.id.text_brand));
        assertEquals("10-40万/", text(row(list, 2), R.id.text_price));
        assertEquals("1", text(row(list, 2), R.id.update_num));

        row(list, 2).performClick();
        // Kept so the same subscription can be reopened after it has been deleted.
        Intent open = shadowOf(aty).getNextStartedActivity();
        assertEquals(SubscribeAty.class.getName(), open.getComponent().getClassName());
        // A long press asks for confirmation; tapping 确定 in the dialog deletes the subscription on
        // the server.
        row(list, 2).performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row goes away, leaving the age-only subscription at row 1.
        waitFor(rows(list, 2));
        assertEquals("不限品牌", text(row(list, 1), R.id.text_brand));

        // The deleted one, still open elsewhere, can't be cancelled any more.
        SubscribeAty gone = Robolectric.buildActivity(SubscribeAty.class, open).setup().get();
        // save_content is the cancel action; the server's "subscription does not exist" answer
        // shows as a toast and, unlike a successful cancel, leaves the screen open.
        gone.findViewById(R.id.save_content).performClick();
        waitFor(() -> "订阅不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gone.isFinishing());
    }

    @Test
    public void createSubscriptionByBrandPriceAndAge() throws Exception {
        signIn("13900000902");
        AddSubAty add = Robolectric.buildActivity(AddSubAty.class).setup().get();
        View submit = add.findViewById(R.id.add_subscribe);
        // With no condition chosen the submit button starts disabled, and a click on it sends
        // nothing, as the still-empty server list shows.
        assertFalse(submit.isEnabled());
        submit.performClick();
        settle();
        assertTrue(subscriptions().isEmpty());

        // "不限品牌" alone enables the button; the server refuses a subscription without a condition.
        add.findViewById(R.id.layout_brand).performClick();
        // The picker is started, not shown; the test builds it from that intent, taps it, then
        // hands RESULT_OK back with null data.
        Intent pick = shadowOf(add).getNextStartedActivity();
        Robolectric.buildActivity(ChooseBrandSubAty.class, pick).setup().get().findViewById(R.id.btn_unlimited).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("不限品牌", text(add, R.id.text_brand));
        submit.performClick();
        // The server refuses a subscription with no real condition, and the form stays open for
        // another choice.
        waitFor(() -> "请至少选择一个订阅条件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        add.findViewById(R.id.layout_brand).performClick();
        pick = shadowOf(add).getNextStartedActivity();
        ChooseBrandSubAty brands = Robolectric.buildActivity(ChooseBrandSubAty.class, pick).setup().get();
        RecyclerView list = (RecyclerView) brands.findViewById(R.id.recycler_buycar_brand);
        // Waits for the brand list to fill; row 1's iv_dazhong opens a popup window, and its
        // series list is read from the app's latest popup.
        waitFor(rows(list, 11));
        row(list, 1).findViewById(R.id.iv_dazhong).performClick();
        RecyclerView series = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_more_details);
        waitFor(rows(series, 2));
        row(series, 1).performClick();
        // Picking a series sets RESULT_OK on the picker before the test forwards that result to
        // the form.
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("朗逸", text(add, R.id.text_brand));

        ((EditText) add.findViewById(R.id.edit_start)).setText("10");
        ((EditText) add.findViewById(R.id.edit_end)).setText("40");
        add.findViewById(R.id.layout_age).performClick();
        // The age choices are a ListView in a dialog; position 4 is the 5年内 entry, which the
        // server labels 5年以内.
        ListView ages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_mortgage_popup);
        ages.performItemClick(null, 4, 4);
        assertEquals("5年内", text(add, R.id.text_age));
        submit.performClick();
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful subscription closes the form.
        assertTrue(add.isFinishing());
        JSONObject condition = subscriptions().getJSONObject(0).getJSONObject("itemSubscribeConditionVO");
        assertEquals("朗逸", condition.getString("seriesLabel"));
        assertEquals(100000, condition.getIntValue("priceStart"));
        assertEquals("10-40万", condition.getString("priceLabel"));
        assertEquals("5年以内", condition.getString("ageLabel"));
    }

    @Test
    public void pickAnotherAgeReplacesTheFirst() throws Exception {
        signIn("13900000905");
        AddSubAty add = Robolectric.buildActivity(AddSubAty.class).setup().get();
        // Two picks in a row, position 7 first and then position 4; only the last one reaches the
        // server.
        add.findViewById(R.id.layout_age).performClick();
        ListView ages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_mortgage_popup);
        ages.performItemClick(null, 7, 7);
        add.findViewById(R.id.layout_age).performClick();
        ages.performItemClick(null, 4, 4);
        add.findViewById(R.id.add_subscribe).performClick();
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5年以内", subscriptions().getJSONObject(0).getJSONObject("itemSubscribeConditionVO").getString("ageLabel"));
    }

    @Test
    public void createSubscriptionFromCarSourceFilters() throws Exception {
        signIn("13900000903");
        // Car-source filters are seeded in shared preferences before MainAty starts, and the
        // source tab's subscribe button carries them into AddSubAty.
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        SharedPreferencesUtil.saveData(app, "series", 201);
        SharedPreferencesUtil.saveData(app, "brand", "宝马3系");
        SharedPreferencesUtil.saveData(app, "startPrice", 200000);
        SharedPreferencesUtil.saveData(app, "endPrice", 300000);
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.source_radiobutton).performClick();
        // Runs the work the tab switch posted to the main looper before the subscribe icon is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_subscribe).performClick();
        AddSubAty add = next(main, AddSubAty.class);
        assertEquals("宝马3系", text(add, R.id.text_brand));
        // startPrice 200000 appears in 万 as 20, and the saved price label becomes 20-30万.
        assertEquals("20", text(add, R.id.edit_start));
        add.findViewById(R.id.add_subscribe).performClick();
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject condition = subscriptions().getJSONObject(0).getJSONObject("itemSubscribeConditionVO");
        // The series id 201 from preferences is stored as the series' brandCategoryId.
        assertEquals(201, condition.getJSONObject("series").getIntValue("brandCategoryId"));
        assertEquals("20-30万", condition.getString("priceLabel"));
    }

    @Test
    public void subscriptionCarsSortReadAndCancel() throws Exception {
        dealer("13900000904");
        subscribe("{series:101}");
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        main.get().findViewById(R.id.my_radiobutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyFrag2 mine = null;
        // Keeps the last MyFrag2 among the manager's fragments; mine stays null if none is
        // attached, and the next line would then throw.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            mine = f instanceof MyFrag2 ? (MyFrag2) f : mine;
        }
        View badge = mine.getView().findViewById(R.id.ll_red_point);
        // Before any car is listed, the red-point badge must be hidden.
        waitFor(() -> badge.getVisibility() == View.GONE);
        Thread.sleep(5);
        // Of these four cars, the subscription ends up counting two, as its counter below shows.
        car("13900000904", 33, 10111, 250000, 2019, true);
        car("13900000904", 33, 10112, 300000, 2021, true);
        car("13900000904", 33, 10121, 200000, 2018, false);
        car("13900000904", 15, 20111, 280000, 2021, true);
        // Pausing and resuming MainAty makes the mine tab check again, so the badge turns visible.
        main.pause().resume();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        MySubscribeAty my = Robolectric.buildActivity(MySubscribeAty.class).setup().get();
        RecyclerView subs = (RecyclerView) my.findViewById(R.id.swipe_target);
        waitFor(rows(subs, 2));
        assertEquals("2", text(row(subs, 1), R.id.update_num));
        row(subs, 1).performClick();
        SubscribeAty aty = next(my, SubscribeAty.class);
        // The toolbar title is the subscribed series' name.
        assertEquals("奥迪A4L", text(aty, R.id.text_toolbar_center));
        RecyclerView cars = (RecyclerView) aty.findViewById(R.id.fragment_sub_show).findViewById(R.id.swipe_target);
        waitFor(rows(cars, 2));
        // Each tap on layout_price flips the sort: first ascending (25.00万, from 250000, on top),
        // then descending (30.00万 on top).
        aty.findViewById(R.id.layout_price).performClick();
        waitFor(() -> "25.00万".equals(text(row(cars, 0), R.id.text_carprice)));
        aty.findViewById(R.id.layout_price).performClick();
        waitFor(() -> "30.00万".equals(text(row(cars, 0), R.id.text_carprice)));
        // Viewing the cars marks them read: once isAddSuccess is true, the server's
        // new0nShelvesItemCount is 0 and the new-car check answers false.
        waitFor(() -> (boolean) SharedPreferencesUtil.getData(app, "isAddSuccess", false));
        assertEquals(0, subscriptions().getJSONObject(0).getIntValue("new0nShelvesItemCount"));
        assertEquals("false", post(HTTP_REQUEST.CHECK_NEW_CAR, "{}").getString("data"));

        // A successful cancel shows its toast, closes the screen and empties the server list.
        aty.findViewById(R.id.save_content).performClick();
        waitFor(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(aty.isFinishing());
        assertTrue(subscriptions().isEmpty());
    }

    @Test
    public void chooseConditionBySourceOrByPriceAndAge() {
        // Runs without signing in; every choice here is checked in shared preferences, not on the
        // server.
        AddSubAty add = Robolectric.buildActivity(AddSubAty.class).setup().get();
        add.findViewById(R.id.layout_source).performClick();
        ChooseConditionAty source = next(add, ChooseConditionAty.class);
        RecyclerView list = (RecyclerView) source.findViewById(R.id.recyclerview);
        // The source list offers five entries; row 3's text is saved under chooseCondition and the
        // picker closes itself.
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, 3).performClick();
        assertEquals("优质车源", SharedPreferencesUtil.getString(app, "chooseCondition", null));
        assertTrue(source.isFinishing());

        // chooseType 2 lists price ranges; row 3 saves the label 5-10万 and its upper bound 100000
        // (10 × 10000) in endPriceSub.
        ChooseConditionAty price = Robolectric.buildActivity(ChooseConditionAty.class,
                new Intent().putExtra("chooseType", 2)).setup().get();
        row((RecyclerView) price.findViewById(R.id.recyclerview), 3).performClick();
        assertEquals("5-10万", SharedPreferencesUtil.getString(app, "priceDescSub", null));
        assertEquals(100000, SharedPreferencesUtil.getData(app, "endPriceSub", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());

        ChooseConditionAty age = Robolectric.buildActivity(ChooseConditionAty.class,
                new Intent().putExtra("chooseType", 3)).setup().get();
        // chooseType 3 puts a custom range in header row 0; the bounds are typed reversed, 5 then
        // 2.
        View header = row((RecyclerView) age.findViewById(R.id.recyclerview), 0);
        ((EditText) header.findViewById(R.id.edit_start)).setText("5");
        ((EditText) header.findViewById(R.id.edit_end)).setText("2");
        header.findViewById(R.id.text_yes).performClick();
        // The two bounds are ordered before saving: 5 and 2 become the label 2-5年 with startAgeSub
        // 2.
        assertEquals("2-5年", SharedPreferencesUtil.getString(app, "ageDescSub", null));
        assertEquals(2, SharedPreferencesUtil.getData(app, "startAgeSub", 0));
        assertTrue(age.isFinishing());
    }
}
