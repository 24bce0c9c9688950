/*
 * Tests the settings screen after sign-in. One test checks that clearing the cache deletes a file
 * planted in the app's cache directory and resets the size label. Two tests publish an update on
 * the stub server and follow the manual update check through to the failed-download toast; one
 * also checks that the progress dialog is closed afterwards. The last test opens the about page,
 * checks its version text and follows the agreement link to the web screen.
 */
package com.rennoria.huracan.presenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.main.MainTest;
import com.rennoria.huracan.presenter.web.ComWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ConfigAtyTest extends ServerTest {

    @Test
    public void clearLocalCache() throws Exception {
        signIn("13900000531");
        // The file is created before the activity is built, so the cleaning action has something
        // to delete; the assertFalse below proves the cache directory itself was emptied.
        File picture = new File(app.getCacheDir(), "pictures.tmp");
        picture.createNewFile();
        ConfigAty aty = Robolectric.buildActivity(ConfigAty.class).setup().get();
        aty.findViewById(R.id.layout_config_clean).performClick();
        // The label shows the size after cleaning, so it must read 0MB once the only planted file
        // is gone.
        assertEquals("0MB", ((TextView) aty.findViewById(R.id.text_cache_size)).getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(picture.exists());
    }

    @Test
    public void checkForUpdateByHand() throws Exception {
        signIn("13900000532");
        // Storage permissions are granted up front so that the update flow goes on to the download
        // instead of stopping at a permission request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ConfigAty aty = Robolectric.buildActivity(ConfigAty.class).setup().get();
        aty.findViewById(R.id.layout_config_update).performClick();
        // With nothing published yet, the check ends in the already-latest toast and shows no
        // dialog.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Publishing 99.0 with a 20000-byte package makes the same check offer an update dialog;
        // confirming it is expected to end in the download-failed toast.
        server.startup.publish("99.0", "新增批量分享", 0, new byte[20000]);
        aty.findViewById(R.id.layout_config_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MainTest.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.update_ok));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedDownloadClosesTheProgressDialog() throws Exception {
        signIn("13900000534");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ConfigAty aty = Robolectric.buildActivity(ConfigAty.class).setup().get();
        server.startup.publish("99.0", "新增批量分享", 0, new byte[20000]);
        aty.findViewById(R.id.layout_config_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // A newer release replaces 99.0 before the download starts: its package is no longer served.
        server.startup.publish("99.1", "修复已知问题", 0, new byte[20000]);
        MainTest.tap(ShadowDialog.getLatestDialog(), app.getString(R.string.update_ok));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // At this point the latest dialog is the download progress dialog, which the failure path
        // must dismiss.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutPageAndPlatformAgreement() throws Exception {
        signIn("13900000533");
        ConfigAty config = Robolectric.buildActivity(ConfigAty.class).setup().get();
        config.findViewById(R.id.layout_config_aboutus).performClick();
        Intent about = shadowOf(config).getNextStartedActivity();
        AboutUsAty aty = Robolectric.buildActivity(AboutUsAty.class, about).setup().get();
        // The regex strips a trailing environment marker, so the same assertion holds whether or
        // not the build appends it.
        assertEquals("当前版本号：V1.0(build 1)", ((TextView) aty.findViewById(R.id.text_about_us_build)).getText().toString()
                .replaceAll("\\(测试环境\\)$", ""));
        aty.findViewById(R.id.text_protocol).performClick();
        Intent web = shadowOf(aty).getNextStartedActivity();
        // The agreement link opens ComWebActivity, and the page title is passed in the
        // INTENT_KEY_HTML_TITLE extra.
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("示例平台服务协议", web.getStringExtra("INTENT_KEY_HTML_TITLE"));
    }
}
