/*
 * Exercises the batch-share screen for a dealer's cars. It lists and filters them, selects up to
 * nine, shares their images or link cards to WeChat and copies one car's link. It also checks the
 * refusals when nothing is selected or WeChat is missing, and leaving the screen while its first
 * request hangs. open seeds the dealer, the cars and their photos on the test server, builds the
 * activity and sets the controller, aty and list fields that the helpers and tests share. Shares
 * are observed through the next started activity, the clipboard and the share SDK's last shared
 * platform.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.carsource.CarsTest;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.utils.SharedPreferencesUtil;
import com.welvelia.cgtzhttp.OkHttpUtils;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.rennoria.huracan.presenter.choose.ChooseTest.row;

public class BatchShareTest extends CarsTest {
    /**
     * Kept so tests can pause and resume the activity, which brings the selection count back to 0
     * after a share.
     */
    private ActivityController<BatchShareAty> controller;
    private BatchShareAty aty;
    private RecyclerView list;

    /** A dealer with n cars (each with its photo in the object store), on the batch-share screen. */
    private void open(String phone, int n) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dealer(phone);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A single 40x30 RGB PNG, all black since it is never drawn on, serves as every car's
        // photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int i = 0; i < n; i++) {
            // Prices step by 10000 from 200000, and the last flag alternates. For n = 11 that
            // gives six cars with true and five with false.
            long id = car(phone, 15, 20111, 200000 + i * 10000, 2019, i % 2 == 0);
            String url = server.cars.car(id).getJSONArray("pictures").getJSONObject(0).getString("pictureUrl");
            // PUTs the PNG to the picture URL the server assigned the car, so that URL serves a
            // real image when the screen fetches it.
            new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(null, png.toByteArray())).build()).execute().close();
        }
        controller = Robolectric.buildActivity(BatchShareAty.class).setup();
        aty = controller.get();
        list = (RecyclerView) aty.findViewById(R.id.swipe_target);
        // The first page holds at most ten cars: 10 rows for n = 11, 3 rows for n = 3.
        waitFor(() -> rows() == Math.min(n, 10));
    }

    private int rows() {
        // Before the first load there is no adapter, and that counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String selected() {
        return ((TextView) aty.findViewById(R.id.text_car_num)).getText().toString();
    }

    /** Taps the view of the dialog shown last. */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private Intent shared() throws Exception {
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        return shadowOf(aty).getNextStartedActivity();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listAndSelectMyCarsForSharing() throws Exception {
        open("13900000831", 11);
        ((SwipeToLoadLayout) aty.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more brings in the eleventh car.
        waitFor(() -> rows() == 11);
        // by state: the saved ones
        aty.findViewById(R.id.layout_buycar_state).performClick();
        // The state pop-up only exists after a looper turn that follows the tap.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_buycar_state_2).performClick();
        // Five rows is the count of cars created with false.
        waitFor(() -> rows() == 5);
        aty.findViewById(R.id.layout_buycar_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_buycar_state_1).performClick();
        // State 1 brings back the first page of ten.
        waitFor(() -> rows() == 10);

        // select all: at most 9; a tenth can't be ticked
        aty.findViewById(R.id.img_all_select).performClick();
        assertEquals("9", selected());
        assertEquals("最多只能分享9辆车", ShadowToast.getTextOfLatestToast());
        // Row 9 is the one that select all left unticked, so tapping it gives the limit toast.
        row(list, 9).findViewById(R.id.img_share).performClick();
        assertEquals("最多只能选中9个车辆", ShadowToast.getTextOfLatestToast());
        // Tapping a ticked row unticks it, so the count drops from 9 to 8.
        row(list, 0).findViewById(R.id.img_share).performClick();
        assertEquals("8", selected());

        // a car's info; a car added from the toolbar
        row(list, 1).findViewById(R.id.layout_car).performClick();
        assertEquals(CarInfoAtyNew.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        aty.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        assertEquals(CarIssueAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareCarImagesToWeChat() throws Exception {
        // Only WeChat's package is installed, which both share paths require.
        install("com.tencent.mm");
        open("13900000832", 3);
        aty.findViewById(R.id.img_all_select).performClick();
        // one image per car, stamped, to a friend; the text copied
        aty.findViewById(R.id.text_pictures_share).performClick();
        tap(R.id.layout_danci);
        tap(R.id.layout_share_fri);
        Intent share = shared();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        // There is one stream per selected car, 3 here. The copied text ends with the dealer's
        // contact line.
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(clipboard().endsWith("联系方式：01000000832\n好车不等人，马上联系我"));
        // The pause and resume stand for coming back from WeChat, after which the selection reads
        // 0.
        controller.pause().resume();
        assertEquals("0", selected());

        // each car's photo set, car by car, to Moments
        row(list, 0).findViewById(R.id.img_share).performClick();
        row(list, 1).findViewById(R.id.img_share).performClick();
        aty.findViewById(R.id.text_pictures_share).performClick();
        tap(R.id.layout_duoci);
        // The share dialog comes back once per selected car, 2 times here. Each share holds a
        // single image and a description that starts with the brand line.
        for (int car = 0; car < 2; car++) {
            // Both checks are needed, because the latest dialog must be the share dialog and must
            // be visible before it is tapped.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_cir) != null && ShadowDialog.getLatestDialog().isShowing());
            tap(R.id.layout_share_cir);
            share = shared();
            assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
            assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertTrue(share.getStringExtra("Kdescription").startsWith("品牌：宝马 宝马3系"));
            controller.pause().resume();
        }
        assertEquals("0", selected());
    }

    @Test
    public void shareCarLinksToWeChat() throws Exception {
        install("com.tencent.mm");
        open("13900000833", 2);
        // the selected cars one by one as link cards: friend, then Moments
        aty.findViewById(R.id.img_all_select).performClick();
        aty.findViewById(R.id.text_circle_share).performClick();
        // as on a phone, the answer comes after the tapped dialog has gone: the client waits for a
        // connection until the tap is over
        synchronized (OkHttpUtils.getInstance().getOkHttpClient().connectionPool()) {
            tap(R.id.layout_wx_fri);
        }
        // The friend share is reported first; the dialog then shows again for the second car,
        // which goes to Moments with a link under the server's result/detail path.
        waitFor(() -> ShareSDK.getLastShared() != null);
        assertEquals("Wechat", ShareSDK.getLastShared().getName());
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.layout_wx_circle);
        waitFor(() -> "WechatMoments".equals(ShareSDK.getLastShared().getName()));
        assertTrue(((String) ShareSDK.getLastShared().getShareParams().get("url")).startsWith(server.baseUrl() + "result/detail/"));
        // Here the selection returns to 0 without pausing the activity.
        assertEquals("0", selected());
        // one car: copy its link
        row(list, 0).findViewById(R.id.text_share).performClick();
        tap(R.id.layout_copy);
        // The copy row of a single car's dialog puts that car's detail link on the clipboard and
        // confirms with a toast.
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(clipboard().startsWith(server.baseUrl() + "result/detail/"));
    }

    @Test
    public void shareNeedsSelectedCarsAndWeChat() throws Exception {
        open("13900000834", 2);
        aty.findViewById(R.id.text_pictures_share).performClick();
        // With nothing selected, both share buttons refuse with the same toast before any dialog
        // opens.
        assertEquals("请选择分享车辆", ShadowToast.getTextOfLatestToast());
        aty.findViewById(R.id.text_circle_share).performClick();
        assertEquals("请选择分享车辆", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.img_share).performClick();
        aty.findViewById(R.id.text_pictures_share).performClick();
        tap(R.id.layout_danci);
        tap(R.id.layout_share_cir);
        // Without WeChat installed, the image share stops at a toast and starts no activity.
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void leaveBatchShareBeforeTheListFailsToLoad() throws Exception {
        dealer("13900000835");
        // A bound server socket that never accepts gives a port where connections open but no
        // reply ever comes, so the list request hangs.
        ServerSocket silent = new ServerSocket(0);
        SharedPreferencesUtil.saveData(app, "API_BASE_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        controller = Robolectric.buildActivity(BatchShareAty.class).setup();
        // The activity is destroyed while its request still hangs. Closing the socket then fails
        // the request, and settle lets that failure arrive at the destroyed screen.
        controller.pause().stop().destroy();
        silent.close();
        settle();
        assertTrue(controller.get().isDestroyed());
    }
}
