/*
 * Opens the message detail screen from the launching intent: the fragment is created and shown,
 * then a presenter is built around it with the message, repository, scheduled flag (false if
 * absent) and type string.
 */
package com.fenrenia.ui.history_and_reporting.message_info;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts one message's details, where a delivery issue can be reported.
 */
public class MessageInfoActivity extends HostActivity {

    @Override
    protected void openScreen() {
        MessageInfoFragment fragment = MessageInfoFragment.newInstance();
        openFragment(fragment, null, false);
        new MessageInfoPresenter(getIntent().getParcelableExtra("message"), fragment,
                Injection.provideRepository(this), getIntent().getBooleanExtra("is_scheduled", false),
                getIntent().getStringExtra("type"));
    }
}
