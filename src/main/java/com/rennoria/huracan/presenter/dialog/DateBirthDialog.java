package com.rennoria.huracan.presenter.dialog;

import android.content.Context;

import com.rennoria.huracan.config.Callback;

/**
 * Birth date dialog: from 100 years ago to today. Opens 30 years back.
 */
public class DateBirthDialog extends DateRangeDialog {

    public DateBirthDialog(Context context, Callback callback) {
        super(context, callback, today(-100), today(0), today(-30), true, false);
    }
}
