/*
 * Exercises the screens that list a dealer's cars open to financing and that create, edit or view
 * loan material, against the test server. Tests seed cars and loans through the LoanServerTest
 * helpers. They drive DataInfoNewAty by typing into fields, picking dates and feeding back an
 * image-picker result, then read what the server stored through GET_LOAN_DATA_DETAILS or details.
 * Amounts cross the wire in cents: the form takes yuan and the server keeps applyMoney as yuan
 * times 100. DataInfoNewAty serves creating, editing and viewing, chosen by the itemId, loanId,
 * isModify and canModify extras.
 */
package com.rennoria.huracan.presenter.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.rennoria.huracan.http.HTTP_REQUEST.APPLY_LOAN;

/** The cars that can be financed and the loan material form: create, edit, view. */
public class LoanMaterialTest extends LoanServerTest {

    @Before
    public void dealer() {
        partner();
    }

    @Test
    public void listMyCarsThatCanBeFinanced() throws Exception {
        // Of the three cars, the third already carries a loan, so only two rows are expected.
        long first = car(150000);
        car(80000);
        loan(car(90000), 10000, 4);
        ApplyCapitalAty aty = Robolectric.buildActivity(ApplyCapitalAty.class).setup().get();
        final RecyclerView list = (RecyclerView) aty.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the list has no child views, so no row could be read
        // or clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getChildAt(0);
        assertEquals("编号" + first, ((TextView) row.findViewById(R.id.text_buycar_show_item_num)).getText().toString());
        // 150000 yuan reads as 15.00万.
        assertEquals("15.00万", ((TextView) row.findViewById(R.id.text_buycar_show_item_carprice)).getText().toString());

        // The apply area of a row opens the material form for that car; the rest of the row opens
        // the car page in edit mode, which is not started at once and so is awaited.
        row.findViewById(R.id.layout_apply_capital_item_apply).performClick();
        Intent apply = shadowOf(aty).getNextStartedActivity();
        assertEquals(DataInfoNewAty.class.getName(), apply.getComponent().getClassName());
        assertEquals(first, apply.getLongExtra("itemId", 0));

        row.findViewById(R.id.layout_apply_capital_item_layout).performClick();
        waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent open = shadowOf(aty).getNextStartedActivity();
        assertEquals(CarIssueAty.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getLongExtra("itemId", 0));
        assertTrue(open.getBooleanExtra("carModify", false));
    }

    @Test
    public void applyForAnAdvanceAgainstACar() throws Exception {
        long itemId = car(200000);
        final DataInfoNewAty aty = Robolectric.buildActivity(DataInfoNewAty.class,
                new Intent().putExtra("itemId", itemId)).setup().get();
        assertEquals("填写资料", text(aty, R.id.text_toolbar_center));
        // 60000.5 yuan is sent as 6000050 cents, checked after saving.
        type(aty, R.id.text_data_info_head_apply_money, "60000.5");
        type(aty, R.id.text_car_plate, "京A12345");
        type(aty, R.id.text_car_vin, "LSVAB1234");
        type(aty, R.id.text_car_engin, "E778");
        type(aty, R.id.text_car_garage, "一号库");
        // The due date is set through the date dialog, and the delivery date is confirmed as its
        // dialog offers it.
        aty.findViewById(R.id.layout_data_info_head_apply_date).performClick();
        pickDate(30);
        aty.findViewById(R.id.layout_car_birthdate).performClick();
        tapInDialog("确定");

        // The camera and storage permissions are granted so the add button goes on to open the
        // image selector.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        aty.findViewById(R.id.layout_picture_info_item_add).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        // Four small temporary files, each with a different last byte, make up the selection
        // returned to the screen under outputList.
        for (int i = 0; i < 4; i++) {
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), new byte[]{1, 2, 3, (byte) i});
            photos.add(photo.getPath());
        }
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", photos));
        // The save label reads 添加 at full alpha once the photos are taken in; saving before that
        // would race the adding.
        waitFor(() -> text(aty, R.id.save_content1).equals("添加") && aty.findViewById(R.id.save_content1).getAlpha() == 1f);

        // Saving creates the loan with the photos, finishes the form, shows 添加成功 and opens the new
        // loan's details.
        aty.findViewById(R.id.layout_picture_save).performClick();
        waitFor(aty::isFinishing);
        assertEquals("添加成功", toast());
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(CapitalInfoAty.class.getName(), next.getComponent().getClassName());
        JSONObject loan = details(next.getLongExtra("loanId", 0));
        assertEquals(6000050, loan.getIntValue("applyMoney"));
        assertEquals("待提交", loan.getJSONObject("loanStatus").getString("statusName"));
        JSONArray urls = call(com.rennoria.huracan.http.HTTP_REQUEST.GET_LOAN_DATA_DETAILS,
                JSONObject.parseObject("{loanId:" + loan.getLong("loanId") + "}")).getJSONObject("data").getJSONArray("materials");
        assertEquals(4, urls.size());
        // Each stored URL starts with the server's object-store prefix, and the rest of it names
        // an object held in that bucket.
        String store = server.baseUrl() + "oss/example-bucket/";
        assertTrue(urls.getString(0).startsWith(store));
        assertNotNull(server.object("example-bucket", urls.getString(0).substring(store.length())));
        assertEquals(loan.getLong("loanId"), server.cars.car(itemId).getLong("loanId"));
    }

    @Test
    public void incompleteMaterialIsNotSent() throws Exception {
        DataInfoNewAty aty = Robolectric.buildActivity(DataInfoNewAty.class,
                new Intent().putExtra("itemId", car(200000))).setup().get();
        // Only an amount and a plate are filled, so saving stops with 请完善资料, the form stays open
        // and no loan exists on the server.
        type(aty, R.id.text_data_info_head_apply_money, "60000");
        type(aty, R.id.text_car_plate, "京A12345");
        aty.findViewById(R.id.layout_picture_save).performClick();
        settle();
        assertEquals("请完善资料", toast());
        assertFalse(aty.isFinishing());
        assertEquals(0, call(com.rennoria.huracan.http.HTTP_REQUEST.GET_PAGE_CAPITAL_DATA, new JSONObject())
                .getJSONObject("data").getIntValue("totalNum"));
    }

    @Test
    public void editingKeepsTheCentsOfTheAmount() throws Exception {
        JSONObject body = material(0, 1);
        body.put("itemId", car(200000));
        // material(0, 1) gives one photo; applyMoney is then set to 123456 cents, 1234.56 yuan,
        // which must come back unchanged when the form is saved without edits.
        body.put("applyMoney", 123456);
        long loanId = call(com.rennoria.huracan.http.HTTP_REQUEST.CREATE_LOAN, body).getJSONObject("data").getLongValue("loanId");
        final DataInfoNewAty aty = Robolectric.buildActivity(DataInfoNewAty.class, new Intent().putExtra("loanId", loanId)
                .putExtra("isModify", true).putExtra("canModify", "canModify")).setup().get();
        waitFor(() -> text(aty, R.id.text_car_plate).equals("京A12345"));
        aty.findViewById(R.id.layout_picture_save).performClick();
        waitFor(aty::isFinishing);
        assertEquals("123456", call(com.rennoria.huracan.http.HTTP_REQUEST.GET_LOAN_DATA_DETAILS,
                JSONObject.parseObject("{loanId:" + loanId + "}")).getJSONObject("data").getString("applyMoney"));
    }

    @Test
    public void editLoanMaterialOrViewItReadOnly() throws Exception {
        // Twenty photos, so saving must keep all 20 materials although only the plate and the
        // amount change.
        long loanId = loan(car(200000), 50000, 20);
        final DataInfoNewAty aty = Robolectric.buildActivity(DataInfoNewAty.class, new Intent().putExtra("loanId", loanId)
                .putExtra("isModify", true).putExtra("canModify", "canModify")).setup().get();
        assertEquals("编辑资料", text(aty, R.id.text_toolbar_center));
        waitFor(() -> text(aty, R.id.text_car_plate).equals("京A12345"));
        // The stored 5000000 cents show as 50000 yuan in the form.
        assertEquals("50000", text(aty, R.id.text_data_info_head_apply_money));
        type(aty, R.id.text_car_plate, "沪B7777");
        type(aty, R.id.text_data_info_head_apply_money, "45000");
        aty.findViewById(R.id.layout_picture_save).performClick();
        waitFor(aty::isFinishing);
        assertEquals("保存成功", toast());
        JSONObject material = call(com.rennoria.huracan.http.HTTP_REQUEST.GET_LOAN_DATA_DETAILS,
                JSONObject.parseObject("{loanId:" + loanId + "}")).getJSONObject("data");
        assertEquals("沪B7777", material.getString("carNum"));
        // 45000 yuan is saved as 4500000 cents.
        assertEquals("4500000", material.getString("applyMoney"));
        assertEquals(20, material.getJSONArray("materials").size());

        // After applying, opening with canNotModify shows the material read-only: the plate field
        // is disabled and the save label hidden.
        steps(loanId, APPLY_LOAN);
        final DataInfoNewAty view = Robolectric.buildActivity(DataInfoNewAty.class, new Intent().putExtra("loanId", loanId)
                .putExtra("isModify", true).putExtra("canModify", "canNotModify")).setup().get();
        waitFor(() -> text(view, R.id.text_car_plate).equals("沪B7777"));
        assertEquals("查看资料", text(view, R.id.text_toolbar_center));
        assertFalse(view.findViewById(R.id.text_car_plate).isEnabled());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.save_content1).getVisibility());
    }
}
