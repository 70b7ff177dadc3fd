package com.zalviren.carbon.model.base;

/**
 * A row of the "what's up" feed. The type tells which entity it is: 1 session, 2 attendee, 3 announcement.
 */
public interface WhatsUpItem {

    int getWhatsUpType();
}
