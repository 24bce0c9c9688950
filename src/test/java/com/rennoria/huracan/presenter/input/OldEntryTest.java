/*
 * Drives the stepwise car entry activity and its four fragment pages in Robolectric against the
 * test server, then checks what the server stored. Robolectric only records started activities, so
 * the helpers launch child screens by hand. open() builds the screen from the intent the page
 * queued and leaves that intent queued; the test fills the screen in, and back() pops the intent
 * and delivers RESULT_OK with no data to CarInputAty. step() waits for the pager to move, which
 * happens only once the previous page's save has gone through. Values such as the saved item id
 * and the edited description pass between screens through SharedPreferences.
 */
package com.rennoria.huracan.presenter.input;

import static com.rennoria.huracan.presenter.choose.ChooseTest.next;
import static com.rennoria.huracan.presenter.choose.ChooseTest.pick;
import static com.rennoria.huracan.presenter.choose.ChooseTest.row;
import static com.rennoria.huracan.presenter.choose.ChooseTest.rows;
import static com.rennoria.huracan.presenter.choose.ChooseTest.tap;
import static com.rennoria.huracan.presenter.input.CarIssueTest.dialog;
import static com.rennoria.huracan.presenter.input.CarIssueTest.find;
import static com.rennoria.huracan.presenter.input.CarIssueTest.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.choose.ModifyDesAty;
import com.rennoria.huracan.presenter.dialog.DateRangeDialog;
import com.rennoria.utils.SharedPreferencesUtil;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Locale;

/** The old stepwise car entry (CarInputAty: basic → label → service → pictures). */
public class OldEntryTest extends ServerTest {

    /** The text of the app's own toast (ToastView shows it in a window of its own). */
    String toastView() {
        // Treats the last view in the shadow window manager as the toast, so this works only while
        // no other window has been added after the toast appeared.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return ((TextView) views.get(views.size() - 1)).getText().toString();
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null when none
     * matches; callers chain findViewById on it directly.
     */
    static View page(CarInputAty aty, Class<? extends Fragment> type) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps the row of page and opens the screen it starts (back() later hands its result back). */
    static <T extends Activity> T open(CarInputAty aty, View page, int rowId, Class<T> type) {
        page.findViewById(rowId).performClick();
        // Peeks rather than pops, so the intent stays queued for back() to answer; a second open()
        // before back() would peek the same old intent again.
        Intent intent = shadowOf(aty).peekNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pops the oldest queued start intent and answers it with RESULT_OK and null data, so any
     * value the child screen chose reaches CarInputAty by a path other than the result Intent.
     */
    static void back(CarInputAty aty) {
        Intent intent = shadowOf(aty).getNextStartedActivity();
        shadowOf(aty).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /**
     * Edits one numeric row through ChangeInfoAty: opens it, types the value, saves and hands
     * RESULT_OK back to the entry activity.
     */
    static void number(CarInputAty aty, View page, int rowId, String value) {
        ChangeInfoAty change = open(aty, page, rowId, ChangeInfoAty.class);
        ((EditText) change.findViewById(R.id.edit_text)).setText(value);
        change.findViewById(R.id.save_content).performClick();
        back(aty);
    }

    /**
     * Sets a date row by calling setChooseYear with the given year and the fixed arguments 5 and
     * 20 on the DateRangeDialog, then confirms.
     */
    static void date(View page, int rowId, int year) {
        page.findViewById(rowId).performClick();
        ((DateRangeDialog) dialog()).setChooseYear(year, 5, 20);
        find(dialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Taps the tab of step until it opens: once the step before it is saved. */
    void step(ViewGroup tabs, ViewPager pager, int step) throws Exception {
        // The tab is tapped again on each poll because a tap made before the previous step's save
        // finishes is refused and the pager stays put.
        waitFor(() -> {
            tabs.getChildAt(step).performClick();
            return pager.getCurrentItem() == step;
        });
    }

    @Test
    public void enterACarStepByStep() throws Exception {
        // Camera and storage are granted up front, unlike
        // takePhotoAsksForTheCameraThenOpensTheSelector, which answers the permission request by
        // hand.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13900000011");
        ActivityController<CarInputAty> controller = Robolectric.buildActivity(CarInputAty.class).setup();
        CarInputAty aty = controller.get();
        ViewGroup tabs = (ViewGroup) aty.findViewById(R.id.layout_car_input_titles);
        ViewPager pager = (ViewPager) aty.findViewById(R.id.viewpager_car_input);

        View basic = page(aty, BasicInfoFrag.class);
        date(basic, R.id.layout_basic_info_onsigh_first, 2018);
        date(basic, R.id.layout_basic_info_inspection_year, 2026);
        date(basic, R.id.layout_basic_info_commit_inspection, 2026);
        basic.findViewById(R.id.layout_car).performClick();
        // Peeked so the same intent can be answered once the chooser chain has returned.
        Intent pick = shadowOf(aty).peekNextStartedActivity();
        // pick() returns the screens it walked through as screens[0] to screens[2], outermost
        // first; screens[2] is the last one and starts nothing further.
        Activity[] screens = pick(next(aty, ChooseBrandAty.class), 1);
        // The pick comes back: each screen closes with RESULT_OK, handed to the one that opened it.
        assertNull(shadowOf(screens[2]).getNextStartedActivity());
        for (int i = 2; i > 0; i--) {
            assertEquals(Activity.RESULT_OK, shadowOf(screens[i]).getResultCode());
            shadowOf(screens[i - 1]).receiveResult(screens[i].getIntent(), Activity.RESULT_OK, null);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screens[0]).getResultCode());
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, null);
        // Pausing and resuming runs the page's lifecycle callbacks before the chosen car title is
        // read.
        controller.pause().resume();
        assertEquals("宝马 宝马3系 2019款 2019款 325Li M运动套装", text(basic, R.id.text_car));
        ChooseCityAty cities = open(aty, basic, R.id.layout_city, ChooseCityAty.class);
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.provinceRecyclerView);
        // The province list loads from the server, so the test waits for six rows; row 4 is the
        // city later expected on the server record.
        waitFor(rows(cityList, 6));
        tap(cityList, 4);
        back(aty);
        ChooseOtherAty colours = open(aty, basic, R.id.layout_color, ChooseOtherAty.class);
        // Row 1 of the colour list is expected to end up as externalColor 2 on the server.
        row((RecyclerView) colours.findViewById(R.id.recyclerview), 1).performClick();
        back(aty);
        ChooseOtherAty emission = open(aty, basic, R.id.layout_paifang, ChooseOtherAty.class);
        row((RecyclerView) emission.findViewById(R.id.recyclerview), 2).performClick();
        back(aty);
        number(aty, basic, R.id.layout_miles, "35000");
        number(aty, basic, R.id.layout_guohu, "1");
        number(aty, basic, R.id.layout_price, "200000");
        number(aty, basic, R.id.layout_tax, "17000");
        number(aty, basic, R.id.layout_purchaseprice, "150000");
        number(aty, basic, R.id.layout_carprice, "168000");
        // Another pause and resume, after which the save button is expected to be enabled with
        // every basic field filled.
        controller.pause().resume();
        assertTrue(basic.findViewById(R.id.layout_basic_info_save).isEnabled());
        basic.findViewById(R.id.layout_basic_info_save).performClick();
        step(tabs, pager, 1);
        // After the basic save the new item id is in preferences under itemID; 0 is just the
        // default if it were missing.
        JSONObject car = server.cars.car(SharedPreferencesUtil.getLong(app, "itemID", 0));
        View label = page(aty, LabelInfoFrag.class);
        ((CheckBox) label.findViewById(R.id.check_yijia)).setChecked(true);
        ((CheckBox) label.findViewById(R.id.check_fenqi)).setChecked(true);
        label.findViewById(R.id.text_label_save).performClick();
        step(tabs, pager, 2);
        View service = page(aty, ServiceInfoFrag.class);
        service.findViewById(R.id.layout_zhibao).performClick();
        // withText finds an option's label and its parent is the row that takes the tap; 12 months
        // and 2 (ten-thousand) km are expected as period 12 and mileage 20000.
        for (String word : new String[]{"12个月", "2万公里", "确定"}) {
            ((View) withText(dialog().getWindow().getDecorView(), word).getParent()).performClick();
        }
        assertEquals("12个月2万公里", text(service, R.id.text_zhibao));
        // Reopening the warranty dialog checks that it marks the earlier choice as selected; it is
        // then closed without a change.
        service.findViewById(R.id.layout_zhibao).performClick();
        assertTrue(dialog().findViewById(R.id.img_12M).isSelected());
        dialog().dismiss();
        // The 30-day option is expected as returnPeriod 30, layout_60 as itemDetectionCode 3, and
        // the yes option as ifDoForCustomer true.
        service.findViewById(R.id.layout_ketui).performClick();
        ((View) withText(dialog().getWindow().getDecorView(), "30天").getParent()).performClick();
        service.findViewById(R.id.layout_jiance).performClick();
        dialog().findViewById(R.id.layout_60).performClick();
        service.findViewById(R.id.layout_daiban).performClick();
        ((View) withText(dialog().getWindow().getDecorView(), "是").getParent()).performClick();
        service.findViewById(R.id.layout_service_info_save).performClick();
        step(tabs, pager, 3);
        View pictures = page(aty, PictureInfoFrag.class);
        RecyclerView slots = (RecyclerView) pictures.findViewById(R.id.recycler_picture_info);
        // The picture page starts with 19 fixed slots.
        assertEquals(19, slots.getAdapter().getItemCount());
        row(slots, 0).findViewById(R.id.layout_picture_info_item_add).performClick();
        dialog().findViewById(R.id.layout_take_photo).performClick();
        pickPhotos(aty, 1);
        // Waits until the save button enables once the picked photo is in slot 0.
        waitFor(() -> pictures.findViewById(R.id.layout_picture_info_save).isEnabled());
        row(slots, 0).findViewById(R.id.layout_picture_info_edit).performClick();
        // The caption editor's intent is popped here and answered by hand after saving, as back()
        // does for other screens.
        Intent intent = shadowOf(aty).getNextStartedActivity();
        PictureTextAty caption = Robolectric.buildActivity(PictureTextAty.class, intent).setup().get();
        // The editor's title shows the name of slot 0.
        assertEquals("主图-左前", text(caption, R.id.text_toolbar_center));
        EditText edit = (EditText) caption.findViewById(R.id.edit_picture_text);
        shadowOf(caption).setCurrentFocus(edit);
        edit.setText("左前45度，漆面完好");
        caption.findViewById(R.id.layout_picture_save).performClick();
        shadowOf(aty).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("左前45度，漆面完好", text(row(slots, 0), R.id.text_picture_info_item_desc));
        pictures.findViewById(R.id.layout_picture_info_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // The server record now holds the data of all four steps, with status SAVED.
        assertEquals("宝马 宝马3系 2019款 2019款 325Li M运动套装", server.cars.title(car));
        assertEquals(ItemStatus.SAVED, server.cars.status(car));
        assertEquals("上海", car.getJSONObject("city").getString("regionName"));
        assertEquals(35000, car.getIntValue("currentMileage"));
        assertEquals(1, car.getIntValue("ownerChangeTimes"));
        assertEquals(200000, car.getIntValue("brandNewPrice"));
        assertEquals(17000, car.getIntValue("purchaseTax"));
        assertEquals(150000, car.getIntValue("carStorePurchasePrice"));
        assertEquals(168000, car.getIntValue("carStorePrice"));
        assertEquals(2, car.getIntValue("externalColor"));
        assertEquals("{\"bargainable\":true,\"almostNew\":false,\"hirePurchase\":true,\"withReceipt\":false,"
                + "\"underMaintenance\":false}", car.getJSONObject("tag").toJSONString());
        assertEquals("{\"qualityAssurancePeriod\":\"12\",\"qualityAssuranceMileage\":\"20000\",\"returnPeriod\":\"30\","
                + "\"itemDetectionCode\":\"3\",\"ifDoForCustomer\":true}", car.getJSONObject("serviceInfo").toJSONString());
        JSONObject picture = car.getJSONArray("pictures").getJSONObject(0);
        assertEquals("左前45度，漆面完好", picture.getString("pictureDescription"));
        String url = picture.getString("pictureUrl");
        // The object key is the part of the picture URL from car/ on; for example, a URL ending in
        // /car/a.png gives the key car/a.png.
        assertNotNull(server.object("example-car-bucket", url.substring(url.indexOf("car/"))));
    }

    @Test
    public void eachStepWaitsForThePreviousOne() throws Exception {
        signIn("13900000012");
        CarInputAty aty = Robolectric.buildActivity(CarInputAty.class).setup().get();
        View basic = page(aty, BasicInfoFrag.class);
        // With nothing filled in, the save button is disabled, yet performClick still runs its
        // listener, which shows the app's own toast.
        assertFalse(basic.findViewById(R.id.layout_basic_info_save).isEnabled());
        basic.findViewById(R.id.layout_basic_info_save).performClick();
        assertEquals("请填写所有信息", toastView());
        ((ViewGroup) aty.findViewById(R.id.layout_car_input_titles)).getChildAt(1).performClick();
        // Tapping the second tab before any save is refused with a toast, and the pager stays on
        // page 0.
        assertEquals("请先保存上一步", toastView());
        assertEquals(0, ((ViewPager) aty.findViewById(R.id.viewpager_car_input)).getCurrentItem());
        page(aty, LabelInfoFrag.class).findViewById(R.id.text_label_save).performClick();
        assertEquals("请先保存上一步", toastView());
        // After pending work settles the server still has no car, so none of the refused actions
        // created one.
        settle();
        assertTrue(server.cars.all().isEmpty());

        // ModifyDesAty reads the current text and slot name from preferences; saving empty text
        // leaves it open, while saving real text returns RESULT_OK and stores the text under
        // changeContent.
        SharedPreferencesUtil.saveData(app, "desc", "");
        SharedPreferencesUtil.saveData(app, "position", "外观-右前");
        ModifyDesAty des = Robolectric.buildActivity(ModifyDesAty.class).setup().get();
        des.findViewById(R.id.save_content).performClick();
        assertFalse(des.isFinishing());
        ((EditText) des.findViewById(R.id.edit_des)).setText("右前45度");
        des.findViewById(R.id.save_content).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(des).getResultCode());
        assertEquals("右前45度", SharedPreferencesUtil.getString(app, "changeContent", null));
    }

    @Test
    public void saveServiceTermsWhereTheDecimalSeparatorIsAComma() throws Exception {
        signIn("13900000014");
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20112,cityId:110100}");
        long itemId = server.cars.create(server.accounts.signIn("13900000014"), body).getLong("itemId");
        // Storing the item id lets the service page save against this existing car without going
        // through the basic step.
        SharedPreferencesUtil.saveData(app, "itemID", itemId);
        CarInputAty aty = Robolectric.buildActivity(CarInputAty.class).setup().get();
        View service = page(aty, ServiceInfoFrag.class);
        Locale locale = Locale.getDefault();
        // The default locale is switched only around the dialog choices and the save click, and
        // the finally block restores it so later tests keep the original locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            service.findViewById(R.id.layout_zhibao).performClick();
            for (String word : new String[]{"6个月", "1.5万公里", "确定"}) {
                ((View) withText(dialog().getWindow().getDecorView(), word).getParent()).performClick();
            }
            service.findViewById(R.id.layout_ketui).performClick();
            ((View) withText(dialog().getWindow().getDecorView(), "15天").getParent()).performClick();
            service.findViewById(R.id.layout_jiance).performClick();
            dialog().findViewById(R.id.layout_60).performClick();
            service.findViewById(R.id.layout_service_info_save).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        // 1.5 (ten thousand) km must reach the server as 15000 although the German locale writes
        // that decimal as 1,5; the wait stays outside the try because the save completes
        // asynchronously.
        waitFor(() -> "15000".equals(server.cars.car(itemId).getJSONObject("serviceInfo").getString("qualityAssuranceMileage")));
    }

    @Test
    public void saveBasicInfoWhereTheDecimalSeparatorIsAComma() throws Exception {
        signIn("13900000016");
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20112,cityId:110100,"
                + "externalColor:2,emissionStandard:13,currentMileage:52000,ownerChangeTimes:1,firstRegisterDate:1500000000000,"
                + "annualInspectionExpiredDate:1800000000000,trafficInsuranceExpiredDate:1800000000000,"
                + "brandNewPrice:300000,purchaseTax:25000,carStorePurchasePrice:200000,carStorePrice:215000}");
        long itemId = server.cars.create(server.accounts.signIn("13900000016"), body).getLong("itemId");
        // Opens in modify mode on an existing car, with canModify allowing edits.
        CarInputAty aty = Robolectric.buildActivity(CarInputAty.class, new Intent().putExtra("isModify", true)
                .putExtra("itemId", itemId).putExtra("canModify", "canModify")).setup().get();
        View basic = page(aty, BasicInfoFrag.class);
        // The stored 52000 km is shown as 5.20, in ten thousands with two decimals; seeing it
        // means the car has loaded.
        waitFor(() -> "5.20".equals(text(basic, R.id.text_miles)));
        basic.findViewById(R.id.layout_basic_info_save).performClick();
        number(aty, basic, R.id.layout_miles, "60000");
        Locale locale = Locale.getDefault();
        // The new mileage was typed under the default locale and only the save runs under the
        // German one, so 60000 must reach the server unchanged.
        Locale.setDefault(Locale.GERMANY);
        try {
            basic.findViewById(R.id.layout_basic_info_save).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        waitFor(() -> server.cars.car(itemId).getIntValue("currentMileage") == 60000);
    }

    @Test
    public void takePhotoAsksForTheCameraThenOpensTheSelector() throws Exception {
        signIn("13900000015");
        CarInputAty aty = Robolectric.buildActivity(CarInputAty.class).setup().get();
        RecyclerView slots = (RecyclerView) page(aty, PictureInfoFrag.class).findViewById(R.id.recycler_picture_info);
        row(slots, 0).findViewById(R.id.layout_picture_info_item_add).performClick();
        dialog().findViewById(R.id.layout_take_photo).performClick();
        // The tap asks for permissions instead of opening the selector; the test grants what was
        // asked and answers with a zero-filled result array, 0 being PERMISSION_GRANTED for every
        // entry.
        ShadowActivity.PermissionsRequest asked = shadowOf(aty).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        aty.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(new ComponentName(app, ImageSelectorActivity.class), shadowOf(aty).getNextStartedActivity().getComponent());
    }

    @Test
    public void aCarThatMayNotBeChangedIsShownReadOnly() throws Exception {
        signIn("13900000013");
        JSONObject body = JSONObject.parseObject("{brandId:15,series:201,year:2011,model:20112,cityId:110100,"
                + "externalColor:2,emissionStandard:13,currentMileage:52000,ownerChangeTimes:1,firstRegisterDate:1500000000000,"
                + "brandNewPrice:300000,purchaseTax:25000,carStorePurchasePrice:200000,carStorePrice:215000,"
                + "picturesJsonString:\"[{'pictureUrl':'" + server.baseUrl() + "oss/p/1.png','picturePositionCode':2}]\"}");
        long itemId = server.cars.create(server.accounts.signIn("13900000013"), body).getLong("itemId");
        // canNotModify opens the car read-only, with both save buttons hidden.
        CarInputAty aty = Robolectric.buildActivity(CarInputAty.class, new Intent().putExtra("isModify", true)
                .putExtra("itemId", itemId).putExtra("canModify", "canNotModify")).setup().get();
        View basic = page(aty, BasicInfoFrag.class);
        // The city text appearing means the car's data has loaded.
        waitFor(() -> "北京".equals(text(basic, R.id.text_city)));
        assertEquals("宝马 宝马3系 2019款 2019款 320Li 时尚型", text(basic, R.id.text_car));
        assertEquals("5.20", text(basic, R.id.text_miles));
        // Prices use the same format as mileage: 300000 shows as 30.00 and 215000 as 21.50.
        assertEquals("30.00", text(basic, R.id.text_price));
        assertEquals("21.50", text(basic, R.id.text_carprice));
        assertEquals(View.GONE, basic.findViewById(R.id.layout_basic_info_save).getVisibility());
        View pictures = page(aty, PictureInfoFrag.class);
        RecyclerView slots = (RecyclerView) pictures.findViewById(R.id.recycler_picture_info);
        waitFor(() -> slots.getAdapter() != null);
        assertEquals(View.GONE, pictures.findViewById(R.id.layout_picture_info_save).getVisibility());
        // The picture was stored with position code 2 and is expected in row 1, so codes count
        // from 1 and rows from 0; tapping it opens a viewer with its URL and deletion turned off.
        row(slots, 1).findViewById(R.id.layout_picture_info_item_add).performClick();
        Intent show = shadowOf(aty).getNextStartedActivity();
        assertEquals(server.baseUrl() + "oss/p/1.png", show.getStringExtra("pictureUrl"));
        assertTrue(show.getBooleanExtra("canNotDelete", false));
    }
}
