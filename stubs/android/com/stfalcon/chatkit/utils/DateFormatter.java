// Stand-in for ChatKit's DateFormatter: the header formatter hook and the same-day, today and yesterday checks.
package com.stfalcon.chatkit.utils;

import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    public interface Formatter {
        String format(Date date);
    }

    public static boolean isToday(Date date) {
        return isDaysAgo(date, 0);
    }

    public static boolean isYesterday(Date date) {
        return isDaysAgo(date, 1);
    }

    /**
     * A null date throws NullPointerException here; ChatKit's isSameDay throws
     * IllegalArgumentException instead.
     */
    public static boolean isSameDay(Date date, Date other) {
        Calendar one = Calendar.getInstance();
        one.setTime(date);
        Calendar two = Calendar.getInstance();
        two.setTime(other);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isDaysAgo(Date date, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return isSameDay(day.getTime(), date);
    }
}
