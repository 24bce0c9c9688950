package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

import java.util.Calendar;

/**
 * Start date of a period that ends at the latest today: 1990-01-01 up to the period's end date
 * (year, month, day), or up to today while no end is chosen (year 0). Opens on that last day.
 */
public class DateDialogToday extends DateRangeDialog {

    public DateDialogToday(Context context, Callback callback, int endYear, int endMonth, int endDay) {
        this(context, callback, endYear != 0 ? day(endYear, endMonth, endDay) : today(0));
    }

    private DateDialogToday(Context context, Callback callback, Calendar max) {
        super(context, callback, day(1990, 1, 1), max, max, true, false);
    }
}
