/*
 * Drives the mortgage screens against the stub server and checks what the server stores:
 * MortListAty, AddMortgageAty and MortgageDetailsAty. The @Before step makes the signed-in user a
 * partner and grants camera and storage access. Applications are then either created straight
 * through call with HTTP_REQUEST bodies (mortgage, submitted) or entered through the form. The
 * helpers choose, pick and tap work the form's dialogs, pickers and image selector by their
 * visible texts. Results are read back with stored, which fetches the whole application, or from
 * screen texts once details sees the expected status. Every form opened through form is kept in
 * forms and destroyed after the test.
 */
package com.rennoria.huracan.presenter.mortgage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.mortgage.select.CommonSelectAdapter;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The mortgage jobs of a partner dealer, from the list (started through its manifest entry) to
 * re-applying; the platform's steps (valuation, approval, payout, repayment on the due date) are the
 * server's own, done as soon as an application reaches them.
 */
public class MortgageJobsTest extends ServerTest {
    /**
     * The partner's phone; every test runs signed in with it, apart from the other-user part of
     * the list test.
     */
    private static final String PHONE = "13900001801";
    /**
     * The borrower identity number that the server accepts on submit;
     * requiredFieldsAreCheckedOnSubmit sends a different one to have it refused.
     */
    private static final String ID = "11010519491231002X";
    /** The application screens opened; closed after each test, as they keep the form in DefaultConfig. */
    private final List<ActivityController<AddMortgageAty>> forms = new ArrayList<>();

    @Before
    public void partner() {
        signIn(PHONE);
        server.mortgages.admit(server.accounts.userOf(PHONE));
        // Signs in again after admission so the session starts with the user already a partner.
        // The first sign-in is needed so there is an account to admit.
        signIn(PHONE);
        // Granted up front so the picture rows open the picker without a permission prompt;
        // grantingTheCameraOpensThePhotoPicker takes the camera away again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeForms() {
        for (ActivityController<AddMortgageAty> form : forms) {
            // Takes each form through pause and stop before destroy, the order the lifecycle of a
            // resumed activity requires.
            form.pause().stop().destroy();
        }
    }

    /** A saved application (amount in fen) for the catalogue's 奥迪A4L 30 TFSI (30.58万), with its pictures if complete. */
    private long mortgage(int money, String name, boolean complete) throws Exception {
        // The loan and car parts go in as JSON strings nested inside the body. applyMoney is in
        // fen, so 10000000 is 100000 yuan.
        JSONObject body = JSON.parseObject("{mortgageJson:\"{applyMoney:" + money + ",mortgagePeriod:12,repayType:1}\","
                + "mortgageCarJson:\"{brandId:33,series:101,year:1011,model:10111,carNum:'京A12345',vin:'LFV2A21K0J3000001'}\"}");
        // An empty name is accepted at creation and only caught on submit, which
        // requiredFieldsAreCheckedOnSubmit relies on.
        body.put("mortgageContractJson", "{name:'" + name + "',identityCardNum:'" + ID + "',telephone:'13800138000'}");
        // An incomplete application has no car pictures and an empty material object, so
        // submitting it comes back 待重新申请 with the missing items listed.
        body.put("mortgageCarPic", complete ? "u1,u2" : "");
        body.put("mortgageMaterialJson", complete ? "{frontCardUrl:'f',backCardUrl:'b',carRegisterUrl:'r'}" : "{}");
        // The new id is read from data.mortgageVO.mortgageId. Ids start at 1 in each test and rise
        // by one per application, which stored(1) and stored(3) in the tests rely on.
        return call(HTTP_REQUEST.CREATE_MORTGAGE, body).getJSONObject("data").getJSONObject("mortgageVO").getLongValue("mortgageId");
    }

    /**
     * Sends just {mortgageId: id}, for the calls that need nothing else.
     */
    private JSONObject call(HTTP_REQUEST api, long id) throws Exception {
        return call(api, JSON.parseObject("{mortgageId:" + id + "}"));
    }

    private JSONObject stored(long id) throws Exception {
        // The data holds the parts the tests read back: mortgageVO, mortgageCarInfoVO,
        // mortgageContract, mortgageMaterialVO and mortgageCarPicStr.
        return call(HTTP_REQUEST.GET_ALL_MORTGAGE, id).getJSONObject("data");
    }

    private long submitted(long id) throws Exception {
        // Fails the test unless the server answers success 1. Returning id lets calls nest, as in
        // details(submitted(mortgage(...)), ...). Since the server runs its own steps at once, the
        // status right after is one such as 待确认打款, 申请被拒绝 or 待重新申请.
        assertEquals(1, call(HTTP_REQUEST.SUBMIT_MORT_APPLY, id).getIntValue("success"));
        return id;
    }

    /** The details screen of id, as a list row opens it, once it shows status. */
    private MortgageDetailsAty details(long id, String status) throws Exception {
        MortgageDetailsAty details = Robolectric.buildActivity(MortgageDetailsAty.class,
                new Intent(app, MortgageDetailsAty.class).putExtra("mortgageId", id)).setup().get();
        // The screen loads the application after setup, so the status text is polled rather than
        // read once.
        waitFor(() -> status.equals(text(details, R.id.text_mort_status)));
        return details;
    }

    /** Taps button (with label), confirms its dialog if one opens and waits for the status that follows. */
    private void act(MortgageDetailsAty details, int button, String label, String status) throws Exception {
        assertEquals(label, text(details, button));
        // Remembers the latest dialog so that a new one opened by the click can be told apart by
        // reference.
        Dialog before = ShadowDialog.getLatestDialog();
        details.findViewById(button).performClick();
        if (ShadowDialog.getLatestDialog() != before) {
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        // the status may stay as it was: let the answer come back first
        settle();
        waitFor(() -> status.equals(text(details, R.id.text_mort_status)));
    }

    /** A new application screen, opened with the list's "+". */
    private AddMortgageAty newMortgage() {
        MortListAty list = Robolectric.buildActivity(MortListAty.class).setup().get();
        // The toolbar's share layout is the list's add button; for a partner it starts
        // AddMortgageAty, which form then builds.
        list.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        return form(shadowOf(list).getNextStartedActivity());
    }

    private AddMortgageAty form(Intent intent) {
        // Kept in forms so closeForms destroys it after the test; the activity of the controller
        // just added is returned.
        forms.add(Robolectric.buildActivity(AddMortgageAty.class, intent).setup());
        return forms.get(forms.size() - 1).get();
    }

    /** Taps row in form to open its choice dialog, then taps the options in order and 确定 if it has one. */
    private static void choose(Activity form, int row, String... options) {
        form.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each choice dialog holds its options in this ListView, and the adapter's items are the
        // option texts.
        ListView list = (ListView) dialog.findViewById(R.id.listview_mortgage_popup);
        for (String option : options) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Matches by text, with no break, so an option listed twice is clicked at each
                // place. With no options given nothing is clicked and the dialog is just
                // confirmed, which confirmingUntouchedChoicesKeepsTheStoredOnes uses to leave
                // choices untouched.
                if (option.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        // For dialogs without a 确定, tap's loop stops on a null view.
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    /** Picks count pictures of the device in the picker that form has just opened. */
    private void pick(Activity form, int count) throws Exception {
        // Supplies count pictures for the picker to list before it is started.
        pictures(count);
        // The picker request the form just made, carrying extras such as maxSelectNum.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        // In the picker's own layout, the first child holds the bar with the 完成 button and the
        // second child holds the grid of pictures.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Selects the first count pictures, one grid click each.
        for (int i = 0; i < count; i++) {
            ((GridView) root.getChildAt(1)).performItemClick(null, i, i);
        }
        // The picker can finish by itself after the clicks, so the done button is tapped only
        // while it stays open. Its label counts picked over maximum: two picked with a
        // maxSelectNum of 2 reads 完成(2/2).
        if (!picker.isFinishing()) {
            tap(root.getChildAt(0), "完成(" + count + "/" + intent.getIntExtra("maxSelectNum", 0) + ")");
        }
        // Hands the picker's result code and data to the form, as the system would when the picker
        // returns.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static boolean uploaded(String urls, int count) {
        // The empty check is needed because "".split(",") has one element. For example, "a,b" with
        // count 2 is true, and null or "" is false.
        return urls != null && !urls.isEmpty() && urls.split(",").length == count;
    }

    private static String key(String url) {
        return url.substring(url.indexOf("/", url.indexOf("/oss/") + 5) + 1);
    }

    /** The text of view id, "" while the screen has no such view (a page not built yet). */
    protected static String text(Activity activity, int id) {
        return activity.findViewById(id) == null ? "" : ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps what shows text under root: the tap goes to the first of it and its parents that handles it. */
    private static void tap(View root, String text) {
        // Starts at the view showing text and climbs until a view's performClick reports a
        // listener, since the text can sit in a child of the clickable view. It stops once the
        // parent is no longer a View, as at the window's root.
        for (View view = withText(root, text); view != null && !view.performClick(); ) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
    }

    @Test
    public void listMyMortgageApplicationsPartnerGated() throws Exception {
        // Created first and never submitted; the list shows it second.
        long draft = mortgage(10000000, "张三", true);
        // Submitted, so the server takes it straight to 待确认打款.
        long waiting = submitted(mortgage(12345678, "李四", true));
        MortListAty list = Robolectric.buildActivity(MortListAty.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View top = drawnRow(rows, 0);
        assertEquals(waiting + "", text(top, R.id.text_mortgage_num));
        assertEquals("待确认打款", text(top, R.id.text_mortgage_status));
        assertEquals("奥迪奥迪A4L京A12345", text(top, R.id.text_mortgage_car));
        assertEquals("李四", text(top, R.id.text_person));
        // 12345678 fen is 123456.78 yuan, shown in units of 万 to two places: 12.35万.
        assertEquals("12.35万", text(top, R.id.text_mortgage_apply_money));
        // Submitted rows label their date 申请时间; unsubmitted ones label it 创建时间.
        assertEquals("申请时间", text(top, R.id.text_capital_item_application_time_title));
        assertEquals("待提交", text(drawnRow(rows, 1), R.id.text_mortgage_status));
        assertEquals("创建时间", text(drawnRow(rows, 1), R.id.text_capital_item_application_time_title));
        // A row tap opens the details screen with that row's application id.
        drawnRow(rows, 1).performClick();
        assertEquals(draft, shadowOf(list).getNextStartedActivity().getLongExtra("mortgageId", 0));

        // A user who was never admitted: the list is empty, the add button shows the partner
        // notice instead of the form, and the server refuses a create call outright.
        signIn("13900001802");
        MortListAty other = Robolectric.buildActivity(MortListAty.class).setup().get();
        assertEquals("暂时没有抵押车辆", text(other, R.id.text_empty));
        other.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还不是合作商家，请联系"));
        assertEquals("您所在的店铺还不是合作商家", call(HTTP_REQUEST.CREATE_MORTGAGE, new JSONObject()).getString("errorMessage"));
    }

    @Test
    public void enterTheLoanAndCarDetails() throws Exception {
        AddMortgageAty add = newMortgage();
        assertEquals("添加申请", text(add, R.id.text_toolbar_center));
        // Typed in yuan; it is stored ×100 in fen, as 10000000 below.
        type(add, R.id.edittext_mortgage_info_applymoney, "100000");
        choose(add, R.id.layout_mortgage_info_apply_time, "12个月");
        choose(add, R.id.layout_mortgage_info_repay, "先息后本");
        add.findViewById(R.id.layout_mortgage_info_car).performClick();
        assertEquals(ChooseBrandAty.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The form sets this DefaultConfig value before starting the brand picker.
        assertEquals(3, DefaultConfig.carChooseSeries);
        // What the brand, series and model pickers leave when a model is chosen; back on this screen.
        Object[] picks = {"brandInfo", "奥迪", "brandId", 33, "modelInfo", "奥迪A4L", "modelID", 101, "yearName", "2018款",
                "yearId", 1011, "seriesInfo", "2018款 30 TFSI 进取型", "seriesID", 10111};
        // Saves the pairs picks[i], picks[i + 1] into shared preferences, which is where the form
        // reads the chosen car.
        for (int i = 0; i < picks.length; i += 2) {
            SharedPreferencesUtil.saveData(app, (String) picks[i], picks[i + 1]);
        }
        // The form shows the saved car only after a resume, as on return from the pickers.
        forms.get(0).pause().resume();
        // Shown as brandInfo, modelInfo, yearName and seriesInfo joined by spaces. The stored car
        // puts the modelInfo text under series and the seriesInfo text under model.
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(add, R.id.text_mortgage_info_car));
        // Both insurances are toggled in one dialog; the save marks stealInsurance 1 and leaves
        // dutyInsurance 0.
        choose(add, R.id.layout_mortgage_info_insurance, "交强险", "盗抢险");
        assertEquals("交强险,盗抢险", text(add, R.id.text_mortgage_insurance));
        add.findViewById(R.id.layout_mortgage_info_color).performClick();
        Intent color = shadowOf(add).getNextStartedActivityForResult().intent;
        ChooseOtherAty colors = Robolectric.buildActivity(ChooseOtherAty.class, color).setup().get();
        waitFor(() -> ((RecyclerView) colors.findViewById(R.id.recyclerview)).getAdapter() != null);
        // Row 1 of the colour list is 白色, which is saved as colour 2.
        drawnRow((RecyclerView) colors.findViewById(R.id.recyclerview), 1).performClick();
        // Only the result code is passed on, with no data intent.
        shadowOf(add).receiveResult(color, shadowOf(colors).getResultCode(), null);
        assertEquals("白色", text(add, R.id.text_car_color));
        add.findViewById(R.id.layout_mortgage_info_register_first).performClick();
        // Confirms the date dialog at its initial date; any date gives a firstRegisterDate above
        // 0.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        choose(add, R.id.layout_mortgage_info_speed, "自动档");
        // Two purposes, stored as the code list 1,4.
        choose(add, R.id.layout_mortgage_info_use, "购车", "教育");
        assertEquals("购车,教育", text(add, R.id.text_mortgage_use));
        type(add, R.id.edittext_mortgage_info_car_num, "川A88888");
        type(add, R.id.edittext_mortgage_info_displacement, "2.0");
        type(add, R.id.edittext_mortgage_info_car_frame, "LFV2A21K0J3000009");
        type(add, R.id.edittext_mortgage_info_engine_model, "E778");
        type(add, R.id.edittext_mortgage_info_coursr, "45000");
        add.findViewById(R.id.save_content).performClick();
        // A successful add shows the toast and finishes the form, which starts the list with
        // isRefresh set.
        waitFor(() -> "添加成功".equals(toast()) && add.isFinishing());
        assertTrue(shadowOf(add).getNextStartedActivity().getBooleanExtra("isRefresh", false));

        // Id 1 is the only application this test has created.
        JSONObject stored = stored(1);
        JSONObject loan = stored.getJSONObject("mortgageVO");
        assertEquals(10000000, loan.getIntValue("applyMoney"));
        assertEquals(12, loan.getIntValue("mortgagePeriod"));
        // 先息后本 is stored as repayType 2, while mortgage() sends 1.
        assertEquals(2, loan.getIntValue("repayType"));
        assertEquals("1,4", loan.getString("purpose"));
        JSONObject car = stored.getJSONObject("mortgageCarInfoVO");
        assertEquals("2018款 30 TFSI 进取型", car.getJSONObject("model").getString("brandCategoryName"));
        assertEquals("奥迪A4L", car.getJSONObject("series").getString("brandCategoryName"));
        assertEquals(1, car.getJSONObject("carInsuranceVO").getIntValue("stealInsurance"));
        assertEquals(0, car.getJSONObject("carInsuranceVO").getIntValue("dutyInsurance"));
        assertEquals(2, car.getIntValue("color"));
        assertEquals(2, car.getIntValue("gearType"));
        assertTrue(car.getLongValue("firstRegisterDate") > 0);
        assertEquals("川A88888", car.getString("carNumber"));
        assertEquals(2.0f, car.getFloatValue("oilVolume"), 0);
        assertEquals("LFV2A21K0J3000009", car.getString("vin"));
        assertEquals("E778", car.getString("engineNum"));
        assertEquals(45000, car.getIntValue("currentMileage"));
    }

    @Test
    public void enterTheBorrowersDetailsAddressesAndContacts() throws Exception {
        AddMortgageAty add = newMortgage();
        // Opens the borrower section of the form before its fields are typed.
        add.findViewById(R.id.layout_add_mortgage_contact).performClick();
        type(add, R.id.edittext_contact_name, "王五");
        type(add, R.id.edittext_contact_id_num, ID);
        type(add, R.id.edittext_contact_phone, "13700137000");
        type(add, R.id.edittext_contact_fixed_phone, "028-88888888");
        type(add, R.id.edit_contact_info_email, "w@example.com");
        // A monthly income of 8000 yuan, stored in fen as 800000.
        type(add, R.id.edittext_contact_month_money, "8000");
        type(add, R.id.edittext_contact_company, "某某车行");
        choose(add, R.id.layout_contact_info_sex, "女");
        choose(add, R.id.layout_contact_info_marry, "已婚");
        choose(add, R.id.layout_contact_info_locus_address, "非本地");
        choose(add, R.id.layout_contact_info_education, "本科");
        choose(add, R.id.layout_contact_info_unit_nature, "民营企业");
        choose(add, R.id.layout_contact_info_employment_type, "受薪");
        choose(add, R.id.layout_contact_info_house, "有");
        choose(add, R.id.layout_contact_info_live, "租用");
        add.findViewById(R.id.layout_contact_birthday).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Each row is {address row to tap, fromActivityTag the city picker must get, text field
        // for the street}. Tags 3, 4 and 5 go with the living, residence and company rows in that
        // order.
        int[][] addresses = {{R.id.layout_live_address, 3, R.id.edittext_live_address}, {R.id.layout_residence_address, 4,
                R.id.edittext_locus_address}, {R.id.layout_company_address, 5, R.id.edittext_company_address}};
        String[] cities = {"成都", "北京", "上海"};
        for (int i = 0; i < 3; i++) {
            add.findViewById(addresses[i][0]).performClick();
            Intent city = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(ChooseCityAty.class.getName(), city.getComponent().getClassName());
            assertEquals(addresses[i][1], city.getIntExtra("fromActivityTag", 0));
            // What the city picker leaves when a city is tapped.
            SharedPreferencesUtil.saveData(app, "cityName", cities[i]);
            SharedPreferencesUtil.saveData(app, "cityID", 100 + i);
            SharedPreferencesUtil.saveData(app, "fromTag", addresses[i][1]);
            // RESULT_OK with no data: the form takes the city from the preferences saved above,
            // matched by fromTag to the row it fills.
            shadowOf(add).receiveResult(city, Activity.RESULT_OK, null);
            type(add, addresses[i][2], cities[i] + "路" + i + "号");
        }
        int[] contacts = {R.id.edittext_contact_relative_name, R.id.edittext_contact_relative_phone,
                R.id.edittext_contact_friend_name, R.id.edittext_contact_friend_phone,
                R.id.edittext_contact_colleague_name, R.id.edittext_contact_colleague_phone};
        // Steps by two over name and phone pairs, so i is 0, 2 and 4, and the phones end in 0, 2
        // and 4.
        for (int i = 0; i < 6; i += 2) {
            type(add, contacts[i], "联系人" + i);
            type(add, contacts[i + 1], "1360013600" + i);
        }
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "添加成功".equals(toast()));

        JSONObject borrower = stored(1).getJSONObject("mortgageContract");
        assertEquals("王五", borrower.getString("name"));
        assertEquals(ID, borrower.getString("identityCardNum"));
        assertEquals("13700137000", borrower.getString("telephone"));
        assertEquals("028-88888888", borrower.getString("phone"));
        assertEquals(800000, borrower.getIntValue("monthIncome"));
        assertEquals(2, borrower.getIntValue("sex"));
        assertEquals(20, borrower.getIntValue("marriage"));
        assertEquals(2, borrower.getIntValue("ifPermanent"));
        assertEquals(20, borrower.getIntValue("educationLevel"));
        assertEquals(30, borrower.getIntValue("companyType"));
        assertEquals(2, borrower.getIntValue("employeeType"));
        assertEquals(1, borrower.getIntValue("ifHasHouse"));
        assertEquals(60, borrower.getIntValue("liveType"));
        assertTrue(borrower.getLongValue("birthday") > 0);
        for (int i = 0; i < 3; i++) {
            JSONObject address = borrower.getJSONArray("apartmentInfoList").getJSONObject(i);
            // Addresses and contacts are stored in the order entered, with types 10, 20 and 30.
            assertEquals(10 * (i + 1), address.getIntValue("type"));
            assertEquals(cities[i], address.getString("cityName"));
            assertEquals(100 + i, address.getIntValue("cityId"));
            assertEquals(cities[i] + "路" + i + "号", address.getString("details"));
            JSONObject contact = borrower.getJSONArray("relativeInfoList").getJSONObject(i);
            assertEquals(10 * (i + 1), contact.getIntValue("type"));
            // Contact i was typed at index 2*i, so contact 1 has phone 13600136002.
            assertEquals("1360013600" + 2 * i, contact.getString("phone"));
        }
    }

    @Test
    public void monthlyIncomeWithCentsIsStoredAsTyped() throws Exception {
        AddMortgageAty add = newMortgage();
        add.findViewById(R.id.layout_add_mortgage_contact).performClick();
        type(add, R.id.edittext_contact_month_money, "1.15");
        // 1.15 yuan becomes 115 fen as soon as it is typed, without rounding to whole yuan.
        assertEquals(Integer.valueOf(115), DefaultConfig.mortgageContractRO.getMonthIncome());
    }

    @Test
    public void applyMoneyWithCentsIsStoredAsTyped() throws Exception {
        AddMortgageAty add = newMortgage();
        type(add, R.id.edittext_mortgage_info_applymoney, "1.15");
        // The same conversion for the loan amount: 1.15 yuan gives 115 fen.
        assertEquals(Integer.valueOf(115), DefaultConfig.mortgageRO.getApplyMoney());
    }

    @Test
    public void uploadCarPhotosIdCardAndDocuments() throws Exception {
        AddMortgageAty add = newMortgage();
        // Three car photos come first; each upload is watched through the URL string that
        // DefaultConfig keeps.
        add.findViewById(R.id.layout_picture_info_item_add).performClick();
        pick(add, 3);
        waitFor(() -> uploaded(DefaultConfig.mortgageCarPicString, 3));
        // Each slot is {row that opens the picker, pictures to pick, getter of the URL string that
        // slot fills}; the register certificate takes two.
        Object[][] slots = {{R.id.layout_card_picture_id1, 1, (Callable<String>) () -> DefaultConfig.materialRO.getFrontCardUrl()},
                {R.id.layout_card_picture_id2, 1, (Callable<String>) () -> DefaultConfig.materialRO.getBackCardUrl()},
                {R.id.layout_shop_auth_addlayout, 2, (Callable<String>) () -> DefaultConfig.materialRO.getCarRegisterUrl()},
                {R.id.layout_shop_auth_addlayout2, 1, (Callable<String>) () -> DefaultConfig.materialRO.getCarInsuranceUrl()},
                {R.id.layout_shop_auth_addlayout3, 1, (Callable<String>) () -> DefaultConfig.materialRO.getCarDriveUrl()}};
        for (Object[] slot : slots) {
            add.findViewById((Integer) slot[0]).performClick();
            pick(add, (Integer) slot[1]);
            // Waits for that slot's upload to end with exactly its count of URLs.
            waitFor(() -> uploaded(((Callable<String>) slot[2]).call(), (Integer) slot[1]));
        }
        // With every picture uploaded, the save button is drawn fully opaque.
        assertEquals(1f, add.findViewById(R.id.save_content).getAlpha(), 0);
        add.findViewById(R.id.save_content).performClick();
        waitFor(() -> "添加成功".equals(toast()));

        JSONObject stored = stored(1);
        // Each car picture must exist in the stub storage under its key, in the car picture
        // bucket; the material documents sit in another bucket, checked below.
        for (String url : stored.getString("mortgageCarPicStr").split(",")) {
            assertNotNull(server.object("caogen-xcar-test", key(url)));
        }
        JSONObject material = stored.getJSONObject("mortgageMaterialVO");
        assertEquals(2, material.getString("carRegisterUrl").split(",").length);
        for (String field : new String[]{"frontCardUrl", "backCardUrl", "carInsuranceUrl", "carDriveUrl"}) {
            assertNotNull(field, server.object("example-bucket", key(material.getString(field))));
        }
        // The second register certificate URL is checked as well, since the loop above covers only
        // single-URL fields.
        assertNotNull(server.object("example-bucket", key(material.getString("carRegisterUrl").split(",")[1])));
    }

    @Test
    public void grantingTheCameraOpensThePhotoPicker() throws Exception {
        // The camera is withheld so that the add-picture tap asks for it instead of opening the
        // picker.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AddMortgageAty add = newMortgage();
        add.findViewById(R.id.layout_picture_info_item_add).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this
        // reports every asked permission as granted.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(ImageSelectorActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveEditAndViewAnApplication() throws Exception {
        // Stored at 10000000 fen, so the edit form shows 100000 yuan.
        long id = mortgage(10000000, "张三", true);
        MortgageDetailsAty details = details(id, "待提交");
        assertEquals("编辑详情", text(details, R.id.bottom_btn1));
        details.findViewById(R.id.bottom_btn1).performClick();
        // Editing is started for a result; a saved edit ends with RESULT_OK.
        AddMortgageAty edit = form(shadowOf(details).getNextStartedActivityForResult().intent);
        // The form fills its fields after loading, so the name is polled.
        waitFor(() -> "张三".equals(text(edit, R.id.edittext_contact_name)));
        assertEquals("编辑申请", text(edit, R.id.text_toolbar_center));
        assertEquals("100000", text(edit, R.id.edittext_mortgage_info_applymoney));
        assertEquals("奥迪 奥迪A4L 2018款 2018款 30 TFSI 进取型", text(edit, R.id.text_mortgage_info_car));
        edit.findViewById(R.id.layout_mortgage_info_apply_time).performClick();
        ListView periods = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_mortgage_popup);
        // getSelectList holds the indices of the preselected options; the first must be 12个月, from
        // the stored period of 12.
        assertEquals("12个月", periods.getAdapter().getItem(((CommonSelectAdapter<?>) periods.getAdapter()).getSelectList().get(0)));
        // Closed without choosing, so the period is left as it was.
        ShadowDialog.getLatestDialog().dismiss();
        type(edit, R.id.edittext_contact_name, "赵六");
        type(edit, R.id.edittext_mortgage_info_applymoney, "150000");
        edit.findViewById(R.id.save_content).performClick();
        waitFor(() -> "编辑成功".equals(toast()) && edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("赵六", stored(id).getJSONObject("mortgageContract").getString("name"));
        // 150000 yuan is stored as 15000000 fen.
        assertEquals(15000000, stored(id).getJSONObject("mortgageVO").getIntValue("applyMoney"));
        // Pictures untouched by the edit keep their stored value.
        assertEquals("u1,u2", stored(id).getString("mortgageCarPicStr"));

        // After submit, the first button changes to 查看详情 and opens the same form read-only,
        // started without a result.
        details = details(submitted(id), "待确认打款");
        assertEquals("查看详情", text(details, R.id.bottom_btn1));
        details.findViewById(R.id.bottom_btn1).performClick();
        AddMortgageAty view = form(shadowOf(details).getNextStartedActivity());
        waitFor(() -> "赵六".equals(text(view, R.id.edittext_contact_name)));
        assertEquals("查看详情", text(view, R.id.text_toolbar_center));
        // Read-only: there is no save button and the fields are disabled.
        assertEquals(View.GONE, view.findViewById(R.id.save_content).getVisibility());
        assertFalse(view.findViewById(R.id.edittext_contact_name).isEnabled());
        assertFalse(view.findViewById(R.id.edittext_mortgage_info_car_num).isEnabled());
        assertEquals("京A12345", text(view, R.id.edittext_mortgage_info_car_num));
    }

    @Test
    public void confirmingUntouchedChoicesKeepsTheStoredOnes() throws Exception {
        // Created with purposes 1,4 and with traffic and theft insurance already set, to check
        // that the edit form keeps them.
        JSONObject body = JSON.parseObject("{mortgageJson:\"{applyMoney:10000000,mortgagePeriod:12,repayType:1,purpose:'1,4'}\","
                + "mortgageContractJson:\"{name:'张三',identityCardNum:'" + ID + "',telephone:'13800138000'}\"}");
        JSONObject car = JSON.parseObject("{brandId:33,series:101,year:1011,model:10111,carNum:'京A12345',vin:'LFV2A21K0J3000001'}");
        car.put("carInsuranceJson", "{trafficInsurance:1,stealInsurance:1}");
        body.put("mortgageCarJson", car.toJSONString());
        long id = call(HTTP_REQUEST.CREATE_MORTGAGE, body).getJSONObject("data").getJSONObject("mortgageVO").getLongValue("mortgageId");
        MortgageDetailsAty details = details(id, "待提交");
        details.findViewById(R.id.bottom_btn1).performClick();
        AddMortgageAty edit = form(shadowOf(details).getNextStartedActivityForResult().intent);
        waitFor(() -> "张三".equals(text(edit, R.id.edittext_contact_name)));
        // Opened and confirmed with no option tapped.
        choose(edit, R.id.layout_mortgage_info_insurance);
        choose(edit, R.id.layout_mortgage_info_use);
        assertEquals("交强险,盗抢险", text(edit, R.id.text_mortgage_insurance));
        assertEquals("购车,教育", text(edit, R.id.text_mortgage_use));
        edit.findViewById(R.id.save_content).performClick();
        waitFor(() -> "编辑成功".equals(toast()) && edit.isFinishing());
        assertEquals("1,4", stored(id).getJSONObject("mortgageVO").getString("purpose"));
        JSONObject insurance = stored(id).getJSONObject("mortgageCarInfoVO").getJSONObject("carInsuranceVO");
        assertEquals(1, insurance.getIntValue("trafficInsurance"));
        assertEquals(1, insurance.getIntValue("stealInsurance"));
    }

    @Test
    public void seeAMortgagesStatusAmountAndFees() throws Exception {
        MortgageDetailsAty details = details(submitted(mortgage(10000000, "张三", true)), "待确认打款");
        assertEquals("打款金额(元)", text(details, R.id.text_money_status));
        // 4500 is the sum of the fees below: 500 + 1000 + 1000 + 500 + 1500.
        assertEquals("4500", text(details, R.id.text_mortgage_details_money));
        assertEquals("500元", text(details, R.id.text_register_fee));
        assertEquals("1000元", text(details, R.id.text_gps_fee));
        assertEquals("1000元", text(details, R.id.text_first_interest));
        assertEquals("500元", text(details, R.id.text_first_service));
        // 1.50% of the 100000 yuan loan is 1500.
        assertEquals("1500(1.50%)元", text(details, R.id.text_loan_fee));
        assertEquals("4500元", text(details, R.id.text_total_fee));
        assertEquals("21.41万元", text(details, R.id.text_estimate_price));
        // 10000000 fen is shown as 10.00万.
        assertEquals("10.00万元", text(details, R.id.text_apply_price));
        assertEquals("奥迪", text(details, R.id.text_car_brand));
        assertEquals("奥迪A4L", text(details, R.id.text_car_model));
        assertEquals("京A12345", text(details, R.id.text_car_plate));
        // The fee breakdown stays hidden until money_details is tapped.
        assertEquals(View.GONE, details.findViewById(R.id.layout_money_details).getVisibility());
        details.findViewById(R.id.money_details).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_money_details).getVisibility());
    }

    @Test
    public void submitAndDeleteApplications() throws Exception {
        long bare = mortgage(10000000, "张三", false);
        MortgageDetailsAty details = details(bare, "待提交");
        // The incomplete application fails the server's material check, so submit lands on 待重新申请
        // with the reason below.
        act(details, R.id.bottom_btn2, "提交", "待重新申请");
        assertEquals("资料不全，请补充：车辆照片、身份证正面、身份证反面、登记证书", text(details, R.id.text_reason));
        JSONObject fix = JSON.parseObject("{mortgageCarPic:'u1',mortgageMaterialJson:\"{frontCardUrl:'f',backCardUrl:'b',carRegisterUrl:'r'}\"}");
        // The stored loan terms are sent back unchanged, as a JSON string like the other parts.
        fix.put("mortgageJson", JSON.toJSONString(stored(bare).getJSONObject("mortgageVO")));
        fix.put("mortgageCarJson", "{model:10111,carNum:'京A1',vin:'V1'}");
        fix.put("mortgageContractJson", "{name:'张三',identityCardNum:'" + ID + "',telephone:'13800138000'}");
        assertEquals(1, call(HTTP_REQUEST.MODIFY_MORTGAGE, fix).getIntValue("success"));
        // With the pictures and the three required documents now present, the same button submits
        // it through to 待确认打款.
        act(details, R.id.bottom_btn2, "提交", "待确认打款");
        assertEquals("提交申请成功", toast());

        MortgageDetailsAty draft = details(mortgage(10000000, "李四", true), "待提交");
        // Deleting keeps the status text as it was; the screen then finishes with RESULT_OK.
        act(draft, R.id.save_content, "删除", "待提交");
        waitFor(draft::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(draft).getResultCode());
        // Id 2 is the deleted draft, and the server no longer knows it.
        assertEquals("抵押申请不存在", call(HTTP_REQUEST.GET_MORTGAGE_DETAILS, 2).getString("errorMessage"));
    }

    @Test
    public void abandonConfirmPaymentAndReapply() throws Exception {
        // First application, id 1: abandoned from 待确认打款.
        act(details(submitted(mortgage(10000000, "张三", true)), "待确认打款"), R.id.save_content, "放弃", "客户放弃");

        // The second application, id 2, is paid and then repaid.
        long id = submitted(mortgage(10000000, "李四", true));
        MortgageDetailsAty details = details(id, "待确认打款");
        act(details, R.id.bottom_btn2, "打款", "待还款");
        // The borrower repays the platform in full before the due date, 12 months on.
        server.mortgages.repaid(id);
        MortgageDetailsAty repaid = details(id, "已还款");
        // On a repaid application the second button re-applies: it creates id 3 as a copy and
        // opens the list with isRefresh.
        repaid.findViewById(R.id.bottom_btn2).performClick();
        waitFor(() -> "重新申请成功".equals(toast()));
        Intent list = shadowOf(repaid).getNextStartedActivity();
        assertEquals(MortListAty.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("isRefresh", false));
        // Id 3 carries over the borrower of id 2.
        assertEquals("李四", stored(3).getJSONObject("mortgageContract").getString("name"));
        details(3, "待提交");
    }

    @Test
    public void anAbandonedApplicationShowsItsApplyTime() throws Exception {
        long id = submitted(mortgage(10000000, "张三", true));
        act(details(id, "待确认打款"), R.id.save_content, "放弃", "客户放弃");
        // The apply time is read from the server in milliseconds, so the screen's text can be
        // compared in the same format.
        long applied = call(HTTP_REQUEST.GET_MORTGAGE_DETAILS, id).getJSONObject("data").getLongValue("applyTime");
        assertEquals(DateUtils.date2StringBySecond(new Date(applied)), text(details(id, "客户放弃"), R.id.text_apply_date));
    }

    @Test
    public void requiredFieldsAreCheckedOnSubmit() throws Exception {
        // Saved with an empty borrower name, which only submit checks.
        long id = mortgage(10000000, "", true);
        MortgageDetailsAty details = details(id, "待提交");
        // The refused submit leaves the status at 待提交.
        act(details, R.id.bottom_btn2, "提交", "待提交");
        waitFor(() -> "请完善申请信息：借款人姓名".equals(toast()));
        // Fills in the name but sends a different identity number, which the server refuses on the
        // next submit.
        JSONObject fix = JSON.parseObject("{mortgageCarJson:\"{model:10111,carNum:'京A1',vin:'V1'}\"}");
        fix.put("mortgageJson", "{mortgageId:" + id + ",applyMoney:10000000,mortgagePeriod:12,repayType:1}");
        fix.put("mortgageContractJson", "{name:'张三',identityCardNum:'110105194912310021',telephone:'13800138000'}");
        call(HTTP_REQUEST.MODIFY_MORTGAGE, fix);
        details.findViewById(R.id.bottom_btn2).performClick();
        waitFor(() -> "借款人身份证号码不正确".equals(toast()));
        // Neither refused submit moved the application on.
        assertEquals("待提交", call(HTTP_REQUEST.GET_MORTGAGE_DETAILS, id).getJSONObject("data")
                .getJSONObject("mortgageStatusVO").getString("statusName"));
    }

    @Test
    public void actionsFollowTheState() throws Exception {
        // 25000000 fen is 25万, above the 21.41万 the server estimates for this car, so the
        // application is refused at once.
        long id = submitted(mortgage(25000000, "张三", true));
        MortgageDetailsAty refused = details(id, "申请被拒绝");
        assertEquals("申请金额超过车辆估价", text(refused, R.id.text_reason));
        assertEquals("删除", text(refused, R.id.save_content));
        assertEquals(View.INVISIBLE, refused.findViewById(R.id.bottom_btn1).getVisibility());
        assertEquals("查看详情", text(refused, R.id.bottom_btn2));
        // The server also refuses a payout in this state.
        assertEquals("当前状态为申请被拒绝，不能进行此操作", call(HTTP_REQUEST.PAY_MORTGAGE, id).getString("errorMessage"));

        // An id the server never issued: the details screen reports it with a toast.
        Robolectric.buildActivity(MortgageDetailsAty.class, new Intent(app, MortgageDetailsAty.class).putExtra("mortgageId", 99L)).setup();
        waitFor(() -> "抵押申请不存在".equals(toast()));
    }
}
