package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

/**
 * Date dialog for any date from 1990-01-01 to 2050-12-31 (registration and expiry dates). Opens on
 * today.
 */
public class DateDialog extends DateRangeDialog {

    public DateDialog(Context context, Callback callback) {
        super(context, callback, day(1990, 1, 1), day(2050, 12, 31), today(0), true, false);
    }
}
