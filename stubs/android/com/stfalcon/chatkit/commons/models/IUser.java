// Stand-in for ChatKit's IUser: the author of a chat message.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
