/*
 * Checks ErrorUtil.dealError under Robolectric: each case starts logged in (a saved UserInfo and a
 * TOKEN preference), then checks the toast, the cached user, the stored token and the next started
 * activity.
 */
package com.rennoria.huracan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A failed request's error: token codes log the user out and open the login screen, other codes only show the message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorUtilTest {
    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // The user and token set here are what a token code must clear and what an ordinary code
        // must leave alone.
        CommCache.saveUserInfo(app, new UserInfo());
        SharedPreferencesUtil.saveData(app, "TOKEN", "t-123");
    }

    @Test
    public void tokenExpiredSendsUserToLogin() {
        for (int code : new int[]{ErrorUtil.TOKEN_INVALID, ErrorUtil.TOKEN_EXPIRED}) {
            // Logs in again on each pass, since the previous code's pass cleared the user and the
            // token.
            loggedIn();
            ErrorUtil.dealError(app, code, "登录已失效，请重新登录");

            assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
            assertNull(CommCache.getUserInfo(app));
            assertNull(SharedPreferencesUtil.getString(app, "TOKEN", null));
            // getNextStartedActivity takes the intent off Robolectric's list, so each pass sees
            // only the activity its own call started.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals("com.rennoria.huracan.presenter.login.LoginAtyNew", next.getComponent().getClassName());
        }
    }

    @Test
    public void ordinaryErrorOnlyShowsMessage() {
        ErrorUtil.dealError(app, 2001, "车辆不存在");

        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        assertNotNull(CommCache.getUserInfo(app));
        assertEquals("t-123", SharedPreferencesUtil.getString(app, "TOKEN", null));
        // Null means dealError started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
