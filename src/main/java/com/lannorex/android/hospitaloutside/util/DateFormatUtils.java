package com.lannorex.android.hospitaloutside.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts by style number: 2 date, 4 month-day and minute, 6 date and second, 7 date and minute.
 */
public class DateFormatUtils {
    private static final String[] FORMATS = {"yyyy", "yyyy-MM", "yyyy-MM-dd", "HH:mm", "MM-dd HH:mm",
            "HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
    // Server texts are read in the longest of these forms that fits.
    private static final int[] PARSE_STYLES = {6, 7, 2};

    public static String getFormat(int style) {
        return FORMATS[style];
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String currentTime(int style) {
        return formatDate(new Date(), style);
    }

    public static String formatDaysFromNow(int days, int style) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatCalendar(calendar, style);
    }

    public static Date fromMillis(long millis) {
        return new Date(millis);
    }

    /** "" for no date (callers pass parseDate of texts the server may leave out). */
    public static String formatDate(Date date, int style) {
        if (date == null) return "";
        return new SimpleDateFormat(FORMATS[style], Locale.getDefault()).format(date);
    }

    public static String formatCalendar(Calendar calendar, int style) {
        return formatDate(calendar.getTime(), style);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Null when the text is empty or fits none of the styles. */
    public static Date parseDate(String text) {
        if (text == null) return null;
        for (int style : PARSE_STYLES) {
            try {
                return new SimpleDateFormat(FORMATS[style], Locale.getDefault()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Calendar parseCalendar(String text) {
        Date date = parseDate(text);
        return date == null ? null : toCalendar(date);
    }

    /** Null when the text does not fit the pattern; with no pattern, read as {@link #parseCalendar(String)} does. */
    public static Calendar parseCalendar(String text, String pattern) {
        if (pattern == null) return parseCalendar(text);
        if (text == null) return null;
        try {
            return toCalendar(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
        } catch (ParseException e) {
            return null;
        }
    }
}
