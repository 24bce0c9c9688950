package com.rennoria.huracan.presenter.carsource;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.Calendar;

/**
 * Server tests with cars: a dealer signed in with a shop of its own (made through ADD_SHOP), and cars
 * put in through the server's publishing code (Cars.create, what SAVE_CAR_BASIC_INFO runs).
 */
public abstract class CarsTest extends ServerTest {

    /** Signs phone in with a new shop of its own. */
    protected UserInfo dealer(String phone) throws Exception {
        signIn(phone);
        post(HTTP_REQUEST.ADD_SHOP, "{shopName:'" + phone + "车行',shopAddress:'北京市',addressDetail:'一号',"
                + "latitude:'39.9',longitude:'116.4',phone:'010" + phone.substring(3) + "'}");
        return signIn(phone);
    }

    /** A car of phone's: model id (series model/100, year model/10) of brand, price in yuan, registered in year. */
    protected long car(String phone, int brand, int model, int price, int year, boolean onShelf) throws Exception {
        Calendar registered = Calendar.getInstance();
        registered.set(year, 5, 1);
        JSONObject body = new JSONObject();
        body.put("brandId", brand);
        body.put("series", model / 100);
        body.put("year", model / 10);
        body.put("model", model);
        body.put("cityId", 110100);
        body.put("salePrice", price);
        body.put("currentMileage", 20000);
        body.put("firstRegisterDate", registered.getTimeInMillis());
        body.put("isDirectOnShelf", onShelf ? 1 : 0);
        body.put("picturesJsonString", "[{picturePositionCode:1,pictureUrl:'" + server.baseUrl() + "oss/p/" + model + ".jpg'}]");
        return server.cars.create(server.accounts.userOf(phone), body).getLongValue("itemId");
    }

    /** Clicks the view under root that shows text, or its nearest clickable parent (a dialog's button, a menu row). */
    protected static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            while (!root.hasOnClickListeners() && root.getParent() instanceof View) {
                root = (View) root.getParent();
            }
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Calls the server as the signed-in app would; the answer's data. */
    protected JSONObject post(HTTP_REQUEST api, String body) throws Exception {
        return call(api, JSON.parseObject(body));
    }
}
