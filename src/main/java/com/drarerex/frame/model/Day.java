/*
 * Wraps a Joda DateTime as one calendar day for display. It formats the date, day of month, year,
 * day of year and weekday names as strings, using the app's current language where no language is
 * given, and it carries a selection flag. Equality and hashing use the start of the day, so Day
 * objects made from different times on the same date, in the same zone and chronology, compare
 * equal and land in the same hash bucket.
 */
package com.drarerex.frame.model;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.manager.LocaleManager;

import java.util.Locale;

import org.joda.time.DateTime;

public class Day {
  private final DateTime dateTime;
  /**
   * This is the remembered format. A non-empty pattern passed to formatWithPattern replaces it for
   * every later call, including formatWithCurrentPattern.
   */
  private String pattern = "MMMM YYYY";
  private boolean selected;

  public Day(DateTime dateTime) {
    this.dateTime = dateTime;
  }

  public DateTime getDateTime() {
    return dateTime;
  }

  public DateTime getEndOfDay() {
    // Returns the last millisecond of the same date, which is the inclusive upper bound that pairs
    // with getStartOfDay.
    return dateTime.withTime(23, 59, 59, 999);
  }

  public DateTime getStartOfDay() {
    return dateTime.withTimeAtStartOfDay();
  }

  public String formatWithCurrentPattern() {
    // The empty string keeps the stored pattern unchanged.
    return formatWithPattern("");
  }

  public String formatWithPattern(String pattern) {
    if (!pattern.isEmpty())
      this.pattern = pattern;
    return dateTime.toString(this.pattern, Locale.forLanguageTag(LocaleManager.getLanguage(FrameApp.getInstance())));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    Day day = (Day) o;
    // Both sides are truncated to midnight first, so a 09:00 and a 21:30 DateTime of the same date
    // are equal.
    return getStartOfDay().equals(day.getStartOfDay());
  }

  public String getDayOfMonth() {
    return String.valueOf(dateTime.getDayOfMonth());
  }

  public String getLocalShortWeekday() {
    return getShortWeekday(LocaleManager.getLanguage(FrameApp.getInstance()));
  }

  public String getShortWeekday(String iso639) {
    // The weekday name is upper-cased with the default locale's rules, not the rules of the
    // requested language.
    return dateTime.toString("EEE", Locale.forLanguageTag(iso639)).toUpperCase();
  }

  @Override
  public int hashCode() {
    return getStartOfDay().hashCode();
  }

  public String getLocalFullWeekday() {
    return getFullWeekday(LocaleManager.getLanguage(FrameApp.getInstance()));
  }

  public String getFullWeekday(String iso639) {
    return dateTime.toString("EEEE", Locale.forLanguageTag(iso639)).toUpperCase();
  }

  public String getYear() {
    return String.valueOf(dateTime.getYear());
  }

  public String getDayOfYear() {
    return String.valueOf(dateTime.getDayOfYear());
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
