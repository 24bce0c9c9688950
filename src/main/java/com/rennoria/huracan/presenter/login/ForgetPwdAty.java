/*
 * Password reset by phone verification code, serving both the forgotten-password case and the
 * change-password case, with fromWhere choosing titles and the exit path. The constructor hands
 * the layout to BaseActivity. The init hooks set up the header, create the countdown timer and
 * attach listeners that share it. Watchers on the three inputs update isCodeOK and isPwdOK and
 * call checkisContentOK, which enables submit only when phone, code and password all pass. getCode
 * requests a code and starts the 60-second countdown on success, and resetPwd submits all three
 * values and leaves the screen on success.
 */
package com.rennoria.huracan.presenter.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.ResetPwdBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.utils.WindowsConroller;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdAty extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.edittext_login_phone)
    ForkEditText phoneEditText;
    @Bind(R.id.edittext_login_code)
    ForkEditText codeEditText;
    @Bind(R.id.edittext_login_password)
    ForkEditText passwordEditText;
    @Bind(R.id.commit_pwd)
    TextView commitPwd;
    @Bind(R.id.btn_get_code)
    TextView btnGetCode;

    /**
     * Set by the code and password watchers and read only by checkisContentOK. Both start false,
     * so submit stays disabled until both fields have been typed into.
     */
    private boolean isPwdOK;
    private boolean isCodeOK;
    /**
     * Created in initContent and used by the phone watcher, getCode and onDestroy. It must exist
     * before the phone watcher cancels it or getCode starts it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Intent extra naming the caller, either "forgetPwd" or "modifyPwd". Null or any other value
     * keeps the layout's default texts and skips the custom exit animation on back.
     */
    private String fromWhere;


    public ForgetPwdAty() {
        super(R.layout.activity_forget_pwd);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        fromWhere = getIntent().getStringExtra("fromWhere");
        if (fromWhere != null) {
            if (fromWhere.equals("forgetPwd")) {
                centerView.setText("找回密码");
                commitPwd.setText("立即找回");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_chacha);
                // setBounds is required because setCompoundDrawables draws with the drawable's own
                // bounds, which would otherwise give the close icon zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userBack.setCompoundDrawables(drawable, null, null, null);
            } else if (fromWhere.equals("modifyPwd")) {
                centerView.setText("修改密码");
                commitPwd.setText("确认修改");
            }
        }
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
        // Both buttons start disabled, and the watchers in initLogic enable them once the inputs
        // are valid.
        commitPwd.setEnabled(false);
        btnGetCode.setEnabled(false);
        btnGetCode.setTextColor(getResources().getColor(R.color.white));

        // The caps work with the later checks. The phone holds at most 11 characters. The code
        // holds at most 4, so the watcher's length-4 test means complete. The password holds at
        // most 20, which together with the submit check gives the 7 to 20 range.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // Counts down 60 seconds in 1-second ticks, and is started only after the server accepts a
        // code request.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(getResources().getColor(R.color.white));
                // Shows whole seconds left. For example, 42350 ms shows as "42" because integer
                // division drops the fraction.
                btnGetCode.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("重新发送");
                // Re-enables the button only if the phone field still holds a valid number.
                // Otherwise a toast asks the user to check it and the button stays disabled.
                if (isMobileNO(phoneEditText.getText().toString())) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setTextColor(getResources().getColor(R.color.base));
                } else {
                    Toast.makeText(ForgetPwdAty.this, "请检查手机号", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    protected void initLogic() {
        /**
         * 手机输入监听
         */
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A valid number stops any running countdown and restores the get-code button, so
                // switching to another valid number allows an immediate new request.
                if (isMobileNO(s.toString())) {
                    countDownTimer.cancel();
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setTextColor(getResources().getColor(R.color.base));
                    if (passwordEditText.getText().length() == 4) {
                    }
                } else {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks submit after every phone edit, since checkisContentOK also requires a
                // valid number.
                checkisContentOK();
            }
        });

        /**
         * 获取验证码监听
         */

        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMobileNO(phoneEditText.getText().toString())) {
                    // Focus moves to the code field as soon as the request is sent, while the
                    // countdown waits for the server's reply.
                    getCode(phoneEditText.getText().toString());
                    codeEditText.setFocusable(true);
                    codeEditText.setFocusableInTouchMode(true);
                    codeEditText.requestFocus();
                } else {
                    Toast.makeText(ForgetPwdAty.this, "请检查手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         * 验证码输入监听
         */
        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isCodeOK is true only at exactly 4 characters, and the length filter keeps the
                // code from growing past that.
                if (codeEditText.getText().toString().length() == 4) {
                    isCodeOK = true;
                    checkisContentOK();
                } else {
                    isCodeOK = false;
                    checkisContentOK();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 密码监听
         */
        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty password counts here, and the 7-character minimum is checked only
                // on submit.
                if (passwordEditText.getText().toString().length() >= 1) {
                    isPwdOK = true;
                    checkisContentOK();
                } else {
                    isPwdOK = false;
                    checkisContentOK();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 提交调接口 修改密码
         */
        commitPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPhoneNum = phoneEditText.getText().toString();
                String userCode = codeEditText.getText().toString();
                String userPwd = passwordEditText.getText().toString();

                // Checks run in this order and show only the first failing message. The button is
                // clickable only after checkisContentOK passed, so the new rule here is mainly the
                // password minimum.
                if (userPhoneNum.equals("")) {
                    Toast.makeText(ForgetPwdAty.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (userCode.equals("")) {
                    Toast.makeText(ForgetPwdAty.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (userCode.length() < 4) {
                    Toast.makeText(ForgetPwdAty.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (userPwd.equals("")) {
                    Toast.makeText(ForgetPwdAty.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (userPwd.length() < 7) {
                    Toast.makeText(ForgetPwdAty.this, "密码长度应为7-20位之间", Toast.LENGTH_SHORT).show();
                } else {
                    resetPwd(userPhoneNum, userCode, userPwd);
                }
            }
        });

    }

    /**
     * Sends phone, verifyCode and password as one JSON body through the RESET_PWD request. A
     * JSONException is only printed, and the request is still sent.
     */
    private void resetPwd(String userPhoneNum, String userCode, String userPwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", userPhoneNum);
            jsonObject.put("verifyCode", userCode);
            jsonObject.put("password", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.RESET_PWD.getApiName(), "2", HTTP_REQUEST.RESET_PWD.getApiMethod(), jsonObject, new ModelCallBack<ResetPwdBean>() {

            @Override
            public void onSuccess(ResetPwdBean bean) {
                int success = bean.getSuccess();
                // Only a success value of 1 is accepted. Any other value passes the server's error
                // code and message to ErrorUtil.dealError.
                if (success == 1) {
                    Toast.makeText(ForgetPwdAty.this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                    // On the change-password path, the cached user info is cleared and the login
                    // screen opens with the modifyPwd flag. Otherwise this screen simply finishes.
                    if ("modifyPwd".equals(fromWhere)) {
                        Intent mIntent = new Intent();
                        CommCache.clearUserInfo(mContext);
                        mIntent.putExtra("modifyPwd", true);
                        mIntent.setClass(ForgetPwdAty.this, LoginAtyNew.class);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
                    }

                } else {
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                // Every transport error gets the same network toast, with no retry.
                Toast.makeText(ForgetPwdAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Requests a verification code for the given number. The countdown starts only when the reply
     * reports success 1, so a rejected request leaves the get-code button usable.
     */
    private void getCode(String phoneNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.RESET_PWD_GET_CODE.getApiName(), "2", HTTP_REQUEST.RESET_PWD_GET_CODE.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {

            @Override
            public void onSuccess(GetCodeGsonBean bean) {
                int success = bean.getSuccess();
                if (success == 1) {
                    countDownTimer.start();
                } else {
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ForgetPwdAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Enables submit only when the code has 4 characters, the password is non-empty and the phone
     * is a valid number. All three input watchers call it, so the button follows the latest text.
     */
    private void checkisContentOK() {
        if (isCodeOK && isPwdOK && isMobileNO(phoneEditText.getText().toString()) && passwordEditText.getText().toString() != null && codeEditText.getText().toString() != null) {
            commitPwd.setEnabled(true);
        } else {
            commitPwd.setEnabled(false);
        }
    }

    /**
     * Accepts exactly 11 digits and nothing else. For example, "12345678901" passes, while a
     * 10-digit string or one starting with "+" fails.
     */
    public Boolean isMobileNO(String mobiles) {

        String check = "^[\\d]{11}$";

        Pattern p = Pattern.compile(check);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                onBackPress();
                // Picks the exit animation from fromWhere: out_from_right for modifyPwd,
                // out_from_bottom for forgetPwd, and no override for any other value.
                if ("modifyPwd".equals(fromWhere)) {
                    overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
                } else if ("forgetPwd".equals(fromWhere)) {
                    overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch-down, the keyboard is hidden if the touch lands outside the focused
        // EditText, and the event is then dispatched normally.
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
     * Compares the touch point with the focused view's rectangle in window coordinates, using
     * strict comparisons, so a touch exactly on an edge counts as outside. For example, a field at
     * left 40, top 300, 600 wide and 120 high spans x 40 to 640 and y 300 to 420, so a touch at
     * (100, 500) returns true. A null or non-EditText focus returns false.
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
