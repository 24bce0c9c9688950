package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

/**
 * End date of a period that ends at the latest today: from the period's start date (year, month,
 * day), or from 1990-01-01 while no start is chosen (year 0), up to today. Opens on today.
 */
public class DateDialogTodayBehind extends DateRangeDialog {

    public DateDialogTodayBehind(Context context, Callback callback, int startYear, int startMonth, int startDay) {
        super(context, callback, startYear != 0 ? day(startYear, startMonth, startDay) : day(1990, 1, 1),
                today(0), today(0), true, false);
    }
}
