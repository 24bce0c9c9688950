/*
 * Screen for handling or editing an appointment: the user enters a name, picks a gender in
 * AppointSingleDialog and a date and hour in DateHourDialog, then taps save to post it. The intent
 * supplies appointId and isModify. In modify mode the name, gender and date arrive pre-filled and
 * save posts MODIFY_APPOINTMENT; otherwise it posts MAKE_APPOINTMENT. Filled fields are tracked as
 * view tags in totalStr, and isCanSave enables save once that list holds three distinct entries.
 * initHead reads the extras that initContent's prefill uses, so it must run first.
 */
package com.rennoria.huracan.presenter.appoint;

import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.DateHourDialog;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @explain：处理预约页面
 */
public class DealAppointAty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.save_content)
    TextView saveDeal;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.text_sex)
    TextView textSex;
    @Bind(R.id.text_view_date)
    TextView viewDate;
    @Bind(R.id.layout_user_sex)
    RelativeLayout layoutSex;
    @Bind(R.id.layout_view_date)
    RelativeLayout layoutViewDate;
    @Bind(R.id.layout_user_name)
    RelativeLayout LayoutUserName;
    /**
     * Size of totalStr after the latest dedupe; a value of 3 or more enables save.
     */
    private int totalSize;
    /**
     * Tags of the fields the user has filled. Picks may add the same tag repeatedly, and isCanSave
     * dedupes the list after each change.
     */
    private List<String> totalStr = new ArrayList<>();
    /**
     * Set by the gender callback; after a pick, exactly one of these is true.
     */
    private boolean nanClick;
    private boolean nvClick;
    private AppointSingleDialog singleDialog;
    private DateHourDialog dateHourDialog;
    /**
     * Chosen date and hour, set only by the DateHourDialog callback. finishDeal reads it, so a
     * date must be picked before a new appointment is saved.
     */
    private Date viewdate;
    /**
     * Defaults to 0 when the intent has no appointId extra.
     */
    private long appointId;
    private String viewUserName;
    private String viewUserGender;
    private String viewUserDate;
    /**
     * True when editing an existing appointment; it decides the title, the prefill and which
     * request save sends.
     */
    private boolean isModify;


    public DealAppointAty() {
        super(R.layout.activity_deal_appoint);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        appointId = getIntent().getLongExtra("appointId", 0);
        isModify = getIntent().getBooleanExtra("isModify", false);
        if(isModify){
            centerView.setText("预约编辑");
            viewUserName = getIntent().getStringExtra("name");
            viewUserGender = getIntent().getStringExtra("gender");
            viewUserDate = getIntent().getStringExtra("viewDate");
            // Stores the current gender as its option index, 0 for 男 and 1 for 女, matching the
            // order in AppointSingleDialog; this list is handed to the dialog below.
            selectList1.clear();
            if ("男".equals(viewUserGender)) {
                selectList1.add("0");
            } else if ("女".equals(viewUserGender)) {
                selectList1.add("1");
            }
        }else {
            centerView.setText("预约处理");
        }
        /**
         * 监听键盘
         */
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
                // Height hidden under the keyboard, equal to the root bottom minus the visible
                // frame bottom. Anything above 100dp counts as open, for example 300px at density
                // 3.
                int heightDiff = rootView.getBottom() - r.bottom;
                if (heightDiff > 100 * dm.density) {
                    LogUtil.d("------弹起-----");
                } else {
                    // When the keyboard is closed, focus moves to the name row so the EditText
                    // loses focus; this runs on every layout pass, not just once.
                    LayoutUserName.setFocusable(true);
                    LayoutUserName.setFocusableInTouchMode(true);
                    LayoutUserName.requestFocus();
                    LogUtil.d("------关闭-----");

                }
            }
        });
        // Tag 0 gives the gender options; selectList1, filled above in modify mode, is passed on
        // to the dialog's adapter.
        singleDialog = new
                AppointSingleDialog(this, 0, new Callback() {
            @Override
            public void callback(Object... params) {
                String genderStr = (String) params[0];
                int position = (int) params[1];
                if (genderStr == "男") {
                    nanClick = true;
                    nvClick = false;
                    textSex.setText("男");
                    // Records the sex field as filled; a second pick adds its tag again, and
                    // isCanSave collapses the duplicate.
                    totalStr.add((String) textSex.getTag());
                    textSex.setTextColor(getResources().getColor(R.color.d));
                    isCanSave();
                } else if (genderStr == "女") {
                    nvClick = true;
                    nanClick = false;
                    textSex.setText("女");
                    totalStr.add((String) textSex.getTag());
                    textSex.setTextColor(getResources().getColor(R.color.d));
                    isCanSave();
                }


            }
        }, selectList1);
    }

    /**
     * Declared below initHead but initialised at construction, so it already exists when initHead
     * clears and fills it.
     */
    private List<String> selectList1 = new ArrayList<>();

    @Override
    protected void initContent() {
        dateHourDialog = new DateHourDialog(this, new Callback() {
            @Override
            public void callback(Object... params) {
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                int hourBirth = (int) params[3];
                // The minute is fixed at 0; only year, month, day and hour come from the dialog.
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth, hourBirth, 0);

                // The text shown here is what modifyDeal later parses with the pattern
                // yyyy年MM月dd日HH时, so the two formats must agree or an edit sends time 0.
                viewDate.setText(DateUtils.date2StringYear(date) + DateUtils.date2StringHour(date).substring(0, 2) + "时");
                totalStr.add((String) viewDate.getTag());
                viewdate = date;
                viewDate.setTextColor(getResources().getColor(R.color.d));
                isCanSave();
            }
        });
        // Save is always visible; isCanSave below decides whether it can be tapped.
        saveDeal.setVisibility(View.VISIBLE);
        saveDeal.setTextColor(getResources().getColor(R.color.d));
        saveDeal.setText("完成");
        userBack.setOnClickListener(this);
        if(isModify){
            if (viewUserName != null) {
                editName.setText(viewUserName);
                editName.setTextColor(getResources().getColor(R.color.d));
                // Each prefilled field adds its tag, so with all three extras present and three
                // distinct tags, save starts enabled.
                totalStr.add(String.valueOf(editName.getTag()));
            }
            if (viewUserGender != null) {
                textSex.setText(viewUserGender);
                textSex.setTextColor(getResources().getColor(R.color.d));
                totalStr.add(String.valueOf(textSex.getTag()));
            }
            if (viewUserDate != null) {
                viewDate.setText(viewUserDate);
                viewDate.setTextColor(getResources().getColor(R.color.d));
                totalStr.add(String.valueOf(viewDate.getTag()));
            }
            isCanSave();
        }
        // Runs on both paths; for a new appointment totalStr is still empty here, so save starts
        // disabled.
        isCanSave();

    }

    @Override
    protected void initLogic() {
        layoutSex.setOnClickListener(this);
        layoutViewDate.setOnClickListener(this);
        // Names are capped at 20 characters of plain text input.
        editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editName.setInputType(InputType.TYPE_CLASS_TEXT);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editName.setTextColor(getResources().getColor(R.color.d));
                // toString never returns null, so only the empty check matters. Clearing the name
                // removes its tag, and because every add is followed by a dedupe, at most one copy
                // is present to remove.
                if (s.toString() != null && !s.toString().equals("")) {
                    totalStr.add(String.valueOf(editName.getTag()));
                } else {
                    totalStr.remove(String.valueOf(editName.getTag()));
                }

                isCanSave();
            }
        });
    }

    /**
     * 判断能否保存
     */
    public void isCanSave() {
        removeDuplicateWithOrder(totalStr);
        totalSize = totalStr.size();
        if (totalSize < 3) {
            saveDeal.setClickable(false);
            saveDeal.setAlpha(0.5f);
        } else {
            saveDeal.setClickable(true);
            saveDeal.setOnClickListener(this);
            saveDeal.setAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the back button, the two picker rows and save; save chooses its request by
        // isModify.
        switch (v.getId()) {
            case R.id.user_back:
                onBackPress();
                break;
            case R.id.layout_user_sex:
                singleDialog.show();
                break;
            case R.id.layout_view_date:
                dateHourDialog.show();
                dateHourDialog.setDateDialogTitle("看车时间");
                break;
            case R.id.save_content:
                if(isModify){
                    modifyDeal();
                }else {
                    finishDeal();

                }
                break;
            default:
                break;

        }
    }

    /**
     * 编辑预约
     */
    private void modifyDeal() {
        JSONObject jsonObject = new JSONObject();
        String genderStr = textSex.getText().toString();
        int genderInt = 0;
        if (genderStr.equals("男")) {
            genderInt = 1;
        } else if (genderStr.equals("女")) {
            genderInt = 2;
        }
        long viewDate2 = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
        try {
            long timeLong = sdf.parse(viewDate.getText().toString()).getTime();
            viewDate2 = timeLong;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("appointmentId", appointId);
            jsonObject.put("name", editName.getText().toString());
            jsonObject.put("gender", genderInt);
            jsonObject.put("time", viewDate2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success == 1 the screen closes; otherwise ErrorUtil handles the code. onError shows
        // a toast and onFailure does nothing, so the screen stays open.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_APPOINTMENT.getApiName(), "2",
                HTTP_REQUEST.MODIFY_APPOINTMENT.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CommonBean o) {
                        if (o.getSuccess() == 1) {
                            DealAppointAty.this.finish();
                            showToast("编辑成功", Toast.LENGTH_SHORT);
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });

    }

    /**
     * 完成预约
     */
    private void finishDeal() {
        JSONObject jsonObject = new JSONObject();
        String genderStr = textSex.getText().toString();
        int genderInt = 0;
        if (genderStr.equals("男")) {
            genderInt = 1;
        } else if (genderStr.equals("女")) {
            genderInt = 2;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
        try {
            jsonObject.put("appointmentId", appointId);
            jsonObject.put("name", editName.getText().toString());
            jsonObject.put("gender", genderInt);
            jsonObject.put("time", viewdate.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success closes the screen and records an analytics event through TCAgent. Other outcomes
        // keep the screen open, with a toast on onError and ErrorUtil on a failed result.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MAKE_APPOINTMENT.getApiName(), "2",
                HTTP_REQUEST.MAKE_APPOINTMENT.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CommonBean o) {
                        if (o.getSuccess() == 1) {
                            TCAgent.onEvent(mContext, "成功处理预约", "成功处理预约");
                            DealAppointAty.this.finish();
                            showToast("处理成功", Toast.LENGTH_SHORT);
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());


                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }
    /**
     * On ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch falls
     * outside it, then dispatches normally. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch against the field's bounds in window coordinates, with strict edges. For
     * a field at left 40, top 200, size 300x100, a tap at (100, 250) returns false, while one at
     * (100, 300) or (100, 350) returns true. A null or non-EditText focus gives false.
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

    /**
     * 移除集合中重复的元素，不打乱顺序
     *
     * @param list
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        LogUtil.d(" remove duplicate " + list);
    }
}
