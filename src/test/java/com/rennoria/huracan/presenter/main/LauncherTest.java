/*
 * Drives the launcher activity with a real launcher intent against the stub server and checks
 * which screen it starts in three states: first run, first run done with nobody signed in, and a
 * signed-in user. All three tests share the launch helper. The last test also builds the main
 * screen from the intent the launcher produced and checks its tab bar.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The launcher routes as the code says, and the main screen's tabs show their fragments.
 */
public class LauncherTest extends ServerTest {

    /** Launches EntranceAty as Android does and returns the screen it opens. */
    private Intent launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        EntranceAty entrance = Robolectric.buildActivity(EntranceAty.class, launcher).setup().get();
        // The main looper is paused, so work the launcher posts with a delay of up to two seconds
        // only runs once the looper is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the started intent back out.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(entrance).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunGoesThroughTheGuide() throws Exception {
        assertEquals(GuideAty.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withoutAUserTheLoginOpens() throws Exception {
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        assertEquals(LoginAtyNew.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aUserWithAFreshTokenReachesTheMainScreenWithItsTabs() throws Exception {
        SharedPreferencesUtil.saveData(app, "isFirstRun", false);
        signIn("13912345678");
        Intent main = launch();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());

        MainAty aty = Robolectric.buildActivity(MainAty.class, main).setup().get();
        settle();
        RadioGroup tabs = aty.radioGroup;
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.isShown());
    }
}
