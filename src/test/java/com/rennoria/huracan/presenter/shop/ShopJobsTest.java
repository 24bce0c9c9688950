/*
 * Tests the shop features against the stub server: creating a shop, certification with uploaded
 * pictures, listing and switching shops, editing, decorating and banners. The public static
 * helpers are meant for reuse across tests. api speaks to the server over HTTP with the token
 * stored in the app's preferences, so its calls act as the signed-in user. pick and changeInfo
 * drive a child screen: they take the intent the parent just started, build that activity with
 * Robolectric, act in it, and hand its result back to the parent with receiveResult. Most tests
 * mix UI steps with api queries to check what reached the server.
 */
package com.rennoria.huracan.presenter.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

public class ShopJobsTest extends ServerTest {

    /** Calls server with the app's current token, as the app's client does; gives back the answer. */
    public static JSONObject api(StubServer server, HTTP_REQUEST request, Object... fields) throws Exception {
        // Every request goes to the same base URL; the X-Api-Name header, not the path, tells the
        // stub server which API is being called.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Api-Name", request.getApiName());
        // The token comes from the TOKEN preference, falling back to an empty string. Callers must
        // sign in and store the token first, as signInWithShop does, or the call is made without a
        // valid token.
        connection.setRequestProperty("X-Token", SharedPreferencesUtil.getString(
                org.robolectric.RuntimeEnvironment.getApplication(), "TOKEN", ""));
        JSONObject body = new JSONObject();
        // fields is read as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException. For
        // example, ("shopId", 7L) gives the body {"shopId":7}.
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        // With setDoOutput(true), asking for the output stream turns the request into a POST. The
        // JSON body is sent as UTF-8.
        connection.getOutputStream().write(body.toJSONString().getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole body as a single token. An empty body
        // makes next() throw NoSuchElementException, and an HTTP error status makes getInputStream
        // throw IOException.
        return JSON.parseObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Signs phone in with a shop of that name (made as ADD_SHOP makes it); gives its id. */
    public static long signInWithShop(StubServer server, String phone, String name) throws Exception {
        JSONObject user = server.accounts.signIn(phone);
        // The token has to be saved before the api calls below, because api reads it from the
        // preferences on every call.
        SharedPreferencesUtil.saveData(org.robolectric.RuntimeEnvironment.getApplication(), "TOKEN", user.getString("token"));
        // ADD_SHOP answers with the new shop's id in data.
        long shopId = api(server, HTTP_REQUEST.ADD_SHOP, "shopName", name, "shopAddress", "杭州市", "addressDetail", "1号",
                "phone", "0571-5550100", "latitude", "30.2", "longitude", "120.1").getLongValue("data");
        // The user info is fetched after the shop exists and is stored in CommCache, so screens
        // that read the cached user see the new shop.
        com.rennoria.huracan.config.CommCache.saveUserInfo(org.robolectric.RuntimeEnvironment.getApplication(),
                api(server, HTTP_REQUEST.GET_USERINFO).getObject("data", com.rennoria.huracan.data.entity.UserInfo.class));
        return shopId;
    }

    /** Picks the first count pictures in the picker that from has just opened, and hands them back. */
    public static void pick(Activity from, int count) {
        // This pops the pending started-for-result intent. If from has started nothing, it returns
        // null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        // The grid is found by position in the picker's view tree, as the second child of the
        // content view's first child, so a change to the picker's layout breaks this lookup.
        GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < count; i++) {
            // Clicking with a null view at position i and id i selects the i-th picture, so the
            // first count pictures are picked in order.
            grid.performItemClick(null, i, i);
        }
        // After the picks the picker may already have finished by itself; only if it has not is
        // the third child of the bar above the grid clicked to confirm.
        if (!picker.isFinishing()) {
            ((android.view.ViewGroup) ((android.view.ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(2).performClick();
        }
        // Passing the original intent lets the shadow match the request code, so from's
        // onActivityResult receives the picker's own result code and data.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Types text into the ChangeInfoAty that from has just opened, saves it and hands the result back. */
    public static void changeInfo(Activity from, String text) {
        // ChangeInfoAty is started with a plain startActivity here, so it is popped with
        // getNextStartedActivity rather than the for-result variant.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChangeInfoAty editor = Robolectric.buildActivity(ChangeInfoAty.class, intent).setup().get();
        EditText edit = (EditText) editor.findViewById(R.id.edit_text);
        // The field is cleared first, so the prefilled value is replaced rather than extended, and
        // then filled one character at a time so every listener on the field sees each edit as
        // typing would produce it.
        edit.setText("");
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
        editor.findViewById(R.id.save_content).performClick();
        // Only the result code goes back; the data is null, so the parent has to take the new
        // value from somewhere other than the result intent.
        shadowOf(from).receiveResult(intent, shadowOf(editor).getResultCode(), null);
    }

    private void grantPictures() throws Exception {
        // The camera, storage and location permissions cover the photo dialog, the picker and the
        // address steps. pictures(3) is called after the permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        pictures(3);
    }

    private JSONObject user(String phone) {
        // The record is read again from the server on each call, so assertions see changes made
        // since the last call.
        return server.accounts.userOf(phone);
    }

    /** Fills the create form as a user does and saves it. */
    private void fillAndSave(ShopEstablishAty form, String name) throws Exception {
        // The name and phone each open ChangeInfoAty. The address opens two nested screens, and
        // their results are returned innermost first: the map result goes to the address screen,
        // and then the address result goes to the form.
        form.findViewById(R.id.layout_shop_establish_name).performClick();
        changeInfo(form, name);
        form.findViewById(R.id.layout_shop_establish_phone).performClick();
        changeInfo(form, "0571-5550100");
        form.findViewById(R.id.layout_shop_establish_address).performClick();
        Intent addressIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ShopAddressAty address = Robolectric.buildActivity(ShopAddressAty.class, addressIntent).setup().get();
        address.findViewById(R.id.layout_shop_address).performClick();
        Intent mapIntent = shadowOf(address).getNextStartedActivityForResult().intent;
        ChooseAddressAty map = Robolectric.buildActivity(ChooseAddressAty.class, mapIntent).setup().get();
        ((EditText) map.findViewById(R.id.edit_address)).setText("杭州市西湖区文三路");
        ((EditText) map.findViewById(R.id.edit_latitude)).setText("30.27");
        ((EditText) map.findViewById(R.id.edit_longitude)).setText("120.15");
        map.findViewById(R.id.save_content).performClick();
        // The map's result must reach the address screen before the detail is typed and saved, or
        // the street part would be missing from the combined address.
        shadowOf(address).receiveResult(mapIntent, shadowOf(map).getResultCode(), null);
        ((EditText) address.findViewById(R.id.text_detail_address)).setText("88号");
        address.findViewById(R.id.layout_picture_save).performClick();
        shadowOf(form).receiveResult(addressIntent, shadowOf(address).getResultCode(), null);
        // The form joins the map address and the detail: "杭州市西湖区文三路" plus "88号" gives the string
        // asserted here.
        assertEquals("杭州市西湖区文三路88号", ((TextView) form.findViewById(R.id.text_shop_establish_address)).getText().toString());
        form.findViewById(R.id.layout_picture_save).performClick();
        // Saving is asynchronous, so callers can rely on the request having finished only after
        // the form finishes.
        waitFor(() -> form.isFinishing());
    }

    @Test
    public void createMyShop() throws Exception {
        grantPictures();
        signIn("13900001301");
        // With the fromIndex extra, a successful creation starts MainAty; without it, as in the
        // next test, the form goes on to AuthAty.
        ShopEstablishAty form = Robolectric.buildActivity(ShopEstablishAty.class,
                new Intent(app, ShopEstablishAty.class).putExtra("fromIndex", true)).setup().get();
        form.findViewById(R.id.layout_shop_establish_icon).performClick();
        // Tapping the icon opens a dialog; its take-photo option is what starts the picker that
        // pick handles.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_take_photo).performClick();
        pick(form, 1);
        // The dialog shown right after picking is taken as the upload dialog; the test waits until
        // it hides so the logo URL is set before the form is saved.
        final android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        fillAndSave(form, "西湖车行");
        assertEquals("创建店铺成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainAty.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject shop = user("13900001301").getJSONArray("branchVOList").getJSONObject(0);
        assertEquals("西湖车行", shop.getString("branchName"));
        String logo = shop.getString("branchLogoUrl");
        // The logo URL must point into the stub server's OSS path for example-oss-bucket, and the
        // object must be stored under the URL's last path segment.
        assertTrue(logo, logo.startsWith(server.baseUrl() + "oss/example-oss-bucket/"));
        assertNotNull(server.object("example-oss-bucket", logo.substring(logo.lastIndexOf('/') + 1)));
    }

    @Test
    public void createShopRefusesMissingFieldsAndGoesOnToCertification() throws Exception {
        grantPictures();
        signIn("13900001302");
        ShopEstablishAty form = Robolectric.buildActivity(ShopEstablishAty.class).setup().get();
        // Saving an empty form only shows the missing-information toast. After settle, the empty
        // branch list proves that no request created a shop.
        form.findViewById(R.id.layout_picture_save).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(user("13900001302").getJSONArray("branchVOList").isEmpty());
        fillAndSave(form, "滨江车行");
        Intent certify = shadowOf(form).getNextStartedActivity();
        assertEquals(AuthAty.class.getName(), certify.getComponent().getClassName());
        // The certification screen gets the new shop's branchId as its long shopId extra; 0 would
        // mean the extra is missing.
        assertEquals(user("13900001302").getJSONArray("branchVOList").getJSONObject(0).getLongValue("branchId"),
                certify.getLongExtra("shopId", 0));
    }

    private AuthAty auth(org.robolectric.android.controller.ActivityController<AuthAty> controller) throws Exception {
        // settle runs before the activity is returned, so the screen state loaded from the server
        // is already applied when the test reads it.
        settle();
        return controller.get();
    }

    @Test
    public void submitAndResubmitCertification() throws Exception {
        grantPictures();
        long shopId = signInWithShop(server, "13900001303", "萧山车行");
        org.robolectric.android.controller.ActivityController<AuthAty> controller =
                Robolectric.buildActivity(AuthAty.class).setup();
        final AuthAty auth = auth(controller);
        // An alpha of 0.5 marks the submit button as not ready; it changes to 1 only after both ID
        // photos and the licence pictures are uploaded.
        assertEquals(0.5f, auth.findViewById(R.id.save_content).getAlpha(), 0);
        // Each pair holds a clickable slot and its progress bar; the bar turning GONE is the
        // signal that this slot's upload has finished.
        for (final int[] slot : new int[][]{{R.id.layout_shop_auth_id1, R.id.progressbar_id1},
                {R.id.layout_shop_auth_id2, R.id.progressbar_id2}}) {
            auth.findViewById(slot[0]).performClick();
            // The result is delivered while the screen is paused and it is resumed afterwards, the
            // same order the platform uses when coming back from the picker.
            controller.pause();
            pick(auth, 1);
            controller.resume();
            waitFor(() -> auth.findViewById(slot[1]).getVisibility() == android.view.View.GONE);
            settle();
        }
        auth.findViewById(R.id.layout_shop_auth_addlayout).performClick();
        controller.pause();
        // Two licence pictures are picked, which later appear on the server as two comma-separated
        // URLs in businessLicense.
        pick(auth, 2);
        controller.resume();
        waitFor(() -> auth.findViewById(R.id.save_content).getAlpha() == 1f);
        auth.findViewById(R.id.save_content).performClick();
        waitFor(() -> auth.isFinishing());
        assertEquals("提交审核成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = api(server, HTTP_REQUEST.QUERY_BRANCH_INFO).getJSONObject("data");
        // Status 2 is the value the server holds after submission. The resubmission below must
        // lead back to it.
        assertEquals(2, sent.getIntValue("status"));
        assertEquals(2, sent.getString("businessLicense").split(",").length);

        AuthAty reviewing = auth(Robolectric.buildActivity(AuthAty.class).setup());
        // While the certification is in review, a fresh screen hides the submit button with
        // INVISIBLE, so the layout keeps its place.
        assertEquals(android.view.View.INVISIBLE, reviewing.findViewById(R.id.save_content).getVisibility());

        // Rejecting with a reason makes the server push a notice. Its summary includes the reason,
        // and extraMap carries the shop id as openTarget, openType 40 and noticeId 1.
        server.shops.review(shopId, false, "营业执照不清晰");
        assertEquals("您的店铺认证未通过：营业执照不清晰", server.notices.pushes.get(0).getString("summary"));
        assertEquals("{\"openTarget\":\"" + shopId + "\",\"openType\":\"40\",\"noticeId\":\"1\"}", server.notices.pushes.get(0).getString("extraMap"));
        org.robolectric.android.controller.ActivityController<AuthAty> again = Robolectric.buildActivity(AuthAty.class).setup();
        final AuthAty rejected = auth(again);
        assertEquals("营业执照不清晰", ((TextView) rejected.findViewById(R.id.text_shop_auth_note)).getText().toString());
        // The rejected screen still holds the earlier pictures, so submitting without picking
        // again sends them back and returns the status to 2.
        rejected.findViewById(R.id.save_content).performClick();
        waitFor(() -> rejected.isFinishing());
        settle();
        assertEquals(2, api(server, HTTP_REQUEST.QUERY_BRANCH_INFO).getJSONObject("data").getIntValue("status"));

        server.shops.review(shopId, true, null);
        assertEquals("您的店铺认证已通过", server.notices.pushes.get(1).getString("summary"));
        AuthAty approved = auth(Robolectric.buildActivity(AuthAty.class).setup());
        assertEquals(android.view.View.VISIBLE, approved.findViewById(R.id.layout_shop_auth_ok).getVisibility());
        // Approval must also reach the cached user info: authStatus 1 is read from CommCache, not
        // from the server.
        assertEquals(1, (int) com.rennoria.huracan.config.CommCache.getUserInfo(app).getAuthStatus());
    }

    @Test
    public void viewOrDeleteCertificationPhotoAndCallService() throws Exception {
        long shopId = signInWithShop(server, "13900001304", "余杭车行");
        // The three photo URLs are set through the API and then rejected, so AuthAty opens in its
        // editable state with existing pictures.
        api(server, HTTP_REQUEST.ADD_BRANCH_INFO, "idCardFace", "http://127.0.0.1/a.png", "idCardBack", "http://127.0.0.1/b.png",
                "businessLicense", "http://127.0.0.1/c.png");
        server.shops.review(shopId, false, "请重新上传");
        org.robolectric.android.controller.ActivityController<AuthAty> controller = Robolectric.buildActivity(AuthAty.class).setup();
        AuthAty auth = auth(controller);
        auth.findViewById(R.id.layout_shop_auth_id1).performClick();
        Intent view = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals("http://127.0.0.1/a.png", view.getStringExtra("pictureUrl"));
        // canNotDelete is false because the certification is rejected and the photo may be removed
        // from the viewer.
        assertEquals(false, view.getBooleanExtra("canNotDelete", true));
        controller.pause();
        // RESULT_OK from the viewer stands for deletion: the slot's image is hidden and the submit
        // button goes back to 0.5 alpha.
        shadowOf(auth).receiveResult(view, Activity.RESULT_OK, new Intent());
        controller.resume();
        settle();
        assertEquals(android.view.View.GONE, auth.findViewById(R.id.image_shop_auth_id1).getVisibility());
        assertEquals(0.5f, auth.findViewById(R.id.save_content).getAlpha(), 0);

        TextView phone = (TextView) auth.findViewById(R.id.text_shop_auth_phone);
        ((android.text.Spanned) phone.getText()).getSpans(0, phone.length(), android.text.style.ClickableSpan.class)[0].onClick(phone);
        Intent call = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    /** The list's row at position once it holds count rows. */
    private android.view.View row(final android.support.v7.widget.RecyclerView list, final int count, int position)
            throws Exception {
        // The wait makes sure the adapter holds exactly count rows before layout, so position
        // refers to fully loaded data. A position beyond the laid-out rows gives a null holder and
        // an NPE.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listAndSwitchMyShops() throws Exception {
        long first = signInWithShop(server, "13900001305", "一号店");
        long second = api(server, HTTP_REQUEST.ADD_SHOP, "shopName", "二号店", "shopAddress", "杭州市", "addressDetail", "2号",
                "phone", "0571-5550102", "latitude", "30.2", "longitude", "120.1").getLongValue("data");
        // SHOP_ID marks the first shop as the current one, which is why only row 0 shows the
        // current-shop image.
        SharedPreferencesUtil.saveData(app, "SHOP_ID", first);
        SwitchShopAty shops = Robolectric.buildActivity(SwitchShopAty.class).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) shops.findViewById(R.id.swipe_target);
        android.view.View one = row(list, 2, 0);
        assertEquals("一号店", ((TextView) one.findViewById(R.id.text_shop_name)).getText().toString());
        assertEquals("13900001305", ((TextView) one.findViewById(R.id.text_shop_phone)).getText().toString());
        assertEquals(android.view.View.VISIBLE, one.findViewById(R.id.image_shop_listview_item).getVisibility());
        // Choosing another shop switches on the server, updates the cached shopId, shows the
        // success toast and finishes with RESULT_OK.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shops.isFinishing());
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(second, (long) com.rennoria.huracan.config.CommCache.getUserInfo(app).getShopId());
        assertEquals(Activity.RESULT_OK, shadowOf(shops).getResultCode());

        // With fromLoginSwitch, choosing a shop starts MainAty instead of only returning a result;
        // choosing row 0 switches back to the first shop.
        SwitchShopAty afterLogin = Robolectric.buildActivity(SwitchShopAty.class,
                new Intent().putExtra("fromLoginSwitch", true)).setup().get();
        row((android.support.v7.widget.RecyclerView) afterLogin.findViewById(R.id.swipe_target), 2, 0).performClick();
        waitFor(() -> afterLogin.isFinishing());
        assertEquals(MainAty.class.getName(), shadowOf(afterLogin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(first, (long) com.rennoria.huracan.config.CommCache.getUserInfo(app).getShopId());

        afterLogin.findViewById(R.id.save_content).performClick();
        Intent create = shadowOf(afterLogin).getNextStartedActivity();
        assertEquals(ShopEstablishAty.class.getName(), create.getComponent().getClassName());
        // From the switch list, the create action opens ShopEstablishAty with fromSwitch set to
        // true.
        assertTrue(create.getBooleanExtra("fromSwitch", false));
    }

    @Test
    public void switchToShopNotMineIsRefused() throws Exception {
        long other = signInWithShop(server, "13900001306", "别人的店");
        // The second phone owns no shop. Its switch to another user's shop is refused with
        // NOT_ALLOWED, and its own list shows the empty view.
        signIn("13900001307");
        JSONObject answer = api(server, HTTP_REQUEST.SWITCH_SHOP, "branchId", other);
        assertEquals(stubserver.Shops.NOT_ALLOWED, answer.getIntValue("errorCode"));
        SwitchShopAty shops = Robolectric.buildActivity(SwitchShopAty.class).setup().get();
        waitFor(() -> shops.findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE);
        assertEquals("您还没有创建店铺", ((TextView) shops.findViewById(R.id.text_empty)).getText().toString());
    }

    @Test
    public void viewAndEditMyShop() throws Exception {
        grantPictures();
        long shopId = signInWithShop(server, "13900001308", "拱墅车行");
        ShopShowAty show = Robolectric.buildActivity(ShopShowAty.class).setup().get();
        // ShopShowAty gets no extras; it shows the shop of the user that signInWithShop cached.
        waitFor(() -> "拱墅车行".equals(((TextView) show.findViewById(R.id.text_shopshow_desc)).getText().toString()));
        assertEquals("杭州市", ((TextView) show.findViewById(R.id.text_shopshow_local_desc)).getText().toString());

        // MyShopAty takes the shop id as a String extra, not as a long.
        MyShopAty mine = Robolectric.buildActivity(MyShopAty.class,
                new Intent().putExtra("shopId", String.valueOf(shopId))).setup().get();
        waitFor(() -> "拱墅车行".equals(((TextView) mine.findViewById(R.id.text_shop_name)).getText().toString()));
        mine.findViewById(R.id.layout_shop_name).performClick();
        changeInfo(mine, "拱墅二手车");
        mine.findViewById(R.id.layout_shop_phone).performClick();
        changeInfo(mine, "0571-5550199");
        mine.findViewById(R.id.layout_shop_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_take_photo).performClick();
        pick(mine, 1);
        // String.valueOf turns a missing logoUrl into "null", so the poll keeps waiting instead of
        // throwing until the uploaded URL appears.
        waitFor(() -> String.valueOf(api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getJSONObject("data")
                .getString("logoUrl")).startsWith(server.baseUrl() + "oss/example-bucket/"));
        mine.findViewById(R.id.layout_shop_address).performClick();
        Intent addressIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
        ShopAddressAty address = Robolectric.buildActivity(ShopAddressAty.class, addressIntent).setup().get();
        // settle lets the address screen load the stored address first, so only the detail changes
        // while the rest stays as it was saved.
        settle();
        ((EditText) address.findViewById(R.id.text_detail_address)).setText("99号");
        address.findViewById(R.id.layout_picture_save).performClick();
        waitFor(() -> address.isFinishing());
        JSONObject shop = api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getJSONObject("data");
        assertEquals("拱墅二手车", shop.getString("shopName"));
        assertEquals("0571-5550199", shop.getString("phone"));
        assertEquals("99号", shop.getString("addressDetail"));
        assertEquals("拱墅二手车", ((TextView) mine.findViewById(R.id.text_shop_name)).getText().toString());
    }

    @Test
    public void decorateMyShop() throws Exception {
        grantPictures();
        long shopId = signInWithShop(server, "13900001309", "上城车行");
        ShopDecorateAty decorate = Robolectric.buildActivity(ShopDecorateAty.class,
                new Intent().putExtra("shopId", String.valueOf(shopId))).setup().get();
        settle();
        decorate.findViewById(R.id.layout_shop_sign).performClick();
        // The sign screen is built from decorate's for-result intent, so it shows the shop name
        // that decorate passed on.
        ShopSignAty sign = Robolectric.buildActivity(ShopSignAty.class, shadowOf(decorate).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("上城车行", ((TextView) sign.findViewById(R.id.text_shop_name)).getText().toString());
        sign.findViewById(R.id.upload).performClick();
        pick(sign, 1);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getJSONObject("data")
                .getString("branchSign").startsWith(server.baseUrl() + "oss/example-bucket/"));

        decorate.findViewById(R.id.layout_shop_notice).performClick();
        AddOtherAty notice = Robolectric.buildActivity(AddOtherAty.class, shadowOf(decorate).getNextStartedActivityForResult().intent).setup().get();
        EditText text = (EditText) notice.findViewById(R.id.edit_other);
        // 150 characters are typed but only 140 stay, which shows the field's length cap.
        text.setText(new String(new char[150]).replace('\0', '公'));
        assertEquals(140, text.length());
        text.setText("本周末全场车辆九折");
        notice.findViewById(R.id.submit).performClick();
        waitFor(() -> notice.isFinishing());
        assertEquals("本周末全场车辆九折", api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getJSONObject("data").getString("notice"));

        decorate.findViewById(R.id.layout_adv).performClick();
        ShopAdvAty banners = Robolectric.buildActivity(ShopAdvAty.class, shadowOf(decorate).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) banners.findViewById(R.id.swipe_target);
        String[] titles = {"新春特惠", "以旧换新"};
        // Each banner is added through AddShopAdvAty with one picture, a title and a URL. Waiting
        // for i + 1 rows after each result makes the next round start from the refreshed list.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            banners.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
            Intent addIntent = shadowOf(banners).getNextStartedActivityForResult().intent;
            AddShopAdvAty add = Robolectric.buildActivity(AddShopAdvAty.class, addIntent).setup().get();
            add.findViewById(R.id.img_adv).performClick();
            pick(add, 1);
            final android.app.Dialog uploading = ShadowDialog.getLatestDialog();
            waitFor(() -> !uploading.isShowing());
            ((EditText) add.findViewById(R.id.edit_url_title)).setText(title);
            ((EditText) add.findViewById(R.id.edit_url)).setText("http://127.0.0.1/" + title);
            add.findViewById(R.id.save_content).performClick();
            waitFor(() -> add.isFinishing());
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            shadowOf(banners).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
            row(list, i + 1, 0);
        }
        // Row 0 is the first banner added, so it carries the first title.
        android.view.View first = row(list, 2, 0);
        assertEquals("新春特惠", ((TextView) first.findViewById(R.id.text_url_title)).getText().toString());
        first.findViewById(R.id.text_modify).performClick();
        Intent editIntent = shadowOf(banners).getNextStartedActivityForResult().intent;
        AddShopAdvAty edit = Robolectric.buildActivity(AddShopAdvAty.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_url_title)).setText("新春大促");
        edit.findViewById(R.id.save_content).performClick();
        waitFor(() -> edit.isFinishing());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        shadowOf(banners).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        // The layout is redone on every poll, because the refreshed adapter rebinds row 0 and the
        // old holder would keep showing the stale title.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            return "新春大促".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_url_title)).getText().toString());
        });

        // The second banner's id, picture and URL are passed as extras, which opens AddOtherAty
        // for editing that banner's link instead of the shop notice.
        JSONObject banner = api(server, HTTP_REQUEST.GET_SHOP_BANNERS, "shopId", shopId).getJSONArray("data").getJSONObject(1);
        AddOtherAty link = Robolectric.buildActivity(AddOtherAty.class, new Intent().putExtra("bannerId", banner.getString("bannerId"))
                .putExtra("picUrl", banner.getString("pictureUrl")).putExtra("bannerUrl", banner.getString("detailUrl"))).setup().get();
        ((EditText) link.findViewById(R.id.edit_other)).setText("http://127.0.0.1/trade-in");
        link.findViewById(R.id.submit).performClick();
        waitFor(() -> link.isFinishing());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1/trade-in", api(server, HTTP_REQUEST.GET_SHOP_BANNERS, "shopId", shopId)
                .getJSONArray("data").getJSONObject(1).getString("detailUrl"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Deleting row 0 needs the confirmation dialog's yes button. Afterwards both the server
        // and the adapter must hold one banner.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_delete).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.commom_yes)));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api(server, HTTP_REQUEST.GET_SHOP_BANNERS, "shopId", shopId).getJSONArray("data").size());
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shopSignUploadsTheCompressedCopy() throws Exception {
        grantPictures();
        long shopId = signInWithShop(server, "13900001311", "江干车行");
        ShopVO shop = api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getObject("data", ShopVO.class);
        // ShopSignAty is given the shop through the shopInfo extra instead of being opened from
        // the decorate screen.
        ShopSignAty sign = Robolectric.buildActivity(ShopSignAty.class, new Intent().putExtra("shopInfo", shop)).setup().get();
        sign.findViewById(R.id.upload).performClick();
        pick(sign, 1);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = api(server, HTTP_REQUEST.GET_SHOP_BY_SHOPID, "shopId", shopId).getJSONObject("data").getString("branchSign");
        // Exactly one file must be saved under appimages in external storage, and its bytes must
        // equal the object the server stored, so the uploaded file is that saved copy.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "appimages").listFiles();
        assertEquals(1, saved.length);
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(saved[0].toPath()),
                server.object("example-bucket", url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void closingACertificationPhotoKeepsTheNewPictures() throws Exception {
        grantPictures();
        long shopId = signInWithShop(server, "13900001312", "滨江二店");
        api(server, HTTP_REQUEST.ADD_BRANCH_INFO, "idCardFace", "http://127.0.0.1/a.png", "idCardBack", "http://127.0.0.1/b.png",
                "businessLicense", "http://127.0.0.1/c.png");
        server.shops.review(shopId, false, "请补充营业执照");
        org.robolectric.android.controller.ActivityController<AuthAty> controller = Robolectric.buildActivity(AuthAty.class).setup();
        final AuthAty auth = auth(controller);
        final GridView grid = (GridView) auth.findViewById(R.id.gridview_shop_auth);
        // The grid item at position 1 is taken as the add slot; picking one picture for it is
        // complete once that item reports getUploaded.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.layout_data_info_new_gridview).performClick();
        controller.pause();
        pick(auth, 1);
        controller.resume();
        waitFor(() -> ((com.rennoria.huracan.data.entity.DataPictureVO) grid.getAdapter().getItem(1)).getUploaded());
        settle();
        // Item 0 opens the picture viewer. RESULT_CANCELED must leave every picture in place, so
        // the grid still has 3 items.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.layout_data_info_new_gridview).performClick();
        Intent view = shadowOf(auth).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(auth).receiveResult(view, Activity.RESULT_CANCELED, null);
        controller.resume();
        settle();
        assertEquals(3, grid.getAdapter().getCount());
        auth.findViewById(R.id.save_content).performClick();
        waitFor(() -> auth.isFinishing());
        // Submitting sends the kept licence together with the new one, which makes two
        // comma-separated entries.
        assertEquals(2, api(server, HTTP_REQUEST.QUERY_BRANCH_INFO).getJSONObject("data").getString("businessLicense").split(",").length);
    }

    @Test
    public void shopListShowsEachShopOnceAfterReturning() throws Exception {
        signInWithShop(server, "13900001313", "一号店");
        // This adds shops 2 to 11, eleven in total. The first page shows 10, and loading more
        // brings the eleventh.
        for (int i = 2; i <= 11; i++) {
            api(server, HTTP_REQUEST.ADD_SHOP, "shopName", i + "号店", "shopAddress", "杭州市", "addressDetail", i + "号",
                    "phone", "0571-5550100", "latitude", "30.2", "longitude", "120.1");
        }
        org.robolectric.android.controller.ActivityController<SwitchShopAty> controller = Robolectric.buildActivity(SwitchShopAty.class).setup();
        SwitchShopAty shops = controller.get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) shops.findViewById(R.id.swipe_target);
        row(list, 10, 9);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) shops.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        row(list, 11, 10);
        controller.pause();
        controller.resume();
        // The resume reloads the list. Once the count is no longer 11, each name is checked for
        // uniqueness.
        waitFor(() -> list.getAdapter().getItemCount() != 11);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // HashSet.add returns false for a repeated name, so any shop shown twice fails the
            // assertion.
            assertTrue(names.add(((TextView) row(list, list.getAdapter().getItemCount(), i).findViewById(R.id.text_shop_name)).getText().toString()));
        }
    }

    @Test
    public void bannersStopAtFive() throws Exception {
        long shopId = signInWithShop(server, "13900001310", "下城车行");
        // Five banners are accepted, and a sixth is refused with TOO_MANY. With five rows shown,
        // the add action shows the limit toast and starts no screen.
        for (int i = 0; i < 5; i++) {
            api(server, HTTP_REQUEST.ADD_SHOP_BANNER, "shopId", shopId, "pictureUrl", "http://127.0.0.1/" + i + ".png", "detailTitle", "广告" + i);
        }
        assertEquals(stubserver.Shops.TOO_MANY, api(server, HTTP_REQUEST.ADD_SHOP_BANNER, "shopId", shopId,
                "pictureUrl", "http://127.0.0.1/6.png", "detailTitle", "广告6").getIntValue("errorCode"));
        ShopAdvAty banners = Robolectric.buildActivity(ShopAdvAty.class, new Intent().putExtra("shopId", String.valueOf(shopId))).setup().get();
        row((android.support.v7.widget.RecyclerView) banners.findViewById(R.id.swipe_target), 5, 4);
        banners.findViewById(R.id.layout_carinfo_toolbar_share).performClick();
        assertEquals("最多可以添加5个广告", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(banners).getNextStartedActivity());
    }

    @Test
    public void pickShopFromBottomSheet() throws Exception {
        final List<ShopVO> picked = new ArrayList<>();
        List<ShopVO> shops = new ArrayList<>();
        for (String name : new String[]{"一号店", "二号店"}) {
            ShopVO shop = new ShopVO();
            shop.setShopName(name);
            shops.add(shop);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback receives the chosen ShopVO as params[0] and records it in picked.
        SelectShopDialog dialog = new SelectShopDialog(host, params -> picked.add((ShopVO) params[0]), shops);
        dialog.show();
        // Confirming before any row is chosen shows the reminder toast and does not call the
        // callback.
        dialog.findViewById(R.id.text_select).performClick();
        assertEquals("请选择你要操作的店铺", ShadowToast.getTextOfLatestToast());
        android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.listView);
        // Selecting position 1 picks the second shop. Confirming then passes it to the callback
        // and closes the dialog.
        list.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.text_select).performClick();
        assertEquals("二号店", picked.get(0).getShopName());
        assertTrue(!dialog.isShowing());
    }
}
