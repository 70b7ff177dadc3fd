/*
 * An empty marker event. Subscribers react only to its type.
 */
package com.zalviren.carbon.model.event;

public class ClearSessionEvent {
}
