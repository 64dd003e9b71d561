package com.fenrenia.ui.email_voice;

import com.fenrenia.R;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the email-to-voice screens; the tutorials open above the root screen.
 */
public class EmailVoiceActivity extends HostActivity {

    @Override
    protected void openScreen() {
        openFragment(EmailVoiceFragment.newInstance(), EmailVoiceFragment.TAG, false);
        setActionBarTitle(getString(R.string.email_voice));
    }
}
