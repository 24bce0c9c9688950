/*
 * Writes debug log lines under one fixed tag; a null message is logged as the text "null".
 */
package com.rennoria.huracan.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "huracan";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
