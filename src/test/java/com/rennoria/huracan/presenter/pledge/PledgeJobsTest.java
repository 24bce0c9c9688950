/*
 * Runs a signed-in dealer's pledge screens end to end under Robolectric, against the server that
 * ServerTest holds. Each test seeds applications with pledge() or the call helpers and moves them
 * along with steps(). It then opens the list, form, details, view or fee screens and checks what
 * they show against the server's stored record. Photo and video picks are played through the
 * picker intents, and their results are handed back with receiveResult. Tests also read the state
 * that DefaultConfig holds statically, and every form opened through form() is destroyed in
 * closeForms after the test.
 */
package com.rennoria.huracan.presenter.pledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.pledge.add.AddPledgeAty;
import com.rennoria.huracan.presenter.pledge.exam.ExamPledgeAty;
import com.rennoria.utils.SharedPreferencesUtil;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The pledge jobs of a dealer, from the list (started through its manifest entry) to repayment; the
 * platform's review steps are the server's own, done as soon as an application reaches them.
 */
public class PledgeJobsTest extends ServerTest {
    /**
     * PHONE is the account signed in before each test. ID is a borrower certificate number the
     * form accepts; baseInfoIsRequiredAndChecked shows that a number differing only in its last
     * character is refused.
     */
    private static final String PHONE = "13900001701";
    private static final String ID = "11010519491231002X";
    /**
     * One day in milliseconds, 86,400,000. Because the literal is long, 30 * DAY stays long
     * (2,592,000,000) instead of overflowing int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * The dealer's account record, fetched after sign-in and passed to server.pledges.create as
     * the owner of each seeded application.
     */
    private JSONObject user;
    /** The server's record of the latest application pledge() made. */
    private JSONObject created;
    /** The application screens opened; closed after each test, as their tabs listen for picked photos. */
    private final List<ActivityController<AddPledgeAty>> forms = new ArrayList<>();

    /**
     * Signs in and grants camera and storage permissions before any screen opens, for the photo
     * and video flows that need them.
     */
    @Before
    public void dealer() {
        signIn(PHONE);
        user = server.accounts.userOf(PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A complete application of the dealer (a known car, photos, material; the signing video if video). */
    private long pledge(boolean video) throws Exception {
        // applyMoney is in cents: 10000000 is shown as 100000.00 yuan in the edit and details
        // tests. The single material URL is why the view test finds one material cell.
        JSONObject body = JSON.parseObject("{applyMoney:10000000,borrowerName:'张三',borrowerPhone:'13800138000',"
                + "brandId:33,series:10111,year:1011,model:101,cityId:110100,vin:'LFV2A21K0J3000001',carNo:'京A12345',"
                + "engineNo:'E1',garage:'一号库',currentMileage:45000,carPicUrls:'u1,u2',materialUrls:'m1'}");
        body.put("borrowerCertificateNum", ID);
        // The due date is 30 days ahead, so a renewal picked 10 days ahead is earlier than it and
        // is returned, while 40 days is accepted.
        body.put("matureTime", System.currentTimeMillis() + 30 * DAY);
        // Without a video the application cannot be accepted, as actionsFollowTheState shows with
        // its toast.
        body.put("videoUrl", video ? "v.mp4" : null);
        created = server.pledges.create(user, body);
        // Ids start at 1 in each test, which is why stored(1) and stored(2) name the first and
        // second applications created.
        return created.getLongValue("collateralId");
    }

    /**
     * more is pasted into the JSON body after the id, so it must start with a comma: id 5 with
     * ",carPicUrls:''" gives {collateralId:5,carPicUrls:''}; an empty more sends only the id.
     */
    private JSONObject call(HTTP_REQUEST api, long id, String more) throws Exception {
        return call(api, JSON.parseObject("{collateralId:" + id + more + "}"));
    }

    /**
     * Each step must answer success 1, or the test fails at that step. The id is returned, so
     * creation and its steps chain, for example steps(pledge(true), SUBMIT_LOANAPPLY).
     */
    private long steps(long id, HTTP_REQUEST... steps) throws Exception {
        for (HTTP_REQUEST step : steps) {
            assertEquals(1, call(step, id, "").getIntValue("success"));
        }
        return id;
    }

    private JSONObject stored(long id) throws Exception {
        return call(HTTP_REQUEST.GET_PLEDGE_DETAILS, id, "").getJSONObject("data");
    }

    /** The details screen of id, as a list row opens it, once it shows status. */
    private PledgeInfoAty info(long id, String status) throws Exception {
        PledgeInfoAty info = Robolectric.buildActivity(PledgeInfoAty.class,
                new Intent(app, PledgeInfoAty.class).putExtra("collateralId", id)).setup().get();
        waitFor(() -> status.equals(text(info, R.id.text_dianzi_status)));
        return info;
    }

    /** Taps button on the details screen, confirms its dialog and waits for the status that follows. */
    private void act(PledgeInfoAty info, int button, String label, String status) throws Exception {
        // The label is checked first, so a button that shows another action fails here rather than
        // after a wrong request.
        assertEquals(label, text(info, button));
        info.findViewById(button).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // the status may stay as it was: let the answer come back first
        settle();
        waitFor(() -> status.equals(text(info, R.id.text_dianzi_status)));
    }

    /** A new application screen, opened with the list's "+". */
    private AddPledgeAty newPledge() {
        PledgeListAty list = Robolectric.buildActivity(PledgeListAty.class).setup().get();
        list.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        return form(shadowOf(list).getNextStartedActivity());
    }

    /**
     * The controller, not just the activity, is kept, so that closeForms can drive the lifecycle
     * and tests can call pause().resume() on it.
     */
    private AddPledgeAty form(Intent intent) {
        forms.add(Robolectric.buildActivity(AddPledgeAty.class, intent).setup());
        return forms.get(forms.size() - 1).get();
    }

    @After
    public void closeForms() {
        // Runs pause, stop and destroy in that order, as a real screen would close.
        for (ActivityController<AddPledgeAty> form : forms) {
            form.pause().stop().destroy();
        }
    }

    /**
     * Fills the base fields in the form's order, with a due date 30 days ahead. Passing "" for
     * phone leaves that field empty.
     */
    private void baseInfo(Activity add, String money, String name, String id, String phone) throws Exception {
        type(add, R.id.edittext_pledge_money, money);
        add.findViewById(R.id.layout_pledge_base_date).performClick();
        pickDate(30);
        type(add, R.id.edittext_pledge_man, name);
        type(add, R.id.edittext_pledge_card, id);
        type(add, R.id.edittext_pledge_phone, phone);
    }

    /** Picks count pictures of the device in the picker that from has just opened. */
    private void pick(Activity from, int count) throws Exception {
        // pictures(count) puts count pictures on the device first, so the picker has something to
        // list.
        pictures(count);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        // In the picker's layout, child 1 of the content root is the photo grid and child 0 holds
        // the done button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < count; i++) {
            ((GridView) root.getChildAt(1)).performItemClick(null, i, i);
        }
        // The done button counts picks against 9, so two picks give 完成(2/9); the picker's result
        // code and intent are then passed back to the calling screen.
        clickText(root.getChildAt(0), "完成(" + count + "/9)");
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a video file in the gallery that add has just opened; returns its bytes. */
    private byte[] pickVideo(Activity add) throws Exception {
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("video/*", intent.getType());
        File video = new File(app.getCacheDir(), "sign.mp4");
        // 300 * 1024 = 307,200 zero bytes with byte 7 set to 7, so the upload can be checked by
        // its length and by that marker.
        byte[] bytes = new byte[300 * 1024];
        bytes[7] = 7;
        FileOutputStream out = new FileOutputStream(video);
        out.write(bytes);
        out.close();
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return bytes;
    }

    private static String key(String url) {
        // Keeps everything from "car/" on, so a URL ending in car/a.jpg gives the storage key
        // car/a.jpg; a URL without "car/" makes indexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        return url.substring(url.indexOf("car/"));
    }

    @Test
    public void listMyPledgeApplicationsWithStatusBadges() throws Exception {
        // The first application stays unsubmitted; the second is submitted, and must appear at the
        // top of the list with its newer status.
        long first = pledge(true);
        long second = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY);
        PledgeListAty list = Robolectric.buildActivity(PledgeListAty.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View top = drawnRow(rows, 0);
        assertEquals(second + "", text(top, R.id.text_pledge_list_item_num));
        assertEquals("待确认", text(top, R.id.text_pledge_item_status));
        assertEquals("张三", text(top, R.id.text_pledge_list_item_man));
        assertEquals("13800138000", text(top, R.id.text_pledge_list_item_id));
        assertEquals(first + "", text(drawnRow(rows, 1), R.id.text_pledge_list_item_num));
        assertEquals("待提交", text(drawnRow(rows, 1), R.id.text_pledge_item_status));
        // Tapping a row must start the details screen with that row's collateralId.
        top.performClick();
        assertEquals(second, shadowOf(list).getNextStartedActivity().getLongExtra("collateralId", 0));
    }

    @Test
    public void enterThePledgeBaseInfo() throws Exception {
        AddPledgeAty add = newPledge();
        assertEquals("添加申请", text(add, R.id.text_toolbar_center));
        type(add, R.id.edittext_pledge_money, "80000");
        add.findViewById(R.id.layout_pledge_base_date).performClick();
        Calendar due = pickDate(30);
        type(add, R.id.edittext_pledge_man, "李四");
        type(add, R.id.edittext_pledge_card, ID);
        // The save button stays at half alpha while the phone is empty and turns fully opaque once
        // all base fields are filled.
        assertEquals(0.5f, add.findViewById(R.id.save_content).getAlpha(), 0);
        type(add, R.id.edittext_pledge_phone, "13700137000");
        assertEquals(1f, add.findViewById(R.id.save_content).getAlpha(), 0);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "添加成功".equals(toast()) && add.isFinishing());
        JSONObject stored = stored(1);
        assertEquals("李四", stored.getString("borrowerName"));
        assertEquals("13700137000", stored.getString("borrowerPhone"));
        // 80000 yuan is stored as 8000000 cents.
        assertEquals(8000000, stored.getIntValue("applyMoney"));
        Calendar mature = Calendar.getInstance();
        mature.setTimeInMillis(stored.getLongValue("matureTime"));
        assertEquals(due.get(Calendar.DAY_OF_YEAR), mature.get(Calendar.DAY_OF_YEAR));
        // The stored due time falls on the picked day at hour 23.
        assertEquals(23, mature.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Filling the date last must still enable saving, and 80000.29 yuan must reach the server as
     * exactly 8000029 cents.
     */
    @Test
    public void pickTheDueDateLastWithAnAmountInCents() throws Exception {
        AddPledgeAty add = newPledge();
        type(add, R.id.edittext_pledge_money, "80000.29");
        type(add, R.id.edittext_pledge_man, "李四");
        type(add, R.id.edittext_pledge_card, ID);
        type(add, R.id.edittext_pledge_phone, "13700137000");
        add.findViewById(R.id.layout_pledge_base_date).performClick();
        pickDate(30);
        assertEquals(1f, add.findViewById(R.id.save_content).getAlpha(), 0);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals(8000029, stored(1).getIntValue("applyMoney"));
    }

    @Test
    public void describeThePledgedCarAndUploadPhotos() throws Exception {
        AddPledgeAty add = newPledge();
        baseInfo(add, "50000", "张三", ID, "13800138000");
        add.findViewById(R.id.layout_pledge_car).performClick();
        assertEquals(ChooseBrandAty.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // Opening the car picker starts ChooseBrandAty and sets DefaultConfig.carChooseSeries to
        // 2.
        assertEquals(2, DefaultConfig.carChooseSeries);
        // What the brand, series and model pickers leave when a model is chosen; back on this screen.
        Object[] picks = {"brandInfo", "奥迪", "brandId", 33, "modelInfo", "奥迪A4L", "modelID", 101, "yearName", "2018款",
                "yearId", 1011, "seriesInfo", "2018款 30 TFSI 进取型", "seriesID", 10111};
        for (int i = 0; i < picks.length; i += 2) {
            SharedPreferencesUtil.saveData(app, (String) picks[i], picks[i + 1]);
        }
        // Pausing and resuming the tracked form makes it read the picks saved in preferences; the
        // car type text joins brand, model, year and series.
        forms.get(0).pause().resume();
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(add, R.id.text_pledge_cartype));

        add.findViewById(R.id.layout_pledge_city).performClick();
        Intent city = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCityAty.class.getName(), city.getComponent().getClassName());
        SharedPreferencesUtil.saveData(app, "cityName", "成都");
        SharedPreferencesUtil.saveData(app, "cityID", 510100);
        // The city picker is answered with RESULT_OK after its picks are written to preferences;
        // the form reads them from there, not from the result intent.
        shadowOf(add).receiveResult(city, Activity.RESULT_OK, null);

        add.findViewById(R.id.layout_pledge_color).performClick();
        Intent color = shadowOf(add).getNextStartedActivityForResult().intent;
        ChooseOtherAty colors = Robolectric.buildActivity(ChooseOtherAty.class, color).setup().get();
        waitFor(() -> ((RecyclerView) colors.findViewById(R.id.recyclerview)).getAdapter() != null);
        // Row 1 of the color list becomes 白色 on the form and is stored as externalColor 2.
        drawnRow((RecyclerView) colors.findViewById(R.id.recyclerview), 1).performClick();
        shadowOf(add).receiveResult(color, shadowOf(colors).getResultCode(), null);
        assertEquals("白色", text(add, R.id.text_pledge_color));

        add.findViewById(R.id.layout_pledge_onsigh_first).performClick();
        // Confirming the first-registration date dialog is what makes firstRegisterDate greater
        // than 0 in the stored car.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.text_miles, "45000");
        type(add, R.id.edittext_pledge_vin, "LFV2A21K0J3000001");
        type(add, R.id.edittext_pledge_engin, "E778");
        type(add, R.id.edittext_pledge_plate, "川A88888");
        type(add, R.id.edittext_pledge_garage, "二号库");

        add.findViewById(R.id.layout_pledge_car_add).performClick();
        pick(add, 2);
        waitFor(() -> DefaultConfig.collateralAllInfoVO.getCarPicUrls() != null
                && DefaultConfig.collateralAllInfoVO.getCarPicUrls().split(",").length == 2);
        // After two photos the grid has three cells, one more than the photos picked.
        assertEquals(3, ((GridView) add.findViewById(R.id.gridview_pledge_info_new)).getAdapter().getCount());
        add.findViewById(R.id.layout_pledge_phantom_add).performClick();
        pick(add, 3);
        waitFor(() -> DefaultConfig.collateralAllInfoVO.getMaterialUrls() != null
                && DefaultConfig.collateralAllInfoVO.getMaterialUrls().split(",").length == 3);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "添加成功".equals(toast()));

        JSONObject car = call(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO, 1, "").getJSONObject("data");
        assertEquals("成都", car.getJSONObject("region").getString("regionName"));
        assertEquals("2018款 30 TFSI 进取型", car.getJSONObject("series").getString("brandCategoryName"));
        assertEquals(2, car.getIntValue("externalColor"));
        assertEquals(45000, car.getIntValue("currentMileage"));
        assertTrue(car.getLongValue("firstRegisterDate") > 0);
        assertEquals("川A88888", car.getString("carNo"));
        assertEquals("二号库", car.getString("garage"));
        // Each car photo must exist in the photo bucket under the key that key() takes from its
        // URL; the third material is looked up in the other bucket.
        for (String url : car.getString("carPicUrls").split(",")) {
            assertNotNull(server.object("caogen-xcar-test", key(url)));
        }
        assertNotNull(server.object("example-bucket", key(car.getString("materialUrls").split(",")[2])));
    }

    @Test
    public void uploadPlayAndDeleteTheSigningVideo() throws Exception {
        AddPledgeAty add = newPledge();
        add.findViewById(R.id.layout_movie_info_item_add).performClick();
        byte[] video = pickVideo(add);
        // The ok icon turns visible once the upload has finished, and only then is the video URL
        // read from the shared DefaultConfig record.
        waitFor(() -> add.findViewById(R.id.img_pledge_phantom_ok).getVisibility() == View.VISIBLE);
        String url = DefaultConfig.collateralAllInfoVO.getVideoUrl();
        assertTrue(url.endsWith(".mp4"));
        assertEquals(video.length, server.object("example-bucket", key(url)).length);
        assertEquals(7, server.object("example-bucket", key(url))[7]);

        add.findViewById(R.id.layout_movie_info_item_add).performClick();
        // Running the main looper lets the tap's dialog appear, so getLatestDialog returns it and
        // not an older one.
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放");
        Intent play = shadowOf(add).getNextStartedActivity();
        assertEquals(url, play.getStringExtra("movieUrl"));
        // The player receives the uploaded URL as movieUrl and must not finish on start.
        assertFalse(Robolectric.buildActivity(PlayVideoAty.class, play).setup().get().isFinishing());

        add.findViewById(R.id.layout_movie_info_item_add).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertEquals("请添加签约视频", text(add, R.id.text_movie_result));
        // Deleting clears both the prompt text and the URL held in DefaultConfig.
        assertNull(DefaultConfig.collateralAllInfoVO.getVideoUrl());
    }

    @Test
    public void saveEditCompleteAndViewAnApplication() throws Exception {
        long id = pledge(false);
        PledgeInfoAty info = info(id, "待提交");
        assertEquals("编辑申请", text(info, R.id.bottom_btn3));
        info.findViewById(R.id.bottom_btn3).performClick();
        AddPledgeAty edit = form(shadowOf(info).getNextStartedActivity());
        waitFor(() -> "张三".equals(text(edit, R.id.edittext_pledge_man)));
        assertEquals("编辑申请", text(edit, R.id.text_toolbar_center));
        // The stored 10000000 cents come back into the money field as 100000.00.
        assertEquals("100000.00", text(edit, R.id.edittext_pledge_money));
        type(edit, R.id.edittext_pledge_man, "王五");
        edit.findViewById(R.id.save_content).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("王五", stored(id).getString("borrowerName"));

        steps(id, HTTP_REQUEST.SUBMIT_LOANAPPLY);
        info = info(id, "待确认");
        assertEquals("完善申请", text(info, R.id.bottom_btn2));
        info.findViewById(R.id.bottom_btn2).performClick();
        AddPledgeAty complete = form(shadowOf(info).getNextStartedActivity());
        waitFor(() -> "王五".equals(text(complete, R.id.edittext_pledge_man)));
        assertEquals("完善申请", text(complete, R.id.text_toolbar_center));
        // In the complete-application form the borrower's name can no longer be edited.
        assertFalse(complete.findViewById(R.id.edittext_pledge_man).isEnabled());
        complete.findViewById(R.id.layout_movie_info_item_add).performClick();
        pickVideo(complete);
        waitFor(() -> complete.findViewById(R.id.img_pledge_phantom_ok).getVisibility() == View.VISIBLE);
        // The toast is reset so the earlier 修改成功 from the edit save cannot satisfy the wait below.
        ShadowToast.reset();
        complete.findViewById(R.id.save_content).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        String video = call(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO, id, "").getJSONObject("data").getString("videoUrl");
        assertNotNull(server.object("example-bucket", key(video)));

        // Once accepted, the details screen offers 查看申请, which opens the read-only ExamPledgeAty.
        info = info(steps(id, HTTP_REQUEST.ACCEPT_LOAN), "待打款");
        assertEquals("查看申请", text(info, R.id.bottom_btn3));
        info.findViewById(R.id.bottom_btn3).performClick();
        Intent exam = shadowOf(info).getNextStartedActivity();
        assertEquals(ExamPledgeAty.class.getName(), exam.getComponent().getClassName());
        ExamPledgeAty view = Robolectric.buildActivity(ExamPledgeAty.class, exam).setup().get();
        waitFor(() -> "王五".equals(text(view, R.id.edittext_pledge_man)));
        assertFalse(view.findViewById(R.id.edittext_pledge_man).isEnabled());
        assertEquals("京A12345", text(view, R.id.edittext_pledge_plate));
        assertEquals("查看申请", text(view, R.id.text_toolbar_center));
    }

    @Test
    public void saveAnEditBeforeItsApplicationHasLoaded() throws Exception {
        // Another application's view screen is loaded first, so whatever it leaves in shared state
        // is present when the edit screen saves early.
        long viewed = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN);
        ExamPledgeAty view = Robolectric.buildActivity(ExamPledgeAty.class,
                new Intent(app, ExamPledgeAty.class).putExtra("collateralId", viewed)).setup().get();
        waitFor(() -> "张三".equals(text(view, R.id.edittext_pledge_man)));
        long id = pledge(false);
        call(HTTP_REQUEST.MODIFY_COLLATERAL, id, ",borrowerName:'王五'");
        PledgeInfoAty info = info(id, "待提交");
        // the application reaches the edit screen only after 完成 has been tapped
        final JSONObject application = call(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO, id, "").getJSONObject("data");
        final CountDownLatch tapped = new CountDownLatch(1);
        // Replaces the server's answer to GET_COLLATERAL_ALL_INFO with one that blocks until the
        // latch opens; the InterruptedException is rethrown unchecked because the handler is a
        // lambda.
        server.api(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiName(), call -> {
            try {
                tapped.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return application;
        });
        info.findViewById(R.id.bottom_btn3).performClick();
        AddPledgeAty edit = form(shadowOf(info).getNextStartedActivity());
        edit.findViewById(R.id.save_content).performClick();
        // Releasing the latch only after the save tap puts the tap before the application has
        // loaded.
        tapped.countDown();
        waitFor(() -> "王五".equals(text(edit, R.id.edittext_pledge_man)));
        settle();
        // The name set before the early save must survive it, rather than being overwritten by the
        // form's unloaded fields or by the viewed application.
        assertEquals("王五", stored(id).getString("borrowerName"));
    }

    @Test
    public void seeAPledgesStatusAndFigures() throws Exception {
        long id = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN, HTTP_REQUEST.PREPAY_LOAN);
        PledgeInfoAty info = info(id, "待还款");
        JSONObject stored = stored(id);
        assertEquals(id + "", text(info, R.id.text_loan_num));
        assertEquals("张三", text(info, R.id.text_loan_person));
        assertEquals("100000.00元", text(info, R.id.text_apply_price));
        assertEquals("100000.00元", text(info, R.id.text_estimate_price));
        assertEquals("100000.00元", text(info, R.id.text_loan_price));
        // The fee is expectMoney in cents shown in yuan with two decimals, for example 123456
        // gives 1234.56元.
        assertEquals(String.format("%.2f元", stored.getIntValue("expectMoney") / 100.0), text(info, R.id.text_fee));
        assertEquals("奥迪 2018款 30 TFSI 进取型 2018款 奥迪A4L", text(info, R.id.text_car_title));
        // 45000 km is shown in units of ten thousand: 45000 / 10000 = 4.50.
        assertEquals("/4.50万公里", text(info, R.id.text_car_price));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_loan_date).getVisibility());
        // layout_extenddate1 is hidden while the pledge has no renewal.
        assertEquals(View.GONE, info.findViewById(R.id.layout_extenddate1).getVisibility());
    }

    @Test
    public void submitOrReapplyAndDeleteAnApplication() throws Exception {
        long id = pledge(true);
        // With the car photos cleared, submitting sends the application back to 待修改 with a reason
        // naming the missing photos.
        call(HTTP_REQUEST.MODIFY_COLLATERAL, id, ",carPicUrls:''");
        PledgeInfoAty info = info(id, "待提交");
        act(info, R.id.bottom_btn4, "提交申请", "待修改");
        assertEquals("资料不全，请补充：车辆照片", text(info, R.id.text_modify_reason));
        call(HTTP_REQUEST.MODIFY_COLLATERAL, id, ",carPicUrls:'u1'");
        // After one photo is restored, the same button reads 重新申请 and the resubmission reaches
        // 待确认.
        act(info, R.id.bottom_btn4, "重新申请", "待确认");

        PledgeInfoAty other = info(pledge(true), "待提交");
        other.findViewById(R.id.bottom_btn1).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(other::isFinishing);
        // Deleting finishes the screen with RESULT_OK; the application with id 2 is then unknown
        // to the server.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertEquals("贷款申请不存在", call(HTTP_REQUEST.GET_PLEDGE_DETAILS, 2, "").getString("errorMessage"));
    }

    @Test
    public void acceptOrRejectTheValuation() throws Exception {
        PledgeInfoAty reject = info(steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY), "待确认");
        assertEquals("100000.00元", text(reject, R.id.text_estimate_price));
        act(reject, R.id.bottom_btn3, "不认可", "客户放弃");
        PledgeInfoAty accept = info(steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY), "待确认");
        act(accept, R.id.bottom_btn4, "认可", "待打款");
        // Only the accepted application, id 2, has isBizAccept 1; the rejected id 1 stays at 0.
        assertEquals(1, stored(2).getIntValue("isBizAccept"));
        assertEquals(0, stored(1).getIntValue("isBizAccept"));
    }

    @Test
    public void confirmTheAdvancePaymentRenewalAndRepayment() throws Exception {
        long id = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN);
        PledgeInfoAty info = info(id, "待打款");
        act(info, R.id.bottom_btn4, "打款", "待还款");
        assertEquals("申请续贷", text(info, R.id.bottom_btn3));
        info.findViewById(R.id.bottom_btn3).performClick();
        // Picking a date 40 days ahead, later than the 30-day due date, requests a renewal, which
        // waits for its own payment at 续贷打款.
        Calendar renewed = pickDate(40);
        waitFor(() -> "续贷打款".equals(text(info, R.id.text_dianzi_status)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_extendfee1).getVisibility());
        act(info, R.id.bottom_btn4, "打款", "待还款");
        JSONObject stored = stored(id);
        assertEquals(1, stored.getIntValue("renewTimes"));
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(stored.getLongValue("matureTime1"));
        // After the renewal is paid, renewTimes is 1 and matureTime1 falls on the picked day.
        assertEquals(renewed.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_extenddate1).getVisibility());
        act(info, R.id.bottom_btn4, "还款", "已还款");
        assertTrue(stored(id).getLongValue("repayTime") > 0);
    }

    @Test
    public void viewAnApplicationWithItsMaterialAndVideo() throws Exception {
        PledgeInfoAty info = info(steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN,
                HTTP_REQUEST.PREPAY_LOAN), "待还款");
        assertEquals("查看申请", text(info, R.id.bottom_btn2));
        info.findViewById(R.id.bottom_btn2).performClick();
        ExamPledgeAty exam = Robolectric.buildActivity(ExamPledgeAty.class, shadowOf(info).getNextStartedActivity()).setup().get();
        waitFor(() -> exam.findViewById(R.id.gridview_phantom_info_new) != null);
        // One material cell comes from the single material URL pledge() stores; the video
        // indicator shows because pledge(true) includes a video.
        assertEquals(1, ((GridView) exam.findViewById(R.id.gridview_phantom_info_new)).getAdapter().getCount());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.img_pledge_select).getVisibility());
    }

    @Test
    public void renewAPledgeWhoseRenewalCountIsMissing() throws Exception {
        long id = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN, HTTP_REQUEST.PREPAY_LOAN);
        // created is the server's record, so removing renewTimes here changes what the details
        // screen later loads.
        created.remove("renewTimes");
        PledgeInfoAty info = info(id, "待还款");
        assertEquals("申请续贷", text(info, R.id.bottom_btn3));
        info.findViewById(R.id.bottom_btn3).performClick();
        pickDate(40);
        waitFor(() -> "续贷打款".equals(text(info, R.id.text_dianzi_status)));
    }

    @Test
    public void seeHowTheFeesAreCalculated() throws Exception {
        long id = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN, HTTP_REQUEST.PREPAY_LOAN);
        // One renewal, 50 days ahead, is requested through the API and paid, so the renewal
        // formula has figures.
        call(HTTP_REQUEST.APPLY_RENEW_PLEDGE, id, ",matureTime:" + (System.currentTimeMillis() + 50 * DAY));
        steps(id, HTTP_REQUEST.PREPAY_LOAN);
        JSONObject fees = stored(id);
        PledgeInfoAty info = info(id, "待还款");
        info.findViewById(R.id.img_fee_formula).performClick();
        FeeFormulaAty formula = Robolectric.buildActivity(FeeFormulaAty.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals(yuan(fees, "legalFee"), text(formula, R.id.text_lawfee));
        assertEquals(yuan(fees, "interest"), text(formula, R.id.text_interest));
        assertEquals(yuan(fees, "guaranteeMoney"), text(formula, R.id.text_gura_price));
        assertEquals(yuan(fees, "expectMoney"), text(formula, R.id.text_total_price));
        assertEquals(View.GONE, formula.findViewById(R.id.layout_extend_fee).getVisibility());

        info.findViewById(R.id.img_fee_formula1).performClick();
        FeeFormulaAty renewal = Robolectric.buildActivity(FeeFormulaAty.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The renewal formula screen shows the renewal count, here 1, and hides the base fee
        // section, just as the base screen hides the renewal one.
        assertEquals("1", text(renewal, R.id.extend_interest_time));
        assertEquals(yuan(fees, "renewInterest1"), text(renewal, R.id.text_extend_interest));
        assertEquals(yuan(fees, "renewFee1"), text(renewal, R.id.text_extend_gura_price));
        assertEquals(yuan(fees, "renewExpectMoney1"), text(renewal, R.id.text_extend_total_price));
        assertEquals(View.GONE, renewal.findViewById(R.id.layout_fee).getVisibility());
    }

    private static String yuan(JSONObject fees, String key) {
        // Requiring a positive value stops a missing key, read as 0, from passing as 0.00元; 12345
        // cents gives "123.45元".
        assertTrue(fees.getIntValue(key) > 0);
        return String.format("%.2f元", fees.getIntValue(key) / 100.0);
    }

    @Test
    public void baseInfoIsRequiredAndChecked() throws Exception {
        AddPledgeAty add = newPledge();
        baseInfo(add, "50000", "张三", ID, "");
        add.findViewById(R.id.save_content).performClick();
        // With the phone empty, saving does nothing at all: no toast appears.
        settle();
        assertNull(toast());
        type(add, R.id.edittext_pledge_phone, "1380013800");
        // Each further tap comes more than a second after the previous one, and each must be
        // answered with its own toast.
        Thread.sleep(1100);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "借款人手机号格式不正确".equals(toast()));
        type(add, R.id.edittext_pledge_phone, "13800138000");
        type(add, R.id.edittext_pledge_card, "110105194912310021");
        Thread.sleep(1100);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "借款人身份证号码不正确".equals(toast()));
        assertFalse(add.isFinishing());
        // None of the failed saves stored an application.
        assertEquals(0, call(HTTP_REQUEST.GET_COLLATERAL_PAGE_DATA, 0, "").getJSONObject("data").getIntValue("totalNum"));
    }

    @Test
    public void actionsFollowTheState() throws Exception {
        long bare = steps(pledge(false), HTTP_REQUEST.SUBMIT_LOANAPPLY);
        // An application without a video cannot be accepted: the status stays 待确认 and a toast asks
        // for the video first.
        act(info(bare, "待确认"), R.id.bottom_btn4, "认可", "待确认");
        assertEquals("请先完善申请，上传签约视频", toast());

        long id = steps(pledge(true), HTTP_REQUEST.SUBMIT_LOANAPPLY, HTTP_REQUEST.ACCEPT_LOAN, HTTP_REQUEST.PREPAY_LOAN);
        PledgeInfoAty info = info(id, "待还款");
        info.findViewById(R.id.bottom_btn3).performClick();
        // A date 10 days ahead, earlier than the 30-day due date, returns the renewal with a
        // reason.
        pickDate(10);
        waitFor(() -> "续贷退回".equals(text(info, R.id.text_dianzi_status)));
        assertEquals("续贷日期须晚于当前到期日", text(info, R.id.text_modify_reason));

        for (int n = 1; n <= 3; n++) {
            // Renewals at 40, 50 and 60 days, (30 + 10n) for n = 1..3, are each paid; a fourth
            // request is refused.
            call(HTTP_REQUEST.APPLY_RENEW_PLEDGE, id, ",matureTime:" + (System.currentTimeMillis() + (30 + 10 * n) * DAY));
            steps(id, HTTP_REQUEST.PREPAY_LOAN);
        }
        assertEquals("最多续贷三次", call(HTTP_REQUEST.APPLY_RENEW_PLEDGE, id,
                ",matureTime:" + (System.currentTimeMillis() + 90 * DAY)).getString("errorMessage"));
        PledgeInfoAty full = info(id, "待还款");
        // With three renewals, the renew button is invisible and btn3 switches to viewing the
        // application.
        assertEquals(View.INVISIBLE, full.findViewById(R.id.bottom_btn2).getVisibility());
        assertEquals("查看申请", text(full, R.id.bottom_btn3));
        full.findViewById(R.id.bottom_btn3).performClick();
        assertEquals(ExamPledgeAty.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, full.findViewById(R.id.layout_extenddate3).getVisibility());

        // An unknown id, 99, ends in the not-found toast.
        Robolectric.buildActivity(PledgeInfoAty.class, new Intent(app, PledgeInfoAty.class).putExtra("collateralId", 99L)).setup();
        waitFor(() -> "贷款申请不存在".equals(toast()));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so a dialog opened by a tap exists before
        // getLatestDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
