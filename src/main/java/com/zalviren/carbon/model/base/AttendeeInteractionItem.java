package com.zalviren.carbon.model.base;

/**
 * What a player shows beside a stream: the tools that are switched on and the component they belong to.
 */
public interface AttendeeInteractionItem {

    long getEventId();

    long getInteractorId();

    long getInteractorComponentId();

    String getInteractorTitle();

    boolean isChatActive();

    boolean isQandAActive();

    boolean isPollActive();

    boolean isCustomTabActive();
}
