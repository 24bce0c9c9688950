/*
 * Drives the loan list as a partner: applications are listed with status, amount and car title,
 * refreshed, opened, and a new one started from the toolbar. CapitalFrag is also hosted on its
 * own. A dealer who is not yet a partner is offered joining through FinanceDialog, and the hotline
 * call is made from the toolbar.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.capital.ApplyCapitalAty;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.huracan.presenter.capital.LoanServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.rennoria.huracan.http.HTTP_REQUEST.ADD_SHOP;
import static com.rennoria.huracan.http.HTTP_REQUEST.APPLY_LOAN;

/** The loan list (CapitalManageAty, the old CapitalFrag) and joining as a partner. */
public class CapitalManageTest extends LoanServerTest {

    /**
     * A RecyclerView has no child views until it is measured and laid out. An 8000-pixel-tall box
     * makes room for every row of these short lists, so getChildAt(i) follows adapter position i.
     */
    private static RecyclerView laidOut(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    @Test
    public void listMyLoanApplicationsAndRefresh() throws Exception {
        partner();
        // The first loan stays unsubmitted and the second goes through APPLY_LOAN. The list shows
        // the later loan first: row 0 is the 80000 loan, shown as 8.00万.
        long first = loan(car(200000), 50000, 4);
        steps(loan(car(200000), 80000, 4), APPLY_LOAN);
        final CapitalManageAty aty = Robolectric.buildActivity(CapitalManageAty.class).setup().get();
        final RecyclerView list = (RecyclerView) aty.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        laidOut(list);
        assertEquals("待确认", text(list.getChildAt(0), R.id.text_capital_item_status));
        assertEquals("8.00万", text(list.getChildAt(0), R.id.text_capital_item_apply_money));
        assertEquals("待提交", text(list.getChildAt(1), R.id.text_capital_item_status));
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(list.getChildAt(1), R.id.text_capital_item_title));

        // A loan added after the first load only appears after a pull to refresh, giving three
        // rows.
        loan(car(100000), 30000, 4);
        ((SwipeToLoadLayout) aty.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Row 2 is now the first loan, and tapping it passes that loan's id as loanId.
        laidOut(list).getChildAt(2).performClick();
        Intent open = shadowOf(aty).getNextStartedActivity();
        assertEquals(CapitalInfoAty.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getLongExtra("loanId", 0));
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        assertEquals(ApplyCapitalAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldListOfPendingAdvances() throws Exception {
        partner();
        long pending = loan(car(200000), 50000, 4);
        loan(car(200000), 60000, 4);
        steps(loan(car(200000), 80000, 4), APPLY_LOAN);
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once, so
        // getView is ready on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CapitalFrag frag = new CapitalFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        final RecyclerView list = (RecyclerView) frag.getView().findViewById(R.id.recycler_capital);
        // The fragment shows two of the three loans, the unsubmitted ones; the one moved through
        // APPLY_LOAN is left out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        laidOut(list);
        assertEquals("待提交", text(list.getChildAt(0), R.id.text_capital_item_status));
        assertEquals("待提交", text(list.getChildAt(1), R.id.text_capital_item_status));
        list.getChildAt(1).performClick();
        // Row 1 is the first loan created.
        assertEquals(pending, shadowOf(host).getNextStartedActivity().getLongExtra("loanId", 0));
    }

    @Test
    public void joinAsPartnerOrCallTheHotline() throws Exception {
        signIn(PHONE);
        call(ADD_SHOP, JSON.parseObject("{shopName:'山前车行',shopAddress:'北京市',addressDetail:'一号',latitude:'39.9',longitude:'116.4',phone:'01012345678'}"));
        // Signing in again after the shop exists gives the account the screen then sees, which
        // shows the join tip.
        signIn(PHONE);
        CapitalManageAty aty = Robolectric.buildActivity(CapitalManageAty.class).setup().get();
        settle();
        TextView join = (TextView) aty.findViewById(R.id.text_empty_tip);
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("我要加盟", join.getText().toString());

        join.performClick();
        final FinanceDialog dialog = (FinanceDialog) ShadowDialog.getLatestDialog();
        // The dialog is pre-filled with the signed-in phone.
        assertEquals(PHONE, ((EditText) dialog.findViewById(R.id.edittext_finance_dialog_num)).getText().toString());
        dialog.findViewById(R.id.text_finance_dialog_apply).performClick();
        settle();
        // Applying without a shop name is refused locally: the toast is shown and no join is
        // recorded.
        assertEquals("请输入车行名称", toast());
        assertTrue(server.loans.joins.isEmpty());

        ((EditText) dialog.findViewById(R.id.edittext_finance_dialog_name)).setText("山前车行");
        dialog.findViewById(R.id.text_finance_dialog_apply).performClick();
        waitFor(() -> !dialog.isShowing());
        // The join is recorded with the typed name as companyName, and the user's branchType
        // becomes 2. The confirmation dialog that follows is closed with its OK text.
        JSONObject applied = server.loans.joins.get(0);
        assertEquals("山前车行", applied.getString("companyName"));
        assertEquals(2, server.accounts.userOf(PHONE).getIntValue("branchType"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // With CALL_PHONE granted, the dialog's 致电 choice dials the hotline directly with
        // ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        tapInDialog("致电");
        Intent call = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
