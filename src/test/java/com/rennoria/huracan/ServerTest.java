package com.rennoria.huracan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.utils.SharedPreferencesUtil;
import com.welvelia.cgtzhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Base of the tests that run the app against the replacement server: starts it on a free port and
 * points the app's API_BASE_URL, OSS_ENDPOINT and IP_LOCATION_URL settings at it.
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
        SharedPreferencesUtil.saveData(app, "IP_LOCATION_URL", server.baseUrl() + "location/ip");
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
        RuntimeException notYet = null;
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // A view that the answer has not built yet.
                notYet = e;
            }
            Thread.sleep(20);
        }
        if (notYet != null) {
            throw notYet;
        }
        fail("timed out waiting");
    }

    /**
     * Lets the calls in flight come back: runs the main looper for a short while, and on (5 s at
     * most) until no call of the app's http client is running and no answer waits on the looper.
     */
    protected void settle() throws Exception {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 15 && calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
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

    /** Calls api with body as the signed-in app does (with its token); the whole answer. */
    protected JSONObject call(HTTP_REQUEST api, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl()).header("X-Api-Name", api.getApiName())
                .header("X-Token", SharedPreferencesUtil.getString(app, "TOKEN", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Picks the day days from today in the open DateDialogMonth once it has its date, and confirms. */
    protected Calendar pickDate(int days) throws Exception {
        final DateDialogMonth dialog = (DateDialogMonth) ShadowDialog.getLatestDialog();
        waitFor(() -> ((ViewGroup) dialog.findViewById(R.id.wv_time_date)).getChildCount() > 0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.setChooseYear(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.layout_date_yes).performClick();
        return day;
    }

    /** Puts count pictures in the device's Pictures folder. */
    protected static void pictures(int count) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"));
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id of the screen. */
    protected static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /** Types text into the EditText id of the screen. */
    protected static void type(Activity aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    /** Installs the apps of these packages (the share targets that the screens look for). */
    protected void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** The text of the latest toast, null if none was shown. */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The view under root showing text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view under root whose text is text; whether one took the click. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Row i of a list as the adapter draws it. */
    protected static View drawnRow(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }
}
