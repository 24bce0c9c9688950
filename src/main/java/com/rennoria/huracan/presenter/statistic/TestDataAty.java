/*
 * Debug screen that shows the cached user's phone, user id, shop id, stored token and token
 * expiry, and lets the tester pick one of three server environments. The chosen name is kept in
 * shared preferences under "ENV_NAME". The value read when the header is set up is stored in env,
 * and each environment button rewrites the preference along with the highlight, label and gateway
 * URL shown. On leaving by the toolbar back view or the hardware back key, the stored name is
 * compared with env. If they match the screen goes back as usual; otherwise the cached user is
 * cleared and LoginAtyNew is started.
 */
package com.rennoria.huracan.presenter.statistic;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestDataAty extends BaseActivity {

    @Bind(R.id.text_toolbar_center)
    TextView textTitle;

    @Bind(R.id.user_back)
    TextView userBack;

    @Bind(R.id.text_user_phone)
    TextView userPhone;

    @Bind(R.id.text_userid)
    TextView userId;

    @Bind(R.id.text_shopid)
    TextView shopId;

    @Bind(R.id.text_token)
    TextView token;

    @Bind(R.id.text_tokenday)
    TextView tokenDay;

    @Bind(R.id.debug_env)
    TextView debugEnv;

    @Bind(R.id.predeploy_env)
    TextView predeployEnv;

    @Bind(R.id.release_env)
    TextView releaseEnv;

    @Bind(R.id.text_env)
    TextView textEnv;

    @Bind(R.id.text_envurl)
    TextView textEnvUrl;

    private UserInfo userInfo;

    /**
     * Shared by all instances and used both to format the login time and to parse it back. Its
     * pattern therefore sets the precision of the expiry shown: seconds and milliseconds are
     * dropped.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String tokenStr;

    /**
     * Environment name as read in initHead. The buttons never update it, so it stays the baseline
     * the back handlers use to detect a switch.
     */
    private String env;

    /**
     * Hands the layout resource id to BaseActivity.
     */
    public TestDataAty() {
        super(R.layout.activity_testdata);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

        // Environment this package was built for
        String enviroment = "release";
        if (enviroment.equals("debug")) {
            textTitle.setText("测试环境");
        } else if (enviroment.equals("predeploy")) {
            textTitle.setText("预发环境");
        }

        // "debug" is the fallback when the key is unset. A stored name matching none of the three
        // branches leaves colours and labels as laid out.
        env = SharedPreferencesUtil.getString(mContext, "ENV_NAME", "debug");
        if (env != null) {
            if (env.equals("debug")) {
                // The selected environment is drawn in R.color.base and the other two in black.
                // The same pattern appears in each button listener below, so label, URL and
                // highlight must be kept in step across all four places.
                debugEnv.setTextColor(getResources().getColor(R.color.base));
                predeployEnv.setTextColor(getResources().getColor(R.color.black));
                releaseEnv.setTextColor(getResources().getColor(R.color.black));
                textEnv.setText("测试环境");
                textEnvUrl.setText("http://203.0.113.10:8787/api/gateway");
            } else if (env.equals("predeploy")) {
                debugEnv.setTextColor(getResources().getColor(R.color.black));
                predeployEnv.setTextColor(getResources().getColor(R.color.base));
                releaseEnv.setTextColor(getResources().getColor(R.color.black));
                textEnv.setText("预发环境");
                textEnvUrl.setText("http://203.0.113.20:8787/api/gateway");
            } else if (env.equals("release")) {
                debugEnv.setTextColor(getResources().getColor(R.color.black));
                predeployEnv.setTextColor(getResources().getColor(R.color.black));
                releaseEnv.setTextColor(getResources().getColor(R.color.base));
                textEnv.setText("线上环境");
                textEnvUrl.setText("http://gw.example/api/gateway");
            }
        }

        // Example: the screen opens with "debug" stored and the tester taps the predeploy button.
        // The preference now holds "predeploy", which differs from env, so the cached user is
        // cleared and the login screen is started.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ENVIROMENT = SharedPreferencesUtil.getString(mContext, "ENV_NAME", "debug");
                if (ENVIROMENT == null) {
                    onBackPress();
                } else if (ENVIROMENT.equals(env)) {
                    onBackPress();
                } else {
                    CommCache.clearUserInfo(mContext);
                    Intent mIntent = new Intent();
                    mIntent.setClass(TestDataAty.this, LoginAtyNew.class);
                    startActivity(mIntent);
                }
            }
        });


        debugEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugEnv.setTextColor(getResources().getColor(R.color.base));
                predeployEnv.setTextColor(getResources().getColor(R.color.black));
                releaseEnv.setTextColor(getResources().getColor(R.color.black));
                textEnv.setText("测试环境");
                textEnvUrl.setText("http://203.0.113.10:8787/api/gateway");
                // Only the preference and the display change here. env keeps its start value, so
                // the switch is acted on in the back handlers.
                SharedPreferencesUtil.saveData(mContext, "ENV_NAME", "debug");
            }
        });

        predeployEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugEnv.setTextColor(getResources().getColor(R.color.black));
                predeployEnv.setTextColor(getResources().getColor(R.color.base));
                releaseEnv.setTextColor(getResources().getColor(R.color.black));
                textEnv.setText("预发环境");
                textEnvUrl.setText("http://203.0.113.20:8787/api/gateway");
                SharedPreferencesUtil.saveData(mContext, "ENV_NAME", "predeploy");
            }
        });

        releaseEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugEnv.setTextColor(getResources().getColor(R.color.black));
                predeployEnv.setTextColor(getResources().getColor(R.color.black));
                releaseEnv.setTextColor(getResources().getColor(R.color.base));
                textEnv.setText("线上环境");
                textEnvUrl.setText("http://gw.example/api/gateway");
                SharedPreferencesUtil.saveData(mContext, "ENV_NAME", "release");
            }
        });

    }

    /**
     * Consumes only the back key, returning true so the default back handling does not also run.
     * Every other key returns false, leaving it unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bResult = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Unlike the toolbar handler, the fallback here is null, so an unset key takes the
                // plain back path without a comparison.
                String ENVIROMENT = SharedPreferencesUtil.getString(mContext, "ENV_NAME", null);
                if (ENVIROMENT == null) {
                    onBackPress();
                } else if (ENVIROMENT.equals(env)) {
                    onBackPress();
                } else {
                    CommCache.clearUserInfo(mContext);
                    Intent mIntent = new Intent();
                    mIntent.setClass(TestDataAty.this, LoginAtyNew.class);
                    startActivity(mIntent);
                }
                bResult = true;
                break;
            default:
                break;
        }
        return bResult;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initContent() {
        // Each user field is written only when both the cached user and that value are non-null;
        // otherwise the TextView keeps its layout text. Appending "" turns the id values into
        // strings.
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null) {
            if (userInfo.getPhone() != null) {
                userPhone.setText(userInfo.getPhone());
            }

            if (userInfo.getUserId() != null) {
                userId.setText(userInfo.getUserId() + "");
            }

            if (userInfo.getShopId() != null) {
                shopId.setText(userInfo.getShopId() + "");
            }
        }
        tokenStr = SharedPreferencesUtil.getString(mContext, "TOKEN", "");
        if (tokenStr != null) {
            token.setText(tokenStr);
        }
        // A missing LOGIN_DATE falls back to the current time and a missing CODE_DAYS to 0. With
        // nothing stored, the expiry shown is therefore the current minute.
        long loginDate = SharedPreferencesUtil.getLong(mContext, "LOGIN_DATE", System.currentTimeMillis());
        // The stored CODE_DAYS value must be an Integer for this cast to succeed.
        int codeDay = (Integer) SharedPreferencesUtil.getData(mContext, "CODE_DAYS", 0);
        // Formatting and then parsing through sdf truncates the login time to the whole minute.
        // For example, a stored time of 10:15:42 becomes 10:15, and with CODE_DAYS of 30 the label
        // shows 10:15 thirty days later.
        String loginDateStr = getLongToString(loginDate);
        Date login = null;
        try {
            login = sdf.parse(loginDateStr);
            tokenDay.setText(DateUtils.date2StringByMinute(DateUtils.addDay(login, codeDay)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in sdf's time zone, which is the default
     * zone because none is set.
     */
    public static String getLongToString(long currentTime) {
        Date date = new Date(currentTime);
        String strTime = sdf.format(date);
        return strTime;
    }

}
