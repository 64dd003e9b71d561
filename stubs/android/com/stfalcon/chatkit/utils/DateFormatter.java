// Stand-in for ChatKit's DateFormatter: the header formatter hook and the today / yesterday checks.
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

    private static boolean isDaysAgo(Date date, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
