/*
 * Robolectric tests for a car's public page (CarDetailsAty) and the screens reached from it. They
 * cover the car tab with its gallery, seller call and partner link, the shop tab with its map,
 * phone and car list, the shop's full car list with paging, the browsing history kept in
 * CommCache, and the page for a car that does not exist. details() opens a page and waits until it
 * has loaded. page() and shopTab() then reach into its fragments. next() consumes the next started
 * intent and checks which screen it targets. Both call tests grant CALL_PHONE only after the
 * request, to cover the permission-result path.
 */
package com.rennoria.huracan.presenter.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.presenter.web.ComWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.rennoria.huracan.presenter.choose.ChooseTest.row;

public class CarDetailsTest extends CarsTest {

    /** The public page of a car, loaded (it asks the server half a second after it opens). */
    private FragmentActivity details(long itemId) throws Exception {
        final FragmentActivity aty = Robolectric.buildActivity(CarDetailsAty.class, new Intent().putExtra("itemId", itemId)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Loading is judged by the shop fragment having been added. The missing-car test shows
        // that it is absent when the load fails.
        waitFor(() -> page(aty, ShopInfoFrag.class) != null);
        return aty;
    }

    /**
     * Returns the view of the first fragment of the given type, or null when none has been added.
     */
    private static View page(FragmentActivity aty, Class<? extends Fragment> type) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The next screen started from aty, by class name. */
    private static Intent next(Activity aty, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different start.
        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the right button of the dialog shown last. */
    private static void confirm(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The shop tab of a car's public page, its list laid out. */
    private RecyclerView shopTab(FragmentActivity aty) throws Exception {
        // text_tab_2 switches to the shop tab. Its list fills asynchronously, hence the wait for
        // any row.
        aty.findViewById(R.id.text_tab_2).performClick();
        final RecyclerView shop = (RecyclerView) page(aty, ShopInfoFrag.class).findViewById(R.id.recyclerview);
        waitFor(() -> rows(shop) > 0);
        return shop;
    }

    @Test
    public void openCarPublicDetails() throws Exception {
        dealer("13900000821");
        long id = car("13900000821", 15, 20111, 300000, 2019, true);
        // A second picture, at position code 2, is added to the car's picture list.
        server.cars.car(id).getJSONArray("pictures").add(JSON.parseObject("{picturePositionCode:2,pictureUrl:'" + server.baseUrl() + "oss/p/2.jpg'}"));
        // Two more cars of the same seller, one listed and one not, feed the shop tab below.
        car("13900000821", 1, 40211, 120000, 2018, true);
        car("13900000821", 1, 40111, 90000, 2017, false);
        signIn("13900000822");
        // With CALL_PHONE granted beforehand, confirming the call dialog starts the call at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        FragmentActivity aty = details(id);

        // the car: banner, specs, pictures; call the seller; the partner page
        RecyclerView car = (RecyclerView) page(aty, CarInfoFrag.class).findViewById(R.id.recyclerview);
        assertEquals(3, rows(car));
        View head = row(car, 0);
        assertEquals("宝马 宝马3系 2019款 2019款 325Li M运动套装", text(head, R.id.text_car_title));
        assertEquals("30.00", text(head, R.id.text_car_price));
        // This single open by another user is the one visit shown.
        assertEquals("浏览 1", text(head, R.id.text_visit));
        assertEquals(3, ((RecyclerView) head.findViewById(R.id.recycler_detail)).getAdapter().getItemCount());
        row(car, 2).performClick();
        Intent gallery = next(aty, ViewPicAty.class);
        Activity pics = Robolectric.buildActivity(ViewPicAty.class, gallery).setup().get();
        // The gallery opens on the second of the car's two pictures, hence "2/2".
        assertEquals("2/2", text(pics.getWindow().getDecorView(), R.id.text_position));
        page(aty, CarInfoFrag.class).findViewById(R.id.layout_phone).performClick();
        confirm("确定");
        assertEquals("tel:01000000821", shadowOf(aty).getNextStartedActivity().getDataString());
        head.findViewById(R.id.text_apply).performClick();
        assertEquals("申请加盟", next(aty, ComWebActivity.class).getStringExtra("INTENT_KEY_HTML_TITLE"));

        // the shop: its cars on the shelf, its map, its phone
        RecyclerView shop = shopTab(aty);
        // Three rows: the header plus the seller's two listed cars, while the unlisted car is left
        // out.
        assertEquals(3, rows(shop));
        View shopHead = row(shop, 0);
        assertEquals("13900000821车行", text(shopHead, R.id.text_shop_name));
        ((ViewGroup) shopHead.findViewById(R.id.map_View)).getChildAt(0).performClick();
        Intent map = next(aty, StoreAddressMapActivity.class);
        // The shop's stored latitude is passed on to the map screen. The 1e-9 delta allows for
        // double comparison.
        assertEquals(39.9, map.getDoubleExtra("latitude", 0), 1e-9);
        Robolectric.buildActivity(StoreAddressMapActivity.class, map).setup();
        shopHead.findViewById(R.id.phone).performClick();
        confirm("确定");
        assertEquals("tel:01000000821", shadowOf(aty).getNextStartedActivity().getDataString());
        row(shop, 2).performClick();
        // Car ids are consecutive, so id + 1 is the second car created above.
        assertEquals(id + 1, next(aty, CarDetailsAty.class).getLongExtra("itemId", 0));
    }

    @Test
    public void callTheShopOnceTheCallPermissionIsGranted() throws Exception {
        dealer("13900000827");
        long id = car("13900000827", 1, 40211, 120000, 2018, true);
        signIn("13900000828");
        FragmentActivity aty = details(id);
        // Without CALL_PHONE, confirming the call dialog only requests the permission. The grant
        // is then fed back with that request's code, and only then does the call start.
        row(shopTab(aty), 0).findViewById(R.id.phone).performClick();
        confirm("确定");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        aty.onRequestPermissionsResult(shadowOf(aty).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:01000000827", shadowOf(aty).getNextStartedActivity().getDataString());
    }

    @Test
    public void callTheSellerOnceCallPermissionIsGranted() throws Exception {
        dealer("13900000827");
        long id = car("13900000827", 1, 40211, 120000, 2018, true);
        signIn("13900000828");
        FragmentActivity aty = details(id);
        page(aty, CarInfoFrag.class).findViewById(R.id.layout_phone).performClick();
        confirm("确定");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        aty.onRequestPermissionsResult(shadowOf(aty).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:01000000827", shadowOf(aty).getNextStartedActivity().getDataString());
    }

    @Test
    public void seeAllCarsOfOneShop() throws Exception {
        dealer("13900000823");
        // Twelve cars for this shop and one for another, so the shop list must stop at 12, not 13.
        for (int i = 0; i < 12; i++) {
            car("13900000823", 1, 40211, 100000 + i, 2018, true);
        }
        dealer("13900000824");
        car("13900000824", 1, 40211, 120000, 2018, true);
        // The first car created has itemId 1.
        FragmentActivity aty = details(1);
        row(shopTab(aty), 0).findViewById(R.id.layout_more).performClick();
        Intent more = next(aty, ShopCarListAty.class);
        final Activity list = Robolectric.buildActivity(ShopCarListAty.class, more).setup().get();
        final RecyclerView cars = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The shop list pages 10 at a time: 10 rows, then 12 after loading more.
        waitFor(() -> rows(cars) == 10);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> rows(cars) == 12);
        row(cars, 11).performClick();
        // Row 11, the last one, is itemId 1, so the car created first is listed last.
        assertEquals(1, next(list, CarDetailsAty.class).getLongExtra("itemId", 0));
    }

    @Test
    public void browsingHistory() throws Exception {
        dealer("13900000825");
        for (int i = 0; i < 3; i++) {
            // Prices 100000, 101000 and 102000. Opening each page records the car in the browsing
            // history.
            details(car("13900000825", 1, 40211, 100000 + i * 1000, 2018, true));
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Activity his = Robolectric.buildActivity(BrowHisAty.class).setup().get();
        final RecyclerView list = (RecyclerView) his.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list) == 3);
        // The newest entry comes first: 102000 shows as "10.20万" and carries itemId 3.
        assertEquals("10.20万", text(row(list, 0), R.id.text_carprice));
        row(list, 0).performClick();
        assertEquals(3, next(his, CarDetailsAty.class).getLongExtra("itemId", 0));
        // delete one (long press), then clear all
        row(list, 1).performLongClick();
        confirm("确定");
        waitFor(() -> rows(list) == 2);
        assertEquals(2, CommCache.getBrowSingHis(app).size());
        his.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        confirm("确定");
        waitFor(() -> his.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // After clearing everything, getBrowSingHis returns null rather than an empty list.
        assertNull(CommCache.getBrowSingHis(app));
    }

    @Test
    public void browsingHistoryOfMoreThanTenCars() throws Exception {
        // Eleven entries holding only an itemId are written straight into the cache, without any
        // server data.
        for (long i = 1; i <= 11; i++) {
            com.rennoria.huracan.data.entity.ItemDetailsVO seen = new com.rennoria.huracan.data.entity.ItemDetailsVO();
            seen.setItemId(i);
            CommCache.saveBrowSingHis(app, seen);
        }
        final Activity his = Robolectric.buildActivity(BrowHisAty.class).setup().get();
        final RecyclerView list = (RecyclerView) his.findViewById(R.id.swipe_target);
        // History pages 10 at a time, and loading more adds the 11th.
        waitFor(() -> rows(list) == 10);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) his.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> rows(list) == 11);
    }

    @Test
    public void detailsOfACarNoLongerThere() throws Exception {
        signIn("13900000826");
        // No car with itemId 99 was created, so the server has nothing to return.
        Activity aty = Robolectric.buildActivity(CarDetailsAty.class, new Intent().putExtra("itemId", 99L)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> "车源不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A failed load adds no shop fragment.
        assertNull(page((FragmentActivity) aty, ShopInfoFrag.class));
    }
}
