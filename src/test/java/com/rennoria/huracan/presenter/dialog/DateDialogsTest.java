/*
 * Opens each date dialog variant on a Robolectric activity, presets a date with setChooseYear and
 * presses yesView, then compares the array the shared callback captured with the expected clamped
 * date. setUp records today's date with a 1-based month, so expectations tied to "now" use the
 * same form the dialogs report. Both helpers read picked, which holds only the latest callback, so
 * each assertion must follow its own click.
 */
package com.rennoria.huracan.presenter.dialog;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.rennoria.huracan.config.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The date dialogs only hand back dates inside their range: a preset outside it stops at the
 * nearest end, and "确定" passes (year, month, day[, hour]) with the month 1-based.
 */
@RunWith(RobolectricTestRunner.class)
public class DateDialogsTest {
    private Activity activity;
    /**
     * Overwritten by every callback and never cleared, so a click that fires no callback would
     * leave the previous array here.
     */
    private Object[] picked;
    private final Callback callback = new Callback() {
        @Override
        public void callback(Object... params) {
            picked = params;
        }
    };
    private int year, month, day, hour;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March gives 2 + 1 = 3, matching the month the dialogs pass
        // back.
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns what the dialog reports after its own clamping, which need not be y, m, d.
     */
    private Object[] choose(DateRangeDialog dialog, int y, int m, int d) {
        dialog.setChooseYear(y, m, d);
        dialog.yesView.performClick();
        return picked;
    }

    private Object[] confirm(DateRangeDialog dialog) {
        dialog.yesView.performClick();
        return picked;
    }

    @Test
    public void anyDateDialogKeepsDaysOfTheMonth() {
        DateDialog dialog = new DateDialog(activity, callback);
        assertArrayEquals(new Object[]{year, month, day}, confirm(dialog));
        // The 31st of February clamps to the month's last day: 28 in 2021, and 29 in the leap year
        // 2020 on the next line.
        assertArrayEquals(new Object[]{2021, 2, 28}, choose(dialog, 2021, 2, 31));
        assertArrayEquals(new Object[]{2020, 2, 29}, choose(dialog, 2020, 2, 30));
        // As asserted, the range runs from 1990-01-01 to 2050-12-31: 2060 stops at 2050 and 1980
        // at 1990.
        assertArrayEquals(new Object[]{2050, 12, 31}, choose(dialog, 2060, 12, 31));
        assertArrayEquals(new Object[]{1990, 1, 1}, choose(dialog, 1980, 1, 1));
    }

    @Test
    public void pastDatesEndToday() {
        DateDialogTodayEnd dialog = new DateDialogTodayEnd(activity, callback);
        // A date in the future falls back to today, while a past date passes unchanged.
        assertArrayEquals(new Object[]{year, month, day}, choose(dialog, year + 1, 12, 31));
        assertArrayEquals(new Object[]{2015, 6, 30}, choose(dialog, 2015, 6, 30));

        DateBirthDialog birth = new DateBirthDialog(activity, callback);
        // The day is capped at 28 so the preset exists in every month; on the 31st the test picks
        // the 28th.
        assertArrayEquals(new Object[]{year - 30, month, Math.min(day, 28)}, choose(birth, year - 30, month, Math.min(day, 28)));
        assertArrayEquals(new Object[]{year, month, day}, choose(birth, year + 2, 1, 1));
    }

    @Test
    public void periodStartStaysBeforeEndAndEndAfterStart() {
        // The given date is the upper bound: confirming at once returns it, a later date clamps
        // down to it and an earlier one passes. With zeros the default is today.
        DateDialogToday start = new DateDialogToday(activity, callback, 2020, 3, 15);
        assertArrayEquals(new Object[]{2020, 3, 15}, confirm(start));
        assertArrayEquals(new Object[]{2020, 3, 15}, choose(start, 2020, 6, 1));
        assertArrayEquals(new Object[]{2019, 8, 8}, choose(start, 2019, 8, 8));
        assertArrayEquals(new Object[]{year, month, day}, confirm(new DateDialogToday(activity, callback, 0, 0, 0)));

        // Here the given date is the lower bound and today the upper: the default is today,
        // January 2020 clamps up to 2020-03-15 and next year clamps down to today. With zeros the
        // lower bound becomes 1990-01-01.
        DateDialogTodayBehind end = new DateDialogTodayBehind(activity, callback, 2020, 3, 15);
        assertArrayEquals(new Object[]{year, month, day}, confirm(end));
        assertArrayEquals(new Object[]{2020, 3, 15}, choose(end, 2020, 1, 1));
        assertArrayEquals(new Object[]{year, month, day}, choose(end, year + 1, 1, 1));
        DateDialogTodayBehind open = new DateDialogTodayBehind(activity, callback, 0, 0, 0);
        assertArrayEquals(new Object[]{1990, 1, 1}, choose(open, 1985, 1, 1));
    }

    @Test
    public void registrationMonthWithinModelYearsAndNotAhead() {
        // Months only, with the day always 1, limited to the years 2010 to 2015; the default is
        // the last month of the range, 2015-12, and 2008-05 stops at 2010-01.
        DateFinalDialog old = new DateFinalDialog(activity, callback, 2010, 2015);
        assertArrayEquals(new Object[]{2015, 12, 1}, confirm(old));
        assertArrayEquals(new Object[]{2010, 1, 1}, choose(old, 2008, 5, 20));
        assertArrayEquals(new Object[]{2012, 5, 1}, choose(old, 2012, 5, 20));

        // When the year range reaches past this year, the default is the current month, not a
        // future one.
        DateFinalDialog current = new DateFinalDialog(activity, callback, 2010, year + 5);
        assertArrayEquals(new Object[]{year, month, 1}, confirm(current));
    }

    @Test
    public void appointmentHourFromNowOn() {
        // The hour is the fourth element; a date last year clamps to now, hour included.
        DateHourDialog dialog = new DateHourDialog(activity, callback);
        assertArrayEquals(new Object[]{year, month, day, hour}, confirm(dialog));
        assertArrayEquals(new Object[]{year, month, day, hour}, choose(dialog, year - 1, 1, 1));
        dialog.setChooseYear(year + 1, month, day);
        // setChooseYear takes no hour, so it is set on the picker; with the date a year ahead,
        // hour 3 passes even when it is earlier than now.
        dialog.hourPicker.setValue(3);
        assertArrayEquals(new Object[]{year + 1, month, day, 3}, confirm(dialog));
    }
}
