/*
 * Covers login against the test server. It requests an SMS code and watches its countdown, logs in
 * by code on the new and old screens, and logs in by password. It also resets or changes a
 * password, shows the shop picker for users with branches, and opens the service agreement.
 * Requests finish asynchronously, so the helpers wait on the server's account store (the SMS code
 * it issued) or on the next started activity. The tests use distinct phone numbers, which keeps
 * their server accounts apart.
 */
package com.rennoria.huracan.presenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.main.MainTest;
import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.huracan.presenter.shop.SwitchShopAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    /**
     * Peeks first so the wait does not consume the intent, then takes it off the queue once an
     * activity has been started.
     */
    private Intent next(final Activity aty) throws Exception {
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        return shadowOf(aty).getNextStartedActivity();
    }

    /** The code page of a fresh login screen, with a code requested for phone. */
    private LoginAtyNew codePage(final String phone) throws Exception {
        LoginAtyNew aty = Robolectric.buildActivity(LoginAtyNew.class).setup().get();
        type(aty, R.id.edittext_login_phone, phone);
        aty.findViewById(R.id.btn_get_code).performClick();
        // The code becomes visible in the server's store only once the request has gone through;
        // later steps read it from there rather than from the UI.
        waitFor(() -> server.accounts.smsCode(phone) != null);
        return aty;
    }

    @Test
    public void requestSmsCodeWithResendCountdown() throws Exception {
        LoginAtyNew aty = codePage("13911110001");
        final TextView button = (TextView) aty.findViewById(R.id.btn_get_code);
        // During the countdown the button text is digits only and the button stays disabled.
        waitFor(() -> button.getText().toString().matches("\\d+"));
        assertFalse(button.isEnabled());

        LoginAtyNew other = Robolectric.buildActivity(LoginAtyNew.class).setup().get();
        // A seven-digit number fails the local phone check. The toast is shown at once and, after
        // settle, the server has issued no code for it.
        type(other, R.id.edittext_login_phone, "1391111");
        other.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.accounts.smsCode("1391111"));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        LoginAtyNew aty = codePage("13911110002");
        // Always types a wrong code: 0001 if the server happened to issue 0000, otherwise 0000.
        type(aty, R.id.edittext_login_password, "0000".equals(server.accounts.smsCode("13911110002")) ? "0001" : "0000");
        aty.findViewById(R.id.layout_login_log).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts no activity.
        assertNull(shadowOf(aty).getNextStartedActivity());

        type(aty, R.id.edittext_login_password, server.accounts.smsCode("13911110002"));
        aty.findViewById(R.id.layout_login_log).performClick();
        // A correct code opens MainAty flagged fromLogin, caches the user with that phone and
        // stores a non-empty TOKEN.
        Intent main = next(aty);
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromLogin", false));
        assertEquals("13911110002", CommCache.getUserInfo(app).getPhone());
        assertFalse(SharedPreferencesUtil.getString(app, "TOKEN", "").isEmpty());
    }

    @Test
    public void codeLoginWithoutNetworkCanBeTriedAgain() throws Exception {
        LoginAtyNew aty = codePage("13911110009");
        type(aty, R.id.edittext_login_password, server.accounts.smsCode("13911110009"));
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. Clearing it makes the click fail
        // locally with the network toast, and the same code still logs in once it is back.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        aty.findViewById(R.id.layout_login_log).performClick();
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(online);
        aty.findViewById(R.id.layout_login_log).performClick();
        assertEquals(MainAty.class.getName(), next(aty).getComponent().getClassName());
    }

    @Test
    public void oldLoginScreenLogsInWithCode() throws Exception {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        type(aty, R.id.edittext_login_phone, "13911110003");
        aty.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> server.accounts.smsCode("13911110003") != null);
        type(aty, R.id.edittext_login_password, server.accounts.smsCode("13911110003"));
        // The old screen's login button is enabled once a phone and a code are typed.
        assertTrue(aty.findViewById(R.id.login).isEnabled());
        aty.findViewById(R.id.login).performClick();
        assertEquals(MainAty.class.getName(), next(aty).getComponent().getClassName());
        assertEquals("13911110003", CommCache.getUserInfo(app).getPhone());
    }

    /** Resets phone's password to password on the forgotten-password screen. */
    private ForgetPwdAty reset(Intent intent, final String phone, String password) throws Exception {
        // The given intent decides which flow the screen serves, forgotten password or change from
        // settings. The wait ends on the success toast, which asks the user to log in again.
        ForgetPwdAty aty = Robolectric.buildActivity(ForgetPwdAty.class, intent).setup().get();
        type(aty, R.id.edittext_login_phone, phone);
        aty.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> server.accounts.smsCode(phone) != null);
        type(aty, R.id.edittext_login_code, server.accounts.smsCode(phone));
        type(aty, R.id.edittext_login_password, password);
        aty.findViewById(R.id.commit_pwd).performClick();
        waitFor(() -> "修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        return aty;
    }

    @Test
    public void forgotPasswordResetThenLogInWithPassword() throws Exception {
        // The account is created on the server, then the cached user is cleared so the login
        // screen opens signed out.
        signIn("13911110004");
        CommCache.clearUserInfo(app);
        LoginAtyNew login = Robolectric.buildActivity(LoginAtyNew.class).setup().get();
        login.findViewById(R.id.text_pwd_login_forget).performClick();
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals("forgetPwd", forget.getStringExtra("fromWhere"));
        // The reset finishes the forgotten-password screen.
        assertTrue(reset(forget, "13911110004", "secret123").isFinishing());

        ((ViewPager) login.findViewById(R.id.layout_login_viewpager)).setCurrentItem(1);
        // Page 1 of the pager is password login. A password one character short of the new one is
        // rejected by the server before the correct one succeeds.
        type(login, R.id.edittext_login_phone_pwd, "13911110004");
        type(login, R.id.edittext_login_password_pwd, "secret12");
        login.findViewById(R.id.layout_login_log).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edittext_login_password_pwd, "secret123");
        login.findViewById(R.id.layout_login_log).performClick();
        assertEquals(MainAty.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void passwordRulesAndUnknownPhone() throws Exception {
        LoginAtyNew login = Robolectric.buildActivity(LoginAtyNew.class).setup().get();
        ((ViewPager) login.findViewById(R.id.layout_login_viewpager)).setCurrentItem(1);
        type(login, R.id.edittext_login_phone_pwd, "13911110005");
        // abc is shorter than the 7 to 20 characters allowed, so it is refused before any request;
        // settle then shows that nothing was started.
        type(login, R.id.edittext_login_password_pwd, "abc");
        login.findViewById(R.id.layout_login_log).performClick();
        assertEquals("密码长度应为7-20位之间", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());

        // This number was never signed in, so the server treats it as unregistered: asking for a
        // reset code gives the not-registered toast and issues no code.
        ForgetPwdAty forget = Robolectric.buildActivity(ForgetPwdAty.class).setup().get();
        type(forget, R.id.edittext_login_phone, "13911110005");
        forget.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.accounts.smsCode("13911110005"));
    }

    @Test
    public void changePasswordFromSettingsThenLoginOpensOnPasswordPage() throws Exception {
        signIn("13911110006");
        ConfigAty config = Robolectric.buildActivity(ConfigAty.class).setup().get();
        config.findViewById(R.id.layout_config_modify).performClick();
        // The settings entry reuses ForgetPwdAty. After the change the cached user is cleared, and
        // the login intent it starts opens LoginAtyNew on page 1, the password page.
        Intent modify = shadowOf(config).getNextStartedActivity();
        ForgetPwdAty aty = reset(modify, "13911110006", "newpass99");
        assertNull(CommCache.getUserInfo(app));
        Intent login = shadowOf(aty).getNextStartedActivity();
        LoginAtyNew page = Robolectric.buildActivity(LoginAtyNew.class, login).setup().get();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.layout_login_viewpager)).getCurrentItem());
    }

    @Test
    public void afterLoginPickShopWhenUserHasBranches() throws Exception {
        // Two shops added under the user's token make a code login open SwitchShopAty with
        // fromLoginSwitch set.
        String token = signIn("13911110007").getToken();
        MainTest.addShop(server, token, "一号车行");
        MainTest.addShop(server, token, "二号车行");
        LoginAtyNew aty = codePage("13911110007");
        type(aty, R.id.edittext_login_password, server.accounts.smsCode("13911110007"));
        aty.findViewById(R.id.layout_login_log).performClick();
        Intent pick = next(aty);
        assertEquals(SwitchShopAty.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("fromLoginSwitch", false));
    }

    @Test
    public void readServiceAgreement() throws Exception {
        LoginAtyNew aty = Robolectric.buildActivity(LoginAtyNew.class).setup().get();
        aty.findViewById(R.id.text_service_protocol).performClick();
        // The agreement link opens ComWebActivity with the agreement title as its extra.
        Intent web = shadowOf(aty).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("示例服务协议", web.getStringExtra("INTENT_KEY_HTML_TITLE"));
    }
}
