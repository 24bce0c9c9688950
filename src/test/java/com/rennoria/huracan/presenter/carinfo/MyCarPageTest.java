/*
 * Robolectric tests for the owner's car page (CarInfoAtyNew) and the older CarInfoAty, run against
 * the test server inherited from CarsTest. Each test sets up a dealer and a car through the
 * inherited helpers and opens the page with the car's itemId. It then taps bottom buttons, menu
 * entries and dialog choices, and checks both the views and the server's records: car status,
 * notice pushes, account points and whether the car still exists. Some steps change server state
 * directly. Later screens are therefore opened fresh so that they load the changed data.
 */
package com.rennoria.huracan.presenter.carinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.carsource.CarsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCarPageTest extends CarsTest {

    /**
     * Builds the page for itemId and waits until the car-number view shows that id, which marks
     * the details as loaded. Assertions made before that would see empty views.
     */
    private CarInfoAtyNew open(long itemId) throws Exception {
        final CarInfoAtyNew aty = Robolectric.buildActivity(CarInfoAtyNew.class,
                new Intent().putExtra("itemId", itemId)).setup().get();
        waitFor(() -> String.valueOf(itemId).equals(text(aty, R.id.text_car_num)));
        return aty;
    }

    @Test
    public void myCarPageSubmitOffShelfAndDelete() throws Exception {
        dealer("13900000011");
        // The final false leaves the car saved rather than listed, so the page starts at 已入库.
        final long id = car("13900000011", 15, 20111, 300000, 2019, false);
        // The two detail requests here are what make the visit count read "2" below.
        post(HTTP_REQUEST.GET_DETAILS_BY_ID, "{itemId:" + id + "}");
        post(HTTP_REQUEST.GET_DETAILS_BY_ID, "{itemId:" + id + "}");
        final CarInfoAtyNew aty = open(id);
        assertEquals("已入库", text(aty, R.id.text_car_status));
        assertEquals("2", text(aty, R.id.text_visit_num));
        // The price is shown in units of ten thousand: 300000 / 10000 is "30.00".
        assertEquals("30.00", text(aty, R.id.text_car_price));

        // submit for listing, then the platform rejects it with a reason
        aty.findViewById(R.id.bottom_btn3).performClick();
        // bottom_btn3 submits the car, and the page reports the listing through both the status
        // view and a toast.
        waitFor(() -> "已上架".equals(text(aty, R.id.text_car_status)));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        // The review rejects the car with a reason. The first push must carry that reason in its
        // summary, and its extraMap must point at this car as notice 1.
        server.carSources.review(id, false, "照片不清晰");
        assertEquals("您的车辆未通过审核：照片不清晰", server.notices.pushes.get(0).getString("summary"));
        assertEquals("{\"openTarget\":\"" + id + "\",\"openType\":\"10\",\"noticeId\":\"1\"}", server.notices.pushes.get(0).getString("extraMap"));
        // A new page instance is opened after the recreate so that the rejected status and the
        // reason layout come from a fresh load.
        aty.recreate();
        final Activity again = open(id);
        waitFor(() -> "待修改".equals(text(again, R.id.text_car_status)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_reason).getVisibility());
        assertEquals("照片不清晰", text(again, R.id.text_reason));

        // resubmitted and passed: on the shelf; take it off
        again.findViewById(R.id.bottom_btn3).performClick();
        // After the resubmission the test waits on the server's status, not on the screen, because
        // approval happens on the server.
        waitFor(() -> server.cars.status(server.cars.car(id)) == ItemStatus.WAIT_AUDIT);
        server.carSources.review(id, true, null);
        assertEquals("您的车辆已上架", server.notices.pushes.get(1).getString("summary"));
        // Approval must credit the dealer's account with 100 points.
        assertEquals(100, server.accounts.userOf("13900000011").getIntValue("branchTotalPoint"));
        final CarInfoAtyNew page = open(id);
        // On a listed car bottom_btn1 is the take-off button. On the same page, once the car is
        // off the shelf, the same button deletes it.
        assertEquals("下架", text(page, R.id.text_delete));
        page.findViewById(R.id.bottom_btn1).performClick();
        waitFor(() -> "已下架".equals(text(page, R.id.text_car_status)));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());

        // delete it, confirmed
        page.findViewById(R.id.bottom_btn1).performClick();
        // Deleting goes through a confirmation dialog, and only its yes button continues.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.commom_yes));
        waitFor(page::isFinishing);
        // A confirmed delete finishes the page with RESULT_OK, and afterwards the server no longer
        // returns the car.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertNull(server.cars.car(id));
    }

    @Test
    public void myCarPageFinancingAndPublicPage() throws Exception {
        dealer("13900000012");
        // The final true creates the car already listed.
        long id = car("13900000012", 15, 20111, 300000, 2019, true);
        final CarInfoAtyNew aty = open(id);
        // a dealer who is not a partner is asked to call
        aty.findViewById(R.id.bottom_btn4).performClick();
        // For a dealer who is not a partner, bottom_btn4 only shows one dialog, and cancelling it
        // leaves the page as it was.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // the menu opens the car's public page
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        // The share menu's 车辆详情 entry must start CarDetailsAty carrying the same itemId.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "车辆详情");
        Intent details = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getLongExtra("itemId", 0));
    }

    @Test
    public void myCarPageRefusals() throws Exception {
        dealer("13900000013");
        final long id = car("13900000013", 15, 20111, 300000, 2019, false);
        final CarInfoAtyNew aty = open(id);
        // the car was submitted elsewhere meanwhile: submitting again is refused with the server's message
        post(HTTP_REQUEST.SUBMIT_TO_AUDIT, "{itemId:" + id + "}");
        aty.findViewById(R.id.bottom_btn3).performClick();
        // The page's status does not change on a refusal, so the test waits for any toast and then
        // checks that it is the server's message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("车辆已上架，不能上架", ShadowToast.getTextOfLatestToast());
        // a car with a loan can't be deleted: only the message, no request
        server.cars.setStatus(server.cars.car(id), ItemStatus.SAVED);
        server.cars.car(id).put("loanId", 7L);
        final CarInfoAtyNew page = open(id);
        page.findViewById(R.id.bottom_btn1).performClick();
        // The page refuses the delete itself. The check below confirms that the car is still on
        // the server.
        assertEquals("该车辆已关联金融服务，无法删除", ShadowToast.getTextOfLatestToast());
        assertEquals(id, server.cars.car(id).getLongValue("itemId"));
    }

    @Test
    public void myCarLoanDetails() throws Exception {
        dealer("13900000014");
        post(HTTP_REQUEST.JOIN_PARTNER, "{companyName:'车行',phone:'13900000014'}");
        dealer("13900000014");
        long id = car("13900000014", 15, 20111, 300000, 2019, true);
        // matureTime is 30 days ahead: 86400000 ms per day × 30.
        long loanId = post(HTTP_REQUEST.CREATE_LOAN, "{itemId:" + id + ",carNum:'京A12345',vin:'LVSHCAMB1CE000001',engineNum:'E1',"
                + "storage:'北京',applyMoney:200000,matureTime:" + (System.currentTimeMillis() + 86400000L * 30)
                + ",deliveryTime:" + System.currentTimeMillis() + ",materials:'a,b,c,d'}").getJSONObject("data").getLongValue("loanId");
        final CarInfoAtyNew aty = open(id);
        // For a partner whose car has a loan, bottom_btn4 opens CapitalInfoAty with the loanId
        // returned by CREATE_LOAN.
        aty.findViewById(R.id.bottom_btn4).performClick();
        Intent loan = shadowOf(aty).getNextStartedActivity();
        assertEquals(com.rennoria.huracan.presenter.capital.CapitalInfoAty.class.getName(), loan.getComponent().getClassName());
        assertEquals(loanId, loan.getLongExtra("loanId", 0));
    }

    @Test
    public void oldCarPageTimelineAndAppeal() throws Exception {
        dealer("13900000015");
        final long id = car("13900000015", 15, 20111, 300000, 2019, true);
        // The old page has no open helper, so the test waits on its status text instead.
        final CarInfoAty aty = Robolectric.buildActivity(CarInfoAty.class, new Intent().putExtra("itemId", id)).setup().get();
        waitFor(() -> "已上架".equals(text(aty, R.id.text_car_status)));
        // On a listed car the dianzi button carries the off_car label and takes the car off after
        // confirmation.
        assertEquals(aty.getString(R.string.off_car), text(aty, R.id.dianzi));
        aty.findViewById(R.id.dianzi).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), aty.getString(R.string.commom_yes));
        waitFor(() -> "已下架".equals(text(aty, R.id.text_car_status)));

        // a car the platform's evaluation refused (7): appeal by phone
        server.cars.car(id).put("itemStatus", com.alibaba.fastjson.JSON.parseObject("{statusCode:7,statusName:'评估未通过'}"));
        final CarInfoAty refused = Robolectric.buildActivity(CarInfoAty.class, new Intent().putExtra("itemId", id)).setup().get();
        waitFor(() -> "评估未通过".equals(text(refused, R.id.text_car_status)));
        // On a car whose evaluation was refused, confirming dianzi starts an ACTION_CALL to the
        // number asserted below.
        refused.findViewById(R.id.dianzi).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused.getString(R.string.commom_yes));
        Intent call = shadowOf(refused).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-0000-0000", call.getDataString());
    }
}
