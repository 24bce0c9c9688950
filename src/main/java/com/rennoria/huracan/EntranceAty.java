/*
 * Shows a launch screen that fades an image in and, once the fade ends, opens either the login
 * screen or the main screen and closes itself. The choice rests only on whether CommCache returns
 * cached user info. The layout is handed to BaseActivity through the constructor. launchImage must
 * already be bound when onCreate calls setListener, since the animation is started on it straight
 * away.
 */
package com.rennoria.huracan;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;

import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.presenter.login.LoginAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

/**
 * 进入欢迎页面，确定主页面进入
 * 
 */
public class EntranceAty extends BaseActivity {
    @Bind(R.id.launchImage)
    ImageView launchImage;

    public EntranceAty() {
        super(R.layout.activity_entrance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(EntranceAty.this);
        TCAgent.onEvent(mContext, "进入车到山前商家版", "进入车到山前商家版");
        setListener();
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
    }

    public void setListener() {
        // Opacity runs from 0.1 to 1.0 over 1000 ms, so the image starts almost invisible. No
        // repeat count is set, so onAnimationEnd fires once and navigation happens once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        launchImage.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 跳转主页面
                intoHome();
            }
        });
    }

    private void intoHome() {
        Intent mIntent = new Intent();
        // A null result counts as logged out. Both branches apply the same fade pair right after
        // startActivity, which is where overridePendingTransition takes effect. Both then finish
        // this activity so Back does not return to the splash.
        if (CommCache.getUserInfo(mContext) == null) {
            // 未登录，跳转到登录页面
            mIntent.setClass(EntranceAty.this, LoginAty.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
            finish();
        } else {
            // 已登录，直接跳转到主页面
            mIntent.setClass(EntranceAty.this, MainAty.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
            finish();
        }
    }

    @Override
    protected void initLogic() {
    }
}
