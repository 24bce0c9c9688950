/*
 * Walks the maintenance-record query flow for a signed-in user against the test server: checking a
 * VIN, ordering a report with points and coupons, paying, and reading or deleting reports. Points
 * and coupons are seeded through server.rewards, and the server's user record is read again after
 * orders to check what was spent or refunded. order builds CareOrderAty from a hand-made QueryVO,
 * taps pay and returns the intent of the next screen, which tests feed into PayRepoAty or inspect.
 * Prices are in cents and 100 points are worth one yuan, so 1990 points cover a 19.90 order.
 */
package com.rennoria.huracan.presenter.carcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.data.enums.MaintenanceResultStatus;
import com.rennoria.huracan.data.entity.QueryVO;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarCareTest extends ServerTest {
    private static final String PHONE = "13700002222";
    /**
     * A VIN the server accepts for a query as it is.
     */
    private static final String VIN = "LFV2A21K6G4012345";
    /**
     * A VIN for which the query also needs an engine number.
     */
    private static final String VIN_ENGINE = "WBA3A5C50DF012347";
    /**
     * A VIN with no records on the server, so its report ends refunded.
     */
    private static final String VIN_NO_RECORDS = "LSGPC52U9AF012346";
    /**
     * The server's record of the signed-in user; points and coupon counts read from it after an
     * order show what the server spent or gave back.
     */
    private JSONObject user;

    @Before
    public void user() {
        signIn(PHONE);
        user = server.accounts.userOf(PHONE);
    }

    private static String started(Activity aty) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // separate starts.
        return shadowOf(aty).getNextStartedActivity().getComponent().getClassName();
    }

    /** The list laid out on a phone-sized screen, so its rows can be clicked. */
    private static RecyclerView rows(Activity aty, int id) {
        RecyclerView list = (RecyclerView) aty.findViewById(id);
        // EXACTLY specs give the list a fixed 1080x1920 size so its rows are created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Clicks the button of the latest dialog that shows text. */
    private static void confirmDialog(String text) {
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Types vin on VinInquiryAty until the check answers with message. */
    private VinInquiryAty typeVin(String vin, String message) throws Exception {
        final VinInquiryAty aty = Robolectric.buildActivity(VinInquiryAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.edit_vin_inquiry)).setText(vin);
        // The check result comes back from the server, so the label is polled until it shows the
        // expected message.
        waitFor(() -> text(aty, R.id.text_query_result).equals(message));
        return aty;
    }

    /** Places an order for vin on CareOrderAty, with all points if usePoints; the screen it leads to. */
    private Intent order(String vin, boolean usePoints) throws Exception {
        QueryVO query = new QueryVO();
        query.setVinCode(vin);
        // 1990 cents is 19.90 yuan, against a 39.00 list price.
        query.setPrice(1990);
        query.setFinalPrice(1990);
        query.setInitialPrice(3900);
        // Usable points are capped at the price: 500 points give 500, while 3980 give 1990, the
        // whole price.
        query.setUsablePoint(Math.min(user.getIntValue("branchTotalPoint"), 1990));
        final CareOrderAty aty = Robolectric.buildActivity(CareOrderAty.class, new Intent().putExtra("queryInfo", query)).setup().get();
        // Left off, the toggle spends no points.
        if (usePoints) {
            aty.findViewById(R.id.togglebutton).performClick();
        }
        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(aty::isFinishing);
        // The next screen is PayRepoAty while something is left to pay, or CareRepoAty when points
        // cover all 1990 cents.
        return shadowOf(aty).getNextStartedActivity();
    }

    /** The order screen for VIN at 19.90 with 500 points to use. */
    private static CareOrderAty orderWith500Points() {
        QueryVO query = new QueryVO();
        query.setVinCode(VIN);
        query.setPrice(1990);
        query.setFinalPrice(1990);
        // Unlike order, this screen offers 500 points whatever the server holds, which lets a test
        // change the server's points after it is built.
        query.setUsablePoint(500);
        return Robolectric.buildActivity(CareOrderAty.class, new Intent().putExtra("queryInfo", query)).setup().get();
    }

    @Test
    public void seeTheReportOfferAndOpenABanner() throws Exception {
        // 350 points are shown as worth 3.50 yuan.
        server.rewards.award(user, 350, "车辆成功上架");
        final VinInquiryAty aty = Robolectric.buildActivity(VinInquiryAty.class).setup().get();
        waitFor(() -> text(aty, R.id.text_vin_inquiry_name).equals("4S店保养记录查询"));
        assertEquals("19.90元", text(aty, R.id.text_vin_inquiry_finalprice));
        assertEquals("39.00元", text(aty, R.id.text_vin_inquiry_initialprice));
        assertEquals("350积分", text(aty, R.id.text_points));
        assertEquals("，抵￥3.50元", text(aty, R.id.text_points_money));
        Banner banner = (Banner) aty.findViewById(R.id.banner);
        ViewPager pager = null;
        // The banner's ViewPager is found by scanning its children until one is a ViewPager.
        for (int i = 0; pager == null; i++) {
            pager = banner.getChildAt(i) instanceof ViewPager ? (ViewPager) banner.getChildAt(i) : null;
        }
        assertEquals(4, pager.getAdapter().getCount());
        // Only the page whose left edge matches the pager's scroll position, the one on screen, is
        // clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent web = shadowOf(aty).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://static.carservice.example/care-offer.html", web.getStringExtra("INTENT_KEY_HTML_URL"));
    }

    @Test
    public void checkWhetherAVinAndEngineNumberCanBeQueried() throws Exception {
        VinInquiryAty aty = typeVin(VIN, "品牌可查询");
        assertTrue(aty.findViewById(R.id.layout_vin_inquiry_go).isEnabled());

        // For this VIN the go button stays disabled until an engine number is typed into the field
        // that appears.
        final VinInquiryAty bmw = typeVin(VIN_ENGINE, "请输入发动机号");
        assertFalse(bmw.findViewById(R.id.layout_vin_inquiry_go).isEnabled());
        assertEquals(View.VISIBLE, bmw.findViewById(R.id.edit_engine_inquery).getVisibility());
        ((EditText) bmw.findViewById(R.id.edit_engine_inquery)).setText("N46B20");
        assertTrue(bmw.findViewById(R.id.layout_vin_inquiry_go).isEnabled());
    }

    @Test
    public void queryAVinAndGetAnOrder() throws Exception {
        server.rewards.award(user, 500, "车辆成功上架");
        // The coupon is worth 1000 cents and valid for one day, 86400000 ms.
        server.rewards.give(user, "查询优惠券", 1000, "保养查询抵扣券", System.currentTimeMillis() + 86400000L);
        final VinInquiryAty aty = typeVin(VIN_ENGINE, "请输入发动机号");
        ((EditText) aty.findViewById(R.id.edit_engine_inquery)).setText("N46B20");
        aty.findViewById(R.id.layout_vin_inquiry_go).performClick();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        // The started intent is built into a real CareOrderAty so its fields can be read.
        final CareOrderAty order = Robolectric.buildActivity(CareOrderAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        assertEquals(VIN_ENGINE, text(order, R.id.text_vin));
        assertEquals("N46B20", text(order, R.id.text_engin));
        assertEquals("500积分", text(order, R.id.text_points));
        assertEquals("1张可用", text(order, R.id.text_coupon_num));
        // Neither the 500 points nor the coupon is applied by default, so the full 19.90 is due.
        assertEquals("实付款 ￥19.90", text(order, R.id.payFee));
    }

    @Test
    public void pointsSwitchedOnBeforeTheQueryAreTakenOffTheOrder() throws Exception {
        server.rewards.award(user, 500, "车辆成功上架");
        ActivityController<VinInquiryAty> screen = Robolectric.buildActivity(VinInquiryAty.class).setup();
        final VinInquiryAty aty = screen.get();
        ((EditText) aty.findViewById(R.id.edit_vin_inquiry)).setText(VIN);
        waitFor(() -> text(aty, R.id.text_query_result).equals("品牌可查询") && text(aty, R.id.text_points).equals("500积分"));
        // Switching points on before going takes 500 points off: 19.90 - 5.00 = 14.90.
        aty.findViewById(R.id.togglebutton).performClick();
        aty.findViewById(R.id.layout_vin_inquiry_go).performClick();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        final CareOrderAty order = Robolectric.buildActivity(CareOrderAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        assertEquals("-￥5.00", text(order, R.id.text_minus_points_money));
        assertEquals("实付款 ￥14.90", text(order, R.id.payFee));

        // back on the query screen the switch is off again, and so are the points
        screen.pause().resume();
        aty.findViewById(R.id.layout_vin_inquiry_go).performClick();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        final CareOrderAty again = Robolectric.buildActivity(CareOrderAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        assertEquals("实付款 ￥19.90", text(again, R.id.payFee));
    }

    @Test
    public void pointsSwitchedOffByLeavingTheCouponListAreNotSpent() throws Exception {
        server.rewards.award(user, 500, "车辆成功上架");
        final CareOrderAty aty = orderWith500Points();
        // Points are switched on, then the coupon list is left without a choice; its result turns
        // the points off, so the price is back at 19.90 and paying spends none of the 500.
        aty.findViewById(R.id.togglebutton).performClick();
        aty.findViewById(R.id.layout_coupon).performClick();
        Intent choose = shadowOf(aty).getNextStartedActivity();
        final CareCouponAty coupons = Robolectric.buildActivity(CareCouponAty.class, choose).setup().get();
        coupons.findViewById(R.id.text_submit).performClick();
        // The coupon screen's result intent is handed to the order screen by hand, the way the
        // platform would return it.
        shadowOf(aty).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("实付款 ￥19.90", text(aty, R.id.payFee));
        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(aty::isFinishing);
        assertEquals(500, user.getIntValue("branchTotalPoint"));
    }

    @Test
    public void applyACouponAndPointsAndPlaceTheOrder() throws Exception {
        server.rewards.award(user, 500, "车辆成功上架");
        server.rewards.give(user, "查询优惠券", 1000, "保养查询抵扣券", System.currentTimeMillis() + 86400000L);
        // Two coupons, of 1000 and 2000 cents; the row tapped below is the 1000 one, as the -10.00
        // line shows.
        server.rewards.give(user, "春季活动券", 2000, "保养查询抵扣券", System.currentTimeMillis() + 86400000L);
        final CareOrderAty aty = orderWith500Points();
        aty.findViewById(R.id.layout_coupon).performClick();
        Intent choose = shadowOf(aty).getNextStartedActivity();
        final CareCouponAty coupons = Robolectric.buildActivity(CareCouponAty.class, choose).setup().get();
        waitFor(() -> ((RecyclerView) coupons.findViewById(R.id.swipe_target)).getAdapter() != null);
        RecyclerView list = rows(coupons, R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        coupons.findViewById(R.id.text_submit).performClick();
        shadowOf(aty).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-￥10.00", text(aty, R.id.text_minus_coupon_money));
        aty.findViewById(R.id.togglebutton).performClick();
        // 19.90 - 10.00 coupon - 5.00 points = 4.90.
        assertEquals("实付款 ￥4.90", text(aty, R.id.payFee));

        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(aty::isFinishing);
        Intent pay = shadowOf(aty).getNextStartedActivity();
        assertEquals(PayRepoAty.class.getName(), pay.getComponent().getClassName());
        // The order spent all 500 points and one of the two coupons.
        assertEquals(0, user.getIntValue("branchTotalPoint"));
        assertEquals(1, user.getIntValue("couponCount"));

        // 1990 more points cover the whole price, so an order with points skips payment and leads
        // to the report list.
        server.rewards.award(user, 1990, "邀请好友");
        assertEquals(CareRepoAty.class.getName(), order(VIN, true).getComponent().getClassName());
    }

    @Test
    public void payWithinTheDeadlineWithAlipayOrWeChatDoesNotComplete() throws Exception {
        final PayRepoAty aty = Robolectric.buildActivity(PayRepoAty.class, order(VIN, false)).setup().get();
        waitFor(() -> text(aty, R.id.fee).equals("￥19.90"));
        // The payment window is shown as a countdown that starts below 30 minutes, so it reads 29:
        // then the seconds.
        waitFor(() -> text(aty, R.id.text_pay_time).startsWith("支付剩余时间：29:"));
        // With the default method the payment fails here with a toast; WeChat instead shows the
        // 支付中 loading dialog, and the order stays 待支付 in the report list.
        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        aty.findViewById(R.id.layout_weixin).performClick();
        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingTipTextView)).getText().toString());
        final CareRepoAty reports = Robolectric.buildActivity(CareRepoAty.class).setup().get();
        waitFor(() -> ((RecyclerView) reports.findViewById(R.id.swipe_target)).getAdapter() != null);
        assertEquals("待支付", ((TextView) rows(reports, R.id.swipe_target).getChildAt(0).findViewById(R.id.text_report_status)).getText().toString());
    }

    @Test
    public void weChatPayTappedBeforeTheOrderLoadedDoesNotCrash() {
        // orderNum is set, but the order has not loaded when WeChat pay is tapped, and the screen
        // answers with the 网络不给力 toast.
        PayRepoAty aty = Robolectric.buildActivity(PayRepoAty.class, new Intent().putExtra("orderNum", 1L)).setup().get();
        aty.findViewById(R.id.layout_weixin).performClick();
        aty.findViewById(R.id.text_to_pay).performClick();
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterPaymentGoToReportsOrQueryAnotherVin() {
        // The fee extra is shown with a yuan sign; started reads each button's launch in turn.
        PaySuccessAty aty = Robolectric.buildActivity(PaySuccessAty.class, new Intent().putExtra("fee", "19.90")).setup().get();
        assertEquals("￥19.90", text(aty, R.id.fee));
        aty.findViewById(R.id.text_report).performClick();
        assertEquals(CareRepoAty.class.getName(), started(aty));
        aty.findViewById(R.id.text_continue_query).performClick();
        assertEquals(VinInquiryAty.class.getName(), started(aty));
    }

    @Test
    public void readThePaymentFeeAgreement() throws Exception {
        PayRepoAty aty = Robolectric.buildActivity(PayRepoAty.class, order(VIN, false)).setup().get();
        aty.findViewById(R.id.text_fee_protocol).performClick();
        Intent web = shadowOf(aty).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("支付服务收费协议", web.getStringExtra("INTENT_KEY_HTML_TITLE"));
    }

    @Test
    public void listPayDeleteAndReadMyReports() throws Exception {
        // Three orders, oldest first: VIN unpaid with no points, then VIN_NO_RECORDS and VIN, each
        // paid with 1990 of the 3980 points awarded.
        order(VIN, false);
        server.rewards.award(user, 3980, "邀请好友");
        order(VIN_NO_RECORDS, true);
        order(VIN, true);
        final CareRepoAty aty = Robolectric.buildActivity(CareRepoAty.class).setup().get();
        waitFor(() -> ((RecyclerView) aty.findViewById(R.id.swipe_target)).getAdapter() != null);
        RecyclerView list = rows(aty, R.id.swipe_target);
        // The list is newest first: the generated VIN report, the refunded VIN_NO_RECORDS one,
        // then the unpaid order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("生成成功", ((TextView) list.getChildAt(0).findViewById(R.id.text_report_status)).getText().toString());
        assertEquals("费用已返还", ((TextView) list.getChildAt(1).findViewById(R.id.text_report_status)).getText().toString());
        assertEquals("(未查询到该车辆的4S保养记录)", ((TextView) list.getChildAt(1).findViewById(R.id.text_reason)).getText().toString());
        // Both paid orders spent all 3980 points; the refund of the report that found nothing
        // gives back 1990.
        assertEquals(1990, user.getIntValue("branchTotalPoint"));

        // The unpaid row's to_pay reopens payment with fromReport set.
        list.getChildAt(2).findViewById(R.id.to_pay).performClick();
        Intent pay = shadowOf(aty).getNextStartedActivity();
        assertEquals(PayRepoAty.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("fromReport", false));

        assertTrue(clickText(list.getChildAt(0), "查看报告"));
        final CareDetailsAty details = Robolectric.buildActivity(CareDetailsAty.class, shadowOf(aty).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter() != null);
        RecyclerView report = rows(details, R.id.recyclerview);
        // Row 0 holds the VIN and the glossary link, row 1 the first record's items and row 4 the
        // disclaimer link.
        assertEquals(5, report.getAdapter().getItemCount());
        assertEquals(VIN, ((TextView) report.getChildAt(0).findViewById(R.id.text_carcare_details_vin)).getText().toString());
        assertEquals("更换机油 更换机滤", ((TextView) report.getChildAt(1).findViewById(R.id.text_project)).getText().toString());
        report.getChildAt(0).findViewById(R.id.tips).performClick();
        assertEquals("名词解释", shadowOf(details).getNextStartedActivity().getStringExtra("INTENT_KEY_HTML_TITLE"));
        report.getChildAt(4).findViewById(R.id.text_mianze).performClick();
        assertEquals("免责声明", shadowOf(details).getNextStartedActivity().getStringExtra("INTENT_KEY_HTML_TITLE"));

        // Deleting the refunded report after confirming leaves two rows.
        assertTrue(clickText(list.getChildAt(1), "删除"));
        confirmDialog("确定");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void invalidOrUnservedVinIsRefused() throws Exception {
        // A 17-character VIN ending in the letter O is rejected as malformed; VINs never use the
        // letters I, O and Q.
        final VinInquiryAty aty = typeVin("LFV2A21K6G401234O", "请输入正确的VIN码");
        assertEquals(MaintenanceResultStatus.MaintenanceResultVinError, MaintenanceResultStatus.valueof(20));
        assertFalse(aty.findViewById(R.id.layout_vin_inquiry_go).isEnabled());
        ((EditText) aty.findViewById(R.id.edit_vin_inquiry)).setText("JTDBT923771012348");
        waitFor(() -> text(aty, R.id.text_query_result).equals("该品牌暂不支持查询"));
        assertFalse(aty.findViewById(R.id.layout_vin_inquiry_go).isEnabled());
        ((EditText) aty.findViewById(R.id.edit_vin_inquiry)).setText(VIN.substring(1));
        settle();
        assertEquals(View.INVISIBLE, aty.findViewById(R.id.layout_query).getVisibility());
        assertFalse(aty.findViewById(R.id.layout_vin_inquiry_go).isEnabled());
    }

    @Test
    public void orderWithPointsNoLongerHeldIsRefused() throws Exception {
        server.rewards.award(user, 500, "车辆成功上架");
        final CareOrderAty aty = orderWith500Points();
        // The server takes the 500 points away after the screen was built offering them, so paying
        // with points is refused with 积分不足 and the order screen stays open.
        server.rewards.award(user, -500, "兑换礼品");
        aty.findViewById(R.id.togglebutton).performClick();
        aty.findViewById(R.id.text_to_pay).performClick();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(aty.isFinishing());
    }

    @Test
    public void expiredOrderCanNotBePaidAndPendingOneNotDeleted() throws Exception {
        Intent pay = order(VIN, false);
        // Moving the payment deadline one second into the past makes the screen show the timeout,
        // disables paying, and the report list shows the order as 已取消.
        server.carCare.setDeadline(pay.getLongExtra("orderNum", 0), System.currentTimeMillis() - 1000);
        final PayRepoAty aty = Robolectric.buildActivity(PayRepoAty.class, pay).setup().get();
        waitFor(() -> text(aty, R.id.text_pay_time).equals("支付已超时"));
        assertFalse(aty.findViewById(R.id.text_to_pay).isEnabled());
        final CareRepoAty reports = Robolectric.buildActivity(CareRepoAty.class).setup().get();
        waitFor(() -> ((RecyclerView) reports.findViewById(R.id.swipe_target)).getAdapter() != null);
        assertEquals("已取消", ((TextView) rows(reports, R.id.swipe_target).getChildAt(0).findViewById(R.id.text_report_status)).getText().toString());

        // A fresh pending order is listed first, and its delete button is not clickable.
        order(VIN, false);
        final CareRepoAty again = Robolectric.buildActivity(CareRepoAty.class).setup().get();
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter() != null);
        assertFalse(rows(again, R.id.swipe_target).getChildAt(0).findViewById(R.id.delete_car).isClickable());
    }
}
