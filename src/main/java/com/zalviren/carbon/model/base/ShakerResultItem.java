/*
 * Marker interface with no members; it only groups types that implement it.
 */
package com.zalviren.carbon.model.base;

public interface ShakerResultItem {
}
