// Stand-in for com.stfalcon:chatkit (a fork; not served): a chat participant.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
