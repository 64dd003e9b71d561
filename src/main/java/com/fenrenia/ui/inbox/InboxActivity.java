package com.fenrenia.ui.inbox;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the inbox: the latest message of each conversation.
 */
public class InboxActivity extends HostActivity {

    @Override
    protected void openScreen() {
        InboxFragment fragment = InboxFragment.newInstance();
        openFragment(fragment, null, false);
        new InboxPresenter(fragment, Injection.provideRepository(this));
    }
}
