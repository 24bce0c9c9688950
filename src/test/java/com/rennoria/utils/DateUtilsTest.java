/*
 * Pins DateUtils' formats and arithmetic to one moment, 9 May 2018 08:30:15, whose month getDate
 * takes one-based; the last test reads the current time, so today and yesterday are relative to
 * the run.
 */
package com.rennoria.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

/**
 * The date texts the screens show and parse back.
 */
public class DateUtilsTest {
    private final Date date = DateUtils.getDate(2018, 5, 9, 8, 30, 15);

    @Test
    public void formatsByName() {
        assertEquals("2018-05-09", DateUtils.date2StringByDay(date));
        assertEquals("2018-05-09 08:30", DateUtils.date2StringByMinute(date));
        assertEquals("2018-05-09 08:30:15", DateUtils.date2StringBySecond(date));
        assertEquals("2018年05月09日", DateUtils.date2StringBy(date));
        assertEquals("2018年05月", DateUtils.date2StringBy(date).substring(0, 8));
        assertEquals("2018年05月", DateUtils.date2StringByDayNew(date));
        assertEquals("2018.05.09 08:30", DateUtils.date2StringPoint(date).substring(0, 16));
        assertEquals("2018年05月09日08时", DateUtils.date2StringYear(date) + DateUtils.date2StringHour(date).substring(0, 2) + "时");
        assertEquals("2018年05月09日", DateUtils.getDateToString(date.getTime()));
    }

    @Test
    public void buildsAndComparesDates() {
        // The out-of-range month and day are expected to clamp to December and its last day, not
        // roll into 2019.
        assertEquals("2018-12-31", DateUtils.date2StringByDay(DateUtils.getDate1(2018, 13, 32)));
        assertEquals("2018-01-01", DateUtils.date2StringByDay(DateUtils.getDate1(2018, 1, 1)));
        // 30 days after 9 May: 22 finish May, 8 more reach 8 June.
        assertEquals("2018-06-08", DateUtils.date2StringByDay(DateUtils.addDay(date, 30)));
        // Seconds are ignored, so 08:30:15 equals 08:30:59; an earlier minute gives -1 and a later
        // one 1.
        assertEquals(0, DateUtils.compareIgnoreSecond(date, DateUtils.getDate(2018, 5, 9, 8, 30, 59)));
        assertEquals(-1, DateUtils.compareIgnoreSecond(date, DateUtils.getDate(2018, 5, 9, 8, 31, 0)));
        assertEquals(1, DateUtils.compareIgnoreSecond(date, DateUtils.getDate(2018, 5, 9, 8, 29, 0)));
    }

    @Test
    public void messageTimeShowsHourTodayAndDateBefore() throws Exception {
        Date now = new Date();
        // A time from today shows as date2StringHour's text.
        assertEquals(DateUtils.date2StringHour(now), DateUtils.dateToDayString(now));
        assertEquals("昨天", DateUtils.dateToDayString(DateUtils.addDay(now, -1)));
        // Older days fall back to the yyyy-MM-dd form.
        assertEquals("2018-05-09", DateUtils.dateToDayString(date));
    }
}
