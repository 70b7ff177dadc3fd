/*
 * Type exposing a long id; Attendee implements it.
 */
package com.zalviren.carbon.model.entity;

public interface AttendeeItem {

    long getId();
}
