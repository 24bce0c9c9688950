/*
 * Drives the car search and car list screens against the test server, after seeding one dealer's
 * shop with four cars, three on the shelf and one off it. Each test builds a screen with
 * Robolectric, acts on its views, then polls with waitFor until the server's answer has filled the
 * list. results checks the hand-off from the search screen and starts the results screen from that
 * same intent. One test walks a whole search session (keyword, sort, price filter, history, hot
 * brands, clearing history); the others cover the older results screen, the all-sources list and
 * its dialog, opening a tapped car after location is granted, and destroying the list while its
 * request is still held.
 */
package com.rennoria.huracan.presenter.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.MainAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

public class SearchTest extends CarsTest {

    /**
     * Counts 0 while no adapter is set, so waitFor conditions can be polled before the first
     * server answer arrives.
     */
    private static int rows(Activity aty) {
        RecyclerView list = (RecyclerView) aty.findViewById(R.id.swipe_target);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Only the three on-shelf cars are expected in the lists below (3 rows). The two brand-15 cars
     * fit the keyword search's expectations: 2 rows, and the cheaper at 150000 yuan shows as
     * 15.00万.
     */
    private void cars() throws Exception {
        dealer("13900000811");
        car("13900000811", 15, 20111, 300000, 2020, true);
        car("13900000811", 15, 20112, 150000, 2018, true);
        car("13900000811", 1, 40211, 120000, 2019, true);
        car("13900000811", 33, 10111, 200000, 2019, false);
    }

    /** The results screen that SearchCarAty opened, started as the program starts it. */
    private Activity results(Activity search) {
        // getNextStartedActivity removes the recorded intent, so each start is checked once. The
        // results screen is built from that exact intent, so it gets the extras the search screen
        // put in.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultAtyNew.class.getName(), next.getComponent().getClassName());
        assertTrue(search.isFinishing());
        return Robolectric.buildActivity(SearchResultAtyNew.class, next).setup().get();
    }

    @Test
    public void searchCarsByKeyword() throws Exception {
        cars();
        // Only this first start passes fromMain; the later search screens are built with no
        // extras.
        Activity search = Robolectric.buildActivity(SearchCarAty.class, new Intent().putExtra("fromMain", true)).setup().get();
        EditText box = (EditText) search.findViewById(R.id.searchPagerEdittxt);
        box.setText("宝马");
        // Sends the keyboard's search action to the box, as pressing search on the soft keyboard
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final Activity found = results(search);
        waitFor(() -> rows(found) == 2);
        assertEquals("宝马", ((TextView) found.findViewById(R.id.searchPagerEdittxt)).getText().toString());
        // sorted by price, up
        found.findViewById(R.id.layout_sort).performClick();
        // Idles the main looper so the popup posted by the click is showing before
        // getLatestPopupWindow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_buycar_sort_price).performClick();
        final RecyclerView list = (RecyclerView) found.findViewById(R.id.swipe_target);
        // 150000 yuan / 10000 = 15.00万, the cheaper of the two matches, so an ascending price sort
        // must put it in row 0.
        waitFor(() -> "15.00万".equals(((TextView) com.rennoria.huracan.presenter.choose.ChooseTest.row(list, 0)
                .findViewById(R.id.text_carprice)).getText().toString()));
        // filtered by price: none of them below 3万
        found.findViewById(R.id.layout_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Below 3万 means under 30000 yuan; the cheapest car costs 120000, so nothing is left and
        // the empty view must show.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_price_three_below).performClick();
        waitFor(() -> found.findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE);
        assertEquals("暂无车源", ((TextView) found.findViewById(R.id.text_empty)).getText().toString());

        // again: the typed word is in the history; a hot brand searches too
        search = Robolectric.buildActivity(SearchCarAty.class).setup().get();
        ViewGroup history = (ViewGroup) search.findViewById(R.id.flow_layout_car_search);
        assertEquals("宝马", ((TextView) history.getChildAt(0)).getText().toString());
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.flow_layout_hot);
        // Expects 15 hot brands; child 6 is the one expected to search 大众.
        assertEquals(15, hot.getChildCount());
        hot.getChildAt(6).performClick();
        final Activity vw = results(search);
        assertEquals("大众", ((TextView) vw.findViewById(R.id.searchPagerEdittxt)).getText().toString());
        // the price filter is kept for the next search: nothing; reset (the word too): every car
        waitFor(() -> vw.findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE);
        vw.findViewById(R.id.layout_buycar_reset).performClick();
        waitFor(() -> rows(vw) == 3);

        // clear the history, confirmed
        search = Robolectric.buildActivity(SearchCarAty.class).setup().get();
        search.findViewById(R.id.btn_delete).performClick();
        // Finds the dialog's confirm button by the same string resource the screen uses and clicks
        // it, or its nearest clickable parent.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), search.getString(R.string.comm_clear));
        // Cleared history may be stored as null or as an empty list; either is accepted.
        assertTrue(CommCache.getKeywords(app) == null || CommCache.getKeywords(app).isEmpty());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flow_layout_car_search)).getChildCount());
    }

    @Test
    public void oldSearchResultsAndAllSourcesLists() throws Exception {
        cars();
        // The older results screen takes its keyword from the queryText extra and must show the
        // same 2 matches.
        final Activity found = Robolectric.buildActivity(SearchResultAty.class, new Intent().putExtra("queryText", "宝马")).setup().get();
        waitFor(() -> rows(found) == 2);
        found.findViewById(R.id.layout_search).performClick();
        assertEquals(SearchCarAty.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());

        final Activity all = Robolectric.buildActivity(CarSourceListAty.class).setup().get();
        waitFor(() -> rows(all) == 3);
        // btn_commit opens a dialog whose 发布车源 row must start CarIssueAty; btn_cancel must start
        // MainAty.
        all.findViewById(R.id.btn_commit).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布车源");
        assertEquals(CarIssueAty.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        all.findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainAty.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openTheTappedCarOnceLocationIsGranted() throws Exception {
        cars();
        final Activity all = Robolectric.buildActivity(CarSourceListAty.class).setup().get();
        waitFor(() -> rows(all) == 3);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.swipe_target);
        // Tapping a row asks for location permission first; the grant and its result are then
        // delivered by hand with the request code the screen used.
        com.rennoria.huracan.presenter.choose.ChooseTest.row(list, 0).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        all.onRequestPermissionsResult(shadowOf(all).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Defaults 0 and -1 differ, so a missing itemId on either start makes the assertion fail.
        // The second tap, made after the grant, must open the same car.
        long opened = shadowOf(all).getNextStartedActivity().getLongExtra("itemId", 0);
        com.rennoria.huracan.presenter.choose.ChooseTest.row(list, 0).performClick();
        assertEquals(shadowOf(all).getNextStartedActivity().getLongExtra("itemId", -1), opened);
    }

    @Test
    public void leaveTheCarListWhileItLoads() throws Exception {
        signIn("13900000812");
        final CountDownLatch left = new CountDownLatch(1);
        // The GET_ALL_CAR_SOURCE handler blocks on the latch, so its empty answer can only come
        // back after the screen has been destroyed.
        server.api(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), call -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return JSONObject.parseObject("{data:[]}");
        });
        Robolectric.buildActivity(CarSourceListAty.class).setup().pause().stop().destroy();
        // Releases the held request only once the screen is gone; settle then runs the late
        // answer, and the test passes if nothing throws.
        left.countDown();
        settle();
    }
}
