/*
 * Covers publishing and editing a car through CarIssueAty against the test server: the basic tab
 * is filled through chooser screens, a date dialog and picked photos; the more tab takes extra
 * details; a saved car is edited and then opened read-only; and the picture viewer's delete and
 * save-to-device actions are exercised. Static helpers find views by text, fetch the latest dialog
 * and stand in for the image selector by writing files to the pictures directory and clicking
 * them. Saved cars are created through the server's code so edit tests start from known data, and
 * uploads are awaited by polling the URLs the screen keeps in SharedPreferences.
 */
package com.rennoria.huracan.presenter.input;

import static com.rennoria.huracan.presenter.choose.ChooseTest.next;
import static com.rennoria.huracan.presenter.choose.ChooseTest.pickCar;
import static com.rennoria.huracan.presenter.choose.ChooseTest.row;
import static com.rennoria.huracan.presenter.choose.ChooseTest.rows;
import static com.rennoria.huracan.presenter.choose.ChooseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.dialog.DateRangeDialog;
import com.rennoria.utils.SharedPreferencesUtil;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class CarIssueTest extends ServerTest {

    /** The first view under root showing text (or starting with it). */
    static View find(View root, String text) {
        // startsWith makes a prefix enough, so a label that only begins with text also matches;
        // the search is depth-first in child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        // The instanceof check sits in the loop condition, so a view with no children skips the
        // loop and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks count new pictures in the image selector the host opened, and hands them back to it. */
    static void pickPhotos(Activity host, int count) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            // Names come from nanoTime, so repeated calls add files instead of overwriting; the
            // last byte is i, so files from one call differ in content.
            FileOutputStream out = new FileOutputStream(new File(dir, System.nanoTime() + ".png"));
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            out.close();
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        View root = selector.findViewById(android.R.id.content);
        // The grid is reached by position, as the second child of the content's first child, so a
        // change to the selector's layout breaks this line.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < count; i++) {
            // Clicks positions 0 to count - 1 with a null view.
            grid.performItemClick(null, i, i);
        }
        find(root, "完成").performClick();
        // The selector's own result intent goes back to the host, as on a real return.
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    }

    /** A saved car of the signed-in user (put in through the server's code). */
    long savedCar(JSONObject user) throws Exception {
        // fastjson accepts the unquoted keys; the one picture points at the server's oss/p/1.png
        // with position code 1.
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20112,cityId:110100,"
                + "emissionStandard:13,currentMileage:52000,firstRegisterDate:1500000000000,salePrice:215000,"
                + "picturesJsonString:\"[{'pictureUrl':'" + server.baseUrl() + "oss/p/1.png','picturePositionCode':1}]\"}");
        return server.cars.create(user, body).getLong("itemId");
    }

    JSONObject user(String phone) {
        // Signs in within the app and returns the server's account for the same phone, which
        // savedCar uses as the owner.
        signIn(phone);
        return server.accounts.signIn(phone);
    }

    static Intent edit(long itemId, boolean canModify) {
        // isModify is always true; canModify selects between the edit screen and the read-only
        // view, as the toolbar titles in the tests show.
        return new Intent().putExtra("isModify", true).putExtra("carModify", canModify).putExtra("itemId", itemId);
    }

    /** Fills the basic tab of a new car; the price is left out when price is null. */
    void fillBasic(ActivityController<CarIssueAty> controller, String price) throws Exception {
        CarIssueAty aty = controller.get();
        aty.findViewById(R.id.layout_car).performClick();
        pickCar(next(aty, ChooseBrandAty.class), 0);
        // Pause and resume let the reused screen take up the chosen model, as in the valuation
        // flow.
        controller.pause().resume();

        aty.findViewById(R.id.layout_paifang).performClick();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        ChooseOtherAty emission = Robolectric.buildActivity(ChooseOtherAty.class, intent).setup().get();
        row((RecyclerView) emission.findViewById(R.id.recyclerview), 2).performClick();
        shadowOf(aty).receiveResult(intent, Activity.RESULT_OK, null);

        aty.findViewById(R.id.layout_address).performClick();
        intent = shadowOf(aty).getNextStartedActivity();
        ChooseCityAty cities = Robolectric.buildActivity(ChooseCityAty.class, intent).setup().get();
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(cityList, 6));
        // Row 4 is the city the publish test later expects as 上海.
        tap(cityList, 4);
        shadowOf(aty).receiveResult(intent, Activity.RESULT_OK, null);

        aty.findViewById(R.id.layout_register).performClick();
        ((DateRangeDialog) dialog()).setChooseYear(2018, 5, 20);
        find(dialog().getWindow().getDecorView(), "确定").performClick();

        InputFilter mileage = ((EditText) aty.findViewById(R.id.edit_miles)).getFilters()[0];
        // Calls the mileage field's first filter directly: inserting "km" after "3" returns an
        // empty result, so the letters are rejected.
        assertEquals("", String.valueOf(mileage.filter("km", 0, 2, new SpannableString("3"), 1, 1)));
        ((EditText) aty.findViewById(R.id.edit_miles)).setText("3.5");
        // With a null price the sale fields stay empty, which leaves the form incomplete for the
        // refusal test.
        if (price != null) {
            ((EditText) aty.findViewById(R.id.text_sale_price)).setText(price);
            ((EditText) aty.findViewById(R.id.text_wholesale_price)).setText("11");
        }
        aty.findViewById(R.id.layout_baseinfo_car_add).performClick();
        pickPhotos(aty, 2);
        // Waits until both pictures have uploaded and their URLs are stored.
        waitFor(() -> uploaded(aty));
    }

    /** Every picked picture of the basic tab has its address from the object store. */
    static boolean uploaded(CarIssueAty aty) {
        String urls = SharedPreferencesUtil.getString(aty, "basicInfoUrl", "");
        // Exactly two comma-separated URLs, each under the bucket path, count as done.
        return urls.split(",").length == 2 && urls.contains("/oss/example-bucket/car/");
    }

    @Test
    public void publishACar() throws Exception {
        // Permissions are granted up front so the camera and storage checks pass without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13900000002");
        ActivityController<CarIssueAty> controller = Robolectric.buildActivity(CarIssueAty.class,
                new Intent().putExtra("isIssue", true).putExtra("isDirectOnShelf", 1)).setup();
        CarIssueAty aty = controller.get();
        assertEquals("发布", ((TextView) aty.findViewById(R.id.save_content)).getText().toString());
        fillBasic(controller, "12.8");
        aty.findViewById(R.id.save_content).performClick();

        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);

        Intent success = shadowOf(aty).getNextStartedActivity();
        assertEquals(IssueSuccessAty.class.getName(), success.getComponent().getClassName());
        JSONObject car = server.cars.car(success.getLongExtra("carId", 0));
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", server.cars.title(car));
        // Prices and mileage are entered in units of 10,000: 12.8 is stored as 128000 and 3.5 as
        // 35000.
        assertEquals(128000, car.getIntValue("salePrice"));
        assertEquals(35000, car.getIntValue("currentMileage"));
        assertEquals("上海", car.getJSONObject("city").getString("regionName"));
        assertEquals(ItemStatus.ON_SHELVES, server.cars.status(car));
        String url = car.getJSONArray("pictures").getJSONObject(1).getString("pictureUrl");
        // The part of the URL from "car/" is the object key, so this checks that the upload really
        // exists in the store.
        assertNotNull(server.object("example-bucket", url.substring(url.indexOf("car/"))));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void publishIsRefusedWhileTheFieldsAreIncomplete() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13900000002");
        ActivityController<CarIssueAty> controller = Robolectric.buildActivity(CarIssueAty.class,
                new Intent().putExtra("isIssue", true).putExtra("isDirectOnShelf", 1)).setup();
        fillBasic(controller, null);
        controller.get().findViewById(R.id.save_content).performClick();
        settle();
        // An alpha of 0.5 marks the button as dimmed; the click then creates no car and starts no
        // screen.
        assertEquals(0.5f, controller.get().findViewById(R.id.save_content).getAlpha(), 0);
        assertTrue(server.cars.all().isEmpty());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
    /**
     * Returns the view of the first MoreInfoFrag, or null when there is none.
     */
    static View moreTab(CarIssueAty aty) {
        for (android.support.v4.app.Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreInfoFrag) {
                return f.getView();
            }
        }
        return null;
    }

    /** Opens a row of the more tab and picks the answer at position in its list dialog. */
    static void answer(View more, int id, int position) {
        more.findViewById(id).performClick();
        AbsListView list = (AbsListView) dialog().findViewById(R.id.listview_mortgage_popup);
        // Picks by position with a null view, closing the list dialog's choice.
        list.performItemClick(null, position, position);
    }

    static void date(View more, int id, int year, int month, int day) {
        more.findViewById(id).performClick();
        ((DateRangeDialog) dialog()).setChooseYear(year, month, day);
        find(dialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void addCarExtraInformation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long itemId = savedCar(user("13900000003"));
        CarIssueAty aty = Robolectric.buildActivity(CarIssueAty.class, edit(itemId, true)).setup().get();
        View more = moreTab(aty);
        more.findViewById(R.id.layout_color).performClick();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        ChooseOtherAty colours = Robolectric.buildActivity(ChooseOtherAty.class, intent).setup().get();
        // The third colour row is stored as externalColor 3.
        row((RecyclerView) colours.findViewById(R.id.recyclerview), 2).performClick();
        shadowOf(aty).receiveResult(intent, Activity.RESULT_OK, null);
        ((EditText) more.findViewById(R.id.edit_feedback_idea)).setText("一手车，无事故");
        ((EditText) more.findViewById(R.id.edit_guohu)).setText("1");
        ((EditText) more.findViewById(R.id.edit_zhibao_time)).setText("12");
        ((EditText) more.findViewById(R.id.text_zhibao_miles)).setText("2");
        ((EditText) more.findViewById(R.id.text_zhibao_miles)).getText().append("万");
        // "万" is rejected by the field, and the 2 left here is later stored as 20000 for the
        // warranty mileage.
        assertEquals("2", text(more, R.id.text_zhibao_miles));
        ((EditText) more.findViewById(R.id.text_ketui)).setText("15");
        // Position 0 answers yes for the three tag rows; maintenance at position 1 gives false;
        // inspection at position 2 gives itemDetectionCode 3 and the label checked below.
        answer(more, R.id.layout_yijia, 0);
        answer(more, R.id.layout_fenqi, 0);
        answer(more, R.id.layout_fapiao, 0);
        answer(more, R.id.layout_baoyang, 1);
        answer(more, R.id.layout_jiance, 2);
        answer(more, R.id.layout_daiban, 0);
        date(more, R.id.layout_nianjian, 2026, 3, 1);
        date(more, R.id.layout_jiaoqiang, 2026, 6, 1);
        assertEquals("200余项专业检测", text(more, R.id.text_jiance));
        more.findViewById(R.id.layout_baseinfo_car_add).performClick();
        pickPhotos(aty, 1);
        waitFor(() -> SharedPreferencesUtil.getString(aty, "otherInfoUrl", "").contains("/oss/caogen-xcar-test/car/"));
        // Saving is enabled only once the button's alpha returns to 1.
        waitFor(() -> aty.findViewById(R.id.save_content).getAlpha() == 1);
        aty.findViewById(R.id.save_content).performClick();
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject car = server.cars.car(itemId);
        assertEquals(3, car.getIntValue("externalColor"));
        assertEquals("一手车，无事故", car.getString("carDescription"));
        assertEquals(1, car.getIntValue("ownerChangeTimes"));
        // Compared as a JSON string, so key order matters as well as the values.
        assertEquals("{\"bargainable\":true,\"hirePurchase\":true,\"withReceipt\":true,\"underMaintenance\":false}",
                car.getJSONObject("tag").toJSONString());
        assertEquals("{\"qualityAssurancePeriod\":\"12\",\"qualityAssuranceMileage\":\"20000\",\"returnPeriod\":\"15\","
                + "\"itemDetectionCode\":\"3\",\"ifDoForCustomer\":true}", car.getJSONObject("serviceInfo").toJSONString());
        assertNotNull(car.get("trafficInsuranceExpiredDate"));
        assertEquals(1, car.getJSONArray("morePictures").size());
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
    }

    @Test
    public void editASavedCarAndViewItReadOnly() throws Exception {
        long itemId = savedCar(user("13900000004"));
        CarIssueAty aty = Robolectric.buildActivity(CarIssueAty.class, edit(itemId, true)).setup().get();
        assertEquals("车辆编辑", text(aty, R.id.text_toolbar_center));
        waitFor(() -> "宝马 宝马3系 2019款 2019款 320Li 时尚型".equals(text(aty, R.id.text_car)));
        assertEquals("北京", text(aty, R.id.text_address));
        // The saved 52000 shows as "5.20" and 215000 as "21.50": units of 10,000 with two
        // decimals.
        assertEquals("5.20", text(aty, R.id.edit_miles));
        assertEquals("21.50", text(aty, R.id.text_sale_price));
        ((EditText) aty.findViewById(R.id.text_sale_price)).setText("19.9");
        waitFor(() -> aty.findViewById(R.id.save_content).getAlpha() == 1);
        aty.findViewById(R.id.save_content).performClick();
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // 19.9 is stored as 199000, and the picture count stays 1 because no picture changed.
        assertEquals(199000, server.cars.car(itemId).getIntValue("salePrice"));
        assertEquals(1, server.cars.car(itemId).getJSONArray("pictures").size());

        // With canModify false the screen turns read-only: its own title, a hidden save button and
        // the new price reloaded.
        CarIssueAty view = Robolectric.buildActivity(CarIssueAty.class, edit(itemId, false)).setup().get();
        assertEquals("车辆详情", text(view, R.id.text_toolbar_center));
        assertEquals(View.GONE, view.findViewById(R.id.save_content).getVisibility());
        waitFor(() -> "19.90".equals(text(view, R.id.text_sale_price)));
    }

    @Test
    public void editIsRefusedWhileTheCarIsOnTheShelf() throws Exception {
        JSONObject user = user("13900000005");
        long itemId = savedCar(user);
        CarIssueAty aty = Robolectric.buildActivity(CarIssueAty.class, edit(itemId, true)).setup().get();
        waitFor(() -> "宝马 宝马3系 2019款 2019款 320Li 时尚型".equals(text(aty, R.id.text_car)));
        // The status changes on the server after the screen has loaded, so the refusal comes from
        // the server when saving.
        server.cars.setStatus(server.cars.car(itemId), ItemStatus.ON_SHELVES);
        aty.findViewById(R.id.save_content).performClick();
        waitFor(() -> "车辆已上架，请先下架再编辑".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open.
        assertTrue(!aty.isFinishing());
    }

    @Test
    public void viewOrDeleteAPhoto() throws Exception {
        long itemId = savedCar(user("13900000008"));
        CarIssueAty aty = Robolectric.buildActivity(CarIssueAty.class, edit(itemId, true)).setup().get();
        GridView grid = (GridView) aty.findViewById(R.id.gridview_baseinfo_new);
        waitFor(() -> grid.getCount() == 2);
        // getView is called directly to obtain a cell without a layout pass.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.layout_data_info_new_gridview).performClick();
        Intent show = shadowOf(aty).getNextStartedActivity();
        assertEquals(server.baseUrl() + "oss/p/1.png", show.getStringExtra("pictureUrl"));
        PicShowAty picture = Robolectric.buildActivity(PicShowAty.class, show).setup().get();
        picture.findViewById(R.id.layout_picshow_delete).performClick();
        assertTrue(picture.isFinishing());
        // The viewer's result is passed back so the grid drops the photo and the add-photo area
        // shows again.
        shadowOf(aty).receiveResult(show, Activity.RESULT_OK, shadowOf(picture).getResultIntent());
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.layout_baseinfo_car_add_photo).getVisibility());

        // canNotDelete hides the delete action while keeping its space (INVISIBLE, not GONE).
        PicShowAty readOnly = Robolectric.buildActivity(PicShowAty.class, new Intent().putExtra("pictureUrl",
                server.baseUrl() + "oss/p/1.png").putExtra("canNotDelete", true)).setup().get();
        assertEquals(View.INVISIBLE, readOnly.findViewById(R.id.layout_picshow_delete).getVisibility());
    }

    @Test
    public void saveAShownPictureToTheDevice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is marked mounted so the save has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PicShowAty aty = Robolectric.buildActivity(PicShowAty.class, new Intent().putExtra("pictureUrl",
                server.baseUrl() + "oss/p/1.png")).setup().get();
        long now = SystemClock.uptimeMillis();
        // A press with no release, followed by a one-second idle of the main looper, is what the
        // test expects to open the save dialog.
        aty.findViewById(R.id.img_picture_show).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("保存图片", text(dialog().getWindow().getDecorView(), R.id.text_content));
        dialog().findViewById(R.id.layout_take_photo).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one file must land in Download after the save.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Download").listFiles().length);
    }
}
