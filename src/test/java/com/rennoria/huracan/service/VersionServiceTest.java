/*
 * Checks VersionService's download notification, id 0, which takes its progress from the static
 * ConfigAty.loading_process. At 40 the notification text shows 40%; at 100 the notification is
 * removed and the service stops itself. Tapping the notification targets ConfigAty. Both tests set
 * witchActivity and loading_process before starting the service, and they move progress forward
 * only by changing that static field.
 */
package com.rennoria.huracan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;

import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {

    @Test
    public void showsDownloadProgressUntilDone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(app, "witchActivity", 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ConfigAty.loading_process = 40;
        // startCommand passes flags 0 and start id 1.
        ServiceController<VersionService> service = Robolectric.buildService(VersionService.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 50 rounds of 10 ms, running main-looper work each round, for the
        // notification to be posted.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The content view is RemoteViews, so it is inflated into a frame to read the text it
        // holds.
        View shown = shadowOf(notifications).getNotification(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("正在下载  剩余40%", ((TextView) shown.findViewById(R.id.downAPKText)).getText().toString());
        // Raising progress to 100 without touching the service is enough; the loop waits for the
        // notification to go away.
        ConfigAty.loading_process = 100;
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(0) != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(notifications).getNotification(0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void tappingTheNotificationOpensTheDownloadingScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(app, "witchActivity", 1);
        ConfigAty.loading_process = 40;
        ServiceController<VersionService> service = Robolectric.buildService(VersionService.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The contentIntent is a PendingIntent; its saved intent shows where a tap leads.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(ConfigAty.class.getName(), tap.getComponent().getClassName());
        // Lets the download finish; this loop only waits for the service to stop itself and
        // asserts nothing.
        ConfigAty.loading_process = 100;
        for (int i = 0; i < 50 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
