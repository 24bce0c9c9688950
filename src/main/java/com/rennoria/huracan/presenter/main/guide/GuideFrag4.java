/*
 * Runs the last guide page: the enter image and then the logo fade in, and a tap on the enter
 * image decides where the app goes next. Without stored user info it opens the login screen.
 * Otherwise it compares the days since LOGIN_DATE with CODE_DAYS and takes one of three paths: it
 * opens MainAty, opens MainAty after asking the server to extend the code, or clears the user and
 * returns to login with fromEntra set. Every branch finishes the hosting activity with a fade
 * transition.
 */
package com.rennoria.huracan.presenter.main.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class GuideFrag4 extends BaseFragment {
    @Bind(R.id.img_guide_4_enter)
    ImageView enterView;

    @Bind(R.id.logo_guide_4)
    ImageView logoView;

    /**
     * Created on the Looper of the constructing thread. It is used only to delay the logo
     * animation in initLogic.
     */
    private Handler handler = new Handler();

    public GuideFrag4() {
        super(R.layout.fragment_guide4);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                if (CommCache.getUserInfo(getActivity()) == null) {
                    mIntent.setClass(getActivity(), LoginAtyNew.class);
                    startActivity(mIntent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
                    return;
                } else {
                    // If LOGIN_DATE was never stored, the default is the current time, so diff is
                    // near zero and days is 0.
                    long loginDate = SharedPreferencesUtil.getLong(getActivity(), "LOGIN_DATE", System.currentTimeMillis());//存储的登陆时间
                    int codeDay = (int) SharedPreferencesUtil.getData(getActivity(), "CODE_DAYS", 0);
                    long currentDate = System.currentTimeMillis();
                    long diff = currentDate - loginDate;
                    int validDay = codeDay / 2;
                    // Integer division drops partial days, so 47 hours gives 1 day. For example,
                    // CODE_DAYS 30 gives validDay 15: days 0 to 15 go straight to MainAty, 16 to
                    // 29 extend the code first, and 30 or more return to login.
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    LogUtil.d("------------validDay-------" + validDay + "------days-----" + days);

                    if (days <= validDay) {
                        mIntent.setClass(getActivity(), MainAty.class);
                        startActivity(mIntent);
                    } else if (days < codeDay) {
                        //当前日期与登陆日期超过有效期的一半，未超过验证码有效期
                        //调用验证码的延期接口
                        extendsCode();
                        mIntent.setClass(getActivity(), MainAty.class);
                        startActivity(mIntent);
                    } else {
                        //验证码过期，返回登陆界面并传值告知为过期
                        mIntent.putExtra("fromEntra", true);
                        mIntent.setClass(getActivity(), LoginAtyNew.class);
                        CommCache.clearUserInfo(getActivity());
                        startActivity(mIntent);
                        LogUtil.d("验证码过期");
                    }
                    // This runs for all three stored-user branches. The transition call comes
                    // after startActivity and finish, so the fade replaces the default animation.
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
                }
            }
        });
    }

    @Override
    protected void initLogic() {
        final Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        // Both views use anim_guide as separate instances, and the logo starts 250 ms after the
        // enter image.
        final Animation logoAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide);
        enterView.startAnimation(enterAnimation);
        enterView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                logoView.startAnimation(logoAnimation);
                logoView.setVisibility(View.VISIBLE);
            }
        }, 250);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 调用接口延展验证码时效
     */
    private void extendsCode() {
        JSONObject jsonObject = new JSONObject();
        // The application context is captured because the activity is finished right after this
        // request starts, and the callback may arrive later.
        final Context appContext = getActivity().getApplicationContext();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.EXTEND_TOKEN.getApiName(), "2", "GET", jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                // Success resets LOGIN_DATE to now, which restarts the day count. With CODE_DAYS
                // 30, the next check again allows 15 days before another extension.
                if (o.getSuccess() == 1) {
                    SharedPreferencesUtil.saveData(appContext, "LOGIN_DATE", System.currentTimeMillis());
                    LogUtil.d("延长验证码有效期");
                } else {
                    //失败
                    ErrorUtil.dealError(appContext, o.getErrorCode(), o.getErrorMessage());
                }
            }

            // Network failures and errors do nothing here, so LOGIN_DATE stays unchanged and the
            // next entry repeats the same day calculation.
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
}
