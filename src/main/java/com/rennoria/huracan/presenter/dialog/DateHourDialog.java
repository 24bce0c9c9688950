package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

/**
 * Date and hour of a coming appointment: from the current hour of today up to one year ahead. The
 * callback gets (year, month, day, hour). Opens on the current hour.
 */
public class DateHourDialog extends DateRangeDialog {

    public DateHourDialog(Context context, Callback callback) {
        super(context, callback, today(0), today(1), today(0), true, true);
    }
}
