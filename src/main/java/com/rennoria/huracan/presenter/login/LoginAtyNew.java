/*
 * Runs a phone login screen with two swipeable pages, one for SMS-code login and one for password
 * login, both sharing one submit bar below the pager. The adapter calls initView or initPwdLogin
 * to look up and wire each page's views when it instantiates that page. onPageSelected records in
 * isCodeLogin which page the submit bar acts on. A submit calls doLogin or doPwdLogin, which store
 * the token, its day count and the login time, then call getUserInfo, which calls intoHome to open
 * the next screen. isLoginFirst and the bar's clickable flag block a second submit until a
 * callback resets them.
 */
package com.rennoria.huracan.presenter.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonNewBean;
import com.rennoria.huracan.data.entity.ShopListVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.shop.SwitchShopAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.FixedSpeedScroller;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAtyNew extends BaseActivity {

    /**
     * These page fields are not bound; they stay null until the adapter instantiates page 0 and
     * runs initView.
     */
    EditText phoneEditText;
    EditText passwordEditText;

    TextView protocol;
    TextView btnGetCode;
    TextView pwdLogin;
    /**
     * These fields are filled by the generated ViewBinder. onCreate uses them right after
     * super.onCreate, so binding must be done by then.
     */
    @Bind(R.id.layout_login_log)
    RelativeLayout logLayout;
    @Bind(R.id.layout_login_code)
    LinearLayout codeLayout;
    @Bind(R.id.layout_login_phone)
    LinearLayout phoneLayout;
    /**
     * Serves the two pre-inflated pages held in viewList; it never creates new page views.
     */
    private PagerAdapter pagerAdapter;
    RelativeLayout login;
    RelativeLayout phoneCodeEditLayout;
    RelativeLayout codeCodeEditLayout;
    //密码登录
    EditText phoneEditTextPwd;
    EditText passwordEditTexPwd;
    RelativeLayout phonePwdEditLayout;
    private TextView forgetPwdTextView;
    RelativeLayout passwordPwdEditLayout;

    TextView forgetPwd;
    TextView codeLogin;

    private UserInfo userInfo;
    /**
     * Set from the "modifyPwd" extra. When true, the screen opens on the password page instead of
     * the code page.
     */
    private boolean isModify;
    /**
     * Set by the password watcher when the password field has at least one character.
     * checkisContentOK reads it.
     */
    private boolean isPwdOK;
    private ImageView imgCodePhone;
    private ImageView imgCode;
    private ImageView imgPwdPhone;
    private ImageView imgPwd;
    @Bind(R.id.text_login)
    TextView logTextView;
    //标题
    @Bind(R.id.text_login_title1)
    TextView title1;
    @Bind(R.id.text_service_protocol)
    TextView protocolText;
    @Bind(R.id.text_login_title2)
    TextView title2;
    private View view1;
    private View view2;
    /**
     * Index 0 is the code page and index 1 is the password page. The adapter, onPageSelected and
     * the tab clicks all rely on this order.
     */
    private ArrayList<View> viewList;
    @Bind(R.id.layout_login_viewpager)
    ViewPager viewpager;
    @Bind(R.id.view1_login_devide)
    View viewTitle1;
    @Bind(R.id.view2_login_devide)
    View viewTitle2;

    /**
     * fromWeb and fromAd come from intent extras. intoHome takes the ad-page route only when both
     * are true.
     */
    private boolean fromWeb;
    private boolean fromAd;
    /**
     * Created in initView and started by getCode only after the server accepts the request.
     * onDestroy checks it for null because page 0 may never have been built.
     */
    private CountDownTimer countDownTimer;
    private boolean isFirtTime = true;
    /**
     * Tells the shared submit bar which page's fields to read. Only onPageSelected updates it
     * after the default of true.
     */
    private boolean isCodeLogin = true;
    /**
     * Cleared when a submit starts, and reset to true by every callback of doLogin and doPwdLogin.
     * A tap while it is false does nothing.
     */
    private boolean isLoginFirst = true;
    private List<ShopListVO> shopList = new ArrayList<>();
    private Long shopID;

    /**
     * Passes the layout id up to BaseActivity, which is expected to set it as the content view.
     */
    public LoginAtyNew() {
        super(R.layout.activity_login);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        //修改滑动速度
        try {
            // Swaps ViewPager's private mScroller for a FixedSpeedScroller with an accelerating
            // curve and a 300 ms duration, so tab switches animate at a fixed speed. If the field
            // cannot be found or set, the exception is logged and the pager keeps its default
            // scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(viewpager.getContext(),
                    new AccelerateInterpolator());
            mField.set(viewpager, mScroller);
            mScroller.setmDuration(300);
        } catch (Exception e) {
            LogUtil.d("--------Exception------" + e);
        }
        // Both extras default to false, so a plain launch goes through the branch-list route in
        // intoHome.
        fromWeb = getIntent().getBooleanExtra("fromWeb", false);
        fromAd = getIntent().getBooleanExtra("fromAd", false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated without a parent. The adapter attaches and detaches them from the
        // pager as needed.
        view1 = inflater.inflate(R.layout.view_code_login, null);
        view2 = inflater.inflate(R.layout.view_pwd_login, null);
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its view, so the identity check is enough to match them.
                return view == object;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The removed view stays in viewList, so it can be added again later and
                // initialised again.
                container.removeView(viewList.get(position));//删除页卡
            }


            @Override
            public int getItemPosition(Object object) {  //这个方法用来实现PagerAdapter的动态刷新页面，当调用notifyDataSetChanged()的时候系统会调用这个方法。

                // The inherited behaviour reports every page as unchanged, so notifyDataSetChanged
                // would not rebuild the pages.
                return super.getItemPosition(object);
            }


            @Override
            public CharSequence getPageTitle(int position) { //此方法用来显示tab上的名字
                return null;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is added to the pager before the init method runs. This matters because
                // initView and initPwdLogin look up their widgets with the activity's
                // findViewById, which finds them only once the page is attached. Init runs on
                // every instantiation, so the listeners and the countdown timer are set up again
                // whenever a page is rebuilt.
                container.addView(viewList.get(position));
                if (position == 0) {
                    initView();
                } else if (position == 1) {
                    initPwdLogin();
                }
                return viewList.get(position);
            }
        };
        viewpager.setAdapter(pagerAdapter);
        // Puts 50 pixels of space between the two pages while swiping.
        viewpager.setPageMargin(50);
        isModify = getIntent().getBooleanExtra("modifyPwd", false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTitle();
                if (position == 0) {
                    isCodeLogin = true;
                    title1.setTextColor(getResources().getColor(R.color.a));
                    viewTitle1.setBackgroundColor(getResources().getColor(R.color.a));
                } else if (position == 1) {
                    isCodeLogin = false;
                    title2.setTextColor(getResources().getColor(R.color.a));
                    viewTitle2.setBackgroundColor(getResources().getColor(R.color.a));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colors the tab of the starting page directly. No resetTitle call is needed because
        // nothing has been colored yet.
        if (isModify) {
            viewpager.setCurrentItem(1);
            title2.setTextColor(getResources().getColor(R.color.a));
            viewTitle2.setBackgroundColor(getResources().getColor(R.color.a));
        } else {
            viewpager.setCurrentItem(0);
            title1.setTextColor(getResources().getColor(R.color.a));
            viewTitle1.setBackgroundColor(getResources().getColor(R.color.a));
        }
        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });

        // Validates the fields of the current page before sending. On the code page, an empty
        // phone or code, or a code shorter than 4 characters such as "12", shows a toast. On the
        // password page, a password shorter than 7 characters shows the 7-20 message. A valid
        // submit makes the bar unclickable and clears isLoginFirst before the request starts.
        logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCodeLogin) {//验证码登录
                    String userPhoneNum = phoneEditText.getText().toString();
                    String userCode = passwordEditText.getText().toString();
                    //检查信息
                    if (userPhoneNum.equals("")) {
                        Toast.makeText(LoginAtyNew.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (userCode.equals("")) {
                        Toast.makeText(LoginAtyNew.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if (userCode.length() < 4) {
                        Toast.makeText(LoginAtyNew.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isLoginFirst) {
                            logLayout.setClickable(false);
                            isLoginFirst = false;
                            //登录
                            doLogin(userPhoneNum, userCode);
                        }
                    }
                } else {//密码登录
                    String userPhoneNum = phoneEditTextPwd.getText().toString();
                    String userPwd = passwordEditTexPwd.getText().toString();
                    //检查信息
                    if (userPhoneNum.equals("")) {
                        Toast.makeText(LoginAtyNew.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (userPwd.equals("")) {
                        Toast.makeText(LoginAtyNew.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (userPwd.length() < 7) {
                        Toast.makeText(LoginAtyNew.this, "密码长度应为7-20位之间", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isLoginFirst) {
                            isLoginFirst = false;
                            logLayout.setClickable(false);
                            doPwdLogin(userPhoneNum, userPwd);
                        }
                    }
                }
            }
        });
        // Opens ComWebActivity with a title extra and the agreement page URL extra. The code
        // page's protocol link sends the same extras.
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "示例服务协议");
                String clauseUrl = "http://static.carservice.example/agreement_s.html";
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(mContext, ComWebActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Sets both titles to color e and both dividers to color j. This is the idle state before the
     * selected tab is recolored.
     */
    private void resetTitle() {
        title1.setTextColor(getResources().getColor(R.color.e));
        title2.setTextColor(getResources().getColor(R.color.e));
        viewTitle1.setBackgroundColor(getResources().getColor(R.color.j));
        viewTitle2.setBackgroundColor(getResources().getColor(R.color.j));
    }

    /**
     * Looks up and wires the password page's widgets. It has to run after page 1 is attached to
     * the pager, and it disables the shared submit bar until checkisContentOK enables it again.
     */
    private void initPwdLogin() {
        phoneEditTextPwd = (EditText) findViewById(R.id.edittext_login_phone_pwd);
        passwordEditTexPwd = (EditText) findViewById(R.id.edittext_login_password_pwd);
        phonePwdEditLayout = (RelativeLayout) findViewById(R.id.layout_pwd_login_phone);
        forgetPwdTextView = (TextView) findViewById(R.id.text_pwd_login_forget);
        imgPwdPhone = (ImageView) findViewById(R.id.img_pwd_phone);
        imgPwd = (ImageView) findViewById(R.id.img_pwd);
        forgetPwdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(LoginAtyNew.this, ForgetPwdAty.class);
                mIntent.putExtra("fromWhere", "forgetPwd");
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.no_move);
            }
        });
        // passwordPwdEditLayout is looked up further down in this method. The password field's
        // focus listener reads it only on a later focus change, by which time it is set.
        phoneEditTextPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phonePwdEditLayout.setBackgroundResource(R.drawable.bg_edit_login);
                } else {
                    phonePwdEditLayout.setBackgroundResource(R.drawable.bg_edit_login_normal);
                }
            }
        });
        passwordEditTexPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordPwdEditLayout.setBackgroundResource(R.drawable.bg_edit_login);
                } else {
                    passwordPwdEditLayout.setBackgroundResource(R.drawable.bg_edit_login_normal);
                }
            }
        });
        passwordPwdEditLayout = (RelativeLayout) findViewById(R.id.layout_pwd_login_password);
        forgetPwd = (TextView) findViewById(R.id.forget_pwd);
        codeLogin = (TextView) findViewById(R.id.login_code);

        /*限制手机号和密码长度*/
        phoneEditTextPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        passwordEditTexPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});


        // This bar is shared with the code page. Building page 1 therefore disables submit for
        // both pages until the password fields are valid.
        logLayout.setEnabled(false);
        logTextView.setAlpha(0.4f);

        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(LoginAtyNew.this, ForgetPwdAty.class);
                mIntent.putExtra("fromWhere", "forgetPwd");
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.no_move);
            }
        });
        // Each phone edit re-checks whether submit should be enabled. The clear icon shows only
        // while the field has text.
        phoneEditTextPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkisContentOK();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgPwdPhone.setVisibility(View.VISIBLE);
                } else {
                    imgPwdPhone.setVisibility(View.GONE);
                }
            }
        });
        imgPwdPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEditTextPwd.setText("");
            }
        });
        // Sets isPwdOK from the current length, where one character is enough, then re-checks
        // submit. The 7-character minimum is checked only at submit time.
        passwordEditTexPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passwordEditTexPwd.getText().toString().length() >= 1) {
                    isPwdOK = true;
                    checkisContentOK();
                } else {
                    isPwdOK = false;
                    checkisContentOK();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgPwd.setVisibility(View.VISIBLE);
                } else {
                    imgPwd.setVisibility(View.GONE);
                }
            }
        });
        imgPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditTexPwd.setText("");
            }
        });
    }

    /**
     * Posts a JSON body with phone and password as an async request. On success 1, it stores
     * TOKEN, CODE_DAYS and LOGIN_DATE, then fetches the user with getUserInfo. On any other code,
     * ErrorUtil handles the message. Every callback first restores isLoginFirst and the bar's
     * clickability, so the user can submit again.
     */
    private void doPwdLogin(String userPhoneNum, String userPwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", userPhoneNum);
            jsonObject.put("password", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.LOGIN_PASSWORD.getApiName(), "2", HTTP_REQUEST.LOGIN_PASSWORD.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonNewBean>() {
            @Override
            public void onSuccess(LoginGsonNewBean loginGsonBean) {
                int success = loginGsonBean.getSuccess();
                isLoginFirst = true;
                logLayout.setClickable(true);
                if (success == 1) {
                    // LOGIN_DATE is the wall-clock time in milliseconds when the response arrived,
                    // saved next to CODE_DAYS.
                    long currentDate = System.currentTimeMillis();
                    LogUtil.d("------返回-------" + loginGsonBean);
                    //存储用户信息
                    SharedPreferencesUtil.saveData(mContext, "TOKEN", loginGsonBean.getData().getToken());
                    SharedPreferencesUtil.saveData(mContext, "CODE_DAYS", loginGsonBean.getData().getDays());
                    SharedPreferencesUtil.saveData(mContext, "LOGIN_DATE", currentDate);
                    //获取用户信息接口
                    getUserInfo();
                } else {
                    ErrorUtil.dealError(mContext, loginGsonBean.getErrorCode(), loginGsonBean.getErrorMessage());
                    return;
                }

            }

            @Override
            public void onFailure() {
                // A transport failure and an error both re-arm the submit bar and show the same
                // network toast.
                isLoginFirst = true;
                logLayout.setClickable(true);
                Toast.makeText(LoginAtyNew.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                isLoginFirst = true;
                logLayout.setClickable(true);
                Toast.makeText(LoginAtyNew.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Enables the submit bar when isPwdOK is true and the phone passes isMobileNO. For example, a
     * 10-digit phone keeps the bar disabled at 0.4 alpha, whatever the password holds.
     */
    private void checkisContentOK() {
        if (isPwdOK && isMobileNO(phoneEditTextPwd.getText().toString()) && passwordEditTexPwd.getText().toString() != null) {
            logLayout.setEnabled(true);
            logTextView.setAlpha(1.0f);
        } else {
            logLayout.setEnabled(false);
            logTextView.setAlpha(0.4f);
        }
    }

    /**
     * Looks up and wires the code page's widgets, fills in the last saved phone, and creates the
     * resend countdown. Like initPwdLogin, it needs page 0 attached first.
     */
    private void initView() {

        phoneEditText = (EditText) findViewById(R.id.edittext_login_phone);
        passwordEditText = (EditText) findViewById(R.id.edittext_login_password);


        phoneCodeEditLayout = (RelativeLayout) findViewById(R.id.layout_code_phone);
        codeCodeEditLayout = (RelativeLayout) findViewById(R.id.layout_code_code);
        imgCodePhone = (ImageView) findViewById(R.id.img_code_phone);
        imgCode = (ImageView) findViewById(R.id.img_code_code);
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneCodeEditLayout.setBackgroundResource(R.drawable.bg_edit_login);
                } else {
                    phoneCodeEditLayout.setBackgroundResource(R.drawable.bg_edit_login_normal);
                }
            }
        });
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeCodeEditLayout.setBackgroundResource(R.drawable.bg_edit_login);
                } else {
                    codeCodeEditLayout.setBackgroundResource(R.drawable.bg_edit_login_normal);
                }
            }
        });

        login = (RelativeLayout) findViewById(R.id.login);
        protocol = (TextView) findViewById(R.id.service_protocol);
        btnGetCode = (TextView) findViewById(R.id.btn_get_code);
        pwdLogin = (TextView) findViewById(R.id.login_pwd);

        /*限制手机号和密码长度*/
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // SMS codes are capped at 4 characters, the same length the watchers require before they
        // enable submit.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        // Both the page's own login button and the shared bar start disabled.
        login.setEnabled(false);
        logLayout.setEnabled(false);
        logTextView.setAlpha(0.4f);

        // The saved phone is filled in before the phone watcher is added below, so the watcher
        // does not run for it. That is why the get-code button is enabled here by hand.
        final String phoneNum = SharedPreferencesUtil.getString(mContext, "userPhone", "");

        if (!phoneNum.equals("")) {
            phoneEditText.setText(phoneNum);
            btnGetCode.setEnabled(true);
            //保持光标在文末
            Editable text = phoneEditText.getText();
            Selection.setSelection(text, text.length());
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setAlpha(0.4f);
        }
        // Counts 60 seconds in 1-second ticks. Each tick shows the remaining whole seconds by
        // integer division, so 42500 ms shows "42". The button stays disabled until the countdown
        // finishes.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setAlpha(1.0f);
                btnGetCode.setEnabled(false);
                btnGetCode.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("重新发送");
                if (isMobileNO(phoneEditText.getText().toString())) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setAlpha(1.0f);
                } else {
                    Toast.makeText(LoginAtyNew.this, "请检查手机号", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // A valid 11-digit phone cancels any running countdown and resets the get-code button. If
        // the code field already holds 4 characters, submit is enabled as well. Any other phone
        // value disables both the get-code button and submit.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isMobileNO(s.toString())) {
                    countDownTimer.cancel();
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setAlpha(1f);
                    if (passwordEditText.getText().length() == 4) {
                        login.setEnabled(true);
                        logLayout.setEnabled(true);
                        logTextView.setAlpha(1.0f);
                    }
                } else {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setAlpha(0.4f);
                    login.setEnabled(false);
                    logLayout.setEnabled(false);
                    logTextView.setAlpha(0.4f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgCodePhone.setVisibility(View.VISIBLE);
                } else {
                    imgCodePhone.setVisibility(View.GONE);
                }
            }
        });
        imgCodePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEditText.setText("");
            }
        });
        // Requests a code only for a valid phone, then moves focus to the code field. The
        // countdown starts later, in getCode's success callback.
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMobileNO(phoneEditText.getText().toString())) {
                    getCode(phoneEditText.getText().toString());
                    passwordEditText.setFocusable(true);
                    passwordEditText.setFocusableInTouchMode(true);
                    passwordEditText.requestFocus();
                } else {
                    Toast.makeText(LoginAtyNew.this, "请检查手机号", Toast.LENGTH_SHORT).show();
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
                // Submit is enabled on exactly 4 characters with a valid number, else disabled.
                if (passwordEditText.getText().toString().length() == 4 && isMobileNO(phoneEditText.getText().toString())) {
                    login.setEnabled(true);
                    logLayout.setEnabled(true);
                    logTextView.setAlpha(1.0f);
                } else {
                    login.setEnabled(false);
                    logLayout.setEnabled(false);
                    logTextView.setAlpha(0.4f);
                }
                // The clear icon tracks whether the code field has text, separately from the
                // enable check above.
                if (s.length() > 0) {
                    imgCode.setVisibility(View.VISIBLE);
                } else {
                    imgCode.setVisibility(View.GONE);
                }
            }
        });
        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.setText("");
            }
        });
        // Runs the same empty and length checks as the shared bar's handler, then calls doLogin
        // directly. It does not read or change isLoginFirst.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPhoneNum = phoneEditText.getText().toString();
                String userCode = passwordEditText.getText().toString();
                //检查信息
                if (userPhoneNum.equals("")) {
                    Toast.makeText(LoginAtyNew.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (userCode.equals("")) {
                    Toast.makeText(LoginAtyNew.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (userCode.length() < 4) {
                    Toast.makeText(LoginAtyNew.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //登录
                doLogin(userPhoneNum, userCode);
            }
        });
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "示例服务协议");
                String clauseUrl = "http://static.carservice.example/agreement_s.html";
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(mContext, ComWebActivity.class);
                startActivity(mIntent);
            }
        });
        pwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * These BaseActivity hooks are left empty; all setup happens in onCreate and the two page init
     * methods.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }


    /**
     * Accepts exactly 11 digits with nothing else, because the pattern is anchored at both ends.
     * For example, "13800138000" matches, while "138-0013-800" and the empty string do not. The
     * pattern is compiled again on every call.
     */
    public Boolean isMobileNO(String mobiles) {
        String check = "^[\\d]{11}$";
        Pattern p = Pattern.compile(check);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * When NetUtils reports network state 0, no request is made: the submit bar is re-armed and a
     * network toast is shown. Otherwise, it posts verifyCode and phone, and handles a success the
     * same way doPwdLogin does.
     */
    private void doLogin(final String userPhoneNum, final String userCode) {
        if (NetUtils.getNetworkState(LoginAtyNew.this) == 0) {
            isLoginFirst = true;
            logLayout.setClickable(true);
            Toast.makeText(LoginAtyNew.this, "网络不给力", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("verifyCode", userCode);
                jsonObject.put("phone", userPhoneNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.LOGIN_NEW.getApiName(), "3", HTTP_REQUEST.LOGIN_NEW.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonNewBean>() {
                @Override
                public void onSuccess(LoginGsonNewBean loginGsonBean) {
                    isLoginFirst = true;
                    logLayout.setClickable(true);

                    int success = loginGsonBean.getSuccess();
                    if (success == 1) {
                        //存储登录时间
                        long currentDate = System.currentTimeMillis();
                        //存储用户信息
                        SharedPreferencesUtil.saveData(mContext, "TOKEN", loginGsonBean.getData().getToken());
                        SharedPreferencesUtil.saveData(mContext, "CODE_DAYS", loginGsonBean.getData().getDays());
                        SharedPreferencesUtil.saveData(mContext, "LOGIN_DATE", currentDate);
                        //获取用户信息接口
                        getUserInfo();
                    } else {
                        ErrorUtil.dealError(mContext, loginGsonBean.getErrorCode(), loginGsonBean.getErrorMessage());
                        return;
                    }
                }

                // Transport failures and errors here only re-arm the submit bar; no toast is
                // shown.
                @Override
                public void onFailure() {
                    isLoginFirst = true;
                    logLayout.setClickable(true);
                }

                @Override
                public void onError(Call call, Exception e) {
                    isLoginFirst = true;
                    logLayout.setClickable(true);
                }
            });
        }
    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO_BRANCH.getApiName(), "2", HTTP_REQUEST.GET_USERINFO_BRANCH.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {
            @Override
            public void onSuccess(LoginGsonBean o) {
                if (o.getSuccess() == 1) {
                    //存储用户信息
                    userInfo = o.getData();
                    //用户门店列表
                    shopList = o.getData().getBranchVOList();
                    LogUtil.d("------登录信息-----" + o.getData());
                    //进首页
                    intoHome();
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                    return;
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Chooses the next screen. When fromWeb and fromAd are both true, it opens the cached ad page,
     * but only if CommCache has ad info; otherwise it opens nothing. In other cases, a non-empty
     * branch list opens SwitchShopAty. A null or empty list saves the user info and opens MainAty.
     */
    private void intoHome() {
        Intent mIntent = new Intent();
        if (fromWeb && fromAd) {//web页面活动进入

            AdvBean.DataBean advInfo = CommCache.getAdvInfo(mContext);
            if (advInfo != null) {
                //存储用户信息
                CommCache.saveUserInfo(mContext, userInfo);
                //进入页面
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", advInfo.getDetailTitle());
                mIntent.putExtra("INTENT_KEY_HTML_URL", advInfo.getDetailUrl());
                mIntent.putExtra("fromAd", true);
                mIntent.putExtra("fromLogin", true);//表示是从登录页面跳入
                mIntent.setClass(mContext, ComWebActivity.class);
                startActivity(mIntent);
            }
        } else {
            // On this route the user info is not saved to CommCache here, unlike the other two
            // routes.
            if (shopList != null && shopList.size() > 0) {
                //有门店列表，进入选择门店页面
                mIntent.setClass(this, SwitchShopAty.class);
                mIntent.putExtra("fromLoginSwitch", true);
                startActivity(mIntent);
            } else {
                //存储用户信息
                CommCache.saveUserInfo(mContext, userInfo);
                //直接进首页
                mIntent.setClass(this, MainAty.class);
                mIntent.putExtra("fromLogin", true);
                startActivity(mIntent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the app through finishProgram and shows the home screen, instead of returning
        // to an earlier screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*登录页面的返回键操作*/
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            MyApplication.getApplicationInstance().finishProgram();
            startActivity(home);
        }
        return false;
    }

    /**
     * 获取验证码接口
     *
     * @param number
     */
    private void getCode(String number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_VERIFYCODE.getApiName(), "2", HTTP_REQUEST.GET_VERIFYCODE.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
            @Override
            public void onSuccess(GetCodeGsonBean o) {
                if (o.getSuccess() == 1) {
                    countDownTimer.start();
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(LoginAtyNew.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On ACTION_DOWN, hides the soft keyboard when the touch lands outside the focused EditText,
     * then dispatches as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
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
     * 判断点击事件是否发生在EditText本身
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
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
