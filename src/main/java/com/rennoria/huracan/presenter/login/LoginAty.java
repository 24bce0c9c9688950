/*
 * Runs a login screen that uses a phone number and a texted code. A watcher on the phone field
 * turns the get-code and login buttons on or off as the number becomes valid or invalid. The
 * get-code button posts the number, and a success flag of 1 starts a 60-second countdown on that
 * button. The login button posts the phone and code, saves the returned user data and token, and
 * opens the main screen. The countdown timer is shared by the watcher, the request callback and
 * onDestroy, so initContent must create it before any of them use it.
 */
package com.rennoria.huracan.presenter.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.huracan.utils.VerifyUtil;
import com.rennoria.utils.WindowsConroller;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.huracan.view.ToastView;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAty extends BaseActivity {

    @Bind(R.id.edittext_login_phone)
    ForkEditText phoneEditText;
    @Bind(R.id.edittext_login_password)
    ForkEditText passwordEditText;
    @Bind(R.id.login)
    RelativeLayout login;
    @Bind(R.id.btn_get_code)
    TextView btnGetCode;
    /**
     * Created in initContent. It starts only when the server confirms a code was sent, and it is
     * cancelled when a valid number is typed or the activity is destroyed.
     */
    private CountDownTimer countDownTimer;
    private boolean isFirtTime = true;

    /**
     * The layout given here must contain the four ids that LoginAty$$ViewBinder binds.
     */
    public LoginAty() {
        super(R.layout.login_old_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);//状态栏透明化
        // The default of "" sends a missing saved number down the same path as an empty one. The
        // bound fields are used right after super.onCreate, so they must already be bound by then.
        String phoneNum = SharedPreferencesUtil.getString(mContext, "userPhone", "");
        if (!phoneNum.equals("")) {
            phoneEditText.setText(phoneNum);
            btnGetCode.setEnabled(true);
            Editable text = phoneEditText.getText();
            // Places the cursor at the index equal to the text length, which is after the last
            // digit of the prefilled number.
            Selection.setSelection(text, text.length());
        } else {
            // With no saved number, the code button stays disabled until the phone watcher sees a
            // valid number.
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
        // Runs 60000 ms in total with a tick every 1000 ms, so the button counts down about one
        // second at a time.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(getResources().getColor(R.color.white));
                // Integer division turns the remaining milliseconds into whole seconds, so 42700
                // ms shows "42".
                btnGetCode.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("重新发送");
                // The number may have been edited during the countdown, so it is checked again
                // before the button is re-enabled. An invalid number leaves the button disabled
                // and only shows a toast.
                if (VerifyUtil.isMobileNO(phoneEditText.getText().toString())) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setTextColor(getResources().getColor(R.color.base));
                } else {
                    showToast("请检查手机号", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    @Override
    protected void initLogic() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (VerifyUtil.isMobileNO(s.toString())) {
                    // A valid number stops any running countdown and resets the button text.
                    // Switching to another valid number therefore lets a new code be requested at
                    // once.
                    countDownTimer.cancel();
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setTextColor(getResources().getColor(R.color.base));
                    // Login is enabled here only if the code field already holds exactly four
                    // characters. The password watcher covers the case where the code is typed
                    // last.
                    if (passwordEditText.getText().length() == 4) {
                        login.setEnabled(true);
                    }
                } else {
                    // An invalid number disables both buttons, even during a countdown.
                    btnGetCode.setEnabled(false);
                    login.setEnabled(false);
                    btnGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked again on click before the request is sent. An invalid
                // number only shows a toast.
                if (VerifyUtil.isMobileNO(phoneEditText.getText().toString())) {
                    getCode(phoneEditText.getText().toString());
                } else {
                    showToast("请检查手机号", Toast.LENGTH_SHORT);
                }
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every edit, so login is enabled only when the code has
                // exactly 4 characters and the phone is valid. A fifth character disables it
                // again.
                if (passwordEditText.getText().toString().length() == 4
                        && VerifyUtil.isMobileNO(phoneEditText.getText().toString())) {
                    login.setEnabled(true);
                } else {
                    login.setEnabled(false);
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPhoneNum = phoneEditText.getText().toString();
                String userCode = passwordEditText.getText().toString();
                // The checks run in order, so an empty phone is reported before an empty code. A
                // code of 4 or more characters reaches doLogin, and the phone is not validated
                // again here.
                if (userPhoneNum.equals("")) {
                    showToast("请输入手机号", Toast.LENGTH_SHORT);
                } else if (userCode.equals("")) {
                    showToast("请输入验证码", Toast.LENGTH_SHORT);
                } else if (userCode.length() < 4) {
                    showToast("请输入正确的验证码", Toast.LENGTH_SHORT);
                } else {
                    doLogin(userPhoneNum, userCode);
                }
            }
        });
    }

    private void doLogin(String userPhoneNum, String userCode) {
        // Sends the request only when there is a network. Otherwise it only shows a
        // toast.
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            // The body is a JSON object with the keys "verifyCode" and "phone". If put fails, the
            // error is only logged and the request is still sent.
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("verifyCode", userCode);
                jsonObject.put("phone", userPhoneNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(
                    HTTP_REQUEST.LOGIN.getApiName(),
                    "2",
                    HTTP_REQUEST.LOGIN.getApiMethod(),
                    jsonObject,
                    new ModelCallBack<LoginGsonBean>() {
                        @Override
                        public void onSuccess(LoginGsonBean loginGsonBean) {
                            // A success flag of 1 is the only outcome that logs in. Any other
                            // value shows the server's error message and leaves the user on this
                            // screen.
                            if (loginGsonBean.getSuccess() == 1) {
                                CommCache.saveUserInfo(mContext, loginGsonBean.getData());
                                // The token is stored under "TOKEN" after CommCache saves the user
                                // data, and both happen before the main screen opens.
                                SharedPreferencesUtil.saveData(mContext, "TOKEN", loginGsonBean.getData().getToken());
                                intoHome();
                            } else {
                                showToastView(mContext, loginGsonBean.getErrorMessage(), ToastView.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFailure() {
                            showToastView(mContext, "网络不给力", ToastView.LENGTH_SHORT);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            showToastView(mContext, "网络不给力", ToastView.LENGTH_SHORT);
                        }
                    });
        } else {
            showToast("网络不给力", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts MainAty with an explicit intent. This activity is not finished here, so it stays in
     * the back stack.
     */
    private void intoHome() {
        Intent mIntent = new Intent();
        mIntent.setClass(LoginAty.this, MainAty.class);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from touching the button after the activity is gone. The
        // null check covers a destroy that happens before initContent has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls MyApplication's finishProgram and then brings up the launcher home screen.
        // The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            MyApplication.getApplicationInstance().finishProgram();
            startActivity(home);
        }
        return false;
    }

    /**
     * Sends only the phone number. The countdown starts only on a success flag of 1, so a rejected
     * request leaves the button enabled for another try.
     */
    private void getCode(String number) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(
                HTTP_REQUEST.GET_VERIFYCODE.getApiName(),
                "2",
                HTTP_REQUEST.GET_VERIFYCODE.getApiMethod(),
                jsonObject,
                new ModelCallBack<GetCodeGsonBean>() {
                    @Override
                    public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                        if (getCodeGsonBean.getSuccess() == 1) {
                            countDownTimer.start();
                        } else {
                            String errorMsg = getCodeGsonBean.getErrorMessage();
                            showToastView(mContext, errorMsg, ToastView.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToastView(mContext, "网络不给力", ToastView.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden first, and then the event goes through the normal
        // Activity dispatch. Other actions go to the window and, if the window does not consume
        // them, to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window. A null view or one that is not an EditText gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, a field at left 40 and top 200 that is 300 wide and 100 high spans x from
            // 40 to 340 and y from 200 to 300. A touch at (100, 250) returns false, and one at
            // (100, 320) returns true.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
