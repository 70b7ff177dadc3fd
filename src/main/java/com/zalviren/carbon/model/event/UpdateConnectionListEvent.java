/*
 * An empty marker event. Subscribers act only on its type.
 */
package com.zalviren.carbon.model.event;

public class UpdateConnectionListEvent {
}
