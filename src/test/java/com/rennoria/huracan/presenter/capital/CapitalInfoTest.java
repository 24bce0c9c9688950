/*
 * Drives the loan details screen under Robolectric against the test server, with one test per
 * dealer action or loan status. Each test first brings a loan to a status through server calls
 * (loan, then steps). It then opens the screen with open, which waits until the status label shows
 * the expected text, and taps buttons through tapAndWait or reads labels with text. Server effects
 * are checked by calling the API again (details, call) or by reading the server's push log through
 * lastPush. The Before hook signs in a partner dealer, so every loan here belongs to that account
 * unless a test signs in as someone else.
 */
package com.rennoria.huracan.presenter.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static com.rennoria.huracan.http.HTTP_REQUEST.ACCEPT_ESTIMATE;
import static com.rennoria.huracan.http.HTTP_REQUEST.APPLY_LOAN;
import static com.rennoria.huracan.http.HTTP_REQUEST.PAY_BEFORE_LOAN;

/** The loan details screen: figures by state and the dealer's actions on it. */
public class CapitalInfoTest extends LoanServerTest {

    @Before
    public void dealer() {
        // partner sets the account's shop, branch type and isBizLoan flag before signing in, so
        // the loan actions below are open to it.
        partner();
    }

    private CapitalInfoAty open(long loanId, String status) throws Exception {
        // The screen fills its labels only after its own request returns, so reading them before
        // the wait below would race that request.
        final CapitalInfoAty aty = Robolectric.buildActivity(CapitalInfoAty.class,
                new Intent().putExtra("loanId", loanId)).setup().get();
        waitFor(() -> status.equals(text(aty, R.id.text_dianzi_status)));
        return aty;
    }

    private void tapAndWait(final CapitalInfoAty aty, int button, String confirm, String status) throws Exception {
        // A null confirm skips the dialog tap, for a button that acts without asking; every call
        // here does pass a confirm label.
        aty.findViewById(button).performClick();
        if (confirm != null) {
            tapInDialog(confirm);
        }
        // the status may stay as it was: let the answer come back first
        settle();
        waitFor(() -> status.equals(text(aty, R.id.text_dianzi_status)));
    }

    /** The summary of the last push, which opens loanId's details (type 20). */
    private String lastPush(long loanId) {
        JSONObject push = server.notices.pushes.get(server.notices.pushes.size() - 1);
        // The extras arrive as a JSON string inside the push, so they are parsed a second time
        // before the target loan and the open type are read.
        JSONObject extras = JSON.parseObject(push.getString("extraMap"));
        assertEquals(String.valueOf(loanId), extras.getString("openTarget"));
        assertEquals("20", extras.getString("openType"));
        return push.getString("summary");
    }

    @Test
    public void seeLoanProgressFiguresAndTimeline() throws Exception {
        // A 200000-yuan car with a 100000-yuan loan and 4 photos, taken through apply, accept and
        // payout, ends up waiting for repayment.
        long loanId = steps(loan(car(200000), 100000, 4), APPLY_LOAN, ACCEPT_ESTIMATE, PAY_BEFORE_LOAN);
        assertEquals("您的垫资申请：待还款", lastPush(loanId));
        CapitalInfoAty aty = open(loanId, "待还款");
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(aty, R.id.text_car_title));
        // Amounts are shown in units of 10000 yuan, so 100000 yuan reads as 10.00万.
        assertEquals("10.00万", text(aty, R.id.text_apply_price));
        assertEquals("10.00万", text(aty, R.id.text_estimate_price));
        assertEquals("10.00万", text(aty, R.id.text_loan_price));
        // 1000.00 and 10000.00 are 1% and 10% of the 100000 yuan lent.
        assertEquals("1000.00元", text(aty, R.id.text_pre_price));
        assertEquals("10000.00元", text(aty, R.id.text_carprice));
        assertEquals("认可", text(aty, R.id.text_accept));
        // The lend date is compared with what the server recorded, so the test does not depend on
        // the day it runs.
        assertEquals(DateUtils.date2StringYearMonthDay(details(loanId).getDate("lendTime")), text(aty, R.id.text_loan_date));
        assertEquals("还款", text(aty, R.id.bottom_btn4));
        assertEquals("申请续贷", text(aty, R.id.bottom_btn3));

        // The car area opens CarIssueAty for the item named in the loan's itemSummary.
        aty.findViewById(R.id.layout_car_details).performClick();
        Intent car = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarIssueAty.class.getName(), car.getComponent().getClassName());
        assertEquals(details(loanId).getJSONObject("itemSummary").getLongValue("itemId"), car.getLongExtra("itemId", 0));
    }

    @Test
    public void submitOrReapply() throws Exception {
        CapitalInfoAty aty = open(loan(car(200000), 50000, 4), "待提交");
        // Submitting a draft moves it from 待提交 to 待确认 and brings back a valuation equal to the
        // 50000 yuan asked.
        tapAndWait(aty, R.id.bottom_btn4, "确定", "待确认");
        assertEquals("申请垫资成功", toast());
        assertEquals("5.00万", text(aty, R.id.text_estimate_price));

        // Three photos are one fewer than the server accepts, so applying sends the loan back with
        // a reason naming the 4-photo minimum.
        long loanId = steps(loan(car(200000), 50000, 3), APPLY_LOAN);
        assertTrue(lastPush(loanId).startsWith("您的垫资申请：待修改，资料不全"));
        aty = open(loanId, "待修改");
        assertTrue(text(aty, R.id.text_modify_reason).contains("至少4张照片"));
        // The corrected material has 4 photos and carries the loanId of the loan it updates.
        JSONObject fixed = material(50000, 4);
        fixed.put("loanId", loanId);
        call(HTTP_REQUEST.MODIFY_LOAN_DATA_DETAILS, fixed);
        assertEquals("重新申请", text(aty, R.id.bottom_btn4));
        tapAndWait(aty, R.id.bottom_btn4, "确定", "待确认");
        assertEquals("您的垫资申请：待确认", lastPush(loanId));
    }

    @Test
    public void deleteOrCancelApplication() throws Exception {
        long itemId = car(200000);
        long loanId = loan(itemId, 50000, 4);
        CapitalInfoAty aty = open(loanId, "待提交");
        // The first bottom button deletes a draft: after confirming, the screen finishes with
        // RESULT_OK, fetching the loan answers 1602, and the car no longer points at it.
        aty.findViewById(R.id.bottom_btn1).performClick();
        tapInDialog("确定");
        waitFor(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        assertEquals(Integer.valueOf(1602), call(HTTP_REQUEST.GET_LOAN_DETAILS, JSON.parseObject("{loanId:" + loanId + "}")).getInteger("errorCode"));
        assertEquals(null, server.cars.car(itemId).get("loanId"));
    }

    @Test
    public void acceptOrRejectValuation() throws Exception {
        // A 90000-yuan request on a 100000-yuan car is valued at 70000 yuan, below the amount
        // asked.
        CapitalInfoAty aty = open(steps(loan(car(100000), 90000, 4), APPLY_LOAN), "待确认");
        assertEquals("7.00万", text(aty, R.id.text_estimate_price));
        tapAndWait(aty, R.id.bottom_btn4, "确定", "待打款");
        // After accepting, 700.00 and 7000.00 are 1% and 10% of the 70000-yuan valuation, and the
        // total is their sum, 7700.00.
        assertEquals("700.00元", text(aty, R.id.text_pre_money));
        assertEquals("7000.00元", text(aty, R.id.text_car_money));
        assertEquals("7700.00元", text(aty, R.id.text_total_money));

        // A second loan on a new car takes the rejecting path through the third button, after
        // which the delete button is visible.
        aty = open(steps(loan(car(100000), 90000, 4), APPLY_LOAN), "待确认");
        tapAndWait(aty, R.id.bottom_btn3, "确定", "已放弃");
        assertEquals("不认可", text(aty, R.id.text_accept));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.bottom_btn1).getVisibility());
    }

    @Test
    public void changeDueDate() throws Exception {
        long loanId = steps(loan(car(200000), 50000, 4), APPLY_LOAN);
        CapitalInfoAty aty = open(loanId, "待确认");
        aty.findViewById(R.id.modify_mature).performClick();
        // pickDate returns the day it chose in the date dialog; the server keeps the new due date
        // at hour 23 of that day, so day of year and hour are compared.
        Calendar day = pickDate(20);
        waitFor(() -> "修改成功".equals(toast()));
        Calendar due = Calendar.getInstance();
        due.setTime(details(loanId).getDate("matureTime"));
        assertEquals(day.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        assertEquals(23, due.get(Calendar.HOUR_OF_DAY));
        // The label changes only after the server answers, so the test waits for it instead of
        // reading it once.
        waitFor(() -> text(aty, R.id.text_pay_date).equals(DateUtils.date2StringYearMonthDay(due.getTime())));
    }

    @Test
    public void confirmAdvancePayment() throws Exception {
        CapitalInfoAty aty = open(steps(loan(car(200000), 50000, 4), APPLY_LOAN, ACCEPT_ESTIMATE), "待打款");
        // In the 待打款 status the main button reads 打款 and confirms the payout, which leaves the
        // loan waiting for repayment.
        assertEquals("打款", text(aty, R.id.bottom_btn4));
        tapAndWait(aty, R.id.bottom_btn4, "确定", "待还款");
    }

    @Test
    public void confirmRepayment() throws Exception {
        long loanId = steps(loan(car(200000), 100000, 4), APPLY_LOAN, ACCEPT_ESTIMATE, PAY_BEFORE_LOAN);
        CapitalInfoAty aty = open(loanId, "待还款");
        tapAndWait(aty, R.id.bottom_btn4, "确定", "已还款");
        assertEquals("还款成功", toast());
        // a day of interest (0.05%) and the legal fee (0.2%) on 100000 yuan lent
        assertEquals("50.00元", text(aty, R.id.text_interest));
        assertEquals("200.0元", text(aty, R.id.text_lawfee));
        // The total is principal plus both fees: 100000 + 50 + 200 = 100250.00 yuan.
        assertEquals("100250.00元", text(aty, R.id.text_total_fee));
    }

    @Test
    public void applyForRenewal() throws Exception {
        long loanId = steps(loan(car(200000), 100000, 4), APPLY_LOAN, ACCEPT_ESTIMATE, PAY_BEFORE_LOAN);
        CapitalInfoAty aty = open(loanId, "待还款");
        // The third button requests a renewal; once granted, the first extension row appears with
        // the new due date from matureTime1, and the renewal count becomes 1.
        aty.findViewById(R.id.bottom_btn3).performClick();
        Calendar day = pickDate(30);
        waitFor(() -> aty.findViewById(R.id.layout_extend1).getVisibility() == View.VISIBLE);
        assertEquals(DateUtils.date2StringYearMonthDay(details(loanId).getDate("matureTime1")), text(aty, R.id.text_extend_date1));
        assertEquals(1, details(loanId).getIntValue("renewTimes"));

        // A second renewal, for the day pickDate(5) chooses, ends in the 续贷退回 status instead of a
        // second extension.
        aty.findViewById(R.id.bottom_btn3).performClick();
        pickDate(5);
        waitFor(() -> "续贷退回".equals(text(aty, R.id.text_dianzi_status)));
    }

    @Test
    public void refusedApplicationShowsReasonAndHotline() throws Exception {
        // Asking 300000 yuan on a 200000-yuan car is refused at application, and the refusal
        // reason is shown.
        CapitalInfoAty aty = open(steps(loan(car(200000), 300000, 4), APPLY_LOAN), "申请被拒绝");
        assertEquals("申请金额超过车辆价值", text(aty, R.id.text_modify_reason));
        assertEquals(View.VISIBLE, aty.findViewById(R.id.bottom_btn1).getVisibility());
        // CALL_PHONE is granted first so the hotline button goes on to dial; confirming 呼叫 starts
        // an activity whose data is the tel URI.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        aty.findViewById(R.id.bottom_btn4).performClick();
        tapInDialog("呼叫");
        assertEquals("tel:400-000-0000", shadowOf(aty).getNextStartedActivity().getDataString());
    }

    @Test
    public void actionsOutsideTheirStateAreNotOffered() throws Exception {
        long itemId = car(200000);
        long loanId = steps(loan(itemId, 100000, 4), APPLY_LOAN, ACCEPT_ESTIMATE, PAY_BEFORE_LOAN);
        CapitalInfoAty aty = open(loanId, "待还款");
        // While the loan awaits repayment, deleting and changing the due date are not offered, and
        // the server refuses DELETE_LOAN and ACCEPT_ESTIMATE with 1603.
        assertEquals(View.INVISIBLE, aty.findViewById(R.id.bottom_btn1).getVisibility());
        assertEquals(View.GONE, aty.findViewById(R.id.modify_mature).getVisibility());
        JSONObject id = JSON.parseObject("{loanId:" + loanId + "}");
        assertEquals(1603, call(HTTP_REQUEST.DELETE_LOAN, id).getIntValue("errorCode"));
        assertEquals(1603, call(HTTP_REQUEST.ACCEPT_ESTIMATE, id).getIntValue("errorCode"));
        // A second loan on a car that already has one is refused by message; once the account's
        // isBizLoan is 0, a loan on a fresh car is refused with 1601.
        JSONObject again = material(1000, 4);
        again.put("itemId", itemId);
        assertEquals("该车辆已有垫资申请", call(HTTP_REQUEST.CREATE_LOAN, again).getString("errorMessage"));
        server.accounts.userOf(PHONE).put("isBizLoan", 0);
        again.put("itemId", car(100000));
        assertEquals(1601, call(HTTP_REQUEST.CREATE_LOAN, again).getIntValue("errorCode"));
    }

    @Test
    public void anotherDealersLoanIsRefused() throws Exception {
        long loanId = loan(car(200000), 50000, 4);
        // Signed in as another phone, the screen cannot load the dealer's loan, shows the 垫资申请不存在
        // toast and keeps its content invisible.
        signIn("13700000000");
        CapitalInfoAty aty = Robolectric.buildActivity(CapitalInfoAty.class, new Intent().putExtra("loanId", loanId)).setup().get();
        waitFor(() -> "垫资申请不存在".equals(toast()));
        assertEquals(View.INVISIBLE, aty.findViewById(R.id.swipe_target).getVisibility());
    }
}
