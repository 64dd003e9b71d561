/*
 * Opens the message fragment and builds its presenter from the fragment, the repository and the
 * PreferenceUtil instance; it reads no intent extras.
 */
package com.fenrenia.ui.write_message;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts a new message to one recipient.
 */
public class WriteMessageActivity extends HostActivity {

    @Override
    protected void openScreen() {
        WriteMessageFragment fragment = WriteMessageFragment.newInstance();
        openFragment(fragment, null, false);
        new WriteMessagePresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
    }
}
