/*
 * Tests the coupon screens against the test server: the three status tabs of CouponAty, redeeming
 * codes on ExchangeAty, and leaving CouponAty while its list request gets no answer. Coupons are
 * seeded through the server's rewards store, and each tab's list is polled until it holds its
 * expected count.
 */
package com.rennoria.huracan.presenter.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;

import java.net.ServerSocket;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends ServerTest {

    /**
     * 24L makes the product long, so 30 * DAY = 2592000000 ms does not overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void seeCouponsByStatusAndUseUnused() throws Exception {
        signIn("13900000072");
        JSONObject user = server.accounts.userOf("13900000072");
        long now = System.currentTimeMillis();
        // Two unused coupons (30 and 10 days left), one given and then used, and two already
        // expired, giving tab counts 2, 1 and 2.
        server.rewards.give(user, "新人礼券", 10000, "保养查询抵扣券", now + 30 * DAY);
        server.rewards.give(user, "查询券", 5050, "保养查询抵扣券", now + 10 * DAY);
        server.rewards.use(user, server.rewards.give(user, "活动券", 2000, "已用的券", now + DAY).getIntValue("userCouponId"));
        server.rewards.give(user, "过期券", 3000, "过期的券", now - DAY);
        server.rewards.give(user, "过期券二", 3000, "过期的券", now - 2 * DAY);
        CouponAty coupons = Robolectric.buildActivity(CouponAty.class).setup().get();
        int[] counts = {2, 1, 2};
        RecyclerView[] lists = new RecyclerView[3];
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Each fragment's status argument maps to its tab index: "10" gives 0, "20" gives 1,
            // "30" gives 2, whatever order the fragments are listed in.
            int i = Integer.parseInt(f.getArguments().getString("status")) / 10 - 1;
            lists[i] = (RecyclerView) f.getView().findViewById(R.id.swipe_target);
        }
        for (int i = 0; i < 3; i++) {
            final RecyclerView list = lists[i];
            final int count = counts[i];
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
            // A layout 20000 px tall makes all rows exist, so findViewHolderForAdapterPosition
            // finds them.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
        }
        RecyclerView.ViewHolder first = lists[0].findViewHolderForAdapterPosition(0);
        // Expects 5050 shown as 50.5, a hundredth of the stored value, in the unused tab's first
        // row.
        assertEquals("50.5", ((TextView) first.itemView.findViewById(R.id.text_money)).getText().toString());
        first.itemView.performClick();
        assertEquals("com.rennoria.huracan.presenter.carcare.VinInquiryAty",
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        lists[1].findViewHolderForAdapterPosition(0).itemView.performClick();
        lists[2].findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the used and expired rows must start nothing, so no further intent is recorded.
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void redeemCouponCodeOnce() throws Exception {
        signIn("13900000073");
        CouponAty coupons = Robolectric.buildActivity(CouponAty.class).setup().get();
        coupons.findViewById(R.id.save_content).performClick();
        ExchangeAty exchange = Robolectric.buildActivity(ExchangeAty.class, shadowOf(coupons).getNextStartedActivity()).setup().get();
        EditText code = (EditText) exchange.findViewById(R.id.edit_exchange);
        // The same code twice: the first redeems it, the second is refused as used; an unknown
        // code is refused too. couponCount 1 proves only one redemption counted.
        String[][] tries = {{"NEW100", "兑换成功"}, {"NEW100", "兑换码已被使用"}, {"NOSUCH", "兑换码不存在"}};
        for (String[] t : tries) {
            code.setText(t[0]);
            exchange.findViewById(R.id.save_content).performClick();
            waitFor(() -> t[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1, server.accounts.userOf("13900000073").getIntValue("couponCount"));

        // After clearing toasts, an empty code must show no toast at all, even once settle has run
        // any pending work.
        ShadowToast.reset();
        code.setText("");
        exchange.findViewById(R.id.save_content).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveCouponsBeforeTheListFailsToLoad() throws Exception {
        signIn("13900000074");
        // Port 0 takes a free port; nothing ever reads from the socket, so requests sent to it get
        // no answer.
        ServerSocket silent = new ServerSocket(0);
        SharedPreferencesUtil.saveData(app, "API_BASE_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        ActivityController<CouponAty> coupons = Robolectric.buildActivity(CouponAty.class).setup();
        // The screen is destroyed while its request hangs; closing the socket then makes the
        // request fail only after the screen is gone.
        coupons.pause().stop().destroy();
        silent.close();
        settle();
        assertTrue(coupons.get().isDestroyed());
    }
}
