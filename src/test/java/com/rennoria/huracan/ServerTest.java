package com.rennoria.huracan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the replacement server: starts it on a free port and
 * points the app's API_BASE_URL and OSS_ENDPOINT settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(app, "API_BASE_URL", server.baseUrl());
        SharedPreferencesUtil.saveData(app, "OSS_ENDPOINT", server.baseUrl() + "oss");
        // Robolectric keeps static state between tests: screens of earlier tests would still be
        // subscribed to the default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's tap guard is one static flag, set again by a task on the main looper: a
        // test that ends right after a tap leaves it off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds (the http client answers there), at most 5 s. */
    protected void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets the calls in flight come back: runs the main looper for a short while. */
    protected void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Leaves the app logged in as phone, as LoginAtyNew leaves it after a login. */
    protected UserInfo signIn(String phone) {
        JSONObject session = server.accounts.signIn(phone);
        SharedPreferencesUtil.saveData(app, "TOKEN", session.getString("token"));
        SharedPreferencesUtil.saveData(app, "CODE_DAYS", session.getIntValue("days"));
        SharedPreferencesUtil.saveData(app, "LOGIN_DATE", System.currentTimeMillis());
        UserInfo user = session.toJavaObject(UserInfo.class);
        CommCache.saveUserInfo(app, user);
        return user;
    }
}
