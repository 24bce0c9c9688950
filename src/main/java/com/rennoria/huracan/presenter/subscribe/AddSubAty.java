/*
 * Screen for building a vehicle subscription from brand/series, price range and vehicle-age
 * filters and posting it to the server. initContent can prefill the form from Intent extras, and
 * it wires the age picker dialog and the price text watchers; initLogic hooks up the row clicks
 * that open the pickers. Picker results come back either through the dialog callback or through
 * onActivityResult, which reads the chosen values from shared preferences into the fields that
 * addSubscribe serialises. checkIsCanAdd runs after every change and keeps the submit button
 * enabled only while at least one filter is filled, and clearData wipes the picker keys when the
 * screen is left by back or after a successful submit.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.entity.CarConditionBean;
import com.rennoria.huracan.data.entity.SerializableHashMap;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.mortgage.select.SingleDialog;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSubAty extends BaseActivity {

    /**
     * Request codes that onActivityResult switches on to tell a condition-picker result from a
     * brand-picker result.
     */
    private static final int GO_TO_CHOOSE_CONDITION = 1;
    private static final int GO_TO_CHOOSE_BRAND = 2;

    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.add_subscribe)
    TextView addSubscribe;

    @Bind(R.id.layout_city)
    RelativeLayout layoutCity;
    @Bind(R.id.layout_brand)
    RelativeLayout layoutBrand;
    @Bind(R.id.layout_source)
    RelativeLayout layoutSource;
    @Bind(R.id.layout_price)
    RelativeLayout layoutPrice;
    @Bind(R.id.layout_age)
    RelativeLayout layoutAge;

    @Bind(R.id.text_city)
    TextView textCity;
    @Bind(R.id.text_brand)
    TextView textBrand;
    @Bind(R.id.text_source)
    TextView textSource;
    @Bind(R.id.text_age)
    TextView textAge;

    @Bind(R.id.edit_start)
    EditText startEditText;
    @Bind(R.id.edit_end)
    EditText endEditText;

    /**
     * Condition passed in when the screen is opened with isSource; its prices use the same units
     * addSubscribe sends, which are ten thousand times the number shown in the boxes.
     */
    private CarConditionBean carContition;
    /**
     * Mirrors the submit button's enabled state; it is reset before the first checkIsCanAdd call,
     * set by checkIsCanAdd after that, and checked again in the click handler.
     */
    private boolean canAdd;

    /**
     * Selects which half of a condition-picker result onActivityResult reads: the price keys when
     * true, the age keys when false.
     */
    private boolean isPrice;
    private boolean isSource;
    private SingleDialog singleDialog1;

    private String modelInfo;
    private String brandInfo;
    private String seriesInfo;
    private String year;

    /**
     * -1 marks an unset filter; addSubscribe sends the series and ages only when the value is zero
     * or more.
     */
    private int seriesId = -1;
    private int startPrice = -1;
    private int endPrice = -1;

    private int startAge = -1;
    private int endAge = -1;
    /**
     * Filter labels keyed by brand, price and age; the whole map is replaced by the one from the
     * siftMap extra when that extra is supplied.
     */
    private Map<String, String> siftMap = new HashMap<String, String>();
    private List<String> selectList1 = new ArrayList<String>();

    public AddSubAty() {
        super(R.layout.activity_add_sub);
    }

    @Override
    protected void initHead() {
        // 透明状态栏
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("添加订阅");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving via the toolbar back arrow also drops the stored picker selections, so
                // the next visit starts with an empty form.
                onBackPress();
                clearData();
            }
        });

    }

    /**
     * Removes every shared-preference key that the pickers use to hand values back to this screen.
     * The isAddSuccess flag written on success is not among them, so it survives the clear in the
     * success path.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext, "startPriceSub");
        SharedPreferencesUtil.clearData(mContext, "endPriceSub");
        SharedPreferencesUtil.clearData(mContext, "startAgeSub");
        SharedPreferencesUtil.clearData(mContext, "endAgeSub");
        SharedPreferencesUtil.clearData(mContext, "priceDescSub");

        SharedPreferencesUtil.clearData(mContext, "ageDescSub");
        SharedPreferencesUtil.clearData(mContext, "brandDescSub");

        SharedPreferencesUtil.clearData(mContext, "seriesSub");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here with the same back-and-clear sequence as the
        // toolbar arrow; any other key returns false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPress();
            clearData();
            return true;
        }
        return false;
    }
    @Override
    protected void initContent() {
        // The extras are read only when isSource is true; because the boolean extra was found,
        // getExtras() is non-null for the lookup below.
        isSource = getIntent().getBooleanExtra("isSource", false);
        if (isSource) {
            SerializableHashMap serializableHashMap = (SerializableHashMap) getIntent().getExtras().get("siftMap");
            carContition = (CarConditionBean) getIntent().getSerializableExtra("carCondition");
            if (carContition != null) {
                seriesId = carContition.getSeries();
                startPrice = carContition.getPriceStart();
                endPrice = carContition.getPriceEnd();
                startAge = carContition.getAgeStart();
                endAge = carContition.getAgeEnd();
                // Prices are shown in units of ten thousand using integer division: 155000 is
                // displayed as 15, and addSubscribe later sends 15 * 10000 = 150000. A price of
                // zero or less means no bound and leaves the box empty.
                if (startPrice > 0) {
                    startEditText.setText(startPrice / 10000 + "");
                } else {
                    startEditText.setText("");

                }
                if (endPrice > 0) {
                    endEditText.setText(endPrice / 10000 + "");
                } else {
                    endEditText.setText("");

                }
            }
            if (serializableHashMap != null) {
                if (serializableHashMap.getSiftMap() != null) {
                    siftMap = serializableHashMap.getSiftMap();
                    // Only the brand and age labels are copied into the form from the map.
                    if (siftMap.get("brand") != null) {
                        textBrand.setText(siftMap.get("brand"));
                    }
                    if (siftMap.get("price") != null) {
                    }
                    if (siftMap.get("age") != null) {
                        textAge.setText(siftMap.get("age"));
                        textAge.setTextColor(getResources().getColor(R.color.d));
                    }
                }
            }
        }
        // Re-evaluated after the prefill so the submit button reflects any values just loaded
        // instead of always starting disabled.
        canAdd = false;
        checkIsCanAdd();
        // Age picker; its callback receives the chosen label and its position and turns the label
        // into the age bounds.
        singleDialog1 = new SingleDialog(AddSubAty.this, 13,
                new Callback() {
                    @Override
                    public void callback(Object... params) {
                        String info = (String) params[0];
                        int position = (int) params[1];
                        if (info != "不限车龄") {
                            textAge.setText(info);
                        } else {
                            textAge.setText("");
                        }
                        // 10年以上 gives startAge 10 with no upper bound, and 不限车龄 clears both bounds
                        // and the label. Any other label has 年内 stripped and the rest parsed, so
                        // 3年内 gives endAge 3 with no lower bound; a label whose remainder is not a
                        // number throws NumberFormatException.
                        if (info == "10年以上") {
                            startAge = 10;
                            endAge = -1;
                        } else if (info == "不限车龄") {
                            startAge = -1;
                            endAge = -1;
                        } else {
                            startAge = -1;
                            endAge = Integer.parseInt(info.replace("年内", ""));
                        }
                        // Re-checks after the label change, because textAge counts toward enabling
                        // the button.
                        checkIsCanAdd();


                    }
                }, selectList1);
        startEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Every edit to either price box re-runs the enable check, so clearing all the
                // inputs disables submit at once.
                checkIsCanAdd();
            }
        });
        endEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                checkIsCanAdd();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The button is disabled only when the brand label, the age label and both price boxes are all
     * empty; the city and source rows play no part. For example, typing only an end price of 20
     * enables it.
     */
    private void checkIsCanAdd() {
        if (TextUtils.isEmpty(textBrand.getText()) && TextUtils.isEmpty(textAge.getText()) && TextUtils.isEmpty(startEditText.getText()) && TextUtils.isEmpty(endEditText.getText())) {
            canAdd = false;
            addSubscribe.setEnabled(false);
        } else {
            canAdd = true;
            addSubscribe.setEnabled(true);
        }
    }

    @Override
    protected void initLogic() {
        addSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by canAdd as well as by the enabled state, so a click submits only while
                // at least one filter is set.
                if (canAdd) {
                    addSubscribe();
                }
            }
        });
        layoutBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand picker's choice is read back from shared preferences under
                // GO_TO_CHOOSE_BRAND in onActivityResult.
                Intent intent = new Intent(AddSubAty.this, ChooseBrandSubAty.class);
                startActivityForResult(intent, GO_TO_CHOOSE_BRAND);

            }
        });
        layoutCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        layoutSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSubAty.this, ChooseConditionAty.class);
                intent.putExtra("chooseType", 1);
                startActivity(intent);

            }
        });
        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        layoutAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on singleDialog1 having been created in initContent before this row is
                // tapped.
                singleDialog1.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the picked values from shared preferences rather than from the result
        // Intent, and they overwrite the matching fields even with the -1 defaults when a key is
        // absent.
        if (requestCode == GO_TO_CHOOSE_CONDITION && resultCode == RESULT_OK) {
            if (isPrice) {// 价格
                String price_desc = SharedPreferencesUtil.getString(mContext, "priceDescSub", null);
                int startPrice = (int) SharedPreferencesUtil.getData(mContext, "startPriceSub", -1);
                int endPrice = (int) SharedPreferencesUtil.getData(mContext, "endPriceSub", -1);
                this.startPrice = startPrice;
                this.endPrice = endPrice;
            } else {
                String age_desc = SharedPreferencesUtil.getString(mContext, "ageDescSub", null);
                // A missing description keeps the current label, but the bounds below are still
                // replaced.
                if (null != age_desc) {
                    textAge.setText(age_desc);
                }
                int startAge = (int) SharedPreferencesUtil.getData(mContext, "startAgeSub", -1);
                int endAge = (int) SharedPreferencesUtil.getData(mContext, "endAgeSub", -1);
                this.startAge = startAge;
                this.endAge = endAge;
            }
            checkIsCanAdd();
        } else if (requestCode == GO_TO_CHOOSE_BRAND && resultCode == RESULT_OK) {// 车系
            String car_brand = SharedPreferencesUtil.getString(mContext, "brandDescSub", null);
            if (null != car_brand) {
                textBrand.setText(car_brand);
            }
            // A missing series falls back to -1, which addSubscribe then leaves out of the
            // request.
            int series = (int) SharedPreferencesUtil.getData(mContext, "seriesSub", -1);
            seriesId = series;

            checkIsCanAdd();
        }
    }


    public void addSubscribe() {
        // Only the filters that are set become JSON fields. Typed prices are multiplied by 10000,
        // so a start of 8 is sent as priceStart 80000, and ages and series are sent when they are
        // not negative. A JSONException is printed, and the request still goes out with whatever
        // fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            if (startEditText.getText().toString() != null && startEditText.getText().toString().length() > 0) {
                jsonObject.put("priceStart", Integer.parseInt(startEditText.getText().toString()) * 10000);
            }
            if (endEditText.getText().toString() != null && endEditText.getText().toString().length() > 0) {
                jsonObject.put("priceEnd", Integer.parseInt(endEditText.getText().toString()) * 10000);
            }
            if (startAge >= 0) {
                jsonObject.put("ageStart", startAge);
            }
            if (endAge >= 0) {
                jsonObject.put("ageEnd", endAge);
            }
            if (seriesId >= 0) {
                jsonObject.put("series", seriesId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted asynchronously; everything that follows a submit happens inside these callbacks.
        OkHttpUtils.postAsync(HTTP_REQUEST.ADD_SUBSCRIBE.getApiName(), "2", HTTP_REQUEST.ADD_SUBSCRIBE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("订阅失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CommonBean commonGsonBean) {
                // A success flag of 1 with data equal to the string true counts as created. A flag
                // of 1 with any other data shows the failure toast, and any other flag is handed
                // to ErrorUtil with the server's error code and message.
                int resultCode = commonGsonBean.getSuccess();
                if (resultCode == 1) {
                    if (TextUtils.equals(commonGsonBean.getData(), "true")) {
                        showToast("订阅成功", Toast.LENGTH_SHORT);
                        dismiss();
                        // isAddSuccess is stored before the picker keys are cleared, and clearData
                        // does not remove it.
                        SharedPreferencesUtil.saveData(mContext, "isAddSuccess", true);
                        clearData();
                        finish();
                    } else {
                        showToast("订阅失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    ErrorUtil.dealError(mContext, commonGsonBean.getErrorCode(), commonGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("订阅失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it; the event is then dispatched normally, so the tap still reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window's views first and fall back to onTouchEvent only if none
        // of them consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch with the focused EditText's rectangle in window coordinates, using strict
     * bounds so that a touch exactly on an edge counts as outside. Example: a box at left 100, top
     * 200, 300 wide and 50 high spans x 100 to 400 and y 200 to 250, so (250, 220) returns false
     * and (50, 220) returns true. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置  
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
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
