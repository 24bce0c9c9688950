/*
 * Makes the status bar translucent and measures its height.
 */
package com.rennoria.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，页面内容从屏幕顶端开始，页面自己用 getStatusBarHeight 给标题栏留出空间。
 */
public class WindowsConroller {

    public static void setTranslucentWindows(Activity activity) {
        // With this flag the layout extends under the status bar, so content starts at the top of
        // the screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 状态栏高度（px），取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which leads to the 0
        // below.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
