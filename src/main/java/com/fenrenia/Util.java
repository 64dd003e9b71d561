package com.fenrenia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for formatting, dates, phone numbers and message credits.
 */
public class Util {

    /**
     * GSM 03.38 default alphabet and its extension table; any other character makes a message
     * unicode.
     */
    private static final String GSM_CHARACTERS = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà^{}\\[~]|€\f";

    private static final Random RANDOM = new Random();

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The amount with two decimals behind the prefix, e.g. "$1,234.50".
     */
    public static String toCurrency(double amount, String prefix) {
        return toCurrency(amount, prefix, 2, 2);
    }

    public static String toCurrency(double amount, String prefix, int minFractionDigits, int maxFractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumFractionDigits(maxFractionDigits);
        return (prefix == null ? "" : prefix) + format.format(amount);
    }

    /**
     * Date and time of a moment given in epoch milliseconds.
     */
    public static String formatDate(String millis) {
        return format("MMM dd, yyyy hh:mm a", Long.parseLong(millis));
    }

    /**
     * A moment given in epoch seconds, in the given SimpleDateFormat pattern.
     */
    public static String formatDate(String pattern, String seconds) {
        return format(pattern, Long.parseLong(seconds) * 1000);
    }

    public static String formatDateForChart(String seconds) {
        return formatDate("MMM d", seconds);
    }

    public static String formatDateForMessagesHistory(String seconds) {
        return formatDate("hh:mm a", seconds);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static Date getDateFromMilliseconds(long millis) {
        return new Date(millis);
    }

    /**
     * Whole days from other to today (positive when other is earlier).
     */
    public static int getDifferenceInDays(Date today, Date other) {
        return (int) TimeUnit.MILLISECONDS.toDays(today.getTime() - other.getTime());
    }

    public static boolean isTheSameDays(Date first, Date second) {
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterdayDate(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isTheSameDays(yesterday.getTime(), date);
    }

    /**
     * True for a moment within the last seven days.
     */
    public static boolean isWeekAgo(Date date) {
        long age = System.currentTimeMillis() - date.getTime();
        return age >= 0 && age < TimeUnit.DAYS.toMillis(7);
    }

    /**
     * The delay from now to future, e.g. "2 days 3 hours 5 minutes"; the literal "Immediately"
     * when it is under a minute.
     */
    public static String getDifference(Date now, Date future) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(future.getTime() - now.getTime());
        if (minutes < 1) {
            return "Immediately";
        }
        long[] values = {minutes / (60 * 24), minutes / 60 % 24, minutes % 60};
        String[] units = {"day", "hour", "minute"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) {
                text.append(text.length() > 0 ? " " : "").append(values[i]).append(' ').append(units[i])
                        .append(values[i] > 1 ? "s" : "");
            }
        }
        return text.toString();
    }

    /**
     * The number in E.164 form, or null when it is not a valid number for the region.
     */
    public static String getValidNumber(String number, String regionCode) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = util.parse(number, regionCode);
            return util.isValidNumber(phoneNumber) ? util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * The drawable "flag_" + lower-case code, or null when there is none.
     */
    public static Drawable getFlagIconForCountry(Context context, String code) {
        if (code == null) {
            return null;
        }
        int id = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static String getRandomQuote(Context context) {
        String[] quotes = context.getResources().getStringArray(R.array.quotes);
        return quotes[RANDOM.nextInt(quotes.length)];
    }

    public static boolean containsUnicode(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (GSM_CHARACTERS.indexOf(text.charAt(i)) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * SMS parts for a text: one part holds 160 GSM or 70 unicode characters, each part of a longer
     * text 153 or 67.
     */
    public static int getCreditsCount(int length, boolean unicode) {
        int single = unicode ? 70 : 160;
        int part = unicode ? 67 : 153;
        if (length == 0) {
            return 0;
        }
        return length <= single ? 1 : (length + part - 1) / part;
    }

    /**
     * Voice credits: one per started block of 160 GSM or 70 unicode characters.
     */
    public static int getVoiceCreditsCount(int length, boolean unicode) {
        int block = unicode ? 70 : 160;
        return (length + block - 1) / block;
    }
}
