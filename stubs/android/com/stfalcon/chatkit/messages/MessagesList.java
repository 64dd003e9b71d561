// Stand-in for ChatKit's MessagesList: a RecyclerView laid out bottom-up, newest message (position 0) at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
