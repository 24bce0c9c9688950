/*
 * Tests the points screen against the stub server. open signs a phone in, awards that user 20
 * points and creates a car on the server, and only then builds PointsAty, so the screen's first
 * load already sees both. The first test checks the total and the car-listing entry, which leads
 * to shop creation until the server-side user record carries a shopId. The second test pages
 * through the points history and opens the rules page. open must run before any use of the user
 * field.
 */
package com.rennoria.huracan.presenter.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends ServerTest {

    /**
     * Server-side record of the signed-in user, set by open; the tests award points to it and put
     * a shopId on it directly.
     */
    private JSONObject user;

    /**
     * The award and the car are created before buildActivity so the activity's initial request
     * returns them; calling them after setup would leave the first screen without them.
     */
    private ActivityController<PointsAty> open(String phone) throws Exception {
        signIn(phone);
        user = server.accounts.userOf(phone);
        server.rewards.award(user, 20, "每日首次登录");
        server.cars.create(user, JSON.parseObject("{brandId:33,series:101,year:1011,model:10111,cityId:110100,isDirectOnShelf:1}"));
        return Robolectric.buildActivity(PointsAty.class).setup();
    }

    @Test
    public void seePointsAndListCarTask() throws Exception {
        ActivityController<PointsAty> controller = open("13900000070");
        PointsAty points = controller.get();
        final TextView total = (TextView) points.findViewById(R.id.text_points_num);
        // The text is compared as a string, so the test keeps polling until the loaded total
        // replaces whatever the view showed first.
        waitFor(() -> "120".equals(total.getText().toString()));

        points.findViewById(R.id.layout_issuecar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "您还没有创建店铺");
        // Without a shop the car-listing entry shows a dialog instead of navigating; its button
        // starts shop creation, which the next assertion checks.
        withText(dialog, "去创建").performClick();
        assertEquals("com.rennoria.huracan.presenter.shop.ShopEstablishAty",
                shadowOf(points).getNextStartedActivity().getComponent().getClassName());

        // Puts shopId on the server's own record; the pause/resume cycle plus settle lets the
        // screen read the changed record again before the second click, which now goes to car
        // management.
        user.put("shopId", 9L);
        controller.pause().resume();
        settle();
        points.findViewById(R.id.layout_issuecar).performClick();
        assertEquals("com.rennoria.huracan.presenter.main.CarManageAty",
                shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seePointsHistoryPagedAndRules() throws Exception {
        PointsAty points = open("13900000071").get();
        // Ten 50-point awards on top of the 20-point first-login award from open; the history's
        // first page shows 10 rows, and loading more brings the total to 12, with the oldest award
        // last.
        for (int i = 0; i < 10; i++) {
            server.rewards.award(user, 50, "完成保养查询");
        }
        points.findViewById(R.id.img_points_list).performClick();
        Intent history = shadowOf(points).getNextStartedActivity();
        PointsListAty list = Robolectric.buildActivity(PointsListAty.class, history).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // A 1080 by 20000 layout binds every row, because findViewHolderForAdapterPosition returns
        // null for rows that were never laid out; position 11 is the twelfth and last row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        View last = rows.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("每日首次登录", ((TextView) last.findViewById(R.id.text_points_list_item_desc)).getText().toString());
        assertEquals("+20", ((TextView) last.findViewById(R.id.text_points_list_item_num)).getText().toString());
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));

        // On the points screen this view opens the rules web page; the title travels in the
        // INTENT_KEY_HTML_TITLE extra.
        points.findViewById(R.id.save_content).performClick();
        assertEquals("积分规则", shadowOf(points).getNextStartedActivity().getStringExtra("INTENT_KEY_HTML_TITLE"));
    }
}
