/*
 * Lets an item expose a name, a picture URL and a URL through one shared type.
 */
package com.zalviren.carbon.model.base;

public interface CommonItemCallback {

    String getName();

    String getPictureUrl();

    String getUrl();
}
