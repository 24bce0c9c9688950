/*
 * Builds the dialog's layout in code: a bar of three texts over a row of three WheelViews backed
 * by NumberAdapter. Wheel indexes map to values by offset: the year is index + 1950, the month is
 * Calendar's zero-based month, and the day is index + 1. A change on the year or month wheel calls
 * updateDays, which fits the day wheel to the month's length. 确定 turns the three indexes into a
 * Calendar through selected, passes its Date to the listener and dismisses; setTime sets the
 * wheels from a Date.
 */
package com.rennoria.huracan.view.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.widget.OnWheelChangedListener;
import com.rennoria.huracan.view.widget.WheelView;
import com.rennoria.huracan.view.widget.adapters.AbstractWheelTextAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker sliding up from the bottom: year, month and day wheels under a bar with 取消, the
 * title and 确定. 确定 reports the chosen date (at midnight) and closes. The day wheel follows the
 * length of the chosen month. Built in code.
 */
public class TimePickerView extends Dialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1950;
    /**
     * 151 items cover the years 1950 through 2100.
     */
    private static final int YEARS = 151;

    private final TextView title;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private OnTimeSelectListener listener;
    private int dayCount = 31;

    public TimePickerView(Context context, Type type) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        root.addView(bar);
        TextView cancel = addText(bar, "取消", 0);
        // Weight 1 lets the title take the width left between the two fixed-size buttons.
        title = addText(bar, "", 1);
        TextView confirm = addText(bar, "确定", 0);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        year = addWheel(wheels, new NumberAdapter(context, START_YEAR, YEARS, "年"));
        // The wheel shows 1..12, while its index 0..11 is used directly as Calendar.MONTH.
        month = addWheel(wheels, new NumberAdapter(context, 1, 12, "月"));
        // Starts with 31 days, which matches the initial dayCount.
        day = addWheel(wheels, new NumberAdapter(context, 1, 31, "日"));
        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // The year wheel needs the listener too, because February's length depends on the year (29
        // in 2024, 28 in 2023).
        year.addChangingListener(monthChanged);
        month.addChangingListener(monthChanged);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The date is read from the wheels at click time, not kept from earlier
                    // changes.
                    listener.onTimeSelect(selected().getTime());
                }
                dismiss();
            }
        });
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addText(LinearLayout bar, String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 30, 40, 30);
        // Weight 0 gives a wrap-content width; any other weight gives width 0, so the weight
        // divides the free space.
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private WheelView addWheel(LinearLayout wheels, NumberAdapter adapter) {
        WheelView wheel = new WheelView(getContext(), null);
        wheel.setViewAdapter(adapter);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight; year index 74, month index 1
        // and day index 28 give 29 February 2024.
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1);
        return calendar;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the chosen month is set so that getActualMaximum returns that month's length,
        // e.g. 30 for April.
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The adapter is replaced only when the length changes. WheelView.setViewAdapter clamps
        // the current day, so day 31 becomes 29 after switching to February 2024, without calling
        // the changing listeners.
        if (days != dayCount) {
            dayCount = days;
            day.setViewAdapter(new NumberAdapter(getContext(), 1, days, "日"));
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Writes into the bar's middle text instead of the dialog's window title.
        title.setText(text);
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
    }

    /**
     * The year and month are set before the day: if their indexes change they trigger updateDays,
     * so the day wheel already has the right length when the day is applied.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Out-of-range years are fitted by WheelView: 2200 gives index 250, which is clamped to
        // 150 (2100), or wrapped to 99 (2049) when the wheels are cyclic.
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Items first, first + 1, ... with a unit, e.g. "2024年".
     */
    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int first;
        private final int count;
        private final String unit;

        NumberAdapter(Context context, int first, int count, String unit) {
            super(context, NO_RESOURCE, NO_RESOURCE, -1, 18, 18);
            this.first = first;
            this.count = count;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // For example, first 1950 and index 74 give "2024年".
            return (first + index) + unit;
        }
    }
}
