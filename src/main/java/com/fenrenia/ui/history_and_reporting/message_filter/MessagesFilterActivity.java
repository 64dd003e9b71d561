package com.fenrenia.ui.history_and_reporting.message_filter;

import com.fenrenia.ui.HostActivity;

/**
 * Hosts the history filter; the fragment hands the chosen filter back.
 */
public class MessagesFilterActivity extends HostActivity {

    @Override
    protected void openScreen() {
        openFragment(MessagesFilterFragment.newInstance(getIntent().getParcelableExtra("filter"),
                getIntent().getIntExtra("type", 0)), null, false);
    }
}
