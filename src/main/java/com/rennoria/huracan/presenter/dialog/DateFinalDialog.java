package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

import java.util.Calendar;

/**
 * First-registration month of a car model: year and month from January of minYear to December of
 * maxYear, but not after the current month. No day picker; the callback gets day 1. Opens on the
 * last allowed month.
 */
public class DateFinalDialog extends DateRangeDialog {

    public DateFinalDialog(Context context, Callback callback, int minYear, int maxYear) {
        this(context, callback, minYear, day(maxYear, 12, 31).before(today(0)) ? day(maxYear, 12, 31) : today(0));
    }

    private DateFinalDialog(Context context, Callback callback, int minYear, Calendar max) {
        super(context, callback, day(minYear, 1, 1), max,
                day(max.get(Calendar.YEAR), max.get(Calendar.MONTH) + 1, 1), false, false);
    }
}
