/*
 * Opens the chat fragment and hands its presenter the two numbers, the message direction and the
 * contact id from the intent extras. It then puts name_to_display in the toolbar through
 * setActionBarTitle.
 */
package com.fenrenia.ui.chat;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the conversation with one number; the toolbar shows the other party's name.
 */
public class ChatActivity extends HostActivity {

    @Override
    protected void openScreen() {
        ChatFragment fragment = ChatFragment.newInstance();
        openFragment(fragment, null, false);
        new ChatPresenter(fragment, Injection.provideRepository(this), getIntent().getStringExtra("from"),
                getIntent().getStringExtra("to"), getIntent().getStringExtra("message_direction"),
                getIntent().getStringExtra("contact_id"));
        setActionBarTitle(getIntent().getStringExtra("name_to_display"));
    }
}
