package com.fenrenia.ui.email_sms;

import com.fenrenia.R;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the email-to-SMS screens; the tutorials open above the root screen.
 */
public class EmailSmsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        openFragment(EmailSmsFragment.newInstance(), "EmailSmsFragment", false);
        setActionBarTitle(getString(R.string.email_sms));
    }
}
