/*
 * Plain JUnit tests of DateHelper formatting. Timestamps are in seconds, and zones are IANA ids.
 * The default locale is pinned to US around each test, so month names, weekday names and AM/PM
 * come out in English.
 */
package com.drarerex.frame.provider.utils;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

/**
 * The agenda, announcements and event dates shown from second timestamps in the event's timezone.
 */
public class DateHelperTest {

    // 2020-09-13T12:26:40Z
    private static final long TIMESTAMP = 1_600_000_000L;
    /**
     * The locale that was in force before the test, restored in tearDown so other tests see it
     * unchanged.
     */
    private Locale defaultLocale;

    @Before
    public void setUp() {
        defaultLocale = Locale.getDefault();
        // Makes "MMMM", "EEEE" and "aaa" produce English text whatever the machine's locale is.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void formatDateUsesTheGivenTimezone() {
        assertEquals("September 13, 2020", DateHelper.formatDate(TIMESTAMP, "MMMM d, yyyy", "Etc/UTC"));
        assertEquals("12:26 PM", DateHelper.formatDate(TIMESTAMP, "h:mm aaa", "Etc/UTC"));
        // 12:26 UTC falls under daylight time in New York (UTC−4), which gives 8:26 AM.
        assertEquals("8:26 AM", DateHelper.formatDate(TIMESTAMP, "h:mm aaa", "America/New_York"));
        // Tokyo is UTC+9, so 12:26 becomes 21:26 on the same Sunday.
        assertEquals("Sunday, 9:26 PM", DateHelper.formatDate(TIMESTAMP, "EEEE, h:mm aaa", "Asia/Tokyo"));
    }

    @Test
    public void agendaHeaderTimeAndOtherDayMark() {
        DateTime eventTime = DateHelper.toDateTime(TIMESTAMP, "Asia/Tokyo");
        assertEquals("9:26 PM", DateHelper.format(eventTime, "h:mm aaa"));
        // Only the first argument is formatted. Both instants fall on 13 September (8:26 in New
        // York, 21:26 in Tokyo), so no weekday is added.
        assertEquals("8:26 AM", DateHelper.formatWithWeekdayOnOtherDay(DateHelper.toDateTime(TIMESTAMP, "America/New_York"), eventTime, "h:mm aaa"));
        // Here the second argument is a day later, so the first one's weekday, Sun, is added in
        // front.
        assertEquals("Sun, 8:26 AM",
                DateHelper.formatWithWeekdayOnOtherDay(DateHelper.toDateTime(TIMESTAMP, "America/New_York"), DateHelper.toDateTime(TIMESTAMP + 86_400, "America/New_York"), "h:mm aaa"));
    }

    @Test
    public void dateRangesWriteSharedPartsOnceWithAHyphen() {
        long day = 86_400L;
        // The end is two days later in the same month, so the month and year are written once: 13
        // to 15.
        assertEquals("Sep 13-15, 2020", DateHelper.formatDateRange(TIMESTAMP, TIMESTAMP + 2 * day, "Etc/UTC"));
        // The end is 18 days later, on 1 October, so both months appear but the year is written
        // once.
        assertEquals("Sep 13-Oct 1, 2020", DateHelper.formatDateRange(TIMESTAMP, TIMESTAMP + 18 * day, "Etc/UTC"));
        // 110 days after 13 September is 1 January 2021, so each side carries its own year.
        assertEquals("Sep 13, 2020-Jan 1, 2021", DateHelper.formatDateRange(TIMESTAMP, TIMESTAMP + 110 * day, "Etc/UTC"));
        // A span of 7,200 s (two hours) on one day writes the date once and joins the two times
        // with a hyphen.
        assertEquals("Sep 13, 2020, 12:26 PM-2:26 PM", DateHelper.formatDateRange(TIMESTAMP, TIMESTAMP + 7_200, "Etc/UTC"));
    }

    @Test
    public void durationsAndConversions() {
        // The duration is given in milliseconds and printed as hours:minutes, so 900,000 ms gives
        // 0:15.
        assertEquals("0:15", DateHelper.formatDuration(15 * 60 * 1000L));
        assertEquals("1:30", DateHelper.formatDuration(90 * 60 * 1000L));
        assertEquals(TIMESTAMP * 1000, DateHelper.toDate(TIMESTAMP).getTime());
        // Passing a zone does not move the instant: the Date still holds the timestamp × 1000 ms.
        assertEquals(TIMESTAMP * 1000, DateHelper.toDate(TIMESTAMP, "Asia/Tokyo").getTime());
        assertEquals(TIMESTAMP + 900, DateHelper.toDateTime(TIMESTAMP, "Etc/UTC").plusSeconds(900).getMillis() / 1000);
    }
}
