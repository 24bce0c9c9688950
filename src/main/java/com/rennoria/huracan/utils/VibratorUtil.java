/*
 * Vibrates the device for a given number of milliseconds through the activity's vibrator system
 * service.
 */
package com.rennoria.huracan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 震动 milliseconds 毫秒（需要 VIBRATE 权限）。
     */
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService may return null, and then the call does nothing.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
