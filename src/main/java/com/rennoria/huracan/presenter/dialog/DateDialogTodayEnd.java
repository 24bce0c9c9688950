package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

/**
 * Date dialog for past dates that end with today (delivery, first registration): 1990-01-01 to
 * today. Opens on today.
 */
public class DateDialogTodayEnd extends DateRangeDialog {

    public DateDialogTodayEnd(Context context, Callback callback) {
        super(context, callback, day(1990, 1, 1), today(0), today(0), true, false);
    }
}
