/*
 * Robolectric tests for the car management list in CarManageAty, driven against the CarsTest
 * server. They cover paging, the state and year filters, opening a row, reloading after a car is
 * published, the create-shop prompt for a user without a shop, and leaving the screen while its
 * list request is still pending. Row counts are read from the swipe_target RecyclerView's adapter
 * and polled with waitFor, because every load is asynchronous.
 */
package com.rennoria.huracan.presenter.carshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.carsource.CarsTest;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.CarManageAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class CarManageTest extends CarsTest {

    private RecyclerView list(Activity aty) {
        return (RecyclerView) aty.findViewById(R.id.swipe_target);
    }

    /**
     * Returns 0 while no adapter is set, so waitFor can poll before the first load finishes.
     */
    private int rows(Activity aty) {
        RecyclerView list = list(aty);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void manageMyCars() throws Exception {
        dealer("13900000001");
        // i % 2 == 0 lists cars 0, 2, … 10, which is 6 listed and 5 saved.
        for (int i = 0; i < 11; i++) {
            car("13900000001", 15, 20111, 300000 + i, 2019, i % 2 == 0);
        }
        car("13900000001", 33, 10111, 250000, 2017, false);
        // This car belongs to another user and must not appear, so the dealer's own total stays at
        // 12.
        signIn("13900000002");
        car("13900000002", 15, 20112, 200000, 2019, true);
        dealer("13900000001");
        final CarManageAty aty = Robolectric.buildActivity(CarManageAty.class, new Intent()).setup().get();
        // The first page holds 10 rows, and loading more brings in the remaining 2.
        waitFor(() -> rows(aty) == 10);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) aty.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> rows(aty) == 12);

        // by state: the 5 saved ones of the first 11 and the 2017 car
        aty.findViewById(R.id.layout_buycar_state).performClick();
        PopupWindow state = shadowOf(app).getLatestPopupWindow();
        ((View) withText(state.getContentView(), "已入库").getParent()).performClick();
        // The saved filter keeps the 5 saved cars of the loop plus the 2017 car: 6 rows.
        waitFor(() -> rows(aty) == 6);
        // and by registration year
        car("13900000001", 33, 10121, 260000, 2017, false);
        CarShowFrag show = (CarShowFrag) ((com.rennoria.huracan.presenter.main.ManagerFrag) aty.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_manager_host)).getChildFragmentManager().findFragmentById(R.id.fragment_buycar_show);
        show.notifyYearChanged(2017);
        // Saved and registered in 2017 matches both 2017 cars: 2 rows.
        waitFor(() -> rows(aty) == 2);
        list(aty).getChildAt(0).performClick();
        Intent page = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarInfoAtyNew.class.getName(), page.getComponent().getClassName());
        long registered = server.cars.car(page.getLongExtra("itemId", 0)).getLongValue("firstRegisterDate");
        // Date.getYear returns the year minus 1900, so 117 means 2017.
        assertEquals(117, new java.util.Date(registered).getYear());

        // a car published from here: the list refreshes
        show.notifyYearChanged(-1);
        waitFor(() -> rows(aty) == 7);
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        Intent issue = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(CarIssueAty.class.getName(), issue.getComponent().getClassName());
        // The car is added while CarIssueAty stands open for a result. Returning RESULT_OK makes
        // the list reload and count it: 8.
        car("13900000001", 3, 50111, 150000, 2018, false);
        shadowOf(aty).receiveResult(issue, Activity.RESULT_OK, null);
        waitFor(() -> rows(aty) == 8);
    }

    @Test
    public void addCarWithoutShopAsksToCreateOne() throws Exception {
        // This user is only signed in, without the dealer setup, so the list is empty and adding a
        // car leads to the shop-creation prompt.
        signIn("13900000003");
        final CarManageAty aty = Robolectric.buildActivity(CarManageAty.class, new Intent()).setup().get();
        settle();
        assertEquals("去上架", ((TextView) aty.findViewById(R.id.text_empty_tip)).getText().toString());
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "去创建");
        assertEquals(ShopEstablishAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaveCarManagementBeforeTheListFailsToLoad() throws Exception {
        dealer("13900000004");
        // Port 0 picks a free port. Nothing ever accepts on the socket, so a request sent to the
        // saved base URL gets no reply and stays pending.
        ServerSocket silent = new ServerSocket(0);
        SharedPreferencesUtil.saveData(app, "API_BASE_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        ActivityController<CarManageAty> manage = Robolectric.buildActivity(CarManageAty.class, new Intent()).setup();
        // The screen is destroyed while its request is pending. Closing the socket afterwards
        // makes the request fail, and settle lets that failure reach the destroyed screen without
        // the test breaking.
        manage.pause().stop().destroy();
        silent.close();
        settle();
        assertTrue(manage.get().isDestroyed());
    }
}
