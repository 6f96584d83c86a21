// Stand-in for haibin CalendarView's Calendar (not served by any registry): one day of the calendar, with its marks.
package com.haibin.calendarview;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One day: year, month (1-12) and day of month, plus the marks (scheme) shown under it.
 * {@link #toString()} is the day as yyyyMMdd, so two instances of the same day give the same
 * text; {@link CalendarView#setSchemeDate} is keyed by it.
 */
public class Calendar {

    private static final String[] LUNAR_MONTHS = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * The colour of this day's mark.
     */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * The text of this day's mark.
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    int schemeColor() {
        return schemeColor;
    }

    /**
     * The day in the Chinese lunar calendar: the month's name on its first day (e.g. "正月",
     * "闰四月"), otherwise the day (e.g. "初五", "廿三"). "" where the platform has no Chinese
     * calendar (before Android 7.0).
     */
    public String getLunar() {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.setTime(new java.util.GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)];
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return LUNAR_TENS[lunarDay / 10] + LUNAR_UNITS[lunarDay % 10 - 1];
    }

    /**
     * True when this is today's date.
     */
    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR)
                && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    /**
     * One mark of a day.
     */
    public static class Scheme {

        public Scheme() {
        }
    }
}
