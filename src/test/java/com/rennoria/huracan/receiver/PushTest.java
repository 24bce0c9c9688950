/*
 * Covers opening a push notification on two entry paths: the push SDK's NOTIFICATION_OPENED
 * broadcast, which takes extraMap as a JSON string, and XiaoMiPushActivity, which takes it as a
 * map of strings. On either path, the tapped notice is marked read on the test server and the
 * screen its extras name is opened. When the extras carry only openTarget, neither path starts
 * anything.
 */
package com.rennoria.huracan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.rennoria.huracan.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import stubserver.Notices;

public class PushTest extends ServerTest {

    @Test
    public void tapPushNotificationMarksReadAndOpensScreen() throws Exception {
        signIn("13900000066");
        JSONObject user = server.accounts.userOf("13900000066");
        // The opened screen must receive loanId 12, the same value passed here.
        JSONObject loan = server.notices.add(user, Notices.BUSINESS, "垫资审核通过", "您的垫资申请已通过", 20, 12);
        JSONObject coupon = server.notices.add(user, Notices.SYSTEM, "优惠券到账", "您获得一张优惠券", 70, 0);

        // The server records one push per notice, in the order the notices were added.
        JSONObject push = server.notices.pushes.get(0);
        // The broadcast is limited to the app's own package.
        app.sendBroadcast(new Intent(MessageReceiver.NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", push.getString("title")).putExtra("summary", push.getString("summary"))
                .putExtra("extraMap", push.getString("extraMap")));
        waitFor(() -> loan.getBooleanValue("read"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.rennoria.huracan.presenter.capital.CapitalInfoAty", open.getComponent().getClassName());
        assertEquals(12L, open.getLongExtra("loanId", 0));

        push = server.notices.pushes.get(1);
        // XiaoMiPushActivity expects extraMap as a HashMap, so the push's JSON is flattened into
        // string entries.
        HashMap<String, String> extras = new HashMap<>();
        for (String key : JSON.parseObject(push.getString("extraMap")).keySet()) {
            extras.put(key, JSON.parseObject(push.getString("extraMap")).getString(key));
        }
        XiaoMiPushActivity xiaomi = Robolectric.buildActivity(XiaoMiPushActivity.class, new Intent()
                .putExtra("title", push.getString("title")).putExtra("summary", push.getString("summary"))
                .putExtra("extraMap", extras)).setup().get();
        waitFor(() -> coupon.getBooleanValue("read"));
        assertEquals("com.rennoria.huracan.presenter.coupon.CouponAty",
                shadowOf(xiaomi).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapPushWithoutOpenTypeOpensNothing() throws Exception {
        app.sendBroadcast(new Intent(MessageReceiver.NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("title", "系统消息").putExtra("summary", "请查看").putExtra("extraMap", "{\"openTarget\":\"12\"}"));
        // Runs the receiver's posted work before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        HashMap<String, String> extras = new HashMap<>();
        extras.put("openTarget", "12");
        XiaoMiPushActivity xiaomi = Robolectric.buildActivity(XiaoMiPushActivity.class, new Intent()
                .putExtra("title", "系统消息").putExtra("summary", "请查看").putExtra("extraMap", extras)).setup().get();
        assertNull(shadowOf(xiaomi).getNextStartedActivity());
    }
}
