/*
 * A Toast subclass that skips the system toast queue. It adds its own TextView straight to the
 * WindowManager as a TYPE_TOAST window near the top centre, and removes it after the set duration
 * through a main-looper Handler. While one is showing, isshow makes further show calls do nothing
 * until timerRunnable removes the view and clears the flag. Durations are used directly as
 * millisecond delays, so this class's LENGTH_SHORT and LENGTH_LONG are the values to pass.
 */
package com.rennoria.huracan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.rennoria.huracan.R;

/**
 * Toast提示控件，使用非系统的Toast
 */

public class ToastView extends Toast {

    private boolean mShowTime;
    private String mToastContent = "";
    //显示时间
    private int duration = 0;
    //默认动画
    private int animStyleId = android.R.style.Animation_Toast;
    private WindowManager.LayoutParams mWindowParams;
    private Context mContext;

    private View toastView;
    private WindowManager mWindowManager;

    private Handler mHandler;

    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;
    private boolean isshow;

    public ToastView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
        //初始化对象
        Context ctx = context.getApplicationContext();
        // Falls back to the given context when no application context is available.
        if (ctx == null) {
            ctx = context;
        }
        mContext = ctx;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        init();
    }

    //初始化LayoutParams
    private void init() {
        mWindowParams = new WindowManager.LayoutParams();
        // The window ignores touches and focus, so input passes to the screen below it, and it
        // keeps the screen on while shown.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowParams.alpha = 1f;
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //在最上方显示
        mWindowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mWindowParams.format = PixelFormat.TRANSLUCENT;

        mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mWindowParams.setTitle("ToastView");

        mWindowParams.packageName = mContext.getPackageName();

        //为Toast设置动画
        mWindowParams.windowAnimations = animStyleId;

        // The offset from the top is one fifth of the screen width. On a screen 1080 px wide, that
        // is 216 px.
        mWindowParams.y = mContext.getResources().getDisplayMetrics().widthPixels / 5;//设置Toast的纵向位置
    }


    @SuppressLint("NewApi")
    private View getDefaultToastView() {
        TextView tv = new TextView(mContext);
        tv.setText(mToastContent);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setFocusable(false);
        tv.setClickable(false);
        tv.setPadding(40, 25, 40, 25);
        tv.setFocusableInTouchMode(false);
        tv.setTextSize(15);
        tv.setTextColor(Color.WHITE);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.rec_blue__toast_bg);
        // setBackground only exists from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackgroundDrawable(drawable);
        } else {
            tv.setBackground(drawable);
        }
        return tv;
    }

    @Override
    public void show() {
        if (!isshow) {
            toastView = getDefaultToastView();
            mWindowParams.gravity = GravityCompat.getAbsoluteGravity(
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    ViewCompat.getLayoutDirection(toastView));
            removeView();
            isshow = true;
            //将toast添加到窗体
            mWindowManager.addView(toastView, mWindowParams);
            //开始计时，并在时间到后停止显示Toast
            // Runs on the main thread once the duration has passed, then clears isshow so
            // show works again.
            mHandler.postDelayed(timerRunnable, getDuration());
        }

    }


    /**
     * Acts only when the view is attached, and cancels the pending timer. isshow is left unchanged
     * here; only timerRunnable clears it.
     */
    public void removeView() {
        if (toastView != null && toastView.getParent() != null) {
            mWindowManager.removeViewImmediate(toastView);
            if (mHandler != null) {
                mHandler.removeCallbacks(timerRunnable);
            }
        }
    }

    // 根据文本创建toast
    public static ToastView makeText(Context context, String text, int duration) {
        // Each call creates a separate instance, so toasts made this way do not share isshow and
        // can be on screen at the same time.
        ToastView helper = new ToastView(context);
        helper.setDuration(duration);
        helper.setContent(text);
        return helper;
    }

    public static ToastView makeText(Context context, int resId, int duration) {
        ToastView helper = new ToastView(context);
        helper.setDuration(duration);
        helper.setContent(context.getString(resId));
        return helper;
    }


    // toast显示的内容
    public ToastView setContent(String content) {
        mToastContent = content;
        return this;
    }

    // toast显示切换动画
    public ToastView setAnimation(int animStyle) {
        // The new style goes into the layout params, so it applies from the next addView and not
        // to a toast already on screen.
        this.animStyleId = animStyle;
        mWindowParams.windowAnimations = animStyleId;
        return this;
    }

    // handler实现倒计时
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            removeView();
            isshow = false;
        }
    };

}
