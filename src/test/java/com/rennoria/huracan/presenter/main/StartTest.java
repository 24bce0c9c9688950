/*
 * Covers the startup path against the stub server. It tests the launcher's ad fetch; update checks
 * that are optional, forced, run after pausing during the splash, or end in a download that is
 * rejected; the ad screen's countdown and taps; the guide pager; and token extension or expiry
 * driven by the stored LOGIN_DATE. The launch helper marks the first run done, builds EntranceAty
 * and advances the main looper two seconds, and next waits for a started activity and consumes it.
 * Server state is set through server.startup before launching, and dialog buttons are clicked
 * through MainTest.tap.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends ServerTest {

    /**
     * One day in milliseconds, 86,400,000. The 24L makes the arithmetic long, because 31 * DAY =
     * 2,678,400,000 would overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Starts the launcher past its first run and lets the 1 s splash fade end. */
    private EntranceAty launch() throws Exception {
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        EntranceAty aty = Robolectric.buildActivity(EntranceAty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return aty;
    }

    private String next(final Activity aty) throws Exception {
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        return shadowOf(aty).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * detailUrl points at article 1, which watchAdCountdownSkipOrTapIt expects when the ad picture
     * is tapped.
     */
    private JSONObject ad() {
        JSONObject ad = new JSONObject();
        ad.put("pictureUrl", server.home.picture("ad"));
        ad.put("detailTitle", "春季车展");
        ad.put("detailUrl", server.baseUrl() + "articles/1");
        return ad;
    }

    @Test
    public void openAppFetchesStartupAd() throws Exception {
        signIn("13900000501");
        server.startup.startupAd = ad();
        EntranceAty aty = launch();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(AdvAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("春季车展", CommCache.getAdvInfo(app).getDetailTitle());
    }

    @Test
    public void checkUpdateAtLaunchOptionalThenForced() throws Exception {
        // This publish, with 0 as its third argument, must give a dismissable dialog. The second
        // publish, with 1, must give one that cannot be cancelled.
        server.startup.publish("99.0", "修复已知问题", 0, new byte[10]);
        EntranceAty aty = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), "修复已知问题") != null);
        assertTrue((Boolean) SharedPreferencesUtil.getData(app, "ISHASUPDATE", false));
        MainTest.tap(dialog, app.getString(R.string.update_no));
        assertEquals(LoginAtyNew.class.getName(), next(aty));

        server.startup.publish("99.1", "必须升级", 1, new byte[10]);
        aty = launch();
        // The latest dialog stays the optional one until the new check answers, so the wait is for
        // a different dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        View no = withText(forced.getWindow().getDecorView(), app.getString(R.string.update_no));
        // The decline button may be absent or hidden but must not be visible, and with no way out
        // no screen is started.
        assertTrue(no == null || !no.isShown());
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void checkUpdateAfterSwitchingAwayDuringSplash() throws Exception {
        server.startup.publish("99.0", "修复已知问题", 0, new byte[10]);
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        // Pausing and resuming during the splash must still lead to the update check.
        Robolectric.buildActivity(EntranceAty.class).setup().pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复已知问题") != null);
    }

    @Test
    public void downloadUpdateFailsSignatureCheckAndGoesOn() throws Exception {
        // The payload downloads to 100% and is then rejected, which shows as the failure toast,
        // after which the launcher goes on to login.
        server.startup.publish("99.0", "修复已知问题", 1, new byte[50000]);
        // The storage permissions are granted up front so the download starts without a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        EntranceAty aty = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MainTest.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.update_ok));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载进度100%", ((TextView) progress.findViewById(R.id.updateProgressTipText)).getText().toString());
        assertEquals(LoginAtyNew.class.getName(), next(aty));
    }

    @Test
    public void watchAdCountdownSkipOrTapIt() throws Exception {
        signIn("13900000502");
        // advData carries the ad JSON converted into the bean that the ad screen reads.
        Intent intent = new Intent(app, AdvAty.class).putExtra("advData", JSONObject.toJavaObject(ad(), com.rennoria.huracan.data.bean.AdvBean.DataBean.class));
        AdvAty aty = Robolectric.buildActivity(AdvAty.class, intent).setup().get();
        final TextView countDown = (TextView) aty.findViewById(R.id.tv_countDown);
        waitFor(() -> countDown.getText().toString().equals("3 跳过"));
        aty.findViewById(R.id.img_adv).performClick();
        Intent web = shadowOf(aty).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "articles/1", web.getStringExtra("INTENT_KEY_HTML_URL"));
        // Tapping the countdown skips the rest of it and opens the main screen.
        countDown.performClick();
        assertEquals(MainAty.class.getName(), next(aty));
    }

    @Test
    public void adScreenWithoutAdGoesOn() throws Exception {
        signIn("13900000504");
        // Without an advData extra, the ad screen goes straight on to the main screen.
        AdvAty aty = Robolectric.buildActivity(AdvAty.class).setup().get();
        assertEquals(MainAty.class.getName(), next(aty));
    }

    @Test
    public void firstRunSwipeIntroAndEnter() throws Exception {
        GuideAty aty = Robolectric.buildActivity(GuideAty.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) aty.findViewById(R.id.viewpager_guide);
        assertEquals("高额垫资，极速放款", ((TextView) aty.findViewById(R.id.text_guide_title2)).getText().toString());
        // Pages 1 to 3 are selected one at a time, idling after each, so the title follows the
        // last page.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("从这里开始", ((TextView) aty.findViewById(R.id.text_guide_title2)).getText().toString());
        aty.findViewById(R.id.img_guide_4_enter).performClick();
        assertEquals(LoginAtyNew.class.getName(), next(aty));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void enterFromGuideExtendsHalfAgedToken() throws Exception {
        signIn("13900000504");
        // Backdating by 20 days (1,728,000,000 ms) makes the token half aged. Entering must then
        // save a newer LOGIN_DATE.
        long old = System.currentTimeMillis() - 20 * DAY;
        SharedPreferencesUtil.saveData(app, "LOGIN_DATE", old);
        ActivityController<GuideAty> guide = Robolectric.buildActivity(GuideAty.class).setup();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.get().findViewById(R.id.viewpager_guide);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        guide.get().findViewById(R.id.img_guide_4_enter).performClick();
        // the guide is gone before the extension's answer comes back
        guide.pause().stop().destroy();
        // The intent is read after destroy, and LOGIN_DATE must still advance, so the extension's
        // answer is handled even though the guide is gone.
        assertEquals(MainAty.class.getName(), next(guide.get()));
        waitFor(() -> SharedPreferencesUtil.getLong(app, "LOGIN_DATE", 0L) > old);
    }

    @Test
    public void resumeLoginExtendsHalfAgedTokenAndSendsExpiredToLogin() throws Exception {
        signIn("13900000503");
        long old = System.currentTimeMillis() - 20 * DAY;
        SharedPreferencesUtil.saveData(app, "LOGIN_DATE", old);
        EntranceAty aty = launch();
        assertEquals(MainAty.class.getName(), next(aty));
        waitFor(() -> SharedPreferencesUtil.getLong(app, "LOGIN_DATE", 0L) > old);

        // At 31 days old (2,678,400,000 ms) the token has expired: the launcher must open login
        // with fromEntra set and clear the cached user.
        SharedPreferencesUtil.saveData(app, "LOGIN_DATE", System.currentTimeMillis() - 31 * DAY);
        final EntranceAty again = launch();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginAtyNew.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromEntra", false));
        assertNull(CommCache.getUserInfo(app));
    }
}
