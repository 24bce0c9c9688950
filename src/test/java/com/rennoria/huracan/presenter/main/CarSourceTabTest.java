/*
 * Tests the car-source tab of the main screen against the test server. It pages and refreshes the
 * list of all dealers' cars and opens a car, with location granted either up front or on request.
 * It also filters by brand and series, price, age and certified source, sorts by price, checks
 * what the price and age boxes refuse, and chooses a city. openTab builds MainAty, switches to the
 * tab and stores the fragment's view in tab, which pop and the tests read.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.carsource.CarsTest;
import com.rennoria.huracan.presenter.choose.ChooseTest;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CarSourceTabTest extends CarsTest {
    /**
     * Model years are given relative to this, so the age filters keep the same cars whatever the
     * current year is.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private ActivityController<MainAty> controller;
    private View tab;

    /** The main screen on its car-source tab; the tab's list. */
    private RecyclerView openTab() throws Exception {
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        controller = Robolectric.buildActivity(MainAty.class, new Intent()).setup();
        controller.get().findViewById(R.id.source_radiobutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is found by type; tab stays null if it is absent.
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SourceMagFrag) {
                tab = f.getView();
            }
        }
        return (RecyclerView) tab.findViewById(R.id.swipe_target);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void waitRows(final RecyclerView list, final int n) throws Exception {
        waitFor(() -> rows(list) == n);
    }

    private static String price(RecyclerView list, int position) {
        return ((TextView) ChooseTest.row(list, position).findViewById(R.id.text_carprice)).getText().toString();
    }

    /** Opens a filter pop-up (the tabs take one tap per looper turn). */
    private PopupWindow pop(int tabId) {
        tab.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void browseAllCarSources() throws Exception {
        dealer("13900000802");
        // Twelve cars are created with true and one, the 90000 car, with false, which never
        // appears. The list shows ten, then twelve after load-more, then the all-loaded toast.
        for (int i = 0; i < 5; i++) {
            car("13900000802", 1, 40111, 100000 + i, YEAR - 1, true);
        }
        dealer("13900000801");
        for (int i = 0; i < 7; i++) {
            car("13900000801", 15, 20111, 200000 + i, YEAR - 2, true);
        }
        car("13900000801", 15, 20111, 90000, YEAR - 2, false);
        final RecyclerView list = openTab();
        waitRows(list, 10);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitRows(list, 12);
        swipe.setLoadingMore(true);
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // a car published meanwhile shows first after a pull
        car("13900000802", 3, 50111, 66000, YEAR - 1, true);
        swipe.setRefreshing(true);
        // The new 66000 car, shown as 6.60万, heads the refreshed list, which is back to a single
        // page of ten.
        waitFor(() -> rows(list) == 10 && "6.60万".equals(price(list, 0)));

        // With location already granted, the tap goes straight to CarDetailsAty.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseTest.row(list, 0).performClick();
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CarDetailsAty.class.getName(), details.getComponent().getClassName());
        // 14 is the new car's id, the fourteenth car created here after 5 + 7 + 1.
        assertEquals(14, details.getLongExtra("itemId", 0));
    }

    @Test
    public void openACarAfterGrantingLocation() throws Exception {
        dealer("13900000806");
        long id = car("13900000806", 15, 20111, 300000, YEAR - 1, true);
        final RecyclerView list = openTab();
        waitRows(list, 1);
        // Without the permission, the tap only requests it.
        ChooseTest.row(list, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so the fed-back result
        // grants everything asked and the details open.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CarDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getLongExtra("itemId", 0));
    }

    @Test
    public void filterAndSortCarSources() throws Exception {
        dealer("13900000803");
        car("13900000803", 15, 20111, 300000, YEAR - 1, true);
        car("13900000803", 15, 20112, 150000, YEAR - 6, true);
        car("13900000803", 1, 40211, 120000, YEAR - 2, true);
        dealer("13900000804");
        // branchType 1 marks this dealer; its 180000 car is the only one left under the
        // certified-source filter.
        server.accounts.userOf("13900000804").put("branchType", 1);
        car("13900000804", 1, 40111, 180000, YEAR - 1, true);
        car("13900000804", 3, 50111, 80000, YEAR - 8, true);
        final RecyclerView list = openTab();
        waitRows(list, 5);

        // brand, then series
        final RecyclerView brands = (RecyclerView) pop(R.id.layout_brand).getContentView().findViewById(R.id.recycler_buycar_brand);
        waitFor(() -> rows(brands) > 2);
        // Row 1 of the brand list is tapped on its logo. The series pop-up then offers one series,
        // which narrows the list to the two cars created with 15.
        ChooseTest.row(brands, 1).findViewById(R.id.iv_baoma).performClick();
        final RecyclerView series = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_more_details);
        waitFor(() -> rows(series) == 1);
        ChooseTest.row(series, 0).performClick();
        waitRows(list, 2);
        assertEquals("宝马3系", ((TextView) tab.findViewById(R.id.tv_brand)).getText().toString());
        // price range, then that filter removed again
        pop(R.id.layout_price).getContentView().findViewById(R.id.tv_price_twenty_thirty).performClick();
        // 20-30万 keeps only the 300000 car, and closing the price filter returns to the two brand
        // rows.
        waitRows(list, 1);
        assertEquals("20-30万", ((TextView) tab.findViewById(R.id.tv_price)).getText().toString());
        pop(R.id.layout_price).getContentView().findViewById(R.id.btn_close).performClick();
        waitRows(list, 2);
        // reset all, then car age within 3 years
        tab.findViewById(R.id.layout_buycar_reset).performClick();
        // Reset clears every filter, giving all five rows. Three years and under keeps the three
        // cars from YEAR - 1 and YEAR - 2.
        waitRows(list, 5);
        pop(R.id.layout_age).getContentView().findViewById(R.id.tv_age_three_below).performClick();
        waitRows(list, 3);
        // source: the certified dealer's cars
        pop(R.id.fl_source).getContentView().findViewById(R.id.btn_auth_source).performClick();
        waitRows(list, 1);
        assertEquals("认证车源", ((TextView) tab.findViewById(R.id.tv_more)).getText().toString());
        assertEquals("18.00万", price(list, 0));
        // All sources restores the three age-filtered rows.
        pop(R.id.fl_source).getContentView().findViewById(R.id.btn_all_source).performClick();
        waitRows(list, 3);
        // sort by price, up then down
        PopupWindow sort = pop(R.id.layout_sort);
        sort.getContentView().findViewById(R.id.layout_buycar_sort_price).performClick();
        waitFor(() -> "12.00万".equals(price(list, 0)));
        pop(R.id.layout_sort).getContentView().findViewById(R.id.layout_buycar_sort_price).performClick();
        waitFor(() -> "30.00万".equals(price(list, 0)));
    }

    @Test
    public void pasteRefusedTextIntoPriceAndAgeBoxes() throws Exception {
        dealer("13900000806");
        openTab();
        // an empty box given text it refuses stays empty
        EditText price = (EditText) pop(R.id.layout_price).getContentView().findViewById(R.id.et_price_start);
        // Text is set directly rather than typed, so the boxes reject it as they would pasted
        // text.
        price.setText("ab");
        assertEquals("", price.getText().toString());
        EditText age = (EditText) pop(R.id.layout_age).getContentView().findViewById(R.id.et_age_start);
        age.setText("123");
        assertEquals("", age.getText().toString());
    }

    @Test
    public void pickCityForCarSourceTab() throws Exception {
        dealer("13900000805");
        car("13900000805", 15, 20111, 300000, YEAR - 1, true);
        long shanghai = car("13900000805", 1, 40211, 120000, YEAR - 2, true);
        // The second car is moved to another region from the server's catalog; picking 上海 later
        // keeps only this car.
        server.cars.car(shanghai).put("city", server.catalog.region(310100));
        final RecyclerView list = openTab();
        waitRows(list, 2);
        tab.findViewById(R.id.btn_city).performClick();
        // The city button starts CityLocAty for a result. Province position 3 returns RESULT_OK
        // and saves 上海 as provinceName.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        CityLocAty city = Robolectric.buildActivity(CityLocAty.class, pick).setup().get();
        ListView provinces = (ListView) city.findViewById(R.id.list_province);
        provinces.performItemClick(null, 3, 3);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("上海", SharedPreferencesUtil.getString(app, "provinceName", null));
        // back on the tab: the list reloads with the choice, only the car of 上海
        controller.pause().resume();
        waitFor(() -> !(boolean) SharedPreferencesUtil.getData(app, "isChange", true));
        waitFor(() -> rows(list) == 1 && "12.00万".equals(price(list, 0)));
    }
}
