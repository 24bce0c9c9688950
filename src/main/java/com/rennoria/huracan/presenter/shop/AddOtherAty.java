/*
 * Lets the user edit either the shop notice or a banner's link URL; the boolean isNotice intent
 * extra chooses the mode. initContent reads the shop, banner and picture extras, then sets the
 * title, hint, length limit and counter for that mode. It also moves the cursor to the end and
 * opens the keyboard after a short delay. initLogic keeps the character counter live. On submit it
 * either posts the whole shop record with the new notice, or posts the banner id, picture and
 * link. A successful reply sets RESULT_OK and finishes the screen. Touching outside the focused
 * text field hides the keyboard.
 */
package com.rennoria.huracan.presenter.shop;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺公告 / 广告链接编辑界面
 */
public class AddOtherAty extends BaseActivity {
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;
    @Bind(R.id.edit_other)
    EditText editOther;
    @Bind(R.id.text_num)
    TextView textNum;
    @Bind(R.id.text_total_num)
    TextView totalNum;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Used only in notice mode, where it is read for the initial text and its notice is
     * overwritten on submit.
     */
    private ShopVO shopInfo;
    private boolean isNotice;
    private String bannerUrl;
    private String bannerId;
    /**
     * Banner submission proceeds only when this extra is present; otherwise submit shows a toast.
     */
    private String picUrl;

    public AddOtherAty() {
        super(R.layout.activity_add_url);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        shopInfo = (ShopVO)getIntent().getSerializableExtra("shopInfo");
        bannerUrl = getIntent().getStringExtra("bannerUrl");
        bannerId = getIntent().getStringExtra("bannerId");
        picUrl = getIntent().getStringExtra("picUrl");
        LogUtil.d("--------公告-------" + shopInfo);
        // Defaults to false, so a missing extra opens the URL mode.
        isNotice = getIntent().getBooleanExtra("isNotice", false);
        if (isNotice) {
            textToolbarCenter.setText("店铺公告");
            editOther.setHint("在这里输入店铺公告");
            // The input filter caps the notice at 140 characters. The counter below shows the
            // existing notice length, so a 25-character notice shows "25" beside "/140".
            editOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
            // In notice mode shopInfo must have been passed, because getNotice is called on it
            // without a check.
            if (shopInfo.getNotice() != null) {
                editOther.setText(shopInfo.getNotice());
            }
            if (shopInfo.getNotice() != null) {
                textNum.setText(shopInfo.getNotice().length() + "");
            } else {
                textNum.setText("0");
            }
            totalNum.setText("/140");

        } else {
            textToolbarCenter.setText("URL");
            editOther.setHint("在这里编辑URL");
            editOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            if (bannerUrl == null || bannerUrl.equals("")) {
                textNum.setText("7");
                editOther.setText("http://");
            } else {
                textNum.setText(bannerUrl.length() + "");
                editOther.setText(bannerUrl);
            }
            totalNum.setText("/150");
        }
        submit.setEnabled(true);
        // Moves the cursor to the end of the prefilled text, so typing appends to it.
        Editable etext = editOther.getText();
        Selection.setSelection(etext, etext.length());
        editOther.setFocusable(true);
        // The keyboard request runs once after 100 ms; the task then cancels its Timer so the
        // timer's thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editOther.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editOther, 0);
                timer.cancel();
            }
        }, 100);
    }

    @Override
    protected void initLogic() {
        editOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 实现EditText监听事件
                int num = s.length();
                textNum.setText(num + "");
                if (isNotice) {
                    if (num >= 140) {
                        textNum.setTextColor(getResources().getColor(R.color.base));
                        totalNum.setTextColor(getResources().getColor(R.color.base));
                    } else {
                        textNum.setTextColor(getResources().getColor(R.color.font_color_gray));
                        totalNum.setTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                } else {
                    if (num >= 150) {
                        textNum.setTextColor(getResources().getColor(R.color.base));
                        totalNum.setTextColor(getResources().getColor(R.color.base));
                    } else {
                        textNum.setTextColor(getResources().getColor(R.color.font_color_gray));
                        totalNum.setTextColor(getResources().getColor(R.color.font_color_gray));
                    }
                }

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In notice mode the text is written into shopInfo before modifyShopInfo
                // serializes it. In URL mode a picture must exist; otherwise a toast asks the user
                // to add one first.
                if (isNotice) {
                    shopInfo.setNotice(editOther.getText().toString());
                    modifyShopInfo();
                } else if (picUrl != null) {
                    modifyShopBanner();
                } else {
                    showToast("请先添加图片", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void modifyShopBanner() {

        JSONObject jsonObject = new JSONObject();
        String detailUrl = editOther.getText().toString();
        if (detailUrl != null && detailUrl.equals("http://")) {
            detailUrl = "";
        }
        // Stored in preferences before the request is sent, whatever the server replies.
        SharedPreferencesUtil.saveData(mContext, "detailUrl", detailUrl);
        try {
            jsonObject.put("bannerId", bannerId);
            jsonObject.put("pictureUrl", picUrl);
            jsonObject.put("detailUrl", detailUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_BANNER.getApiName(), "2", HTTP_REQUEST.MODIFY_BANNER.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {

            @Override
            public void onSuccess(CommonBean commonBean) {
                // Only getSuccess() == 1 counts as success; any other value is passed to ErrorUtil
                // with the server's code and message.
                if (commonBean.getSuccess() == 1) {
                    //成功
                    Toast.makeText(AddOtherAty.this, "编辑成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ErrorUtil.dealError(mContext, commonBean.getErrorCode(), commonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // Failure and error both show the same network toast and leave the screen open, so
                // the user can submit again.
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    private void modifyShopInfo() {
        // Resends the full shop record with the new notice. Phone, address detail, longitude and
        // latitude become "" when null; the other fields are put as the getters return them.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logoUrl", shopInfo.getLogoUrl());
            jsonObject.put("shopName", shopInfo.getShopName());
            jsonObject.put("shopAddress", shopInfo.getShopAddress());
            jsonObject.put("shopId", shopInfo.getShopId());
            jsonObject.put("branchSign", shopInfo.getBranchSign());
            jsonObject.put("notice", shopInfo.getNotice());
            String phone = shopInfo.getPhone();
            if (phone == null) {
                phone = "";
            }
            jsonObject.put("phone", phone);
            String addressDetail = shopInfo.getAddressDetail();
            if (addressDetail == null) {
                addressDetail = "";
            }
            jsonObject.put("addressDetail", addressDetail);
            String longitude = shopInfo.getLongitude();
            if (longitude == null) {
                longitude = "";
            }
            jsonObject.put("longitude", longitude);
            String latitude = shopInfo.getLatitude();
            if (latitude == null) {
                latitude = "";
            }
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_SHOP.getApiName(), "2", HTTP_REQUEST.MODIFY_SHOP.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
            @Override
            public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                if (getCodeGsonBean.getSuccess() == 1) {
                    //成功
                    SharedPreferencesUtil.saveData(mContext, "shopNotice", editOther.getText().toString());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN only, a touch outside the focused text field hides the keyboard first;
        // the event is then dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(event);
        }
        // For other actions, the window handles the event first; only if it does not is the
        // activity's onTouchEvent called.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard stays as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the border counts as outside. For
            // example, a field at left 20, top 100, 300 wide and 50 high is inside only when 20 <
            // x < 320 and 100 < y < 150; a touch at (200, 160) returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
