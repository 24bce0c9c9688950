/*
 * Tests the choosing screens (brand, series and model; plate and valuation city; colour or
 * emission standard) and the one-field edit screen against the test server, and gives static
 * helpers to other screens' tests. row forces a fixed measure and layout so rows exist without a
 * window, tap sends a finger's down and up at a row's centre, until polls the main looper, and
 * next takes and checks the next started intent and builds that screen from it. pick chains these
 * through the brand, series and year screens, and pickCar adds the check that the last click
 * starts CarIssueAty. Choices are verified through SharedPreferencesUtil values and the server's
 * stored shops.
 */
package com.rennoria.huracan.presenter.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.evaluation.CarAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class ChooseTest extends ServerTest {

    /** The list's row at position, laid out (lists fill in after the server answers). */
    public static View row(RecyclerView list, int position) {
        // An exact 480 by 4000 measure and a layout make the RecyclerView create rows even though
        // it is not in a window; findViewByPosition gives null for any row that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap on the row at position (the letter lists take taps through a touch listener). */
    public static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The tap lands at the row's vertical centre, for a row from 100 to 200 at y = 150, and 10
        // px in from the left.
        float y = (row.getTop() + row.getBottom()) / 2f;
        // ACTION_UP comes 50 ms after ACTION_DOWN at the same point, so the touch listener sees a
        // short tap, not a move.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** As waitFor, for the helpers other screens' tests use. */
    public static void until(Callable<Boolean> done) throws Exception {
        // Up to 250 passes of 20 ms, about 5 s plus idle time; each pass runs callbacks posted to
        // the main looper, such as those from server answers.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // done is called once more for the assertion, so it must not change state between calls.
        assertTrue("timed out waiting", done.call());
    }

    public static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    /**
     * Fails if the next start is not of type; otherwise builds and sets up that screen from the
     * same intent, consuming it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * From an open brand list (fromActivityTag 1): brand at brandRow, then the first series, year and
     * model; the screens it went through (brands, series, years).
     */
    public static Activity[] pick(ChooseBrandAty brands, int brandRow) throws Exception {
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.provinceRecyclerView);
        // Waits for the 5 brands before tapping; brand rows take touches, so tap is used, not
        // performClick.
        until(rows(brandList, 5));
        tap(brandList, brandRow);
        ChooseModelAty series = next(brands, ChooseModelAty.class);
        RecyclerView seriesList = (RecyclerView) series.findViewById(R.id.childbrand_recycler);
        until(() -> seriesList.getAdapter() != null);
        row(seriesList, 0).performClick();
        // peekNextStartedActivity leaves the intent in place for next to take and check.
        until(() -> shadowOf(series).peekNextStartedActivity() != null);
        ChooseSeriesAty years = next(series, ChooseSeriesAty.class);
        RecyclerView models = (RecyclerView) years.findViewById(R.id.series_recycler);
        until(() -> models.getAdapter() != null);
        row(models, 0).performClick();
        // The screens are returned in visiting order, so index 2 is the years screen whose click
        // starts the next screen.
        return new Activity[]{brands, series, years};
    }

    /** As pick; ends where SeriesFragment hands the choice on (a CarIssueAty start). */
    public static void pickCar(ChooseBrandAty brands, int brandRow) throws Exception {
        Activity years = pick(brands, brandRow)[2];
        // With fromActivityTag 1 the model click hands the choice to CarIssueAty.
        assertEquals(CarIssueAty.class.getName(), shadowOf(years).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooseBrandSeriesAndModel() throws Exception {
        signIn("13900000001");
        ChooseBrandAty brands = Robolectric.buildActivity(ChooseBrandAty.class,
                new Intent().putExtra("fromActivityTag", 1)).setup().get();
        RecyclerView list = (RecyclerView) brands.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(list, 5));
        assertEquals("宝马", ((TextView) row(list, 1).findViewById(R.id.brandNameTextFromItem)).getText().toString());
        // Row 0 must be 奥迪; its first series and model are then stored under the keys below, with
        // seriesID 10111 for the chosen model.
        pickCar(brands, 0);
        assertEquals("奥迪", SharedPreferencesUtil.getString(app, "brandInfo", null));
        assertEquals("奥迪A4L", SharedPreferencesUtil.getString(app, "modelInfo", null));
        assertEquals("2018款", SharedPreferencesUtil.getString(app, "yearName", null));
        assertEquals("2018款 30 TFSI 进取型", SharedPreferencesUtil.getString(app, "seriesInfo", null));
        assertEquals(10111, SharedPreferencesUtil.getData(app, "seriesID", 0));
    }

    @Test
    public void chooseValuationBrandSeriesAndModel() throws Exception {
        signIn("13900000001");
        // With fromActivityTag 2 (valuation) a series click must start CarAty instead of going on
        // to the years screen.
        ChooseBrandAty brands = Robolectric.buildActivity(ChooseBrandAty.class,
                new Intent().putExtra("fromActivityTag", 2)).setup().get();
        RecyclerView list = (RecyclerView) brands.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(list, 5));
        tap(list, 3);
        ChooseModelAty series = next(brands, ChooseModelAty.class);
        RecyclerView seriesList = (RecyclerView) series.findViewById(R.id.childbrand_recycler);
        waitFor(rows(seriesList, 2));
        row(seriesList, 1).performClick();
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        assertEquals(CarAty.class.getName(), shadowOf(series).getNextStartedActivity().getComponent().getClassName());
        assertEquals("朗逸", SharedPreferencesUtil.getString(app, "modelInfo", null));
        // The valuation path also fills DefaultConfig.carMap, keyed by year name, with that year's
        // models.
        assertEquals("2017款 1.6L 手动舒适版", DefaultConfig.carMap.get("2017款").get(0).getModelName());
    }

    @Test
    public void chooseCity() throws Exception {
        signIn("13900000001");
        // Tag 1 saves the choice under cityName and cityID, tag 2 under cityNameEva and cityIDEva;
        // either way the screen finishes with RESULT_OK.
        ChooseCityAty plate = Robolectric.buildActivity(ChooseCityAty.class,
                new Intent().putExtra("fromActivityTag", 1)).setup().get();
        RecyclerView list = (RecyclerView) plate.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(list, 6));
        tap(list, 1);
        assertTrue(plate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plate).getResultCode());
        assertEquals("成都", SharedPreferencesUtil.getString(app, "cityName", null));
        assertEquals(510100, SharedPreferencesUtil.getData(app, "cityID", 0));

        ChooseCityAty valuation = Robolectric.buildActivity(ChooseCityAty.class,
                new Intent().putExtra("fromActivityTag", 2)).setup().get();
        RecyclerView evaList = (RecyclerView) valuation.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(evaList, 6));
        tap(evaList, 5);
        assertEquals("深圳", SharedPreferencesUtil.getString(app, "cityNameEva", null));
        assertEquals(440300, SharedPreferencesUtil.getData(app, "cityIDEva", 0));
    }

    @Test
    public void chooseColourOrEmissionStandard() {
        // No sign-in is made: the 13 colours and 5 standards are shown without a server call.
        ChooseOtherAty colours = Robolectric.buildActivity(ChooseOtherAty.class,
                new Intent().putExtra("isColor", true)).setup().get();
        RecyclerView list = (RecyclerView) colours.findViewById(R.id.recyclerview);
        assertEquals(13, list.getAdapter().getItemCount());
        row(list, 2).performClick();
        assertEquals(3, SharedPreferencesUtil.getData(app, "color", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(colours).getResultCode());

        ChooseOtherAty emission = Robolectric.buildActivity(ChooseOtherAty.class,
                new Intent().putExtra("isColor", false)).setup().get();
        RecyclerView standards = (RecyclerView) emission.findViewById(R.id.recyclerview);
        assertEquals(5, standards.getAdapter().getItemCount());
        // Both lists write their choice to the same key, color: row 2 of the colours gives 3, row
        // 4 of the standards gives 15.
        row(standards, 4).performClick();
        assertEquals(15, SharedPreferencesUtil.getData(app, "color", 0));
    }

    /** A shop of the signed-in user, made through the server's ADD_SHOP as the shop screens make it. */
    ShopVO newShop() throws Exception {
        // ADD_SHOP answers with the new shop's id in data; the shop is then read back from the
        // server's store as a ShopVO, as the shop screens would pass it.
        long shopId = call(HTTP_REQUEST.ADD_SHOP, JSONObject.parseObject("{shopName:'老店',shopAddress:'上海',"
                + "addressDetail:'1号',latitude:'31',longitude:'121',phone:'02100000000'}")).getLongValue("data");
        return server.shops.shop(shopId).toJavaObject(ShopVO.class);
    }

    ChangeInfoAty change(String type, String text, Intent intent) {
        // changeType picks which field the screen edits; the text is typed and saved at once, and
        // the screen is returned for result checks.
        ChangeInfoAty aty = Robolectric.buildActivity(ChangeInfoAty.class, intent.putExtra("changeType", type)).setup().get();
        ((EditText) aty.findViewById(R.id.edit_text)).setText(text);
        aty.findViewById(R.id.save_content).performClick();
        return aty;
    }

    @Test
    public void editOneTextField() throws Exception {
        signIn("13900000007");
        ShopVO shop = newShop();
        ChangeInfoAty name = change("shopName", "新车行", new Intent().putExtra("shopVO", shop));
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        waitFor(() -> "新车行".equals(server.shops.shop(shop.getShopId()).getString("shopName")));
        change("shopPhone", "02188888888", new Intent().putExtra("shopVO", shop));
        waitFor(() -> "02188888888".equals(server.shops.shop(shop.getShopId()).getString("phone")));
        // Editing the phone must leave the name changed earlier, though the ShopVO passed in still
        // holds the old name.
        assertEquals("新车行", server.shops.shop(shop.getShopId()).getString("shopName"));
        // A staff edit passes clerkId instead of shopVO and is checked only by its success toast.
        change("staffName", "张三", new Intent().putExtra("clerkId", shop.getShopId() + 1));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editOneTextFieldRefusesEmptyTextAndAnUnknownStaff() throws Exception {
        signIn("13900000007");
        ShopVO shop = newShop();
        // A name of one space counts as empty: the screen shows a toast, stays open, and after
        // settle the server still has the old name.
        ChangeInfoAty empty = change("shopName", " ", new Intent().putExtra("shopVO", shop));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        settle();
        assertEquals("老店", server.shops.shop(shop.getShopId()).getString("shopName"));
        // clerkId 99 is expected to be unknown to the server, which answers 成员不存在.
        change("staffName", "李四", new Intent().putExtra("clerkId", 99L));
        waitFor(() -> "成员不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
