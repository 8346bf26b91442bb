/* Stand-in for Blankj AndroidUtilCode's TimeUtils (support-library build, not served): date
 * parsing and formatting; the default pattern is "yyyy-MM-dd HH:mm:ss". */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MIN = 60 * 1000L;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /** Returns -1 when the text does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    /** Returns null when the text does not parse. */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getFriendlyTimeSpanByNow(String time) {
        if (time == null) return "";
        return getFriendlyTimeSpanByNow(string2Millis(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault())));
    }

    /**
     * "刚刚" under a second, "n秒前" under a minute, "n分钟前" under an hour, "今天HH:mm" or
     * "昨天HH:mm" for today and yesterday, the date ("yyyy-MM-dd") before that; a future time gives
     * the full date and time.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) return String.format("%tc", millis);
        if (span < 1000) return "刚刚";
        if (span < MIN) return String.format(Locale.getDefault(), "%d秒前", span / 1000);
        if (span < HOUR) return String.format(Locale.getDefault(), "%d分钟前", span / MIN);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long wee = cal.getTimeInMillis();
        if (millis >= wee) return String.format("今天%tR", millis);
        if (millis >= wee - DAY) return String.format("昨天%tR", millis);
        return String.format("%tF", millis);
    }
}
