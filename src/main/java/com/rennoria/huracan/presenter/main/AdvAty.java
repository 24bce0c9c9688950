/*
 * Shows an ad picture passed in through the intent, counts down about three seconds on a skip
 * label, then sends the user to login or to the main screen. initContent loads the picture with
 * Glide. A failed load goes straight to goNext; a successful one fades the image in and, as the
 * fade starts, schedules the shared TimerTask on the shared Timer. Each tick updates the label on
 * the UI thread until count drops below zero, then calls goNext. Skip, ad click, back key and
 * onDestroy each cancel and null the Timer so the countdown stops.
 */
package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 广告
 *
 */
public class AdvAty extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.img_adv)
    ImageView imgAdv;
    @Bind(R.id.tv_countDown)
    TextView tv_countDown;
    /**
     * Ad data read from the "advData" intent extra; null when no ad was passed.
     */
    private AdvBean.DataBean advData;
    private String advUrl;
    private String advTitle;
    private Animation animation;
    private boolean isJump = false;//是否已经跳转
    private CountDownTimer countDownTimer;
    public AdvAty() {
        super(R.layout.activity_adv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels the countdown Timer so its task cannot call goNext after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);

    }

    @Override
    protected void initContent() {

        // Three-second countdown with one-second ticks. The label shows
        // millisUntilFinished/1000+1, so 2999 ms left reads "3 跳过", and finishing sets "1 跳过"
        // before goNext.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_countDown.setText(String.format("%d 跳过", (millisUntilFinished/1000+1)));
                LogUtil.d("---------倒计时-------"+millisUntilFinished);
            }

            @Override
            public void onFinish() {
                tv_countDown.setText(String.format("1 跳过"));
                goNext();
            }
        };

        // The ad may be absent. In that case no picture is loaded, the image gets no click
        // listener and the screen moves on directly.
        advData = (AdvBean.DataBean) getIntent().getSerializableExtra("advData");
        LogUtil.d("---------advdata-------"+advData);
        if (advData != null){
            //加载广告图片
            if (advData.getPictureUrl() != null){
                // A failed load skips the ad and navigates at once; a loaded picture fades from
                // 0.1 to full alpha over 200 ms.
                Glide.with(mContext).load(advData.getPictureUrl()).into(new GlideDrawableImageViewTarget(imgAdv){
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        goNext();
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        //添加图片加载完成的动画，由渐变alpha变化来实现。

                        final AlphaAnimation enterAnim = new AlphaAnimation(0.1f, 1.0f);
                        enterAnim.setDuration(200);
                        imgAdv.startAnimation(enterAnim);
                        enterAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The Timer field may have been nulled by an earlier cancel, so a
                                // fresh one is made before scheduling.
                                if (timer == null) {
                                    timer = new Timer();
                                }
                                // The first run is immediate, then once per second; see the task
                                // below for the count sequence.
                                timer.schedule(task, 0, 1000);
                                tv_countDown.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                });
            }
            //设置广告图片的点击跳转
            imgAdv.setOnClickListener(this);
        } else {
            goNext();
        }

        //跳过
        tv_countDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip navigates at once and cancels the Timer so the countdown task stops
                // ticking.
                isClick = true;
                goNext();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });


    }

    /**
     * Countdown state shared with the task; the label shows count + 1, so starting at 3 displays 3
     * first.
     */
    private int count = 3;
    /**
     * Shared by the task, skip, ad click, back key and onDestroy; each cancels it and sets it to
     * null, and the animation start recreates it when null.
     */
    private Timer timer = new Timer();
    private boolean isClick;
    TimerTask task = new TimerTask() {
        public void run() {
            // Timer runs the task on its own background thread, so the label update and navigation
            // are posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Starting at 3, the runs show 3, 2, 1. On the fourth run count is -1, the
                    // label is reset to "1 跳过" and goNext runs, about three seconds after the
                    // first run.
                    count--;
                    tv_countDown.setText((count + 1) + " 跳过");
                    if (count < 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tv_countDown.setText("1 跳过");
                        goNext();
                    }
                }
            });
        }
    };

    /**
     * Routes by login state and by whole days since the stored login time, measured against the
     * stored CODE_DAYS length. Example with CODE_DAYS 10: validDay is 5, so 3 days goes straight
     * to MainAty, 7 days extends the code and opens MainAty, and 10 days or more clears the user
     * and opens login.
     */
    private void goNext() {
        //先判断有没有登录如果有登录直接跳到首页，没有登录跳到登录界面(验证码登录)

        Intent mIntent = new Intent();
        // No cached user means login is needed, and no day check happens.
        if (CommCache.getUserInfo(mContext) == null){
            mIntent.setClass(this, LoginAtyNew.class);
            startActivity(mIntent);
            finish();
            overridePendingTransition(R.anim.alpha_fade_in_300, R.anim.alpha_fade_out_300);
        }else{
            // A missing LOGIN_DATE defaults to now, giving 0 days, which takes the first branch
            // whenever validDay is not negative.
            long loginDate = SharedPreferencesUtil.getLong(mContext, "LOGIN_DATE", System.currentTimeMillis());
            int codeDay = (int) SharedPreferencesUtil.getData(mContext, "CODE_DAYS", 0);
            long currentDate = System.currentTimeMillis();
            long diff = currentDate - loginDate;//这样得到的差值是毫秒级别

            int validDay = codeDay/2;
            // Integer division truncates, so 36 hours counts as 1 day.
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            LogUtil.d("------------validDay-------"+validDay +"------days-----"+days);
            if(days <= validDay) {
                mIntent.setClass(this, MainAty.class);
                startActivity(mIntent);
            } else  if (days < codeDay) {
                //延长验证码
                extendsCode();
                mIntent.setClass(this, MainAty.class);
                startActivity(mIntent);

            } else if (days >= codeDay) {
                //验证码过期,重新去登录，跳登录页面
                mIntent.putExtra("fromEntra",true);
                // The "fromEntra" extra is set to true only on this expiry path. Clearing the
                // cached user makes later launches take the no-user branch.
                mIntent.setClass(this, LoginAtyNew.class);
                CommCache.clearUserInfo(mContext);
                startActivity(mIntent);
                LogUtil.d("验证码过期");
            }
            // All three day branches end here: the ad screen finishes with the fade-in/fade-out
            // transition.
            finish();
            overridePendingTransition(R.anim.alpha_fade_in_300,R.anim.alpha_fade_out_300);
        }

    }

    /**
     * Asks the server asynchronously, with an empty JSON body, to extend the code; goNext does not
     * wait for the reply. A success flag of 1 resets LOGIN_DATE to now, restarting the day count.
     * Other flags go to ErrorUtil, and network failures are ignored.
     */
    private void extendsCode() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.EXTEND_TOKEN.getApiName(), "2", "GET", jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    //重新存储登录时间
                    SharedPreferencesUtil.saveData(mContext, "LOGIN_DATE", System.currentTimeMillis());
                    LogUtil.d("延长验证码有效期");
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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

    @Override
    protected void initLogic() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_adv:
                // Ignores the tap unless both title and URL are present; an empty URL also opens
                // nothing.
                if (advData.getDetailTitle() == null || advData.getDetailUrl() == null) return;
                Intent mIntent = new Intent();
                if (advData.getDetailUrl() != null && !advData.getDetailUrl().equals("")) {
                    // Stopping the countdown keeps it from navigating away while the web page is
                    // shown.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    mIntent.putExtra("INTENT_KEY_HTML_TITLE", advData.getDetailTitle());
                    mIntent.putExtra("INTENT_KEY_HTML_URL", advData.getDetailUrl());
                    mIntent.putExtra("fromAd",true);
                    mIntent.setClass(mContext, ComWebActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * Back cancels the countdown before leaving and consumes the key; other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                onBackPress();
                return true;
        }
        return false;
    }
}
