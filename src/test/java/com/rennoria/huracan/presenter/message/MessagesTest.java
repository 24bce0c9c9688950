/*
 * Drives the message screens against the stub server and reads what their RecyclerView rows show.
 * Each test signs in a phone number and files notices for that user through server.notices. It
 * then builds MsgCenterAty or MsgListAty with Robolectric. The helpers row and openGroup wait for
 * asynchronous loading before any view is inspected. notice needs the user field set by the
 * running test first. The tests cover group summaries with their unread dot, reading a group, the
 * screen each message type leads to, and a token the server refuses.
 */
package com.rennoria.huracan.presenter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.login.LoginAtyNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.Notices;

public class MessagesTest extends ServerTest {

    /**
     * The signed-in user's server record; each test sets it before calling notice, which files
     * notices for it.
     */
    private JSONObject user;

    /**
     * Files a business notice whose title and content end in type, so a row can be matched to the
     * notice that made it: type 20 gives 消息20 and 内容20.
     */
    private JSONObject notice(int type, Object target) {
        return server.notices.add(user, Notices.BUSINESS, "消息" + type, "内容" + type, type, target);
    }

    /**
     * Waits until the adapter holds exactly count items, then measures the list and lays it out
     * 20000 pixels tall so rows past the first screen get view holders too. Without that layout,
     * findViewHolderForAdapterPosition returns null for positions not yet bound.
     */
    private RecyclerView.ViewHolder row(final RecyclerView list, int count, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private MsgListAty openGroup(Intent intent) throws Exception {
        MsgListAty msgList = Robolectric.buildActivity(MsgListAty.class, intent).setup().get();
        // Runs the main-looper tasks due within the next 500 ms, so work the screen posts after
        // setup has happened before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return msgList;
    }

    @Test
    public void seeMessageGroupsWithUnreadState() throws Exception {
        signIn("13900000062");
        user = server.accounts.userOf("13900000062");
        // Two system notices and no business ones. The system row shows the later notice's content
        // and a red dot; the business row shows the empty text and no dot.
        server.notices.add(user, Notices.SYSTEM, "系统升级", "今晚系统维护", 3, "http://127.0.0.1/a");
        server.notices.add(user, Notices.SYSTEM, "认证通过", "您的店铺认证已通过", 40, 1);
        MsgCenterAty center = Robolectric.buildActivity(MsgCenterAty.class).setup().get();
        RecyclerView list = (RecyclerView) center.findViewById(R.id.swipe_target);
        RecyclerView.ViewHolder system = row(list, 2, 0);
        assertEquals("系统通知", ((TextView) system.itemView.findViewById(R.id.text_msg_center_item_title)).getText().toString());
        assertEquals("您的店铺认证已通过", ((TextView) system.itemView.findViewById(R.id.text_msg_center_item_content)).getText().toString());
        assertEquals(View.VISIBLE, system.itemView.findViewById(R.id.view_msg_center_item_red).getVisibility());
        // Already laid out by the row call above, so no second wait is needed.
        RecyclerView.ViewHolder business = list.findViewHolderForAdapterPosition(1);
        assertEquals("暂无消息", ((TextView) business.itemView.findViewById(R.id.text_msg_center_item_content)).getText().toString());
        assertEquals(View.GONE, business.itemView.findViewById(R.id.view_msg_center_item_red).getVisibility());
    }

    @Test
    public void readGroupMessagesMarksGroupRead() throws Exception {
        signIn("13900000063");
        user = server.accounts.userOf("13900000063");
        notice(10, 7);
        notice(20, 8);
        ActivityController<MsgCenterAty> controller = Robolectric.buildActivity(MsgCenterAty.class).setup();
        // Position 1 is the business group; its click starts MsgListAty with the group's title as
        // an extra.
        row((RecyclerView) controller.get().findViewById(R.id.swipe_target), 2, 1).itemView.performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("业务消息", open.getStringExtra("msglist_title"));
        MsgListAty msgList = openGroup(open);
        assertEquals("业务消息", ((TextView) msgList.findViewById(R.id.text_toolbar_center)).getText().toString());
        // The list is newest first: the notice of type 20, filed last, sits at position 0.
        RecyclerView.ViewHolder newest = row((RecyclerView) msgList.findViewById(R.id.swipe_target), 2, 0);
        assertEquals("消息20", ((TextView) newest.itemView.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("内容20", ((TextView) newest.itemView.findViewById(R.id.mag_content_title)).getText().toString());

        // Pausing and resuming the center makes it load the groups again, after the list screen
        // has read the business notices.
        controller.pause().resume();
        final RecyclerView groups = (RecyclerView) controller.get().findViewById(R.id.swipe_target);
        // Lays the list out again on every poll, because a reload rebinds the rows and only a
        // fresh layout shows the rebound dot.
        waitFor(() -> {
            groups.measure(0, 0);
            groups.layout(0, 0, 1080, 20000);
            return groups.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.view_msg_center_item_red).getVisibility() == View.GONE;
        });
    }

    @Test
    public void tapMessageOpensRelatedScreen() throws Exception {
        signIn("13900000064");
        user = server.accounts.userOf("13900000064");
        // Each case is {notice type, target, screen class under the presenter package, extra that
        // must carry the target, or null when no extra is checked}.
        Object[][] cases = {{100, 5L, "carsource.CarDetailsAty", "itemId"}, {90, 0, "carcare.VinInquiryAty", null},
                {80, 0, "evaluation.FastEvaluationAty", null}, {70, 0, "coupon.CouponAty", null},
                {60, 0, "input.CarIssueAty", null}, {40, 3, "shop.AuthAty", "shopId"},
                {30, 4L, "appoint.AppointDetailsAty", "appointmentId"}, {3, "http://127.0.0.1/p", "web.ComWebActivity", "INTENT_KEY_HTML_URL"},
                {20, 2L, "capital.CapitalInfoAty", "loanId"}, {10, 1L, "carinfo.CarInfoAtyNew", "itemId"}};
        // Filed in reverse so that, with the newest shown first, list position i holds cases[i].
        for (int i = cases.length - 1; i >= 0; i--) {
            notice((Integer) cases[i][0], cases[i][1]);
        }
        // The group id goes in as a long extra.
        Intent group = new Intent().putExtra("groupId", (long) Notices.BUSINESS);
        MsgListAty msgList = openGroup(group);
        RecyclerView list = (RecyclerView) msgList.findViewById(R.id.swipe_target);
        // Only waits for all ten rows and lays them out; the holder it returns is not used.
        row(list, 10, 0);
        for (int i = 0; i < cases.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap opened.
            Intent open = shadowOf(msgList).getNextStartedActivity();
            assertEquals("com.rennoria.huracan.presenter." + cases[i][2], open.getComponent().getClassName());
            if (cases[i][3] != null) {
                // Compared as strings so both kinds of target match, whatever type the screen
                // stored the extra as: an int such as 3 or a long such as 5L.
                assertEquals(String.valueOf(cases[i][1]), String.valueOf(open.getExtras().get((String) cases[i][3])));
            }
        }
    }

    @Test
    public void invalidTokenSendsToLogin() throws Exception {
        signIn("13900000065");
        // Replaces the saved token with one the test expects the server to reject, so the center's
        // first request fails.
        com.rennoria.utils.SharedPreferencesUtil.saveData(app, "TOKEN", "gone");
        Activity center = Robolectric.buildActivity(MsgCenterAty.class).setup().get();
        waitFor(() -> {
            Intent next = shadowOf(center).getNextStartedActivity();
            return next != null && LoginAtyNew.class.getName().equals(next.getComponent().getClassName());
        });
        // The refused request also clears the cached user info and leaves the list showing its
        // empty text.
        assertNull(com.rennoria.huracan.config.CommCache.getUserInfo(app));
        assertEquals("暂无消息", ((TextView) center.findViewById(R.id.text_empty)).getText().toString());
    }
}
