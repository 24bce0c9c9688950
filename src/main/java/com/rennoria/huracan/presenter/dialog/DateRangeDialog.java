package com.rennoria.huracan.presenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.config.Callback;

import java.util.Calendar;

/**
 * Common part of the date dialogs: year / month / day (and, for DateHourDialog, hour) pickers that
 * only offer dates from min to max. "确定" hands (year, month, day[, hour]) as Integers, month
 * 1-based, to the callback and leaves closing to it; "取消" closes. Without setChooseYear the
 * pickers open on the start date given by the subclass.
 */
public class DateRangeDialog extends Dialog {
    private final Calendar min;
    private final Calendar max;
    private final boolean withHour;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final NumberPicker hourPicker;
    final TextView titleView;
    final TextView yesView;

    /**
     * min and max count by the day; showDay false hides the day picker (the day handed back is
     * then the first allowed day of the month).
     */
    DateRangeDialog(Context context, final Callback callback, Calendar min, Calendar max, Calendar start,
                    boolean showDay, boolean withHour) {
        super(context, R.style.Theme_Dialog2);
        this.min = min;
        this.max = max;
        this.withHour = withHour;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(context);
        TextView closeView = headText(context, "取消", 0);
        titleView = headText(context, "", 1);
        titleView.setTextColor(context.getResources().getColor(R.color.a));
        yesView = headText(context, "确定", 0);
        head.addView(closeView);
        head.addView(titleView);
        head.addView(yesView);
        root.addView(head);
        LinearLayout pickers = new LinearLayout(context);
        yearPicker = picker(context, pickers, "年");
        monthPicker = picker(context, pickers, "月");
        dayPicker = picker(context, pickers, "日");
        hourPicker = picker(context, pickers, "时");
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(withHour ? View.VISIBLE : View.GONE);
        hourPicker.setMaxValue(23);
        root.addView(pickers);
        setContentView(root);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(rangeListener);
        monthPicker.setOnValueChangedListener(rangeListener);
        dayPicker.setOnValueChangedListener(rangeListener);
        setChooseYear(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateRangeDialog.this.withHour) {
                    callback.callback(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(), hourPicker.getValue());
                } else {
                    callback.callback(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                }
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /** Calendar at 00:00 of the given day (month 1-based). */
    static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** Today, shifted by the given number of years. */
    static Calendar today(int addYears) {
        Calendar now = Calendar.getInstance();
        return day(now.get(Calendar.YEAR) + addYears, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setDateDialogTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Turns the pickers to the given date (month 1-based). A day past the month's end becomes its
     * last day, a date outside the range its nearest end; without a day picker the day stays 1.
     */
    public void setChooseYear(int year, int month, int day) {
        Calendar c = day(year, month, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c = c.before(min) ? min : c.after(max) ? max : c;
        set(yearPicker, c.get(Calendar.YEAR));
        set(monthPicker, c.get(Calendar.MONTH) + 1);
        set(dayPicker, dayPicker.getVisibility() == View.VISIBLE ? c.get(Calendar.DAY_OF_MONTH) : 1);
    }

    private void set(NumberPicker picker, int value) {
        picker.setValue(value);
        updateRanges();
    }

    /**
     * Narrows the month and day pickers to what the chosen year and month allow, and on today
     * (for the hour picker) hides the hours already past. NumberPicker moves a value that falls
     * outside to the nearest end.
     */
    private void updateRanges() {
        int y = yearPicker.getValue();
        boolean minYear = y == min.get(Calendar.YEAR), maxYear = y == max.get(Calendar.YEAR);
        monthPicker.setMinValue(minYear ? min.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        int m = monthPicker.getValue();
        Calendar first = day(y, m, 1);
        boolean minMonth = minYear && m == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && m == max.get(Calendar.MONTH) + 1;
        dayPicker.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (withHour) {
            Calendar now = Calendar.getInstance();
            boolean today = day(y, m, dayPicker.getValue()).getTimeInMillis() == today(0).getTimeInMillis();
            hourPicker.setMinValue(today ? now.get(Calendar.HOUR_OF_DAY) : 0);
        }
    }

    private static TextView headText(Context context, String text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.base));
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private static NumberPicker picker(Context context, LinearLayout parent, final String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
