/*
 * Screen for adding a staff member to a shop from a name, an 11-digit phone number and a 4-digit
 * verification code. initHead sets up the toolbar and close button. initContent reads the shop id,
 * disables the buttons and builds the 60-second resend timer, and initLogic attaches the text
 * watchers and click handlers. The watchers keep isCodeOK and the enabled state of the confirm
 * button in step. Tapping get code posts the phone number, and only a successful reply starts the
 * countdown. Confirm posts all the values together with the shop id and closes the screen on
 * success.
 */
package com.rennoria.huracan.presenter.staff;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.SaveLabelGson;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加员工
 */
public class AddStaffAty extends BaseActivity {

    @Bind(R.id.edittext_staff_add_name)
    ForkEditText nameEditText;
    @Bind(R.id.edittext_staff_add_phone)
    ForkEditText phoneEditText;
    @Bind(R.id.edittext_staff_add_code)
    ForkEditText codeEditText;
    @Bind(R.id.text_staff_add_getcode)
    TextView getCodeText;
    @Bind(R.id.layout_staff_add_ok)
    RelativeLayout okLayout;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;

    /**
     * The phone watcher calls cancel on this timer, so it must exist before the phone text can
     * change.
     */
    private CountDownTimer countDownTimer;
    /**
     * True when the code field holds exactly four characters; the phone watcher also clears it
     * whenever the phone number is invalid.
     */
    private boolean isCodeOK = false;
    /**
     * Taken from the shopId intent extra, and 0 when that extra is missing.
     */
    private long shopId;

    public AddStaffAty() {
        super(R.layout.activity_staff_add);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerView.setText("添加成员");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_chacha);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//Drawable必须设置bounds才能生效
        backView.setCompoundDrawables(drawable, null, null, null);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                AddStaffAty.this.finish();
                AddStaffAty.this.overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            }
        });
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {
        shopId = getIntent().getLongExtra("shopId", 0);
        // Both buttons start disabled, and the watchers enable them once the input is valid.
        okLayout.setEnabled(false);
        getCodeText.setTextColor(getResources().getColor(R.color.white));
        getCodeText.setEnabled(false);
        // The filters cap input at 11 and 4 characters, matching isMobileNO and the four-character
        // code check.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left, so
        // 42500 ms remaining shows 42, and it keeps get code disabled meanwhile.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getCodeText.setEnabled(false);
                getCodeText.setTextColor(getResources().getColor(R.color.white));
                getCodeText.setText((l / 1000) + "");
            }

            @Override
            public void onFinish() {
                getCodeText.setText("重新发送");
                // get code is re-enabled when the countdown ends only if the phone number is still
                // valid; otherwise a toast asks the user to check the number.
                if (isMobileNO(phoneEditText.getText().toString())) {
                    getCodeText.setEnabled(true);
                    getCodeText.setTextColor(getResources().getColor(R.color.base));
                } else {
                    Toast.makeText(AddStaffAty.this, "请检查手机号", Toast.LENGTH_SHORT).show();
                }
            }
        };

    }

    @Override
    protected void initLogic() {
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStaff();
            }
        });

        //软件焦点文本监听
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkisContentOK();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //软件焦点文本
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A valid number cancels any running countdown and re-enables get code straight
                // away, so editing the phone number resets the resend wait.
                if (isMobileNO(s.toString())) {
                    countDownTimer.cancel();
                    getCodeText.setEnabled(true);
                    getCodeText.setText("获取验证码");
                    getCodeText.setTextColor(getResources().getColor(R.color.base));
                    // A code that already has four characters counts as ready again, since the
                    // branch below clears isCodeOK for an invalid number.
                    if (codeEditText.getText().length() == 4) {
                        isCodeOK = true;
                    }
                } else {
                    getCodeText.setEnabled(false);
                    isCodeOK = false;
                    getCodeText.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is rechecked here, after isCodeOK has been updated in
                // onTextChanged.
                checkisContentOK();
            }
        });

        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked again at tap time. Focus moves to the code field at once,
                // without waiting for the server reply.
                if (isMobileNO(phoneEditText.getText().toString())) {
                    getCode(phoneEditText.getText().toString());
                    codeEditText.setFocusable(true);
                    codeEditText.setFocusableInTouchMode(true);
                    codeEditText.requestFocus();
                } else {
                    Toast.makeText(AddStaffAty.this, "请检查手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here; the code itself is sent as verifyCode in
                // addStaff.
                if (codeEditText.getText().toString().length() == 4) {
                    isCodeOK = true;
                    checkisContentOK();
                } else {
                    isCodeOK = false;
                    checkisContentOK();
                }
            }
        });
    }


    /***
     * @param mobiles
     * @return 验证手机号码输入的正确性
     */
    public Boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven digits and nothing else. For example, 13800000000 matches, while
        // a ten-digit number or one with a leading + does not.
        String check = "^[\\d]{11}$";
        Pattern p = Pattern.compile(check);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 添加店员
     */
    private void addStaff() {
        // The body is built from the field values at tap time. A JSONException only prints its
        // stack trace, and the request is still sent.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("shopId", shopId);
            jsonObject.put("verifyCode", codeEditText.getText().toString());
            jsonObject.put("clerkPhone", phoneEditText.getText().toString());
            jsonObject.put("clerkName", nameEditText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An asynchronous post to the ADD_CLERK api. A success value of 1 finishes the screen; any
        // other value passes the server's error code and message to ErrorUtil.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.ADD_CLERK.getApiName(), "2", HTTP_REQUEST.ADD_CLERK.getApiMethod(), jsonObject, new ModelCallBack<SaveLabelGson>(){
            @Override
            public void onSuccess(SaveLabelGson saveLabelGson) {
                if (saveLabelGson.getSuccess() == 1) {
                    TCAgent.onEvent(mContext, "成功添加成员", "成功添加成员");
                    Toast.makeText(AddStaffAty.this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    ErrorUtil.dealError(mContext, saveLabelGson.getErrorCode(), saveLabelGson.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(AddStaffAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(AddStaffAty.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String number) {
        // A JSONException here only prints its stack trace, and the request still goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_VERIFYCODE.getApiName(), "2", HTTP_REQUEST.GET_VERIFYCODE.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>(){
            @Override
            public void onSuccess(GetCodeGsonBean o) {
                if (o.getSuccess() == 1) {
                    // The countdown starts only if getCodeText is still bound, so a reply that
                    // arrives after unbinding leaves the timer alone.
                    if (getCodeText != null) {
                        countDownTimer.start();
                    }
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(AddStaffAty.this, "网络不给力", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 判断按钮能否点击
     */
    private void checkisContentOK() {
        // Confirm is enabled only when the code is ready, the phone has eleven digits and the name
        // is not empty; any other combination disables it.
        if (isCodeOK && isMobileNO(phoneEditText.getText().toString()) && !nameEditText.getText().toString().equals("")) {
            okLayout.setEnabled(true);
        } else {
            okLayout.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
