// Stand-in for ChatKit's IMessage: what a chat message gives the messages list.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
