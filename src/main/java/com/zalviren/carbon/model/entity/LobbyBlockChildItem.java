/*
 * Contract for lobby block children; LobbyBlockContent satisfies it with its primary key.
 */
package com.zalviren.carbon.model.entity;

public interface LobbyBlockChildItem {

    long getId();
}
