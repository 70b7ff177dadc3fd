// Stand-in for com.google.firebase.Timestamp (Firestore/firebase-common, not served here).
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        // Only nanoseconds are checked here; the library's Timestamp also rejects seconds outside
        // the years 1 to 9999.
        if (nanoseconds < 0 || nanoseconds >= 1_000_000_000) {
            throw new IllegalArgumentException("Timestamp nanoseconds out of range: " + nanoseconds);
        }
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public Timestamp(Date date) {
        long millis = date.getTime();
        long secs = Math.floorDiv(millis, 1000L);
        this.seconds = secs;
        this.nanoseconds = (int) (millis - secs * 1000L) * 1_000_000;
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1_000_000);
    }

    @Override
    public int compareTo(Timestamp other) {
        if (seconds == other.seconds) return Integer.compare(nanoseconds, other.nanoseconds);
        return Long.compare(seconds, other.seconds);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp && compareTo((Timestamp) other) == 0;
    }

    @Override
    public int hashCode() {
        return (int) (37 * seconds + nanoseconds);
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
