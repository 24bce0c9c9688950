/*
 * Drives the dealer's appointment screens against a StubServer. Each test signs in as one dealer,
 * creates a car, and books appointments directly on the server. It then builds AppointAty,
 * AppointDetailsAty and DealAppointAty under Robolectric and polls until they show the server's
 * answers. Helpers find tab pages, count list rows, click views by their text, and run the accept
 * flow. Details are reloaded by pausing and resuming the screen. Across the tests an appointment
 * moves from 等待处理 to 等待看车, 等待客户确认 and 已完成, or to 已取消.
 */
package com.rennoria.huracan.presenter.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.AppointAty;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class AppointmentsTest extends ServerTest {
    /**
     * The dealer's phone is the account key for signIn and userOf. After acceptance, the details
     * screen also shows it as the handling phone.
     */
    private static final String DEALER = "13700001111";
    /**
     * Id of the car created before each test. book attaches appointments to it, and the edit
     * intent must carry it.
     */
    private long itemId;

    @Before
    public void car() throws Exception {
        signIn(DEALER);
        JSONObject body = JSONObject.parseObject("{brandId:33,series:101,year:1011,model:10111,cityId:110100,"
                + "salePrice:258000,currentMileage:30000,firstRegisterDate:1514764800000,externalColor:1}");
        itemId = server.cars.create(server.accounts.userOf(DEALER), body).getLongValue("itemId");
    }

    private long book(String buyer) {
        // The buyer's phone is 1390000000 plus the name's length. 王先生 has 3 characters, giving
        // 13900000003, which the call test expects. The viewing time is one day (86400000 ms) from
        // now.
        return server.appointments.book(itemId, buyer, "1390000000" + buyer.length(), 1, System.currentTimeMillis() + 86400000L)
                .getLongValue("appointmentId");
    }

    private View page(AppointAty aty, int tab) {
        // ViewPager pages are found by the tag FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>, so tab is the page position.
        return aty.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
    }

    private int rows(AppointAty aty, int tab) {
        RecyclerView list = (RecyclerView) page(aty, tab).findViewById(R.id.swipe_target);
        // A list whose adapter is not set yet counts as 0 rows, so waitFor can poll before the
        // answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** AppointDetailsAty of appointment id, loaded; pause().resume() reloads it. */
    private ActivityController<AppointDetailsAty> details(final long id) throws Exception {
        // waitFor ends once the number field shows this id, that is, once the first load has been
        // drawn.
        ActivityController<AppointDetailsAty> controller = Robolectric.buildActivity(AppointDetailsAty.class,
                new Intent().putExtra("appointmentId", id)).setup();
        final AppointDetailsAty aty = controller.get();
        waitFor(() -> text(aty, R.id.text_appoint_num).equals("" + id));
        return controller;
    }

    private void reload(ActivityController<AppointDetailsAty> controller, final String status) throws Exception {
        final AppointDetailsAty aty = controller.get();
        ((TextView) aty.findViewById(R.id.text_appoint_status)).setText("");
        controller.pause().resume();
        waitFor(() -> text(aty, R.id.text_appoint_status).equals(status));
    }

    /** Clicks the view of a dialog or screen that shows text. */
    private static boolean click(View view, String text) {
        // Unlike clickText in ServerTest, the match must itself be VISIBLE, so a hidden view with
        // the same label is skipped. The first match found depth first takes the click.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void confirm(String button) {
        // Fails when the latest dialog has no visible view with that label, or when that view did
        // not handle the click.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** Accepts the appointment on DealAppointAty as the dealer does: name, gender 女, time, 完成. */
    private void accept(ActivityController<AppointDetailsAty> controller, String name) throws Exception {
        AppointDetailsAty details = controller.get();
        // Robolectric only records the started intent, so DealAppointAty is built by hand from it.
        details.findViewById(R.id.text_appoint_details2_deal).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        final DealAppointAty deal = Robolectric.buildActivity(DealAppointAty.class, next).setup().get();
        ((EditText) deal.findViewById(R.id.edit_name)).setText(name);
        deal.findViewById(R.id.layout_user_sex).performClick();
        ListView genders = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_mortgage_popup);
        // Position 1 of the popup list is the gender that shows as 女 afterwards.
        shadowOf(genders).performItemClick(1);
        // Opening the date dialog and confirming its default fills the time; save needs both the
        // name and the time, as missingNameOrTimeIsNotSent shows.
        deal.findViewById(R.id.layout_view_date).performClick();
        confirm("确定");
        deal.findViewById(R.id.save_content).performClick();
        // DealAppointAty finishes only after the server answers the save. The details screen is
        // then reloaded until it shows the accepted status.
        waitFor(deal::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        reload(controller, "等待看车");
    }

    @Test
    public void browseAppointmentsByStatusTabs() throws Exception {
        book("王先生");
        book("李女士");
        ActivityController<AppointAty> controller = Robolectric.buildActivity(AppointAty.class).setup();
        final AppointAty aty = controller.get();
        // Tabs 0 and 2 both list every booking, while tab 1 stays empty with its empty-list
        // message. All three are polled together because each page loads on its own.
        waitFor(() -> rows(aty, 0) == 2 && rows(aty, 2) == 2
                && ((TextView) page(aty, 1).findViewById(R.id.text_empty)).getText().toString().equals("暂时没有需要接待的客户"));
        assertEquals(0, rows(aty, 1));

        book("赵先生");
        // With SWITCH_APPOINT set, resuming reloads the lists to pick up the third booking, and
        // the screen resets the flag to false.
        SharedPreferencesUtil.saveData(app, "SWITCH_APPOINT", true);
        controller.pause().resume();
        waitFor(() -> rows(aty, 0) == 3 && rows(aty, 2) == 3);
        assertFalse((Boolean) SharedPreferencesUtil.getData(app, "SWITCH_APPOINT", true));
    }

    @Test
    public void leaveTheListWhileItLoads() throws Exception {
        final CountDownLatch left = new CountDownLatch(1);
        // The list answer blocks on the latch, so it returns only after the screen has been
        // destroyed. settle lets that late answer reach the main looper, and the test passes if
        // nothing throws.
        server.api(HTTP_REQUEST.GET_APPOINTMENT_LIST.getApiName(), call -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return JSONObject.parseObject("{data:[]}");
        });
        Robolectric.buildActivity(AppointAty.class).setup().pause().stop().destroy();
        left.countDown();
        settle();
    }

    @Test
    public void statusWithoutCodeShowsInListAndDetails() throws Exception {
        long id = book("王先生");
        // Without statusCode, both the list row and the details screen still show 等待处理.
        server.appointments.all().get(0).getJSONObject("appointmentStatus").remove("statusCode");
        final AppointAty aty = Robolectric.buildActivity(AppointAty.class).setup().get();
        waitFor(() -> rows(aty, 0) == 1);
        // drawnRow binds the row directly because this list has not been laid out.
        View row = drawnRow((RecyclerView) page(aty, 0).findViewById(R.id.swipe_target), 0);
        assertEquals("等待处理", text(row, R.id.text_appoint_status));
        assertEquals("等待处理", text(details(id).get(), R.id.text_appoint_status));
    }

    @Test
    public void openAppointmentDetailsFromTheList() throws Exception {
        long id = book("王先生");
        assertTrue(server.notices.pushes.get(0).getString("extraMap").contains("\"openTarget\":\"" + id + "\""));
        book("李女士");
        final AppointAty aty = Robolectric.buildActivity(AppointAty.class).setup().get();
        waitFor(() -> rows(aty, 0) == 2);
        RecyclerView list = (RecyclerView) page(aty, 0).findViewById(R.id.swipe_target);
        // Measuring and laying out the list makes it create row views. Child 1 turns out to be the
        // first booking, as the id on the started intent proves.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(id, next.getLongExtra("appointmentId", 0));
        final AppointDetailsAty details = Robolectric.buildActivity(AppointDetailsAty.class, next).setup().get();
        waitFor(() -> text(details, R.id.text_appoint_status).equals("等待处理"));
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(details, R.id.text_car_title));
        // The car's salePrice of 258000 appears as 25.80.
        assertEquals("25.80", text(details, R.id.text_car_price));
    }

    @Test
    public void acceptNewAppointmentWithNameGenderAndTime() throws Exception {
        ActivityController<AppointDetailsAty> controller = details(book("王先生"));
        // Only a new appointment offers the deal button; accept relies on it being there.
        assertTrue(controller.get().findViewById(R.id.text_appoint_details2_deal).isShown());
        accept(controller, "王建国");
        assertEquals("王建国", text(controller.get(), R.id.text_user_name));
        assertEquals("女", text(controller.get(), R.id.text_user_sex));
        // After acceptance, the handling phone is the signed-in dealer's.
        assertEquals(DEALER, text(controller.get(), R.id.text_user_deal_phone));
    }

    @Test
    public void editConfirmedAppointment() throws Exception {
        ActivityController<AppointDetailsAty> controller = details(book("王先生"));
        accept(controller, "王建国");
        String viewDate = text(controller.get(), R.id.text_view_date);
        // On an accepted appointment, bottom_btn2 asks for confirmation and then opens
        // DealAppointAty filled with the current values.
        controller.get().findViewById(R.id.bottom_btn2).performClick();
        confirm("确定");
        final DealAppointAty deal = Robolectric.buildActivity(DealAppointAty.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("王建国", ((EditText) deal.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) deal.findViewById(R.id.edit_name)).setText("王建军");
        deal.findViewById(R.id.save_content).performClick();
        waitFor(deal::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        reload(controller, "等待看车");
        assertEquals("王建军", text(controller.get(), R.id.text_user_name));
        // Changing only the name leaves the viewing time as it was.
        assertEquals(viewDate, text(controller.get(), R.id.text_view_date));
    }

    @Test
    public void cancelAppointment() throws Exception {
        ActivityController<AppointDetailsAty> controller = details(book("王先生"));
        // bottom_btn1 cancels after confirmation, and the screen shows 已取消 without a pause and
        // resume.
        controller.get().findViewById(R.id.bottom_btn1).performClick();
        confirm("确定");
        final AppointDetailsAty aty = controller.get();
        waitFor(() -> text(aty, R.id.text_appoint_status).equals("已取消"));
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishReceptionAndSeeTheBuyersRating() throws Exception {
        long id = book("王先生");
        ActivityController<AppointDetailsAty> controller = details(id);
        accept(controller, "王建国");
        controller.get().findViewById(R.id.bottom_btn3).performClick();
        confirm("确定");
        final AppointDetailsAty aty = controller.get();
        waitFor(() -> text(aty, R.id.text_appoint_status).equals("等待客户确认"));
        assertEquals("完成接待", ShadowToast.getTextOfLatestToast());
        // bottom_btn3 finishes the reception and is hidden once the status is 等待客户确认.
        assertFalse(aty.findViewById(R.id.bottom_btn3).isShown());
        // The buyer's rating is entered on the server; the reload then shows 4 stars and the
        // comment.
        server.appointments.evaluate(id, 4, "接待热情，车况属实");
        reload(controller, "已完成");
        assertEquals(4f, ((RatingBar) aty.findViewById(R.id.room_ratingbar)).getRating(), 0);
        assertEquals("接待热情，车况属实", text(aty, R.id.text_judge));
    }

    @Test
    public void callTheCustomerAndOpenTheCarForEditing() throws Exception {
        AppointDetailsAty aty = details(book("王先生")).get();
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        // The permission is granted after the call dialog opens but before 呼叫 is tapped; the
        // screen then starts ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        confirm("呼叫");
        Intent call = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // 13900000003 is the number book derived from 王先生.
        assertEquals("tel:13900000003", call.getDataString());
        // The car block opens CarIssueAty with this car's itemId.
        aty.findViewById(R.id.layout_appoint_details2_enter).performClick();
        Intent edit = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarIssueAty.class.getName(), edit.getComponent().getClassName());
        assertEquals(itemId, edit.getLongExtra("itemId", 0));
    }

    @Test
    public void missingNameOrTimeIsNotSent() throws Exception {
        AppointDetailsAty details = details(book("王先生")).get();
        details.findViewById(R.id.text_appoint_details2_deal).performClick();
        final DealAppointAty deal = Robolectric.buildActivity(DealAppointAty.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) deal.findViewById(R.id.edit_name)).setText("王建国");
        deal.findViewById(R.id.layout_user_sex).performClick();
        // Position 0 picks a gender, but no time is set yet. Save therefore stays unclickable, and
        // clicking it sends nothing: the screen does not finish and no toast appears even after
        // settle.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_mortgage_popup)).performItemClick(0);
        assertFalse(deal.findViewById(R.id.save_content).isClickable());
        deal.findViewById(R.id.save_content).performClick();
        settle();
        assertFalse(deal.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        deal.findViewById(R.id.layout_view_date).performClick();
        confirm("确定");
        // Once a time is confirmed save becomes clickable, and emptying the name disables it
        // again.
        assertTrue(deal.findViewById(R.id.save_content).isClickable());
        ((EditText) deal.findViewById(R.id.edit_name)).setText("");
        assertFalse(deal.findViewById(R.id.save_content).isClickable());
    }

    @Test
    public void actionsOfAnotherStateAreRefused() throws Exception {
        long id = book("王先生");
        // Both screens open the same appointment: other acts on it, while stale keeps showing the
        // first state it loaded.
        AppointDetailsAty stale = details(id).get();
        ActivityController<AppointDetailsAty> other = details(id);
        other.get().findViewById(R.id.bottom_btn3).performClick();
        // On a new appointment bottom_btn3 opens no dialog, so no dialog exists yet in this test.
        assertNull(ShadowDialog.getLatestDialog());
        other.get().findViewById(R.id.bottom_btn1).performClick();
        confirm("确定");
        reload(other, "已取消");

        // The stale cancel still reaches the server. The server refuses it, and the toast names
        // the current state 已取消.
        stale.findViewById(R.id.bottom_btn1).performClick();
        confirm("确定");
        waitFor(() -> "预约状态为已取消，无法操作".equals(ShadowToast.getTextOfLatestToast()));
    }
}
