package com.rennoria.huracan.view;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * CountDownTimer that can show the time left as a clock.
 */
public abstract class Couterdown extends CountDownTimer {

    public Couterdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour up; 899000 ms gives "14:59".
     */
    protected String toClock(long millis) {
        long s = millis / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
