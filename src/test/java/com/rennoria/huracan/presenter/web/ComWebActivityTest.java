/*
 * Drives ComWebActivity against the test server from ServerTest, calling its AndroidJS bridge
 * object directly and reading results through the shadow WebView. Bridge methods answer the page
 * by loading a javascript: URL that calls the named callback with a JSON result, so many checks
 * compare the last loaded URL. Other tests cover the share sheet and its channels, tel: and
 * outside links handed to other apps, and the IP location lookup when its service hangs up or
 * cannot be reached. The page field holds the activity the current test opened and is what web()
 * reads.
 */
package com.rennoria.huracan.presenter.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.CommCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.sharesdk.framework.ShareSDK;

import java.net.ServerSocket;
import java.net.Socket;

public class ComWebActivityTest extends ServerTest {

    private ComWebActivity page;

    /**
     * Adds the article URL and title to the caller's intent, so each test's own extras travel with
     * them, and remembers the activity in page.
     */
    private ComWebActivity open(Intent intent) {
        page = Robolectric.buildActivity(ComWebActivity.class, intent.putExtra("INTENT_KEY_HTML_URL", server.baseUrl() + "articles/2")
                .putExtra("INTENT_KEY_HTML_TITLE", "车市头条")).setup().get();
        return page;
    }

    /**
     * The WebView sits under the swipe_target id; its shadow records loaded URLs and registered
     * JavaScript interfaces.
     */
    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.swipe_target));
    }

    /** Taps a row of the share sheet that is showing. */
    private void share(int row) {
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void browseWebPageDrivenByThePage() throws Exception {
        signIn("13900000068");
        open(new Intent());
        assertEquals(server.baseUrl() + "articles/2", web().getLastLoadedUrl());
        // The bridge object the page sees as AndroidJS.
        ComWebActivity.JsObject js = (ComWebActivity.JsObject) web().getJavascriptInterface("AndroidJS");

        js.setTitle("{\"title\":\"春季活动\",\"callback\":\"onTitle\"}");
        assertEquals("春季活动", ((TextView) page.findViewById(R.id.webTitleMidText)).getText().toString());
        // Each bridge call takes a JSON string and answers through its callback name, here onTitle
        // with success true.
        assertEquals("javascript:onTitle({\"success\":true})", web().getLastLoadedUrl());
        js.showLoading("{\"callback\":\"cb\"}");
        // showLoading and hideLoading work on the same dialog, so the latest dialog is captured in
        // between.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        js.hideLoading("{\"callback\":\"cb\"}");
        assertFalse(loading.isShowing());
        js.toast("{\"message\":\"领取成功\",\"callback\":\"cb\"}");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        js.getUserInfo("{\"callback\":\"onUser\"}");
        // getUserInfo hands the page the signed-in phone and the TOKEN kept in shared preferences;
        // getDeviceInfo carries the same token.
        String token = com.rennoria.utils.SharedPreferencesUtil.getString(app, "TOKEN", "");
        assertTrue(web().getLastLoadedUrl().contains("\"phone\":\"13900000068\""));
        assertTrue(web().getLastLoadedUrl().contains("\"token\":\"" + token + "\""));
        js.getDeviceInfo("{\"callback\":\"onDevice\"}");
        assertTrue(web().getLastLoadedUrl().startsWith("javascript:onDevice({"));
        assertTrue(web().getLastLoadedUrl().contains("\"token\":\"" + token + "\""));
        js.getGeoLocation("{\"callback\":\"onPlace\"}");
        // The location answer arrives asynchronously, so the test waits for the callback URL; the
        // coordinates are passed as strings inside data.
        waitFor(() -> web().getLastLoadedUrl().startsWith("javascript:onPlace("));
        assertEquals("javascript:onPlace({\"data\":{\"latitude\":\"39.91488908\",\"longitude\":\"116.40387397\"},\"success\":true})",
                web().getLastLoadedUrl());
        // A share-type top-right button makes the toolbar's right layout visible.
        js.setTopRightButton("{\"type\":\"share\",\"icon\":\"\",\"callback\":\"cb\",\"data\":{\"title\":\"活动\",\"link\":\"http://127.0.0.1/a\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_toolbar_webview_right).getVisibility());

        js.goToView("{\"view\":\"myScore\",\"callback\":\"cb\"}");
        assertEquals("com.rennoria.huracan.presenter.points.PointsAty",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Asking for the login view opens the login screen, shows a sign-in toast and clears the
        // cached user.
        js.goToView("{\"view\":\"login\",\"callback\":\"cb\"}");
        assertEquals("com.rennoria.huracan.presenter.login.LoginAtyNew",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(CommCache.getUserInfo(app));
    }

    @Test
    public void shareWebPageToEachChannelOrCopyLink() throws Exception {
        // Installs the packages the share sheet checks for, so every channel can share.
        install("com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq");
        open(new Intent().putExtra("fromNews", true).putExtra("newsTitle", "二手车交易量上涨"));
        String url = server.baseUrl() + "articles/2";
        int[] rows = {R.id.layout_wx_friend, R.id.layout_wx_circle, R.id.layout_sina, R.id.layout_qq, R.id.layout_qzone};
        String[] platforms = {"Wechat", "WechatMoments", "SinaWeibo", "QQ", "QZone"};
        // Each round reopens the sheet, taps one row and expects the platform name at the same
        // index of the second array, with the sheet dismissed afterwards.
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(R.id.layout_toolbar_webview_right).performClick();
            share(rows[i]);
            assertEquals(platforms[i], ShareSDK.getLastShared().getName());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // From a news page, the shared titleUrl is the page's own URL.
        assertEquals(url, ShareSDK.getLastShared().getShareParams().get("titleUrl"));
        page.findViewById(R.id.layout_toolbar_webview_right).performClick();
        // The copy row puts the page URL on the system clipboard.
        share(R.id.layout_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());

        ComWebActivity.JsObject js = (ComWebActivity.JsObject) web().getJavascriptInterface("AndroidJS");
        // A share started by the page uses its own link instead of the page URL and reports the
        // channel back through onShare.
        js.share("{\"title\":\"我的店铺\",\"description\":\"好车推荐\",\"link\":\"http://127.0.0.1/shop/1\",\"callback\":\"onShare\"}");
        share(R.id.layout_wx_circle);
        assertEquals("http://127.0.0.1/shop/1", ShareSDK.getLastShared().getShareParams().get("url"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onShare({\"result\":{\"plantform\":\"WXCircle\"},\"success\":true})", web().getLastLoadedUrl());
    }

    @Test
    public void shareWithoutTheAppIsRefused() throws Exception {
        // No packages are installed in this test.
        open(new Intent().putExtra("fromBanner", true));
        cn.sharesdk.framework.Platform before = ShareSDK.getLastShared();
        page.findViewById(R.id.layout_toolbar_webview_right).performClick();
        share(R.id.layout_wx_friend);
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // Getting the same last-shared instance as before shows that nothing was shared.
        assertSame(before, ShareSDK.getLastShared());
    }

    @Test
    public void callNumberFromTelLink() throws Exception {
        open(new Intent());
        // A tel: link in the page first asks for CALL_PHONE.
        web().getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.swipe_target), "tel:4008008000");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand with request code 10; the dial intent keeps the number
        // from the link.
        page.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008008000", call.getDataString());
    }

    @Test
    public void leaveThePageWhileItsLocationLoads() throws Exception {
        // Port 0 picks a free local port; the socket accepts the location request and never
        // answers, so the lookup is still pending when the page is destroyed.
        try (ServerSocket service = new ServerSocket(0)) {
            com.rennoria.utils.SharedPreferencesUtil.saveData(app, "IP_LOCATION_URL", "http://127.0.0.1:" + service.getLocalPort() + "/location/ip");
            ActivityController<ComWebActivity> screen = Robolectric.buildActivity(ComWebActivity.class,
                    new Intent().putExtra("INTENT_KEY_HTML_URL", server.baseUrl() + "articles/2")).setup();
            page = screen.get();
            ((ComWebActivity.JsObject) web().getJavascriptInterface("AndroidJS")).getGeoLocation("{\"callback\":\"onPlace\"}");
            Socket asked = service.accept();
            // The activity goes through pause, stop and destroy while the request is open.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // Closing the accepted socket makes the lookup fail.
            asked.close();
            service.close();
            // the lookup fails once the service hangs up, and its answer comes back to the page left
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20);
            }
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void linksStayInThePageOnlyOnItsOwnSite() throws Exception {
        open(new Intent());
        WebView view = (WebView) page.findViewById(R.id.swipe_target);
        // A link on the test server's own base URL is loaded in place.
        web().getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "articles/3");
        assertEquals(server.baseUrl() + "articles/3", web().getLastLoadedUrl());
        // A link to another host is not loaded: the last URL stays on articles/3, and a VIEW
        // intent hands the link to another app.
        web().getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/offer");
        assertEquals(server.baseUrl() + "articles/3", web().getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/offer", browser.getDataString());
    }

    @Test
    public void geoLocationAnswersThePageWhenTheServiceIsUnreachable() throws Exception {
        // Port 1 on the local host serves as a location service that cannot be reached; the page
        // is still answered, with success false.
        com.rennoria.utils.SharedPreferencesUtil.saveData(app, "IP_LOCATION_URL", "http://127.0.0.1:1/location/ip");
        open(new Intent());
        ComWebActivity.JsObject js = (ComWebActivity.JsObject) web().getJavascriptInterface("AndroidJS");
        js.getGeoLocation("{\"callback\":\"onPlace\"}");
        waitFor(() -> web().getLastLoadedUrl().startsWith("javascript:onPlace("));
        assertEquals("javascript:onPlace({\"success\":false})", web().getLastLoadedUrl());
    }
}
