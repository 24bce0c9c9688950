/*
 * Reads device and app facts: screen density, network state, model, and the app's version name and
 * code. It also switches the status bar icons between dark and light.
 */
package com.rennoria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

public class DeviceInfo {
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * 屏幕密度（dp 与 px 之比），页面用它换算要请求的图片尺寸。
     */
    public float getDisplayParametersD() {
        return context.getResources().getDisplayMetrics().density;
    }

    public boolean isNetworkConnected() {
        // Counts any connected network, WiFi or otherwise, as connected.
        return NetUtils.getNetworkState(context) != NetUtils.NETWORK_NONE;
    }

    public static String getMODEL() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // When the package lookup fails, the name is "" and the code is 0, so callers receive no
        // null.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 状态栏文字图标：darkmode 为 true 时用深色（浅色标题栏的页面），false 时用浅色。
     */
    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared and the other flags are kept; for
        // example, flags 0x400 become 0x2400 in dark mode and go back to 0x400 otherwise.
        decor.setSystemUiVisibility(darkmode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
