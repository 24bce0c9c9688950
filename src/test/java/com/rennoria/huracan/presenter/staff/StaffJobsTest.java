/*
 * Robolectric tests of the staff screens run against the test server held by ServerTest. Each test
 * builds a shop and its clerks through direct api calls, then drives StaffListAty, AddStaffAty and
 * StaffDetailsAty with clicks and typed text. It then checks both what the screens render or toast
 * and the team the server records. shopWithClerks sets the shopId field that team() reads, so it
 * runs first in each test. Checks that depend on a server reply go through waitFor or settle
 * rather than asserting right after a click.
 */
package com.rennoria.huracan.presenter.staff;

import static com.rennoria.huracan.presenter.shop.ShopJobsTest.api;
import static com.rennoria.huracan.presenter.shop.ShopJobsTest.changeInfo;
import static com.rennoria.huracan.presenter.shop.ShopJobsTest.signInWithShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.http.HTTP_REQUEST;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

public class StaffJobsTest extends ServerTest {

    /**
     * Set by shopWithClerks and read by team(); it stays zero until shopWithClerks has run.
     */
    private long shopId;

    /** The boss of a shop with the clerks named (phones 1390000140n), added with their SMS codes. */
    private void shopWithClerks(String... names) throws Exception {
        // The boss takes suffix 0, so clerk phones start at suffix 1: with two names the clerks
        // get 13900001401 and 13900001402.
        shopId = signInWithShop(server, "13900001400", "团队车行");
        for (int i = 0; i < names.length; i++) {
            String phone = "1390000140" + (i + 1);
            // ADD_CLERK needs the code sent to the clerk's phone, so a code is requested first and
            // read back from the server's account store.
            api(server, HTTP_REQUEST.GET_VERIFYCODE, "phone", phone);
            api(server, HTTP_REQUEST.ADD_CLERK, "shopId", shopId, "clerkPhone", phone, "clerkName", names[i],
                    "verifyCode", server.accounts.smsCode(phone));
        }
    }

    /**
     * Waits until the adapter holds exactly count rows, then measures and lays out the list in a
     * 1080 by 20000 area so that every expected row is bound to a view holder. Without a layout
     * pass, findViewHolderForAdapterPosition finds no holder for the position.
     */
    private View row(final RecyclerView list, final int count, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the team straight from the server, bypassing the screens; the members sit in the
     * nested data.data array.
     */
    private JSONArray team() throws Exception {
        return api(server, HTTP_REQUEST.GET_CLERK_BY_SHOPID, "shopId", shopId).getJSONObject("data").getJSONArray("data");
    }

    @Test
    public void listMyTeam() throws Exception {
        // The boss row comes first at position 0, followed by the clerks in the order they were
        // added, so two clerks give three rows and 小李 sits at position 2.
        shopWithClerks("小王", "小李");
        StaffListAty staff = Robolectric.buildActivity(StaffListAty.class).setup().get();
        RecyclerView list = (RecyclerView) staff.findViewById(R.id.swipe_target);
        View boss = row(list, 3, 0);
        assertEquals("13900001400", ((TextView) boss.findViewById(R.id.text_stafflist_item_phone)).getText().toString());
        assertEquals("小李", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.text_stafflist_item_name)).getText().toString());
        boss.performClick();
        // Clicking the boss row starts the details screen with isBoss true.
        assertTrue(shadowOf(staff).getNextStartedActivity().getBooleanExtra("isBoss", false));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(staff).getNextStartedActivity();
        assertEquals("小王", details.getStringExtra("name"));
        // The default of true means a missing isBoss extra would fail this check, not pass it.
        assertFalse(details.getBooleanExtra("isBoss", true));
    }

    @Test
    public void leaveTeamWhileItLoads() throws Exception {
        shopWithClerks("小王");
        // The real reply is captured first so that the held stub below can return it unchanged.
        final JSONObject team = api(server, HTTP_REQUEST.GET_CLERK_BY_SHOPID, "shopId", shopId).getJSONObject("data");
        final CountDownLatch left = new CountDownLatch(1);
        // The list request is held on the latch until the activity has been paused, stopped and
        // destroyed, and only then released. The reply therefore reaches a destroyed screen, and
        // the test passes if settle finishes without an exception.
        server.api(HTTP_REQUEST.GET_CLERK_BY_SHOPID.getApiName(), call -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return team;
        });
        Robolectric.buildActivity(StaffListAty.class).setup().pause().stop().destroy();
        left.countDown();
        settle();
    }

    @Test
    public void addMemberVerifiedBySmsCode() throws Exception {
        // No clerks are added, so the team holds only the boss and team().size() starts at 1.
        shopWithClerks();
        StaffListAty staff = Robolectric.buildActivity(StaffListAty.class).setup().get();
        settle();
        staff.findViewById(R.id.layout_staff_list_add).performClick();
        AddStaffAty add = Robolectric.buildActivity(AddStaffAty.class, shadowOf(staff).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edittext_staff_add_name)).setText("小张");
        ((EditText) add.findViewById(R.id.edittext_staff_add_phone)).setText("1390000149");
        // A ten-digit number is rejected on the screen with a toast, before any code is requested.
        add.findViewById(R.id.text_staff_add_getcode).performClick();
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edittext_staff_add_phone)).setText("13900001409");
        add.findViewById(R.id.text_staff_add_getcode).performClick();
        // The code request is sent by the screen, so the test waits until the server has stored a
        // code for the phone.
        waitFor(() -> server.accounts.smsCode("13900001409") != null);
        String code = server.accounts.smsCode("13900001409");
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.edittext_staff_add_code));
        ((EditText) add.findViewById(R.id.edittext_staff_add_code)).setText(code.equals("0000") ? "1111" : "0000");
        add.findViewById(R.id.layout_staff_add_ok).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Still one member: the wrong code added nobody.
        assertEquals(1, team().size());
        ((EditText) add.findViewById(R.id.edittext_staff_add_code)).setText(code);
        add.findViewById(R.id.layout_staff_add_ok).performClick();
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new clerk follows the boss at index 1, and its first branch entry must carry
        // branchRole 20.
        assertEquals("小张", team().getJSONObject(1).getString("clerkName"));
        assertEquals(20, server.accounts.userOf("13900001409").getJSONArray("branchVOList").getJSONObject(0).getIntValue("branchRole"));
    }

    @Test
    public void renameAndRemoveMember() throws Exception {
        shopWithClerks("小王", "小李");
        StaffListAty staff = Robolectric.buildActivity(StaffListAty.class).setup().get();
        // Row 1 is the first clerk, 小王.
        row((RecyclerView) staff.findViewById(R.id.swipe_target), 3, 1).performClick();
        StaffDetailsAty details = Robolectric.buildActivity(StaffDetailsAty.class, shadowOf(staff).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.layout_staff_details_name).performClick();
        changeInfo(details, "王经理");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王经理", ((TextView) details.findViewById(R.id.text_staff_details_name)).getText().toString());
        // The new name is checked both on screen and on the server.
        assertEquals("王经理", team().getJSONObject(1).getString("clerkName"));

        // This toolbar button starts the delete; the confirmation dialog's 确认 button must exist
        // and is clicked.
        details.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> details.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three members drop to two, and the removed clerk's account keeps no branch entry.
        assertEquals(2, team().size());
        assertTrue(server.accounts.userOf("13900001401").getJSONArray("branchVOList").isEmpty());
    }

    @Test
    public void clerkIsNotOfferedTeamActions() throws Exception {
        shopWithClerks("小王");
        // Swaps the stored token for the clerk's, switches to the shop and caches the clerk's user
        // info, so the screens open in a clerk session.
        com.rennoria.utils.SharedPreferencesUtil.saveData(app, "TOKEN", server.accounts.signIn("13900001401").getString("token"));
        api(server, HTTP_REQUEST.SWITCH_SHOP, "branchId", shopId);
        com.rennoria.huracan.config.CommCache.saveUserInfo(app, api(server, HTTP_REQUEST.GET_USERINFO)
                .getObject("data", com.rennoria.huracan.data.entity.UserInfo.class));
        StaffListAty staff = Robolectric.buildActivity(StaffListAty.class).setup().get();
        assertEquals(View.GONE, staff.findViewById(R.id.layout_staff_list_add).getVisibility());
        // Only two rows exist for a clerk's view, boss and 小王; row 1 is the clerk's own.
        row((RecyclerView) staff.findViewById(R.id.swipe_target), 2, 1).performClick();
        StaffDetailsAty details = Robolectric.buildActivity(StaffDetailsAty.class, shadowOf(staff).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.layout_carinfo_toolbar_share).getVisibility());
        details.findViewById(R.id.layout_staff_details_name).performClick();
        // For a clerk, tapping the name opens no editor.
        assertNull(shadowOf(details).getNextStartedActivity());
        // The server itself refuses the clerk's delete of member index 0 with NOT_ALLOWED, so the
        // restriction holds apart from the hidden buttons.
        assertEquals(stubserver.Shops.NOT_ALLOWED, api(server, HTTP_REQUEST.DELETE_CLERK, "clerkId",
                team().getJSONObject(0).getLongValue("clerkId")).getIntValue("errorCode"));
    }
}
