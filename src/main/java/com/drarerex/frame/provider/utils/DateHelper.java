package com.drarerex.frame.provider.utils;

import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Timestamps are whole seconds since the epoch unless a method says otherwise. A null timezone id
 * stands for the device's timezone.
 */
public class DateHelper {

    /**
     * The device's timezone id, such as "Europe/Berlin".
     */
    public static String getDeviceTimezone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Now, in milliseconds.
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Now, in seconds.
     */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Now, in seconds. An instant is the same in every timezone, so the id does not change the
     * value.
     */
    public static long getCurrentTimeInTimezone(String timezone) {
        return new DateTime(DateTimeZone.forID(timezone)).getMillis() / 1000;
    }

    public static Date toDate(long timestamp) {
        return new Date(timestamp * 1000);
    }

    public static Date toDate(long timestamp, String timezone) {
        return toDateTime(timestamp, timezone).toDate();
    }

    public static Date toDate(Date date, String timezone) {
        return new DateTime(date, DateTimeZone.forID(timezone)).toDate();
    }

    public static DateTime toDateTime(long timestamp, String timezone) {
        return new DateTime(timestamp * 1000, DateTimeZone.forID(timezone));
    }

    /**
     * The time in the device's timezone.
     */
    public static DateTime toDateTime(long timestamp) {
        return toDateTime(timestamp, null);
    }

    public static String format(DateTime dateTime, String pattern) {
        return dateTime.toString(DateTimeFormat.forPattern(pattern).withLocale(Locale.getDefault()));
    }

    /**
     * The first time with the pattern. When its calendar day differs from the second time's, the
     * short weekday goes in front, as in "Tue, 1:00 AM".
     */
    public static String formatWithWeekdayOnOtherDay(DateTime dateTime, DateTime comparedDateTime, String pattern) {
        if (dateTime.toLocalDate().equals(comparedDateTime.toLocalDate())) {
            return format(dateTime, pattern);
        }
        return format(dateTime, "EEE, " + pattern);
    }

    /**
     * For example 1_600_000_000 with "MMMM d, yyyy" in "Etc/UTC" gives "September 13, 2020".
     */
    public static String formatDate(long timestamp, String pattern, String timezone) {
        return format(toDateTime(timestamp, timezone), pattern);
    }

    /**
     * The dates from start to end joined by a hyphen, the shared month and year written once:
     * "Sep 13-15, 2020", "Sep 30-Oct 2, 2020", "Dec 31, 2020-Jan 2, 2021". A range within one day
     * gives its times: "Sep 13, 2020, 9:00 AM-5:00 PM".
     */
    public static String formatDateRange(Long startTime, Long endTime, String timezone) {
        DateTime start = toDateTime(startTime, timezone);
        DateTime end = toDateTime(endTime, timezone);
        if (start.getYear() != end.getYear()) {
            return format(start, "MMM d, yyyy") + "-" + format(end, "MMM d, yyyy");
        }
        if (start.getMonthOfYear() != end.getMonthOfYear()) {
            return format(start, "MMM d") + "-" + format(end, "MMM d, yyyy");
        }
        if (start.getDayOfMonth() != end.getDayOfMonth()) {
            return format(start, "MMM d") + "-" + format(end, "d, yyyy");
        }
        return format(start, "MMM d, yyyy, h:mm aaa") + "-" + format(end, "h:mm aaa");
    }

    /**
     * How long ago date was, seen from now, such as "5 minutes ago".
     */
    public static String getRelativeTime(Date now, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A duration in milliseconds as hours and minutes: 900_000 gives "0:15", 5_400_000 "1:30".
     */
    public static String formatDuration(long duration) {
        long minutes = duration / (60 * 1000);
        return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60);
    }
}
