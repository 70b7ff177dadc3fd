package com.zalviren.carbon.model.entity;

/**
 * Something that opens a link when tapped: an external url, or a page of the app by target type and id.
 */
public interface InternalLinkItem {

    String getTargetType();

    long getTargetId();

    String getUrl();
}
