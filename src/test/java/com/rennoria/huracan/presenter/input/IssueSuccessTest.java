/*
 * Tests the page shown after a car is published, against the test server. Each test creates a car
 * on the server, opens IssueSuccessAty with its id under the extra carId, and waits for the car
 * title to load. It then taps the page's buttons and checks the activities started, the share
 * ShareSDK records, the toasts and the clipboard. Two builders, published() and withTenPhotos(),
 * set up a car with two or ten pictures and return the loaded page; tests that share to the
 * package com.tencent.mm call install() before building.
 */
package com.rennoria.huracan.presenter.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.main.CarManageAty;
import com.rennoria.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import cn.sharesdk.framework.ShareSDK;

public class IssueSuccessTest extends ServerTest {

    IssueSuccessAty published() throws Exception {
        // Signs the app in; the create call below signs the same number in again through
        // server.accounts so the car belongs to that account.
        signIn("13900000006");
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20111,cityId:440100,"
                + "emissionStandard:13,currentMileage:30000,firstRegisterDate:1500000000000,salePrice:250000,isDirectOnShelf:1,"
                + "picturesJsonString:\"[{'pictureUrl':'http://127.0.0.1/oss/p/1.png','picturePositionCode':1},"
                + "{'pictureUrl':'http://127.0.0.1/oss/p/2.png','picturePositionCode':2}]\"}");
        long itemId = server.cars.create(server.accounts.signIn("13900000006"), body).getLong("itemId");
        IssueSuccessAty aty = Robolectric.buildActivity(IssueSuccessAty.class, new Intent().putExtra("carId", itemId)).setup().get();
        // The title is filled asynchronously, so the wait polls until it starts with the brand and
        // series text before the page is handed to a test.
        waitFor(() -> ((TextView) aty.findViewById(R.id.text_car_info)).getText().toString().startsWith("宝马 宝马3系"));
        return aty;
    }

    @Test
    public void afterPublishingSeeTheSummaryPublishAnotherOrManageCars() throws Exception {
        IssueSuccessAty aty = published();
        assertEquals("宝马 宝马3系 2019款 2019款 325Li M运动套装", ((TextView) aty.findViewById(R.id.text_car_info)).getText().toString());
        aty.findViewById(R.id.car_mag).performClick();
        // getNextStartedActivity removes the intent it returns, so this call takes the
        // car-management intent and the next call gets only the intent from the continue button.
        assertEquals(CarManageAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        aty.findViewById(R.id.continue_issue).performClick();
        Intent again = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarIssueAty.class.getName(), again.getComponent().getClassName());
        // Continuing reopens the entry screen with isIssue set to true and also closes this page.
        assertTrue(again.getBooleanExtra("isIssue", false));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void shareTheCarLinkOrCopyIt() throws Exception {
        install("com.tencent.mm");
        IssueSuccessAty aty = published();
        aty.findViewById(R.id.layout_share).performClick();
        // The share sheet is a dialog, so its buttons are found in the dialog's window, not in the
        // activity.
        Window sheet = ShadowDialog.getLatestDialog().getWindow();
        sheet.findViewById(R.id.layout_wx_friend).performClick();
        // The share is recorded asynchronously; the test waits for ShareSDK to hold it before
        // reading its platform name, title and url.
        waitFor(() -> ShareSDK.getLastShared() != null);
        assertEquals("Wechat", ShareSDK.getLastShared().getName());
        assertEquals("宝马 宝马3系 2019款 2019款 325Li M运动套装", ShareSDK.getLastShared().getShareParams().get("title"));
        String link = (String) ShareSDK.getLastShared().getShareParams().get("url");
        assertTrue(link.endsWith("result/detail/1"));

        // A second tap opens a new sheet, which getLatestDialog returns; its copy button must put
        // the exact link shared above on the clipboard.
        aty.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.layout_copy).performClick();
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareIsRefusedForACarThatIsGone() throws Exception {
        signIn("13900000006");
        // Car 99 is never created on the server, so loading it fails and a toast appears right
        // after the page opens.
        IssueSuccessAty aty = Robolectric.buildActivity(IssueSuccessAty.class, new Intent().putExtra("carId", 99L)).setup().get();
        waitFor(() -> "车源不存在".equals(ShadowToast.getTextOfLatestToast()));
        aty.findViewById(R.id.layout_share).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.layout_copy).performClick();
        // Waiting for a second toast proves that the copy tap showed the message itself, rather
        // than the check reading the toast left from loading.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("车源不存在", ShadowToast.getTextOfLatestToast());
    }

    /** The success page of a car with ten photos in the object store; opened once they are loaded. */
    IssueSuccessAty withTenPhotos() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13900000007");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        StringBuilder pictures = new StringBuilder();
        // Uploads the same 40 by 30 PNG by PUT under ten object-store paths and adds each URL with
        // its position code, 1 to 10, to the pictures JSON.
        for (int i = 1; i <= 10; i++) {
            String url = server.baseUrl() + "oss/p/" + i + ".png";
            new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(null, png.toByteArray())).build()).execute().close();
            pictures.append("{'pictureUrl':'").append(url).append("','picturePositionCode':").append(i).append("},");
        }
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20111,cityId:440100,emissionStandard:13,"
                + "currentMileage:35000,firstRegisterDate:1500000000000,salePrice:128000,picturesJsonString:\"[" + pictures + "]\"}");
        long itemId = server.cars.create(server.accounts.signIn("13900000007"), body).getLong("itemId");
        // The shop phone is stored in preferences before the page opens; the moments share text is
        // expected to end with it.
        SharedPreferencesUtil.saveData(app, "currentShopPhone", "021-55550000");
        IssueSuccessAty aty = Robolectric.buildActivity(IssueSuccessAty.class, new Intent().putExtra("carId", itemId)).setup().get();
        waitFor(() -> ((TextView) aty.findViewById(R.id.text_car_info)).getText().toString().startsWith("宝马 宝马3系"));
        settle();
        return aty;
    }

    @Test
    public void shareUpToNinePhotosWithTextToMoments() throws Exception {
        install("com.tencent.mm");
        IssueSuccessAty aty = withTenPhotos();
        aty.findViewById(R.id.text_share_circle).performClick();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent share = shadowOf(aty).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Ten pictures exist but only nine file streams are attached, so the share is capped at
        // nine images.
        assertEquals(9, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The expected text is built from the car: mileage 35000 appears as 3.5 and price 128000
        // as 12.8, both in units of ten thousand, followed by the shop phone saved in
        // withTenPhotos.
        String text = "17年上牌2019款宝马宝马3系2019款 325Li M运动套装，3.5万公里，实价12.8万，要的联系021-55550000。";
        assertEquals(text, share.getStringExtra("Kdescription"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text is also put on the clipboard, and a toast reports that it was copied.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("车辆信息已复制到粘帖板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void momentsShareNeedsWeChat() throws Exception {
        IssueSuccessAty aty = withTenPhotos();
        aty.findViewById(R.id.text_share_circle).performClick();
        // Without the package installed, the tap only shows a toast and starts no activity, which
        // the null check below confirms.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(aty).getNextStartedActivity());
    }
}
